/*
 * Fills the four view fields of AgreedViewHolder from its row view and clears them again. The
 * constructor looks up the avatar, name, message and result views by id in source, casts each to
 * its field type and passes the field name along. unbind forgets the holder first and then nulls
 * every field; a second call throws IllegalStateException.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyNewRelativesAdapter$AgreedViewHolder_ViewBinding implements Unbinder {
  private BabyNewRelativesAdapter.AgreedViewHolder target;

  @UiThread
  public BabyNewRelativesAdapter$AgreedViewHolder_ViewBinding(
      BabyNewRelativesAdapter.AgreedViewHolder target, View source) {
    this.target = target;

    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyNewRelativesAdapter.AgreedViewHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvMessage = null;
    target.mTvResult = null;
  }
}
