/*
 * Binds each view field of ActivityHeaderBottomViewHolder from its layout by resource id and
 * clears those fields again on unbind. Lookups go through the ButterKnife Utils helpers, which
 * fail if a required view is missing; the field name string is only used in that error.
 */
package com.teltefen.mama.topic.module.activity.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class ActivityHeaderBottomViewHolder_ViewBinding implements Unbinder {
  private ActivityHeaderBottomViewHolder target;

  @UiThread
  public ActivityHeaderBottomViewHolder_ViewBinding(ActivityHeaderBottomViewHolder target,
      View source) {
    this.target = target;

    // The AsType lookup also checks the view's class, which is why the TextView, LinearLayout and
    // ImageView fields use it.
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mZanUserContainer = Utils.findRequiredViewAsType(source, R.id.view_zan_user_container, "field 'mZanUserContainer'", LinearLayout.class);
    // Fields declared as plain View need only the untyped lookup.
    target.mViewZaninfoLayout = Utils.findRequiredView(source, R.id.view_zaninfo_layout, "field 'mViewZaninfoLayout'");
    target.viewGomoreArrow = Utils.findRequiredView(source, R.id.view_go_more, "field 'viewGomoreArrow'");
    target.mTvIndicatorComment = Utils.findRequiredViewAsType(source, R.id.tv_topic_indicator_name, "field 'mTvIndicatorComment'", TextView.class);
    target.mBannerPager = Utils.findRequiredViewAsType(source, R.id.iv_post_banner, "field 'mBannerPager'", ImageView.class);
    target.mViewBannerLine = Utils.findRequiredView(source, R.id.view_post_split_line, "field 'mViewBannerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields means a second unbind finds null and throws
    // IllegalStateException.
    ActivityHeaderBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLikeNum = null;
    target.mZanUserContainer = null;
    target.mViewZaninfoLayout = null;
    target.viewGomoreArrow = null;
    target.mTvIndicatorComment = null;
    target.mBannerPager = null;
    target.mViewBannerLine = null;
  }
}
