/*
 * Connects the measurement, info, like, comment and button fields of a BabyGrowthHolder to views
 * in the growth row, and clears them on unbind. Every lookup is required: a missing id or a widget
 * of another type makes the constructor fail while the holder is built, not later in bindGrowth.
 * unbind may run only once, because it drops its target before nulling the fields and throws if
 * the target is already gone. The annotation marks both steps for the UI thread.
 */
package com.teltefen.mama.baby.features.main.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class BabyRecordListAdapter$BabyGrowthHolder_ViewBinding implements Unbinder {
    private BabyRecordListAdapter.BabyGrowthHolder target;

    @UiThread
    public BabyRecordListAdapter$BabyGrowthHolder_ViewBinding(BabyRecordListAdapter.BabyGrowthHolder target, View source) {
        this.target = target;

        // The four measurement fields come first; bindGrowth writes height, weight, head size and
        // description into them.
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field \'mTvHeight\'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field \'mTvWeight\'", TextView.class);
        target.mTvHeadSize = Utils.findRequiredViewAsType(source, R.id.tv_head_size, "field \'mTvHeadSize\'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field \'mTvDes\'", TextView.class);
        // The head-size container is bound as its own field so bindGrowth can hide the whole row,
        // not just its text.
        target.mLinearHeadSize = Utils.findRequiredViewAsType(source, R.id.linear_head_size, "field \'mLinearHeadSize\'", LinearLayout.class);
        target.mLinearTimeLine = Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field \'mLinearTimeLine\'", BabyTimeLineLinearLayout.class);
        target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field \'mTextInfo\'", TextView.class);
        target.mLinearLove = Utils.findRequiredViewAsType(source, R.id.linear_love, "field \'mLinearLove\'", LinearLayout.class);
        target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field \'mIvLove\'", ImageView.class);
        target.mBtnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field \'mBtnLove\'", TextView.class);
        target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field \'mBtnComment\'", TextView.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field \'mBtnShare\'", TextView.class);
        target.mTextLoveInfo = Utils.findRequiredViewAsType(source, R.id.text_love_info, "field \'mTextLoveInfo\'", TextView.class);
        // Plain lookup with no cast, since the divider is held as a bare View.
        target.mViewDividerComment = Utils.findRequiredView(source, R.id.view_divider_comment, "field \'mViewDividerComment\'");
        target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field \'mTextComment\'", BabyMultiTextLayout.class);
        target.mBtnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field \'mBtnCommentMore\'", TextView.class);
        target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field \'mBtnMore\'", ImageView.class);
        target.mLinearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field \'mLinearBtn\'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyRecordListAdapter.BabyGrowthHolder target = this.target;
        // Throws when bindings were already cleared, so each binding is released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields assigned in the constructor; adding a view means adding it in
        // both places.
        target.mTvHeight = null;
        target.mTvWeight = null;
        target.mTvHeadSize = null;
        target.mTvDes = null;
        target.mLinearHeadSize = null;
        target.mLinearTimeLine = null;
        target.mTextInfo = null;
        target.mLinearLove = null;
        target.mIvLove = null;
        target.mBtnLove = null;
        target.mBtnComment = null;
        target.mBtnShare = null;
        target.mTextLoveInfo = null;
        target.mViewDividerComment = null;
        target.mTextComment = null;
        target.mBtnCommentMore = null;
        target.mBtnMore = null;
        target.mLinearBtn = null;
    }
}
