/*
 * Fills the curve fragment's chart view and two text views from its inflated layout, and clears
 * those fields again on unbind.
 */
package com.teltefen.mama.baby.features.baby.grow.curve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltefen.mama.baby.R;

import lecho.lib.hellocharts.view.LineChartView;

public class BabyGrowCurveFragment_ViewBinding implements Unbinder {
  private BabyGrowCurveFragment target;

  @UiThread
  public BabyGrowCurveFragment_ViewBinding(BabyGrowCurveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. A layout that lacks
    // one of these views therefore fails here, at bind time.
    target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_view, "field 'mLineChartView'", LineChartView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyGrowCurveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above instead of
    // running again.
    this.target = null;

    target.mLineChartView = null;
    target.mTvTime = null;
    target.mTvSuggest = null;
  }
}
