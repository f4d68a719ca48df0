/*
 * Shows the comments left on one order as a list with pull-to-refresh, load-more paging and like,
 * modify and open-goods actions per row. The order id must be set from the intent before the views
 * are built, because initViews hands it straight to the presenter and starts the first load. User
 * gestures go from the refresh layout, the recycler view and the adapter's click listeners to the
 * presenter. The presenter reports back through the View2 methods, which update the adapter and
 * the paging footer. onDestroy clears the view bindings and then releases the presenter's
 * requests.
 */
package com.teltefen.mama.order.comment.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.order.entity.OrderComment;

import java.util.List;

public class OrderCommentActivity extends BaseActivity implements OrderCommentContract.View2 {

  private Unbinder unbinder;
  private OrderCommentContract.Presenter presenter;

  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView
      mRecyclerView;
  @BindView(R.id.refresh_layout)
  DefaultRefreshLayout mRefreshLayout;

  private OrderCommentAdapter adapter;

  /**
   * Filled from the "KEY_ORDER_ID" intent extra by the generated autowired injector; stays null if
   * that extra is absent.
   */
  String orderId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_activity_order_comment_list);
    unbinder = ButterKnife.bind(this);

    // Must run before initViews, which passes orderId to the presenter.
    ARouter.getInstance().inject(this);

    initViews();
  }

  private void initViews() {
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.refresh();
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addItemDecoration(
        new DefaultItemDecoration(
            ContextCompat.getColor(getContext(), R.color.dividerLineColor),
            ScreenUtil.dp2px(10),
            ScreenUtil.dp2px(10),
            -1));
    // The same footer instance is added as a footer row and also used as the load-more view.
    LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
    mRecyclerView.addFooterView(footerView);
    mRecyclerView.setLoadMoreView(footerView);
    mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
      @Override
      public void onLoadMore() {
        presenter.loadNextPage();
      }
    });
    adapter = new OrderCommentAdapter(getContext());
    // All three listeners are set before setAdapter because each view holder copies them when it
    // is created; setting them later would leave existing holders without them.
    adapter.setLikeListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        presenter.toggleLike(position);
      }
    });
    adapter.setModifyListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        presenter.modifyComment(position);
      }
    });
    adapter.setGoodsListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        presenter.openGoods(position);
      }
    });
    mRecyclerView.setAdapter(adapter);

    // Created only after the adapter and recycler view are ready, because the first refresh's
    // callbacks write to them.
    presenter = new OrderCommentPresenter(this);
    presenter.setOrderId(orderId);

    // The spinner is turned on here because this first load is started in code, not by a pull
    // gesture.
    mRefreshLayout.setRefreshing(true);
    presenter.refresh();
  }

  @Override
  public void showErrorMessage(String msg) {
    setViewText(mRecyclerView, msg);
  }

  @Override
  public void showErrorRes(int res) {
    setViewTextRes(mRecyclerView, res);
  }

  @Override
  public void showComments(List<OrderComment> commentList, Page page) {
    adapter.setComments(commentList);

    // The second argument is true while more pages remain: page 2 of 3 gives true, page 3 of 3
    // gives false, and a null page gives false.
    boolean empty = commentList == null || commentList.isEmpty();
    mRecyclerView.loadMoreFinish(empty, page != null && page.getCurrentPage() < page.getPageCount());
  }

  @Override
  public void appendComments(Page page) {
    // The presenter has already appended the new rows to the list object the adapter holds, so
    // only a redraw is needed.
    adapter.notifyDataSetChanged();
    mRecyclerView.loadMoreFinish(false, page != null && page.getCurrentPage() < page.getPageCount());
  }

  @Override
  public void onCommentChanged(int position) {
    adapter.notifyItemChanged(position);
  }

  @Override
  public void setRefreshing(boolean isRefreshing) {
    // After onDestroy clears the bindings this field is null, so a late callback skips the spinner
    // instead of throwing.
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(isRefreshing);
    }
  }

  @Override
  public void onLoadMoreFailed() {
    // Reports a non-empty list with no further pages after a failed page load.
    mRecyclerView.loadMoreFinish(false, false);
  }

  /**
   * Called by the presenter when the modify screen returns RESULT_OK, so the list reloads from
   * page 1 with the spinner shown.
   */
  @Override
  public void startRefreshing() {
    mRefreshLayout.setRefreshing(true);
    presenter.refresh();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Bindings are cleared before the presenter releases its requests.
    unbinder.unbind();
    presenter.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Forwarded so the presenter can match its own request code 10 from modifyComment.
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public Context getContext() {
    // The presenter casts this to Activity when it starts the modify screen for a result, so it
    // must stay the activity itself.
    return this;
  }
}
