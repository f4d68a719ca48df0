/*
 * Connects PostDetailActivity to its layout. The constructor looks up the four views by id and
 * fails if any is missing or has the wrong type. It then wires the like, comment and share areas
 * to doDing, doComment and doShare. The clicked views are kept so that unbind can detach their
 * listeners and null the activity's fields, and unbind may run only once.
 */
package com.teltefen.mama.topic.module.postdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.topic.R;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View viewDingAction;

  private View viewCommentAction;

  private View viewShareAction;

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_postdetail, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DefaultRefreshLayout.class);
    target.tvDingNum = Utils.findRequiredViewAsType(source, R.id.tv_ding_num, "field 'tvDingNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_ding_action, "method 'doDing'");
    viewDingAction = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap triggers a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDing();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_comment_action, "method 'doComment'");
    viewCommentAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_action, "method 'doShare'");
    viewShareAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that can run later must check them,
    // as stopRefreshing does.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvDingNum = null;
    target.tvCommentNum = null;

    viewDingAction.setOnClickListener(null);
    viewDingAction = null;
    viewCommentAction.setOnClickListener(null);
    viewCommentAction = null;
    viewShareAction.setOnClickListener(null);
    viewShareAction = null;
  }
}
