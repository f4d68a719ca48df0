/*
 * Lists the questions asked about one store, with pull to refresh, paging at the end of the list,
 * and an ask button. The presenter loads pages and calls back showQuestions for a fresh list,
 * showPage after more items, and setLoading and endLoadMore for loading state. Asking requires
 * being logged in. The button opens the login screen first when needed, and the results of the
 * login and ask screens come back through onActivityResult, which either reopens the ask screen or
 * reloads the first page.
 */
package com.teltefen.mama.store.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.store.entity.StoreQuestion;

import java.util.List;

public class ListActivity extends BaseActivity implements QuestionContract.QuestionListView {

    @Autowired(name = "KEY_INPUT_STORE_ID")
    String storeId;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private ListAdapter adapter;
    private QuestionContract.QuestionListPresenter presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_store_question);
        unbinder = ButterKnife.bind(this);

        presenter = new StoreQuestionListPresenter(this);
        // What matters is that injection runs before setShopId below; the presenter is created
        // first but receives the store id only after this.
        ARouter.getInstance().inject(this);

        setupViews();

        presenter.setShopId(storeId);
        presenter.loadFirstPage();
    }

    private void setupViews() {
        // 刷新布局
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads from the first page rather than fetching the next one.
                presenter.loadFirstPage();
            }
        });

        // 列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor), 0, ScreenUtil.dp2px(10.0F)));
        // The same footer view is added to the list and registered as its load-more view, so
        // paging state appears at the bottom of the list.
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end of the list asks the presenter for the following page.
                presenter.loadNextPage();
            }
        });

        adapter = new ListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_ask)
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_ask) {
            openAskPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 1 comes back from the login screen and code 2 from the ask screen, both started in
        // openAskPage. After a successful login the ask screen opens straight away; after a
        // question is posted the list reloads from page one so the new question appears. Cancelled
        // results do nothing.
        switch (requestCode) {
            case 1://登入成功
                if (resultCode == RESULT_OK) {
                    openAskPage();
                }
                break;
            case 2: // 评论成功
                if (resultCode == RESULT_OK) {
                    presenter.loadFirstPage();
                }
                break;
            default:
                break;
        }
    }

    private void openAskPage() {
        // 要先登陆
        if (!AccountManager.getInstance().isLoggedIn()) {
            // When not logged in, opens login with request code 1. A successful login returns
            // through onActivityResult, which calls this method again and then takes the other
            // branch.
            ARouter.getInstance().build("/app/user/login")
                    .navigation(this, 1);
        } else {
            // Passes the store id under the key that AskActivity injects into its storeId field.
            ARouter.getInstance().build("/app/store/question/ask")
                    .withString("KEY_INPUT_STORE_ID", storeId)
                    .navigation(this, 2);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showQuestions(List<StoreQuestion> questions, Page page) {
        adapter.setQuestions(questions);

        // A null list counts as empty; the adapter also accepts null and then shows no rows.
        boolean isEmpty = questions == null || questions.isEmpty();
        // More pages exist while the current page number is below the page count: page 2 of 5
        // gives true, page 5 of 5 gives false.
        boolean hasMore = page.getCurrentPage() < page.getPageCount();

        mRecyclerView.loadMoreFinish(isEmpty, hasMore);

        if (isEmpty) {
            // When there are no questions, the no-questions text is passed along with the empty
            // flag.
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_question_null));
        }
    }

    @Override
    public void showPage(Page page) {
        // Redraws the adapter's current list; the list object itself is not replaced here, unlike
        // in showQuestions.
        adapter.notifyDataSetChanged();

        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void setLoading(boolean loading) {
        mRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void endLoadMore() {
        // Passes not-empty and no-more, the same flags showQuestions sends for a non-empty last
        // page.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int message) {
        setViewTextRes(mRecyclerView, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before unbind nulls the bound views.
        presenter.onDestroy();
        unbinder.unbind();
    }
}
