/*
 * Binds the views of TopicDetailActivity's layout into its fields and wires five clickable views
 * to its handler methods, then undoes all of it on unbind. The constructor looks up each required
 * view in the source hierarchy and assigns it to the activity. For clickable views it also keeps
 * its own reference, so unbind can detach the listener later. unbind may run only once: it clears
 * the stored target first, so a second call fails instead of touching fields that are already
 * null.
 */
package com.teltefen.mama.topic.module.topicdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private TopicDetailActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. Two of them, the
   * message action and the search view, have no matching field on the activity.
   */
  private View viewCollectionStatus;

  private View viewFaUp;

  private View viewFaPublish;

  private View viewMessageAction;

  private View viewSearch;

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivTopicCover = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'ivTopicCover'", ImageView.class);
    target.ivTopicCoverBg = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover_bg, "field 'ivTopicCoverBg'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'tvPostNum'", TextView.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_topicdetail, "field 'mViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found as a plain View first, so the same instance can both be cast into the
    // field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_collection_status, "field 'tvCollectionStatus' and method 'doCollect'");
    target.tvCollectionStatus = Utils.castView(view, R.id.tv_collection_status, "field 'tvCollectionStatus'", TextView.class);
    viewCollectionStatus = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one burst of taps
    // does not run doCollect repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCollect();
      }
    });
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fa_btn_up, "field 'mFaUpBtn' and method 'scrollToTop'");
    target.mFaUpBtn = Utils.castView(view, R.id.fa_btn_up, "field 'mFaUpBtn'", FloatingActionButton.class);
    viewFaUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollToTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.fa_btn_publish, "field 'mFaPublishBtn' and method 'doPost'");
    target.mFaPublishBtn = Utils.castView(view, R.id.fa_btn_publish, "field 'mFaPublishBtn'", FloatingActionButton.class);
    viewFaPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPost();
      }
    });
    // This is only a handler binding: the activity gets no field for this view, so it is reached
    // only through viewMessageAction.
    view = Utils.findRequiredView(source, R.id.iv_message_action, "method 'gotoMessage'");
    viewMessageAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'doSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Guards against a second unbind. The target is read into a local and the field is cleared
    // before any view field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds the views after teardown.
    target.ivTopicCover = null;
    target.ivTopicCoverBg = null;
    target.tvTopicTitle = null;
    target.tvJoinNum = null;
    target.tvPostNum = null;
    target.tvTopicDesc = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.toolbar = null;
    target.tvCollectionStatus = null;
    target.mAppbarLayout = null;
    target.mFaUpBtn = null;
    target.mFaPublishBtn = null;

    // Each listener is detached so the views stop referencing the anonymous listeners, which
    // capture the activity.
    viewCollectionStatus.setOnClickListener(null);
    viewCollectionStatus = null;
    viewFaUp.setOnClickListener(null);
    viewFaUp = null;
    viewFaPublish.setOnClickListener(null);
    viewFaPublish = null;
    viewMessageAction.setOnClickListener(null);
    viewMessageAction = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
