/*
 * Screen listing the activities the user joined, with pull-to-refresh, load-more paging and
 * swipe-to-delete. It owns the list the adapter displays, and MyActivityPresenterImpl fetches and
 * deletes entries. The presenter reports back through the MyActivityView methods, which change
 * that list in place and notify the adapter. onCreate binds views, creates the presenter and sets
 * up the list before refreshData starts the first load. onDestroy releases the presenter's
 * requests before unbinding the views.
 */
package com.teltefen.mama.topic.module.activity.myactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.JoinedActivity;

import java.util.ArrayList;
import java.util.List;

public class MyActivityListActivity extends BaseActivity implements MyActivityContract.MyActivityView {

    private Unbinder unbinder;
    private MyActivityContract.MyActivityPresenter presenter;
    private MyActivityAdapter adapter;

    @BindView(R2.id.topic_recyclerview)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R2.id.view_root)
    View mRootView;

    /**
     * The single list shared by reference with MyActivityAdapter. It is only changed in place
     * (clear, addAll, remove), so the adapter always sees the current contents.
     */
    private List<JoinedActivity> activities = new ArrayList<>();

    /**
     * Adds one delete item to the right-hand swipe menu of every row, whatever its view type.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(MyActivityListActivity.this)
                    .setBackground(ContextCompat.getDrawable(MyActivityListActivity.this, R.drawable.selector_button_primary_low))
                    .setTextColor(ContextCompat.getColor(MyActivityListActivity.this, R.color.white))
                    .setImage(R.drawable.ic_delete_white)
                    .setHeight(-1)
                    .setWidth(ScreenUtil.dp2px(84.0F))
                    .setText(R.string.delete);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_base_activity_layout);

        // Binding must come before setupViews, which uses the bound fields.
        unbinder = ButterKnife.bind(this);

        initPresenter();

        setupTitle();
        setupViews();

        // The first load is a reload, so paging starts again from the first page.
        refreshData();
    }

    private void initPresenter() {
        presenter = new MyActivityPresenterImpl(this);
    }

    private void setupTitle() {
        setTitle(getString(R.string.topic_my_activity));
    }

    private void setupViews() {
        mRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.pagerBackgroundGray));
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Shows the spinner at once for the initial load. stopRefreshing turns it off when a
        // request finishes.
        mRefreshLayout.setRefreshing(true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge) {

                // Deletion is confirmed in a dialog before any request is sent.
                AlertDialog.newBuilder(MyActivityListActivity.this).setCancelable(true)
                        .setTitle(R.string.topic_confirm_delete)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read when confirm is tapped. It indexes
                                // activities directly, because the adapter shows that list one row
                                // per entry.
                                deleteActivity(activities.get(menuBridge.getAdapterPosition()));
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A 12dp gap below every row, including the last.
                outRect.bottom = ScreenUtil.dp2px(12.0F);
            }
        });

        // The same footer serves as both the footer row and the load-more indicator that
        // updateLoadMore drives.
        LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passing false keeps the current page, so the presenter requests the next page
                // and the rows are appended.
                presenter.loadActivities(false);
            }
        });

        adapter = new MyActivityAdapter(getContext(), activities);

        mRecyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        presenter.loadActivities(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showActivities(List<JoinedActivity> activities, boolean isReload) {
        // A reload replaces the list; otherwise the new page is appended. In both cases the whole
        // adapter is refreshed.
        if (isReload) {
            this.activities.clear();
        }
        this.activities.addAll(activities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityDeleted(JoinedActivity activity) {
        // Finds the row with equals against the instance passed to deleteActivity, and animates
        // only that removal.
        int position = activities.indexOf(activity);
        if (position >= 0) {
            activities.remove(position);
            adapter.notifyItemRemoved(position);
        }
        ToastUtils.showToast(this, getString(R.string.topic_activity_delete_success));
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    public void deleteActivity(JoinedActivity activity) {
        presenter.deleteActivity(activity);
    }

    @Override
    public void stopRefreshing() {
        // Checks for null because unbind sets this field to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateLoadMore(boolean isEmpty, boolean canLoadMore) {
        // isEmpty tells whether the last page had no items, and canLoadMore whether more pages
        // remain. Both go straight to the list's footer handling.
        mRecyclerView.loadMoreFinish(isEmpty, canLoadMore);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public void showError(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public Context getContext() {
        // The activity itself is the context the presenter uses for its requests.
        return this;
    }
}
