/*
 * Pairs the goods comment screen with its presenter. The presenter refreshes, pages, likes, and
 * opens comment editing or goods details by row position, and it also receives activity results.
 * The view shows rows, paging state, the spinner and errors, and it can trigger a fresh reload.
 */
package com.teltefen.mama.mine.comment.goods;

import android.content.Intent;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.Comment;

import java.util.List;

public class GoodsCommentContract {

    public interface GoodsCommentView extends BaseView {

        void refreshData();

        void setRefreshing(boolean isRefreshing);

        void notifyItemChanged(int position);

        void showPage(Page page);

        void showComments(List<Comment> commentList, Page page);

        void showNoMore();

    }

    public interface GoodsCommentPresenter extends BasePresenter {

        void refresh();

        void toggleZan(int position);

        void openModify(int position);

        void openGoodsDetail(int position);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void loadMore();

    }
}
