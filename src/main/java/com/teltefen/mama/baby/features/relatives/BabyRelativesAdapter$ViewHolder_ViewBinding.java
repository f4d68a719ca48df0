/*
 * ButterKnife binding for BabyRelativesAdapter.ViewHolder. The constructor finds the six row views
 * under the item view by id and casts each to its declared type, failing fast with the quoted
 * field name if one is missing or has another type. unbind clears the target reference first and
 * then nulls each field, so a second call throws IllegalStateException instead of touching a
 * released holder.
 */
package com.teltefen.mama.baby.features.relatives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRelativesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyRelativesAdapter.ViewHolder target;

  @UiThread
  public BabyRelativesAdapter$ViewHolder_ViewBinding(BabyRelativesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must succeed before the next runs; a layout without one of these ids stops the
    // binding at that field.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvBabyName'", TextView.class);
    target.mTvLikeAndVisit = Utils.findRequiredViewAsType(source, R.id.tv_like_and_visit, "field 'mTvLikeAndVisit'", TextView.class);
    target.mTvNewRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_new_record_num, "field 'mTvNewRecordNum'", TextView.class);
    target.mTvRecentVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_visit_time, "field 'mTvRecentVisitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRelativesAdapter.ViewHolder target = this.target;
    // Guards against double unbinding, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvBabyName = null;
    target.mTvLikeAndVisit = null;
    target.mTvNewRecordNum = null;
    target.mTvRecentVisitTime = null;
  }
}
