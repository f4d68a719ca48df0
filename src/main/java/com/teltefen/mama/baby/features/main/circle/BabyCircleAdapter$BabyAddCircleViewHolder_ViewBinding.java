/*
 * Looks up the add-circle row's two views by resource id and stores them in its holder's fields,
 * then clears them through ButterKnife's Unbinder contract. The constructor fills the fields, and
 * unbind may run only once afterwards.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teltefen.mama.baby.R;

public class BabyCircleAdapter$BabyAddCircleViewHolder_ViewBinding implements Unbinder {
  private BabyCircleAdapter.BabyAddCircleViewHolder addCircleHolder;

  @UiThread
  public BabyCircleAdapter$BabyAddCircleViewHolder_ViewBinding(
      BabyCircleAdapter.BabyAddCircleViewHolder addCircleHolder, View source) {
    this.addCircleHolder = addCircleHolder;

    // Throws if source has no view with this id or the view is not an ImageView. The quoted string
    // names the field in that error message.
    addCircleHolder.mIvPublish = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
    addCircleHolder.mTvAddCircle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_add_circle, "field 'mTvAddCircle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyCircleAdapter.BabyAddCircleViewHolder target = this.addCircleHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.addCircleHolder = null;

    target.mIvPublish = null;
    target.mTvAddCircle = null;
  }
}
