/*
 * Shows the focus tab: a login placeholder when signed out, otherwise a refreshable list whose
 * header switches between the user's own messages (tab 0) and hot topics (tab 1). onCreateView
 * binds the views, subscribes to account events, creates the presenter and adapter, and sets the
 * placeholder from the login state. selectedTab is the shared state that decides which presenter
 * load runs after a pull-to-refresh, a load-more, a login event or an activity result. The
 * presenter reports back through the view methods, which pass each list on to the adapter. The
 * event subscription and the view bindings are both released in onDestroyView.
 */
package com.teltefen.mama.topic.module.focus;

import android.app.Activity;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.base.BaseLazyContainerFragment;
import com.teltefen.mama.topic.entity.FocusedTopic;
import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFocusFragment extends BaseLazyContainerFragment implements TopicFocusContract.TopicFocusView {

    @BindView(R2.id.layout_needlogin)
    View mLoginPlaceHolderView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R2.id.recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    private TopicFocusAdapter adapter;

    // 0: 我的帖子, 1: 好友帖子
    private int selectedTab;
    private List<FocusedTopic> focusedTopics = new ArrayList<>();
    private TopicFocusContract.TopicFocusPresenter presenter;
    private Unbinder unbinder;
    private int trendsCount;

    /**
     * The count travels in the arguments bundle, and initPresenter reads it back into trendsCount
     * when the view is created.
     */
    public static TopicFocusFragment newInstance(int trendsCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TOPIC_TRENDS_COUNT", trendsCount);
        return createFragment(TopicFocusFragment.class, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_focus_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. The login and sign-out handlers below run on the
        // main thread.
        EventBus.getDefault().register(this);
        // init must come after bind, because setupRecyclerView and setupRefreshLayout use the
        // bound views.
        init();
        updateLoginState();
        return view;
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    private void updateLoginState() {
        if (AccountManager.getInstance().isLoggedIn()) {
            mLoginPlaceHolderView.setVisibility(View.GONE);
        } else {
            mLoginPlaceHolderView.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // initPresenter also reads trendsCount, which updateTrendsCount in initViews then pushes
        // toward the header.
        initPresenter();
        initViews();
    }

    private void initPresenter() {
        presenter = new FocusPresenter(this);
        Bundle bundle = getArguments();
        trendsCount = bundle.getInt("KEY_TOPIC_TRENDS_COUNT");
    }

    private void initViews() {
        setupRecyclerView();
        setupRefreshLayout();
        updateTrendsCount();
    }

    private void updateTrendsCount() {
        // The adapter forwards the count only once its header row exists, and it keeps no copy of
        // the count itself.
        if (adapter != null) {
            adapter.setMyPostsCount(trendsCount);
        }
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
        updateTrendsCount();
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are reset first, then only the list for the visible tab is reloaded
                // as a first page.
                presenter.resetData();
                if (selectedTab == 0) {
                    presenter.loadMessages(true);
                } else if (selectedTab == 1) {
                    presenter.loadHotTopics(true);
                }
            }
        });
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        // Load-more asks for the next page of whichever list the selected tab shows, passing false
        // so the load is not treated as a first page.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (selectedTab == 0) {
                    presenter.loadMessages(false);
                } else if (selectedTab == 1) {
                    presenter.loadHotTopics(false);
                }
            }
        });
        adapter = new TopicFocusAdapter(getContext());
        // The header recolors its tabs before calling these listeners. They record the tab and
        // show the list the presenter already holds, without loading anything. If the presenter
        // has no list yet, the rows under the header stay as they were.
        adapter.setMyTrendsListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedTab = 0;
                List<Message> messages = presenter.getMessages();
                if (messages != null) {
                    adapter.setMessages(messages);
                }
            }
        });
        adapter.setBuddyTrendsListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedTab = 1;
                List<HotTopic> hotTopics = presenter.getHotTopics();
                if (hotTopics != null) {
                    adapter.setHotTopics(hotTopics);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Runs only for a logged-in user. It shows the spinner, marks tab 0 in the header, and
        // reloads messages from the first page, whichever tab was selected before.
        if (AccountManager.getInstance().isLoggedIn()) {
            mRefreshLayout.setRefreshing(true);
            showMyTrends();
            presenter.resetData();
            presenter.loadMessages(true);
        }
    }

    private void showMyTrends() {
        selectedTab = 0;
        adapter.selectMyTrends();
    }

    @OnClick(R2.id.tv_login_action)
    public void doLogin() {
        ARouter.getInstance().build("/app/user/login").navigation();
    }

    @Override
    public void showFocusedTopics(List<FocusedTopic> focusedTopics) {
        // The fragment keeps its own copy of the elements in focusedTopics, while the adapter is
        // handed the list that was passed in.
        this.focusedTopics.clear();
        this.focusedTopics.addAll(focusedTopics);
        adapter.setFocusedTopics(focusedTopics);
    }

    @Override
    public void showHotTopics(List<HotTopic> hotTopics) {
        adapter.setHotTopics(hotTopics);
    }

    @Override
    public void showMessages(List<Message> messages) {
        adapter.setMessages(messages);
    }

    @Override
    public void hideRefreshing() {
        // The view is null after unbind in onDestroyView, so callbacks arriving after that are
        // skipped.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        setViewTextRes(mRefreshLayout, resId);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRefreshLayout, message);
    }

    @Override
    public void setLoadMoreStatus(boolean isFirst, boolean hasMore) {
        // Both flags go straight to the list's load-more footer, which updates its state from
        // them.
        mRecyclerView.loadMoreFinish(isFirst, hasMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(AccountEvents.LoginSuccessEvent event) {
        mLoginPlaceHolderView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(true);
        // Login reloads the first page of the tab that was selected before, instead of switching
        // to tab 0 as loadData does.
        presenter.resetData();
        if (selectedTab == 0) {
            presenter.loadMessages(true);
        } else if (selectedTab == 1) {
            presenter.loadHotTopics(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignOut(AccountEvents.UserSignOutEvent event) {
        mLoginPlaceHolderView.setVisibility(View.VISIBLE);
        // Sign-out shows the placeholder, asks the presenter to clear its lists, then redraws the
        // adapter. The adapter's viewType is not changed, so the row count still comes from the
        // current list.
        presenter.clearData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // This pairs with the register in onCreateView, so a recreated view can register again
        // without a duplicate subscription.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 301 is handled here; any other code is left to the superclass call
        // above.
        if (requestCode != 301) {
            return;
        }
        // On RESULT_OK, the hot topic whose id matches post_id is updated in place from the
        // extras, and only its row is redrawn. For the int extras, the topic's current value is
        // used when the extra is missing.
        if (resultCode == Activity.RESULT_OK) {
            List<HotTopic> hotTopics = presenter.getHotTopics();
            if (hotTopics == null) {
                return;
            }
            // 点赞信息变更
            for (int i = 0; i < hotTopics.size(); i++) {
                if (TextUtils.equals(hotTopics.get(i).getId(), data.getStringExtra("post_id"))) {
                    hotTopics.get(i).setLikeCount(data.getStringExtra("zan_num"));
                    hotTopics.get(i).setIsZan(data.getIntExtra("zan_status", hotTopics.get(i).getIsZan()));
                    hotTopics.get(i).setPvCount(data.getStringExtra("pv_num"));
                    hotTopics.get(i).setCommentsCount(data.getIntExtra("comment_num", hotTopics.get(i).getCommentsCount()));
                    // The header takes position 0, so list index i is adapter position i + 1. The
                    // loop stops at the first id match.
                    adapter.notifyItemChanged(i + adapter.getHeaderCount());
                    break;
                }
            }
        } else if (resultCode == 1) {
            // 刷新列表
            if (selectedTab == 1) {
                // Result code 1 reloads the first page of hot topics only while tab 1 is showing,
                // and no resetData call comes before it, unlike on pull-to-refresh.
                mRefreshLayout.setRefreshing(true);
                presenter.loadHotTopics(true);
            }
        }
    }

}
