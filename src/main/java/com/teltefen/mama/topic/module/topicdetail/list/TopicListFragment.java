/*
 * Shows one paged list of topics for a topic, with pull-to-refresh and load-more, as a lazily
 * loaded page. The list type and topic id come from the fragment arguments. The type picks the
 * adapter (type -1 gets a banner header) and which presenter call loads data; types other than -1,
 * -2 and 1 load nothing. Results come back through the TopicListView methods, which append to or
 * replace the shared hotTopics list that the adapter reads by reference.
 */
package com.teltefen.mama.topic.module.topicdetail.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.base.listener.FollowListener;
import com.teltefen.mama.topic.entity.Activity;
import com.teltefen.mama.topic.entity.FocusedUser;
import com.teltefen.mama.topic.entity.HotTopic;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseLazyContainerFragment implements TopicListContract.TopicListView {

  private Unbinder unbinder;
  @BindView(R.id.topic_recyclerview)
  SwipeMenuRecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  DefaultRefreshLayout mRefreshLayout;
  private String topicId;
  private HotTopicAdapter2 adapter;
  private int listType;
  private List<HotTopic> hotTopics = new ArrayList<>();
  private TopicListContract.TopicListPresenter presenter;

  /**
   * initArguments reads the arguments back under the same keys, so changing a key here means
   * changing it there too.
   */
  public static TopicListFragment newInstance(int type, String topicId) {
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("'topicId'", topicId);
    return createFragment(TopicListFragment.class, bundle);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.topic_base_refresh_recyclerview_layout, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Arguments must be read before initViews, because initRecyclerView picks the adapter and the
    // load-more calls from listType.
    initArguments();
    initViews();
    return view;
  }

  private void initArguments() {
    presenter = new TopicDetailListPresenter(this);
    listType = getArguments().getInt("type");
    topicId = getArguments().getString("'topicId'");
  }

  private void initViews() {
    initRecyclerView();
    initRefreshLayout();
  }

  private void initRefreshLayout() {
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadData();
      }
    });
    // Shows the refresh spinner immediately; this method itself makes no data request.
    mRefreshLayout.setRefreshing(true);
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
    mRecyclerView.addFooterView(loadMoreFooterView);
    mRecyclerView.setLoadMoreView(loadMoreFooterView);
    mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Load more passes false as the last argument for every type, whereas loadData passes
        // true.
        if (listType == -1) {
          presenter.loadTopicList(topicId, false);
        } else if (listType == -2) {
          presenter.loadTopics(topicId, false, false);
        } else if (listType == 1) {
          presenter.loadTopics(topicId, true, false);
        }
      }
    });
    //类型为 -1 时使用带轮播头部的适配器
    if (listType == -1) {
      adapter = new TopicListWithHeaderAdapter(getContext(), hotTopics);
    } else {
      adapter = new HotTopicAdapter2(getContext(), hotTopics);
    }
    // Set before setAdapter so that row holders, which take the listener when they are created,
    // receive it. Both callbacks forward to the presenter.
    adapter.setActionListener(new FollowListener() {
      @Override
      public void fetchFocusedUsers(String topicId, SimpleResultCallback<FocusedUser> callback) {
        presenter.loadFocusedUsers(topicId, callback);
      }

      @Override
      public void submitAction(String userId, SimpleResultCallback<String> callback) {
        presenter.followUser(userId, callback);
      }
    });
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void loadData() {
    if (listType == -1) {
      presenter.resetPage(topicId);
      presenter.loadTopicList(topicId, true);
    } else if (listType == -2) {
      presenter.loadTopics(topicId, false, true);
    } else if (listType == 1) {
      presenter.loadTopics(topicId, true, true);
    }
  }

  @Override
  public void showTopics(List<HotTopic> topics, boolean refresh) {
    // refresh true replaces the list, while false appends the next page. The adapter holds
    // hotTopics itself, so a notify is all it needs.
    if (refresh) {
      hotTopics.clear();
    }
    hotTopics.addAll(topics);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showActivities(List<Activity> activityList) {
    // Banners exist only for the header adapter; other list types ignore them.
    if (adapter instanceof TopicListWithHeaderAdapter) {
      ((TopicListWithHeaderAdapter) adapter).bindBanners(activityList);
    }
  }

  @Override
  public void stopRefreshing() {
    // mRefreshLayout is null after unbind, so a late response arriving after teardown does not
    // crash here.
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void setLoadMoreResult(boolean isSuccess, boolean havMore) {
    mRecyclerView.loadMoreFinish(isSuccess, havMore);
  }

  @Override
  public void showErrorResId(@StringRes int errString) {
    setViewTextRes(mRecyclerView, errString);
  }

  @Override
  public void showErrorMessage(String errMsg) {
    setViewText(mRecyclerView, errMsg);
  }

  @Override
  public void scrollToTop() {
    if (mRecyclerView != null) {
      mRecyclerView.smoothScrollToPosition(0);
    }
  }

  @Override
  public void onRefresh2() {
    // dataLoaded comes from the base fragment; until it is set, this does nothing.
    if (mRefreshLayout != null && dataLoaded) {
      mRefreshLayout.setRefreshing(true);
      loadData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Views are unbound before the presenter is destroyed.
    unbinder.unbind();
    presenter.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results for request code 301 are handled.
    if (requestCode != 301) {
      return;
    }
    // -1 is Activity.RESULT_OK. The returned post is found by id and its like, view and comment
    // data are copied back. Int values keep their current value when an extra is missing.
    if (resultCode == -1) {
      for (int i = 0; i < hotTopics.size(); i++) {
        if (TextUtils.equals(hotTopics.get(i).getId(), data.getStringExtra("post_id"))) {
          hotTopics.get(i).setLikeCount(data.getStringExtra("zan_num"));
          hotTopics.get(i).setIsZan(data.getIntExtra("zan_status", hotTopics.get(i).getIsZan()));
          hotTopics.get(i).setPvCount(data.getStringExtra("pv_num"));
          hotTopics.get(i).setCommentsCount(data.getIntExtra("comment_num", hotTopics.get(i).getCommentsCount()));
          // Adds the header count to map a list index to an adapter position: with the header
          // adapter, topic index 2 is row 3.
          adapter.notifyItemChanged(i + adapter.getHeaderCount());
          break;
        }
      }
    } else if (resultCode == 1) {
      mRefreshLayout.setRefreshing(true);
      loadData();
    }
  }
}
