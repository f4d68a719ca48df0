/*
 * Lists the user's store promotions with pull-to-refresh, paging and swipe-to-delete. The activity
 * owns the views and the ListAdapter and forwards every user action to a PromotionPresenter, which
 * fetches data and calls back through the View2 methods. The adapter shows the same list object
 * the presenter keeps, so appends and removals made there only need a notify here.
 */
package com.teltefen.mama.mine.promotion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.mine.entity.StorePromotion;

import java.util.List;

public class PromotionActivity extends BaseActivity implements PromotionContract.View2 {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private Unbinder unbinder;
    private PromotionContract.Presenter presenter;
    private ListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_mine_promotion);
        // Must follow setContentView so both views can be found; the unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);

        presenter = new PromotionPresenter(this);
        initViews();
        // The first load comes after initViews because its response goes through showPromotions,
        // which needs the adapter created there.
        presenter.loadFirstPage();
    }

    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page one, which replaces the whole list.
                presenter.loadFirstPage();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 10 dp is converted to pixels once and passed as both the second and third decoration
        // argument.
        int spaceHeight = ScreenUtil.dp2px(10.0F);
        Api20ItemDivider divider = new Api20ItemDivider(0, spaceHeight, spaceHeight);
        mRecyclerView.addItemDecoration(divider);

        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(this);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });

        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Only the right menu gets an item, built from the delete string and icon, a
                // button selector background, white, MATCH_PARENT and 70 dp in pixels; the left
                // menu stays empty.
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_button_aider))
                        .setTextColor(ContextCompat.getColor(PromotionActivity.this, R.color.white))
                        .setImage(R.drawable.ic_delete_white)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ScreenUtil.dp2px(70.0F))
                        .setText(R.string.delete));
            }
        });

        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The adapter position of the swiped row is used as the index into the presenter's
                // list.
                presenter.removeItem(menuBridge.getAdapterPosition());
            }
        });

        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.openStoreDetails(position);
            }
        });

        adapter = new ListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showPromotions(List<StorePromotion> list, Page page) {
        adapter.setPromotions(list);
        boolean isEmpty = list == null || list.isEmpty();
        // The second flag is true while pages remain: page 1 of 3 gives true, page 3 of 3 gives
        // false.
        mRecyclerView.loadMoreFinish(isEmpty, page.getCurrentPage() < page.getPageCount());

        if (isEmpty) {
            // An empty result also shows the empty-list message.
            mRecyclerView.loadMoreError(1, getString(R.string.app_promotion_list_null));
        }
    }

    @Override
    public void showLoadMoreResult(Page page) {
        // The presenter has already appended the new page to the list the adapter holds, so a full
        // notify shows it.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void notifyItemRemoved(int index) {
        adapter.notifyItemRemoved(index);
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void stopLoadMore() {
        // Called when a next-page request fails or returns nothing; both flags are false.
        mRecyclerView.loadMoreFinish(false, false);
    }

    @Override
    public void showError(String error) {
        // Used for server messages; the overload below takes a string resource id from failed
        // requests.
        setViewText(mRecyclerView, error);
    }

    @Override
    public void showError(@StringRes int error) {
        setViewTextRes(mRecyclerView, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter releases its request manager before the views are unbound.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        // The presenter uses this as the context for its requests.
        return this;
    }
}
