/*
 * Groups the view and presenter interfaces for two screens: a paged comment list and a goods
 * details page. Views expose display hooks for presenters to call with loaded data. Presenters
 * receive the user actions that views forward, such as liking a comment or tapping cart, buy or a
 * coupon. Only signatures are declared here.
 */
package com.teltefen.mama.goods;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.goods.entity.GoodsRating;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.List;

public final class CommentContract {

    public interface CommentViewContract extends BaseView {

        /**
         * Carries paging state alongside the list itself.
         */
        void showComments(List<Comment> commentList, Page page);

        void setRefreshing(boolean refreshing);

        void updatePage(Page page);

        /**
         * Takes a list position, the same kind of index that toggleLike receives, so one row
         * can be redrawn on its own.
         */
        void onLikeToggled(int position);

        void showNoMore();

    }

    public interface CommentPresenterContract extends BasePresenter {

        void setItemId(String itemId);

        void toggleLike(int position);

        void loadComments();

        void loadMoreComments();

    }

    public interface GoodsDetailsView extends BaseView {

        void showGoodsDetails(GoodsDetailsInfo info);

        void showCouponList(List<StoreCoupon> couponList);

        void showGoodsRating(GoodsRating rating);

        void showCommentList(List<Comment> commentList);

        void setCollectEnabled(boolean enabled);

        void setCartEnabled(boolean enabled);

        void setBuyEnabled(boolean enabled);

        void setShareEnabled(boolean enabled);

        void setCouponVisible(boolean visible);

        void showTitle(String title);

        void showPrice(String price);

        void showSubtitle(String subtitle);

        void notifyItemChanged(int position);

        void showToastRes(@StringRes int resId);

        void showCount(int count);

        void showMessageRes(@StringRes int index);

        void hideContent();
    }

    /**
     * Click handlers carry no data, except onLikeGoods and onCouponClick, which take the position
     * of the tapped item.
     */
    public interface GoodsDetailsPresenter extends BasePresenter {

        void showMessage(String message);

        void collect();

        void onLikeGoods(int position);

        void onCouponClick(int position);

        void share();

        void onCartClick();

        void onBuyClick();

        void onRatingClick();

        void onStoreClick();

        void onServiceClick();

        void onSpecClick();
    }

}
