/*
 * Lets the user pick tags for a topic from a paged list and returns the ones chosen. Router
 * injection supplies topicId and a comma-separated string of ids that were already chosen.
 * TagPresenter loads pages and calls back showTags, which pre-checks those ids and fills the
 * shared tags list that TagAdapter renders. Pull-to-refresh reloads from page one and scrolling to
 * the end loads the next page. Confirm returns every checked tag under "added_tags" with
 * RESULT_OK.
 */
package com.teltefen.mama.topic.module.post.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddTagActivity extends BaseActivity implements TagContract.View2 {

    /**
     * Comma-separated tag ids, for example "3,7"; null or empty means nothing is preselected.
     */
    @Autowired(name = "key_value_one")
    String checkedIds;

    @Autowired(name = "topic_id")
    String topicId;

    @BindView(value = R.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(value = R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private Unbinder unbinder;

    private TagContract.Presenter presenter;

    private TagAdapter adapter;

    /**
     * The same list instance is given to the adapter; it is only changed in place, never replaced,
     * so notifyDataSetChanged reaches the adapter.
     */
    private List<Tag> tags = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_addtag_layout);
        // initPresenter binds views and injects extras first; initViews needs the bound views, and
        // loadData needs topicId and the adapter.
        initPresenter();
        initViews();
        loadData();
    }

    private void loadData() {
        presenter.loadTags(topicId, true);
    }

    private void initViews() {
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Shows the spinner for the first load; hideRefresh clears it when the request finishes.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // false keeps the current page, so the presenter asks for the one after it.
                presenter.loadTags(topicId, false);
            }
        });
        adapter = new TagAdapter(this, tags);
        mRecyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter = new TagPresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showTags(List<Tag> tags, boolean refresh) {
        // A refresh replaces the list, while a load-more appends to it; pre-checking is then
        // applied to the incoming page.
        if (refresh) {
            this.tags.clear();
        }

        // 如显示已选过的
        updateCheckedTags(tags);

        this.tags.addAll(tags);
        adapter.notifyDataSetChanged();
    }

    private void updateCheckedTags(List<Tag> tags) {
        int count = 0;
        if (!TextUtils.isEmpty(checkedIds)) {
            // The counter is set to the number of ids in checkedIds, not to how many match: with
            // "3,7" and a page holding tags 7 and 9, tag 7 is checked and the count becomes 2.
            List<String> tagIds = Arrays.asList(checkedIds.split(","));
            count = tagIds.size();
            for (int i = 0; i < tags.size(); i++) {
                // Ids are compared as exact strings, so "3, 7" with a space would not match "7".
                if (tagIds.contains(tags.get(i).getId())) {
                    tags.get(i).setChecked(true);
                }
            }
        }
        // Only a fresh list resets the counter; later pages keep the user's current selection.
        if (this.tags.isEmpty()) {
            adapter.getSelectedCount().setCount(count);
        }
    }

    @OnClick(value = R.id.tv_confirm)
    public void confirmAddTag() {
        // Collects the checked tags from every page loaded so far.
        List<Tag> tags1 = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            Tag t = tags.get(i);
            if (t.isChecked()) {
                tags1.add(t);
            }
        }

        Intent intent = new Intent();
        // The cast holds because tags1 was created as an ArrayList.
        intent.putParcelableArrayListExtra("added_tags", (ArrayList<Tag>) tags1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showErrorRes(@StringRes int messageRes) {
        setViewTextRes(mRecyclerView, messageRes);
    }

    @Override
    public void showError(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void hideRefresh() {
        // hideRefresh can run from a request callback; after unbind the field is null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setLoadMoreState(boolean isEnd, boolean loadMoreEnable) {
        mRecyclerView.loadMoreFinish(isEnd, loadMoreEnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings are released first, then the presenter's request queue.
        unbinder.unbind();
        presenter.onDestroy();
    }
}
