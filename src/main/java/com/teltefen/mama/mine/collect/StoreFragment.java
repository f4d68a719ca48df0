/*
 * Shows the store collection as a paged list with pull-to-refresh and load-more, and opens the
 * store detail route for a tapped row. Views are bound in onViewCreated; onActivityCreated sets up
 * listeners, presenter and adapter, then requests page 1. The presenter reports back through
 * showStores, showMoreLoaded, showNoMore, setRefreshing and the error methods. Teardown cancels
 * presenter work first and then clears the bound views.
 */
package com.teltefen.mama.mine.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.mine.entity.StoreCollect;

import java.util.List;

public class StoreFragment extends BaseFragment implements CollectContract.StoreListView {

  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  DefaultRefreshLayout mRefreshLayout;

  private CollectContract.StoreListPresenter presenter;
  private StoreAdapter storeAdapter;

  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.app_fragment_storecollection_list, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The presenter field is read only when the user swipes. At that point it has been assigned
    // below, and page 1 is requested again with false.
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.loadFirstPage(false);
      }
    });
    // Starts the spinner before the first request. The presenter's callbacks are expected to stop
    // it.
    mRefreshLayout.setRefreshing(true);
    presenter = new CollectPresenter(this);
    storeAdapter = new StoreAdapter(getContext());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addItemDecoration(new DefaultItemDecoration(
      ContextCompat.getColor(getContext(), R.color.dividerLineColor)));
    // Registering the same footer as both footer and load-more view lets loadMoreFinish drive its
    // state.
    LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
    mRecyclerView.addFooterView(footerView);
    mRecyclerView.setLoadMoreView(footerView);
    mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
      @Override
      public void onLoadMore() {
        presenter.loadNextPage();
      }
    });
    mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
      @Override
      public void onItemClick(View itemView, int position) {
        // The tapped row's store id is sent to the store detail route under KEY_INPUT_STORE_ID.
        StoreCollect collect = storeAdapter.getStoreAt(position);
        ARouter.getInstance().build("/app/store/details")
          .withString("KEY_INPUT_STORE_ID", collect.getId()).navigation();
      }
    });
    mRecyclerView.setAdapter(storeAdapter);
    // The initial load comes last, after the adapter is attached.
    presenter.loadFirstPage(false);
  }

  @Override
  public void showStores(List<StoreCollect> stores, Page page) {
    storeAdapter.setStoreList(stores);
    // The list counts as empty when it is null or has no items. More pages remain while
    // currentPage is below pageCount; for example, 1 of 1 gives false. page must not be null.
    mRecyclerView.loadMoreFinish(stores == null || stores.isEmpty(),
      page.getCurrentPage() < page.getPageCount());
  }

  @Override
  public void showMoreLoaded(Page page) {
    // New stores are already in the adapter's list, so this only redraws and recomputes whether
    // more pages exist.
    storeAdapter.notifyDataSetChanged();
    mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
  }

  @Override
  public void setRefreshing(boolean refresh) {
    mRefreshLayout.setRefreshing(refresh);
  }

  @Override
  public void showNoMore() {
    // Stops load-more with nothing left. This covers both an empty page and an error.
    mRecyclerView.loadMoreFinish(false, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Presenter cleanup runs before unbind, while views are still attached.
    presenter.onDestroy();
    unbinder.unbind();
  }

  @Override
  public void showErrorMessage(String message) {
    // Errors are written onto the list view through the base fragment helper.
    setViewText(mRecyclerView, message);
  }

  @Override
  public void showErrorRes(@StringRes int stringRes) {
    setViewTextRes(mRecyclerView, stringRes);
  }
}
