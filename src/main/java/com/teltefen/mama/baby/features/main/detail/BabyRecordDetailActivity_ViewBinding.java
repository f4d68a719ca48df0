/*
 * Binds each view of the record detail screen into the activity's fields, and later clears them.
 * The constructor looks up every id in the given source view, casts it to the field's type and
 * stores it on the target. unbind drops the target reference and sets the same fields back to
 * null, so the activity holds no views after teardown. The calls must come in that order, and each
 * only once: binding must finish before the fields are used, and a second unbind throws.
 */
package com.teltefen.mama.baby.features.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leo.player.media.videoview.IjkVideoView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class BabyRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, so a null here
   * means the bindings are already cleared.
   */
  private BabyRecordDetailActivity target;

  /**
   * Must run on the main thread, since it reads the view hierarchy. Every lookup is required, so a
   * layout that lacks one of these ids, or holds a view of another class there, makes the
   * constructor throw; the quoted field name appears in that error.
   */
  @UiThread
  public BabyRecordDetailActivity_ViewBinding(BabyRecordDetailActivity target, View source) {
    this.target = target;

    // Fields are filled in the order written here. If a later lookup throws, the fields already
    // assigned stay set while the exception propagates.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mLinearMedia = Utils.findRequiredViewAsType(source, R.id.linear_media, "field 'mLinearMedia'", LinearLayout.class);
    target.mGraphicRelativePhoto = Utils.findRequiredViewAsType(source, R.id.graphic_relative_photo, "field 'mGraphicRelativePhoto'", RelativeLayout.class);
    target.mGraphicViewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.graphic_view_pager_photo, "field 'mGraphicViewPagerPhoto'", ViewPager.class);
    target.mGraphicRelativeAlbumNumber = Utils.findRequiredViewAsType(source, R.id.graphic_relative_album_number, "field 'mGraphicRelativeAlbumNumber'", RelativeLayout.class);
    target.mGraphicTvAlbumNumber = Utils.findRequiredViewAsType(source, R.id.graphic_tv_album_number, "field 'mGraphicTvAlbumNumber'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mMediaIvFirstTime = Utils.findRequiredViewAsType(source, R.id.media_iv_first_time, "field 'mMediaIvFirstTime'", ImageView.class);
    target.mMediaTvFirstTime = Utils.findRequiredViewAsType(source, R.id.media_tv_first_time, "field 'mMediaTvFirstTime'", TextView.class);
    target.mMediaLinearFirstTime = Utils.findRequiredViewAsType(source, R.id.media_linear_first_time, "field 'mMediaLinearFirstTime'", LinearLayout.class);
    target.mMediaTvContent = Utils.findRequiredViewAsType(source, R.id.media_tv_content, "field 'mMediaTvContent'", TextView.class);
    target.mLinearGrowth = Utils.findRequiredViewAsType(source, R.id.linear_growth, "field 'mLinearGrowth'", LinearLayout.class);
    target.mGrowthTvHeight = Utils.findRequiredViewAsType(source, R.id.growth_tv_height, "field 'mGrowthTvHeight'", TextView.class);
    target.mGrowthTvWeight = Utils.findRequiredViewAsType(source, R.id.growth_tv_weight, "field 'mGrowthTvWeight'", TextView.class);
    target.mGrowthTvHeadSize = Utils.findRequiredViewAsType(source, R.id.growth_tv_head_size, "field 'mGrowthTvHeadSize'", TextView.class);
    target.mGrowthLinearHeadSize = Utils.findRequiredViewAsType(source, R.id.growth_linear_head_size, "field 'mGrowthLinearHeadSize'", LinearLayout.class);
    target.mGrowthTvDes = Utils.findRequiredViewAsType(source, R.id.growth_tv_des, "field 'mGrowthTvDes'", TextView.class);
    target.mLinearVaccine = Utils.findRequiredViewAsType(source, R.id.linear_vaccine, "field 'mLinearVaccine'", LinearLayout.class);
    target.mVaccineTvContent = Utils.findRequiredViewAsType(source, R.id.vaccine_tv_content, "field 'mVaccineTvContent'", TextView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", TextView.class);
    target.mIvLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mIvLove'", ImageView.class);
    target.mBtnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'mBtnLove'", TextView.class);
    target.mLinearLove = Utils.findRequiredViewAsType(source, R.id.linear_love, "field 'mLinearLove'", LinearLayout.class);
    target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", TextView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", ImageView.class);
    target.mLinearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'mLinearBtn'", LinearLayout.class);
    target.mTextLoveInfo = Utils.findRequiredViewAsType(source, R.id.text_love_info, "field 'mTextLoveInfo'", TextView.class);
    // The divider is bound as a plain View with no cast, so any view class at this id is accepted.
    target.mViewDividerComment = Utils.findRequiredView(source, R.id.view_divider_comment, "field 'mViewDividerComment'");
    // The comment text is cast to the app's BabyMultiTextLayout, so the layout must declare that
    // class, or a subclass of it, at this id.
    target.mTextComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mTextComment'", BabyMultiTextLayout.class);
    target.mBtnCommentMore = Utils.findRequiredViewAsType(source, R.id.btn_comment_more, "field 'mBtnCommentMore'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, or the activity's fields are not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabyRecordDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // Clearing the reference first marks this binding as spent. The local copy keeps the activity
    // reachable for the field resets below.
    this.target = null;

    // Every field set in the constructor is reset here, including the untyped divider, so none of
    // them keeps a view after unbind.
    target.mRefreshLayout = null;
    target.mLinearMedia = null;
    target.mGraphicRelativePhoto = null;
    target.mGraphicViewPagerPhoto = null;
    target.mGraphicRelativeAlbumNumber = null;
    target.mGraphicTvAlbumNumber = null;
    target.mVideoView = null;
    target.mMediaIvFirstTime = null;
    target.mMediaTvFirstTime = null;
    target.mMediaLinearFirstTime = null;
    target.mMediaTvContent = null;
    target.mLinearGrowth = null;
    target.mGrowthTvHeight = null;
    target.mGrowthTvWeight = null;
    target.mGrowthTvHeadSize = null;
    target.mGrowthLinearHeadSize = null;
    target.mGrowthTvDes = null;
    target.mLinearVaccine = null;
    target.mVaccineTvContent = null;
    target.mTextInfo = null;
    target.mIvLove = null;
    target.mBtnLove = null;
    target.mLinearLove = null;
    target.mBtnComment = null;
    target.mBtnShare = null;
    target.mBtnMore = null;
    target.mLinearBtn = null;
    target.mTextLoveInfo = null;
    target.mViewDividerComment = null;
    target.mTextComment = null;
    target.mBtnCommentMore = null;
  }
}
