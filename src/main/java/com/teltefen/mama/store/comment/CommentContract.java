/*
 * Declares the view and presenter interfaces for two screens. One adds a comment with images to a
 * store, and the other pages through a store's comments and changes likes on them. Each presenter
 * takes user actions and reports results back to its paired view. The presenters use the id given
 * through setStoreId in their requests, so it must be set before loading or submitting.
 */
package com.teltefen.mama.store.comment;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.store.entity.Comment;

import java.util.ArrayList;
import java.util.List;

public final class CommentContract {

    public interface AddCommentView extends BaseView {

        void showStorePic(String storePic);

        void setStoreName(String storeName);

        void showSelectedImages(ArrayList<String> pathList);

        void showUploadedImages(ArrayList<String> imageUrls);

        void showContentEmpty();

        void onCommentSuccess();

        /**
         * position is the index just removed from the uploaded image URL list, so the view drops
         * the same index.
         */
        void onImageRemoved(int position);

    }

    public interface AddCommentPresenter extends BasePresenter {

        void loadStoreInfo();

        void setStoreId(String storeId);

        void pickImages();

        void uploadImages(ArrayList<String> addList);

        void removeImage(int position);

        void submitComment(String content, float score);

        void onItemClick(int position);

    }

    public interface AllCommentView extends BaseView {

        void showComments(List<Comment> comments, Page page);

        /**
         * Called after a further page was appended to the same list object earlier given to
         * showComments; page is the new paging state.
         */
        void onPageLoaded(Page page);

        void setRefreshing(boolean isRefreshing);

        void onLoadMoreEnd();

        /**
         * position indexes the shown list; that entry's like flag and count were already changed
         * in place.
         */
        void onZanChanged(int position);

    }

    public interface AllCommentPresenter extends BasePresenter {

        void setStoreId(String storeId);

        void loadFirstPage();

        void loadNextPage();

        void toggleZan(int position);

    }
}
