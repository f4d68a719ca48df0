/*
 * Connects the expandable text, timeline, info, like, comment and button fields of a
 * BabyVaccineHolder to views in the vaccine row, and clears them on unbind. Each lookup is
 * required and typed, so a layout missing an id, or holding a different widget, fails when the
 * holder is created. unbind drops its target first and throws if called again. The annotation
 * marks both steps for the UI thread.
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
import com.teltefen.mama.baby.widget.BabyExpandableTextView;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;

public class BabyRecordListAdapter$BabyVaccineHolder_ViewBinding implements Unbinder {
    private BabyRecordListAdapter.BabyVaccineHolder target;

    @UiThread
    public BabyRecordListAdapter$BabyVaccineHolder_ViewBinding(BabyRecordListAdapter.BabyVaccineHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name, so an error points at the field that could not be
        // filled.
        target.mBtnExpandable = Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field \'mBtnExpandable\'", BabyExpandableTextView.class);
        target.mLinearTimeLine = Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field \'mLinearTimeLine\'", BabyTimeLineLinearLayout.class);
        target.mBtnExpand = Utils.findRequiredViewAsType(source, R.id.btn_expand, "field \'mBtnExpand\'", TextView.class);
        target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field \'mTextInfo\'", TextView.class);
        target.mLinearLove = Utils.findRequiredViewAsType(source, R.id.linear_love, "field \'mLinearLove\'", LinearLayout.class);
        target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field \'mIvLove\'", ImageView.class);
        target.mBtnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field \'mBtnLove\'", TextView.class);
        target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field \'mBtnComment\'", TextView.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field \'mBtnShare\'", TextView.class);
        target.mTextLoveInfo = Utils.findRequiredViewAsType(source, R.id.text_love_info, "field \'mTextLoveInfo\'", TextView.class);
        // The divider is fetched without a cast, because its field is a plain View.
        target.mViewDividerComment = Utils.findRequiredView(source, R.id.view_divider_comment, "field \'mViewDividerComment\'");
        target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field \'mTextComment\'", BabyMultiTextLayout.class);
        target.mBtnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field \'mBtnCommentMore\'", TextView.class);
        target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field \'mBtnMore\'", ImageView.class);
        target.mLinearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field \'mLinearBtn\'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyRecordListAdapter.BabyVaccineHolder target = this.target;
        // A repeated unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor filled; the two lists must change together.
        target.mBtnExpandable = null;
        target.mLinearTimeLine = null;
        target.mBtnExpand = null;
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
