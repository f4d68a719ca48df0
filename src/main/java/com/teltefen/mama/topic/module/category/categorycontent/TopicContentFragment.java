/*
 * Shows a paged topic list with load-more for the category named by the latest matching
 * CategoryChangeEvent. When its activity is created, it creates the presenter once, registers with
 * EventBus, and builds the RecyclerView with a footer that requests the next page. An event with
 * code 2 stores the category id and asks for a fresh first page, and later load-more calls reuse
 * that stored id. The presenter answers through showTopics and finishLoading. showTopics changes
 * topicList, which is the same list the adapter reads. Row clicks open the topic detail route, and
 * collect clicks go to the presenter.
 */
package com.teltefen.mama.topic.module.category.categorycontent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.CategoryChangeEvent;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.Topic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicContentFragment extends BaseFragment implements TopicContentContract.TopicContentView {
    private Unbinder unbinder;
    private TopicContentContract.TopicContentPresenter presenter;
    private TopicContentAdapter adapter;
    /**
     * Stays null until the first code-2 CategoryChangeEvent arrives.
     */
    private String topicCategoryId;
    @BindView(R2.id.recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * Shared by reference with the adapter. showTopics changes it, and the adapter renders from
     * it.
     */
    protected List<Topic> topicList = new ArrayList<>();

    public static TopicContentFragment newInstance() {
        return createFragment(TopicContentFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_base_recyclerview_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding here ensures mRecyclerView exists before onActivityCreated builds the list.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard keeps a single presenter and a single EventBus registration if
        // onActivityCreated runs again on the same instance, since EventBus throws when an object
        // registers twice.
        if (presenter == null) {
            initPresenter();
        }
        initRecyclerView();
    }

    @Subscribe
    public void onMessageEvent(CategoryChangeEvent event) {
        // Only events with code 2 change the category. All other codes are ignored.
        if (event.getCode() == 2) {
            refreshTopics(event.getMessage());
        }
    }

    private void refreshTopics(String topicCategoryId) {
        this.topicCategoryId = topicCategoryId;
        // true resets paging, and it lets the presenter answer from its cache of that category's
        // first page.
        presenter.loadTopics(topicCategoryId, true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreView);
        // The same footer view is added to the list and used as the load-more indicator, so
        // finishLoading updates what is visible.
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override public void onLoadMore() {
                // false makes the presenter request the page after the current one for the stored
                // category.
                presenter.loadTopics(topicCategoryId, false);
            }
        });
        adapter = new TopicContentAdapter(getContext(), topicList);
        adapter.setOnCollectListener(new TopicContentViewHolder.OnCollectListener() {
            @Override public void onCollect(String topicId, SimpleResultCallback<String> simpleResultCallback) {
                presenter.collectTopic(topicId, simpleResultCallback);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // The position comes from the holder's adapter position and indexes into
                // topicList.
                openTopicDetail(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    protected void openTopicDetail(int position) {
        // The detail screen receives the clicked topic's id under "topic_id".
        ARouter.getInstance().build("/topic/topic/detail")
                .withString("topic_id", topicList.get(position).getId())
                .navigation();
    }

    private void initPresenter() {
        presenter = new TopicContentPresenterImpl(this);
        // This registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clears the view binding, releases the presenter's request manager, and then stops
        // receiving events.
        unbinder.unbind();
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void showTopics(List<Topic> topics, boolean isRefresh) {
        // A refresh clears the list before adding. For example, 20 shown topics followed by a
        // 10-topic refresh leaves 10, while a load-more of 10 would leave 30.
        if (isRefresh) {
            topicList.clear();
        }
        topicList.addAll(topics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorResId(@StringRes int resId) {
        showSnackbarRes(mRecyclerView, resId);
    }

    @Override
    public void showErrorMessage(String message) {
        showSnackbar(mRecyclerView, message);
    }

    @Override public void finishLoading(boolean isEmpty, boolean hasMore) {
        // Passes straight to the list, which updates its load-more footer state.
        mRecyclerView.loadMoreFinish(isEmpty, hasMore);
    }
}
