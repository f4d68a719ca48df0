/*
 * Fills BaodouActivity's four view fields by looking up ids in a source view, and empties them
 * again in unbind. The constructor does the lookups. Each lookup passes a description of the field,
 * and three of them also pass the expected view class.
 */
package com.teltefen.mama.mine.baodou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;

public class BaodouActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; null means unbind has already run.
   */
  private BaodouActivity target;

  @UiThread
  public BaodouActivity_ViewBinding(BaodouActivity target, View source) {
    this.target = target;

    target.mTvBaodouCount = Utils.findRequiredViewAsType(source, R.id.tv_baodou_count, "field 'mTvBaodouCount'", TextView.class);
    target.mRecordTitle = Utils.findRequiredView(source, R.id.layout_record_title, "field 'mRecordTitle'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaodouActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently; the reference is
    // dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBaodouCount = null;
    target.mRecordTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
