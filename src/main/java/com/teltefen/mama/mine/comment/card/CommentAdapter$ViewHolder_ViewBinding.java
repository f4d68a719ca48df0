/*
 * Binds all nineteen view fields of CommentAdapter.ViewHolder. The goods and reply containers are
 * found with Utils.findRequiredView as plain Views. Every other field goes through Utils.findRequiredViewAsType with
 * its resource id, a field description and the class it must have. unbind nulls every field and
 * the stored target. Calling it again throws IllegalStateException.
 */
package com.teltefen.mama.mine.comment.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private CommentAdapter.ViewHolder mTarget;


    @UiThread
    public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
        mTarget = target;
        // The goods area is kept as a plain View, since the holder only toggles clicks on it and
        // does not need a concrete widget type.
        target.mLayoutGoods = Utils.findRequiredView(source, R.id.layout_goods, "field 'mLayoutGoods'");
        target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'mTvUserTime'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mBtnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'mBtnModify'", Button.class);
        target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image1, "field 'mIv1'", ImageView.class);
        target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image2, "field 'mIv2'", ImageView.class);
        target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv_comment_image3, "field 'mIv3'", ImageView.class);
        // The reply container is likewise a plain View, because the holder only changes its
        // visibility.
        target.mLayoutReply = Utils.findRequiredView(source, R.id.layout_reply, "field 'mLayoutReply'");
        target.mIvBuyer = Utils.findRequiredViewAsType(source, R.id.iv_buyer, "field 'mIvBuyer'", ImageView.class);
        target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
        target.mTvBuyerTime = Utils.findRequiredViewAsType(source, R.id.tv_buyer_time, "field 'mTvBuyerTime'", TextView.class);
        // The field for the reply text is bound to the id tv_reply.
        target.mTvBuyerContent = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvBuyerContent'", TextView.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLike'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final CommentAdapter.ViewHolder target = mTarget;
        // Unbinding twice is an error, not a silent no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the null check above stops any repeated
        // call.
        mTarget = null;
        target.mLayoutGoods = null;
        target.mIvGoods = null;
        target.mTvGoods = null;
        target.mIvUser = null;
        target.mTvUserName = null;
        target.mTvUserTime = null;
        target.mRatingBar = null;
        target.mBtnModify = null;
        target.mTvFrom = null;
        target.mTvContent = null;
        target.mIv1 = null;
        target.mIv2 = null;
        target.mIv3 = null;
        target.mLayoutReply = null;
        target.mIvBuyer = null;
        target.mTvBuyerName = null;
        target.mTvBuyerTime = null;
        target.mTvBuyerContent = null;
        target.mTvLike = null;
    }
}
