package com.teltefen.mama.mine.comment.store;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.Comment;

import java.util.List;

/**
 * 门店评论 Contract
 */
public class StoreCommentContract {

    /**
     * Called from the presenter's response callbacks.
     */
    public interface StoreCommentView extends BaseView {
        /**
         * 显示评论信息
         *
         * @param commentList List<Comment>
         */
        void showComments(List<Comment> commentList, Page page);

        /**
         * 显示更多评论
         */
        void showMoreComments(Page page);

        /**
         * 显示评论状态变化
         *
         * @param adapterPosition int
         */
        void showCommentChanged(int adapterPosition);

        /**
         * 显示刷新状态
         *
         * @param refreshing boolean
         */
        void showRefreshing(boolean refreshing);

        /**
         * 显示加载更多失败
         */
        void showLoadMoreFailed();
    }

    /**
     * Every adapterPosition is used directly as an index into the presenter's comment list.
     */
    public interface StoreCommentPresenter extends BasePresenter {
        /**
         * 加载评论
         */
        void loadComments();

        /**
         * 加载更多评论
         */
        void loadMoreComments();

        /**
         * 赞 取消
         *
         * @param adapterPosition int
         */
        void toggleLike(int adapterPosition);

        /**
         * 打开门店详情页
         *
         * @param adapterPosition int
         */
        void openStoreDetail(int adapterPosition);
    }
}
