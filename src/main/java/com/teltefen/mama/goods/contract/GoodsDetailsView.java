package com.teltefen.mama.goods.contract;

import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.goods.entity.GoodsRating;
import com.teltefen.mama.store.entity.StoreCoupon;

import java.util.List;

/**
 * The goods details screen as its presenter drives it: the goods, their rating, comments and
 * coupons, the bottom buttons and the state of the page.
 */
public interface GoodsDetailsView extends BaseView {

    void showConsultDetails(GoodsDetailsInfo info);

    void showRating(GoodsRating rating);

    void showComments(List<Comment> comments);

    void showCoupons(List<StoreCoupon> coupons);

    void showDescription(String html);

    /** The page is replaced by the status text when the goods can't be had. */
    void setUnavailable(boolean unavailable);

    void showStatus(@StringRes int statusRes);

    void showStatusText(String status);

    void setPromptText(String prompt);

    void setActionText(@StringRes int textRes);

    void setAddCartEnabled(boolean enabled);

    void setBuyNowEnabled(boolean enabled);

    void setConsultEnabled(boolean enabled);

    void setCartCount(int count);

    void setCollected(boolean collected);

    void updateCommentZan(int position);

    void hideLoading();

    void showToast(String message);

    void showToast(@StringRes int messageRes);
}
