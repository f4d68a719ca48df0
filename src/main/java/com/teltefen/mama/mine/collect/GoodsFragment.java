/*
 * Shows the goods collection as a pull-to-refresh, paged list, and opens the goods detail route
 * when an item is tapped. onViewCreated binds views; onActivityCreated then wires listeners,
 * creates the presenter and adapter, and starts the first load. The presenter answers through the
 * view methods below. A first page replaces the adapter's list. Later pages are appended by the
 * presenter into that same list object, so this view only redraws and updates the load-more
 * footer. onDestroy releases the presenter's requests before unbinding views.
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
import com.teltefen.mama.mine.entity.GoodsCollect;

import java.util.List;

public class GoodsFragment extends BaseFragment implements CollectContract.GoodsListView {

  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  DefaultRefreshLayout mRefreshLayout;

  private CollectContract.GoodsListPresenter presenter;
  private GoodsAdapter goodsAdapter;

  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.app_fragment_goodscollection_list, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The handler reads presenter when a swipe happens, not when it is created. A swipe reloads
    // page 1 with the same false flag as the initial load.
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.loadFirstPage(false);
      }
    });
    // Shows the spinner at once for the first load. The presenter hides it on success, on an error
    // response and on failure.
    mRefreshLayout.setRefreshing(true);
    presenter = new GoodsPresenterImpl(this);
    goodsAdapter = new GoodsAdapter(getContext());
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addItemDecoration(new DefaultItemDecoration(
      ContextCompat.getColor(getContext(), R.color.dividerLineColor)));
    // One footer view is both added to the list and registered as the load-more view, so
    // loadMoreFinish changes what that footer shows.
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
      public void onItemClick(View view, int position) {
        // Passes the tapped item's id as KEY_INPUT_GOODS_ID to the goods detail route.
        GoodsCollect collect = goodsAdapter.getGoodsAt(position);
        ARouter.getInstance().build("/app/goods/details")
          .withString("KEY_INPUT_GOODS_ID", collect.getId()).navigation();
      }
    });
    mRecyclerView.setAdapter(goodsAdapter);
    // The first request is made only after the adapter and listeners are in place.
    presenter.loadFirstPage(false);
  }

  @Override
  public void showGoods(List<GoodsCollect> goodsList, Page page) {
    goodsAdapter.setGoodsList(goodsList);
    // The first argument is true when the list is null or empty. The second says whether pages
    // remain. For example, page 2 of 3 gives true and page 3 of 3 gives false.
    mRecyclerView.loadMoreFinish(goodsList == null || goodsList.isEmpty(),
      page.getCurrentPage() < page.getPageCount());
  }

  @Override
  public void showMoreLoaded(Page page) {
    // The presenter has already added the new items to the list the adapter holds, so a redraw is
    // all that is needed.
    goodsAdapter.notifyDataSetChanged();
    mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
  }

  @Override
  public void setRefreshing(boolean refresh) {
    mRefreshLayout.setRefreshing(refresh);
  }

  @Override
  public void showNoMore() {
    // Ends load-more with no pages left. It is used both for an empty next page and after a failed
    // next-page request.
    mRecyclerView.loadMoreFinish(false, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pending requests are released before the view fields are cleared.
    presenter.onDestroy();
    unbinder.unbind();
  }

  @Override
  public void showErrorMessage(String message) {
    // Error text is shown on the list view through the base fragment's helper.
    setViewText(mRecyclerView, message);
  }

  @Override
  public void showErrorRes(@StringRes int stringRes) {
    setViewTextRes(mRecyclerView, stringRes);
  }
}
