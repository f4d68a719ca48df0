/*
 * Declares the view and presenter pair for the card comment list. The presenter loads pages of
 * comments and sends likes, and the view shows the list, its paging footer, row changes, the
 * refresh spinner and errors.
 */
package com.teltefen.mama.mine.comment.card;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.mine.comment.card.entity.Comment;

import java.util.List;

/**
 * 评论列表
 */
public final class CommentCardContract {

    public interface CommentCardView extends BaseView {

        void setRefreshing(boolean isRefreshing);

        void showPage(Page page);

        void showComments(List<Comment> commentList, Page page);

        void notifyItemChanged(int position);

    }

    public interface CommentPresenter extends BasePresenter {

        void updateComment(int position, Comment comment);

        void toggleZan(int position);

        void openGoodsDetail(int position);

        void refresh();

        void loadMore();

    }

}
