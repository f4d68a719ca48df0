/*
 * Shows the signed-in user's baodou balance and a paged list of baodou records, and passes every
 * network request to BaodouPresenter, which calls back through the View2 methods. onCreate binds
 * the views, builds the list, shows the refresh spinner and asks for the balance and the first
 * page. Pull-to-refresh reloads page 1, and the load-more listener asks for the next page. The
 * adapter holds the same list object the presenter appends to, so a later page only needs a
 * redraw. onDestroy releases the presenter before the bound views are unbound.
 */
package com.teltefen.mama.mine.baodou;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.mine.entity.BaodouInfo;
import com.teltefen.mama.mine.entity.BaodouRecord;

import java.util.List;
import java.util.Locale;

public class BaodouActivity extends BaseActivity implements BaodouContract.View2
{
    @BindView(R.id.tv_baodou_count)
    TextView mTvBaodouCount;
    @BindView(R.id.layout_record_title)
    View mRecordTitle;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private BaodouContract.Presenter presenter;
    private ListAdapter             adapter;
    private Unbinder                unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_mine_baodou);

        // The returned Unbinder is kept so onDestroy can call unbind on it.
        unbinder = ButterKnife.bind(this);

        // The presenter receives this activity as its View2 and also gets the Context for every
        // request through getContext.
        presenter = new BaodouPresenter(this);

        setupRecyclerView();
        // The first load is started from code, not by a swipe, so the spinner is turned on by
        // hand; the record request's callback turns it off on success, error and failure alike.
        mRefreshLayout.setRefreshing(true);

        // The balance and the first page are separate requests, and only the record request ends
        // the spinner.
        presenter.loadBaodouInfo();
        presenter.refreshRecords();
    }

    private void setupRecyclerView()
    {
        // A swipe reloads the records from page 1 but does not reload the balance.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                presenter.refreshRecords();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaodouActivity.this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.dividerLineColor)));

        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.addFooterView(footerView);

        // The page number for the next request comes from the page info stored by the last
        // successful refresh or load-more.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                presenter.loadMoreRecords();
            }
        });

        // Move the record title from the layout into the list header
        ViewParent viewParent = mRecordTitle.getParent();
        // A View can have only one parent, so the title is removed from the inflated layout before
        // it is handed to addHeaderView.
        if (viewParent != null)
        {
            ((ViewGroup) viewParent).removeView(mRecordTitle);
        }
        mRecyclerView.addHeaderView(mRecordTitle);

        // The adapter starts with no list, so the list shows zero rows until showRecords runs.
        adapter = new ListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean shouldShowHomeAsUp()
    {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.app_menu_baodou, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item)
    {
        // Only the rule item is handled; clicks on any other menu id do nothing.
        switch (item.getItemId())
        {
            case R.id.menu_baodou_rule:
                presenter.openRuleBrowser();
                break;
        }
    }


    @Override
    public void showRefreshing(boolean isRefreshing)
    {
        mRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void stopLoadMore()
    {
        // Passes false for both of the flags that showRecords computes (list empty, more pages
        // left).
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void showBaodouInfo(BaodouInfo baodouInfo)
    {
        // The %1$s pattern renders getVisibleCount through its string form, whatever its type.
        mTvBaodouCount.setText(String.format(Locale.getDefault(), "%1$s", baodouInfo.getVisibleCount()));
    }

    @Override
    public void showRecords(List<BaodouRecord> recordList, Page page)
    {
        adapter.setRecordList(recordList);

        // A null list counts as empty. For example, page 1 of 3 gives canLoadMore true, and page 3
        // of 3 gives false.
        boolean isEmpty = recordList == null || recordList.isEmpty();
        boolean canLoadMore = page.getCurrentPage() < page.getPageCount();
        mRecyclerView.loadMoreFinish(isEmpty, canLoadMore);
        if (isEmpty)
            mRecyclerView.loadMoreError(1, getString(R.string.app_baodou_record_null));
    }

    @Override
    public void showMoreRecords(Page page)
    {
        // The presenter has already appended the new records to the list this adapter holds, so no
        // new list is passed and a full notify is enough.
        adapter.notifyDataSetChanged();

        boolean hasMore = page.getCurrentPage() < page.getPageCount();
        mRecyclerView.loadMoreFinish(false, hasMore);
    }

    /**
     * Error text from a failed response and error text from a failed request both replace the text
     * of the record title header.
     */
    @Override
    public void showErrorMessage(String errorMessage)
    {
        setViewText(mRecordTitle, errorMessage);
    }

    @Override
    public void showErrorResId(@StringRes int errorResId)
    {
        setViewTextRes(mRecordTitle, errorResId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext()
    {
        // The activity itself is the Context for every request the presenter enqueues.
        return this;
    }

}
