/*
 * Connects the nineteen view fields of the image-post holder to views found by id in its row
 * layout, and clears them again in unbind. ButterKnife.bind in the holder's constructor looks this
 * class up and calls its constructor. That constructor must run on the UI thread with a row that
 * has every one of the ids, because each lookup is required and throws IllegalStateException when
 * an id is missing. unbind detaches the holder first and then nulls every field, so the holder
 * reads null for its views until it is bound again.
 */
package com.teltefen.mama.baby.features.baby.album.search;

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

public class BabySearchAlbumAdapter$BabyGraphicHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is non-null from construction until the first unbind, and unbind
     * uses that to detect a repeated call.
     */
    private BabySearchAlbumAdapter.BabyGraphicHolder target;

    @UiThread
    public BabySearchAlbumAdapter$BabyGraphicHolder_ViewBinding(BabySearchAlbumAdapter.BabyGraphicHolder target, View source) {
        this.target = target;

        // The string argument names the field in the exception raised when the id is missing or
        // the found view has another class, so a layout edit that drops or retypes a view points
        // straight at the field.
        target.mBtnExpandable = Utils.findRequiredViewAsType(source, R.id.btn_expandable, "field 'mBtnExpandable'", BabyExpandableTextView.class);
        target.mLinearTimeLine = Utils.findRequiredViewAsType(source, R.id.linear_time_line, "field 'mLinearTimeLine'", BabyTimeLineLinearLayout.class);
        target.mBtnExpand = Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'mBtnExpand'", TextView.class);
        target.mBabyNineGridImageView = Utils.findRequiredViewAsType(source, R.id.img_nine, "field 'mBabyNineGridImageView'", BabyNineGridImageView.class);
        target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
        target.mLinearLove = Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
        target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
        target.mBtnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
        target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
        target.mTextLoveInfo = Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
        // The divider is fetched with findRequiredView and no class check, because the field
        // accepts any View.
        target.mViewDividerComment = Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
        target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
        target.mBtnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
        target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
        target.mLinearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
        target.mLinearFirstTime = Utils.findRequiredViewAsType(source, R.id.linear_first_time, "field 'mLinearFirstTime'", LinearLayout.class);
        target.mIvFirstTime = Utils.findRequiredViewAsType(source, R.id.iv_first_time, "field 'mIvFirstTime'", ImageView.class);
        target.mTvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabySearchAlbumAdapter.BabyGraphicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a second unbind throw instead of running
        // again over an already emptied holder.
        this.target = null;

        // After these assignments every bound field reads null; the row's views are no longer
        // reachable through the holder.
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
