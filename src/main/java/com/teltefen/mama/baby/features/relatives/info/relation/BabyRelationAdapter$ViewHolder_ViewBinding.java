/*
 * Looks up the relation item's text view for a ViewHolder and clears it on unbind; the holder's
 * constructor creates this through ButterKnife.bind. The lookup throws if the layout lacks the id,
 * and a second unbind throws because target is cleared the first time.
 */
package com.teltefen.mama.baby.features.relatives.info.relation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyRelationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabyRelationAdapter.ViewHolder target;

  @UiThread
  public BabyRelationAdapter$ViewHolder_ViewBinding(BabyRelationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyRelationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelation = null;
  }
}
