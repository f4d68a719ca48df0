/*
 * Assigns the activity's view fields from the content view by resource id and clears them again on
 * unbind. Each lookup passes the field name as a description string, and every lookup except the
 * divider's also passes the class the field expects. The constructor must run before any code
 * touches these fields, and unbind may follow each binding only once.
 */
package com.teltefen.mama.baby.features.baby.publish.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

public class BabyVisualRangeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private BabyVisualRangeActivity target;

  @UiThread
  public BabyVisualRangeActivity_ViewBinding(BabyVisualRangeActivity target, View source) {
    this.target = target;

    target.mRadioBtnAllRelatives = Utils.findRequiredViewAsType(source, R.id.radio_btn_all_relatives,
        "field 'mRadioBtnAllRelatives'", AppCompatRadioButton.class);
    target.mLinearAllRelatives = Utils.findRequiredViewAsType(source, R.id.linear_all_relatives,
        "field 'mLinearAllRelatives'", LinearLayout.class);
    target.mRadioBtnMyself = Utils.findRequiredViewAsType(source, R.id.radio_btn_myself,
        "field 'mRadioBtnMyself'", AppCompatRadioButton.class);
    target.mLinearMyself = Utils.findRequiredViewAsType(source, R.id.linear_myself, "field 'mLinearMyself'", LinearLayout.class);
    // The divider field is a plain View, so no class argument is passed.
    target.mViewDividerOnlySelf = Utils.findRequiredView(source, R.id.view_divider_only_self,
        "field 'mViewDividerOnlySelf'");
    target.mRadioBtnChooseRelatives = Utils.findRequiredViewAsType(source, R.id.radio_btn_choose_relatives,
        "field 'mRadioBtnChooseRelatives'", AppCompatRadioButton.class);
    target.mLinearChooseRelatives = Utils.findRequiredViewAsType(source, R.id.linear_choose_relatives,
        "field 'mLinearChooseRelatives'", LinearLayout.class);
    target.mRvRelativesList = Utils.findRequiredViewAsType(source, R.id.rv_relatives_list, "field 'mRvRelativesList'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyVisualRangeActivity target = this.target;
    // A second unbind throws rather than passing silently, since the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so the activity no longer refers to its views after teardown.
    target.mRadioBtnAllRelatives = null;
    target.mLinearAllRelatives = null;
    target.mRadioBtnMyself = null;
    target.mLinearMyself = null;
    target.mViewDividerOnlySelf = null;
    target.mRadioBtnChooseRelatives = null;
    target.mLinearChooseRelatives = null;
    target.mRvRelativesList = null;
  }
}
