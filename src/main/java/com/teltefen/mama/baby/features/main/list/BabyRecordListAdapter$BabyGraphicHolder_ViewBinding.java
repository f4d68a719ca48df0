/*
 * Connects each field of a BabyGraphicHolder to the view with the matching id inside the inflated
 * row, and undoes that on unbind. The constructor looks up every view under the source view and
 * casts it to the field's type, so a layout missing any of these ids, or holding the wrong widget
 * type, fails as soon as the holder is created. unbind drops the target, then sets every field to
 * null, so any later use of the holder's views sees null. The annotation marks both steps for the
 * UI thread.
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
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;

public class BabyRecordListAdapter$BabyGraphicHolder_ViewBinding implements Unbinder {
    private BabyRecordListAdapter.BabyGraphicHolder target;

    @UiThread
    public BabyRecordListAdapter$BabyGraphicHolder_ViewBinding(BabyRecordListAdapter.BabyGraphicHolder target, View source) {
        this.target = target;

        // Each lookup passes the field's name, so a failure message names the field that could not
        // be filled.
        target.mBtnExpandable = Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field \'mBtnExpandable\'", BabyExpandableTextView.class);
        target.mLinearTimeLine = Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field \'mLinearTimeLine\'", BabyTimeLineLinearLayout.class);
        target.mBtnExpand = Utils.findRequiredViewAsType(source, R.id.btn_expand, "field \'mBtnExpand\'", TextView.class);
        // The grid is looked up as the raw BabyNineGridImageView type and assigned to the
        // String-typed field.
        target.mBabyNineGridImageView = Utils.findRequiredViewAsType(source, R.id.img_nine, "field \'mBabyNineGridImageView\'", BabyNineGridImageView.class);
        target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field \'mTextInfo\'", TextView.class);
        target.mLinearLove = Utils.findRequiredViewAsType(source, R.id.linear_love, "field \'mLinearLove\'", LinearLayout.class);
        target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field \'mIvLove\'", ImageView.class);
        target.mBtnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field \'mBtnLove\'", TextView.class);
        target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field \'mBtnComment\'", TextView.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field \'mBtnShare\'", TextView.class);
        target.mTextLoveInfo = Utils.findRequiredViewAsType(source, R.id.text_love_info, "field \'mTextLoveInfo\'", TextView.class);
        // Uses the plain lookup without a cast, because the divider field is declared as a bare
        // View.
        target.mViewDividerComment = Utils.findRequiredView(source, R.id.view_divider_comment, "field \'mViewDividerComment\'");
        target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field \'mTextComment\'", BabyMultiTextLayout.class);
        target.mBtnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field \'mBtnCommentMore\'", TextView.class);
        target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field \'mBtnMore\'", ImageView.class);
        target.mLinearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field \'mLinearBtn\'", LinearLayout.class);
        target.mLinearFirstTime = Utils.findRequiredViewAsType(source, R.id.linear_first_time, "field \'mLinearFirstTime\'", LinearLayout.class);
        target.mIvFirstTime = Utils.findRequiredViewAsType(source, R.id.iv_first_time, "field \'mIvFirstTime\'", ImageView.class);
        target.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field \'mTvFirstTime\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyRecordListAdapter.BabyGraphicHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field filled by the constructor is cleared here, so the two lists must stay in
        // step when a view is added or removed.
        target.mBtnExpandable = null;
        target.mLinearTimeLine = null;
        target.mBtnExpand = null;
        target.mBabyNineGridImageView = null;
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
        target.mLinearFirstTime = null;
        target.mIvFirstTime = null;
        target.mTvFirstTime = null;
    }
}
