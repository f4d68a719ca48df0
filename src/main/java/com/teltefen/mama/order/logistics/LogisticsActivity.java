/*
 * Shows the shipping status of one order: a header with an image, status, carrier name and
 * tracking code, above a timeline list of tracking steps. onCreate binds the recycler view,
 * creates the presenter, fills orderId and inputString through injection, builds the header and
 * footer, then hands orderId to the presenter and starts the load. The presenter answers through
 * showLogistics, showError or showMessageRes. onDestroy releases the presenter and clears the view
 * bindings.
 */
package com.teltefen.mama.order.logistics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.order.entity.Logistics;
import com.teltefen.mama.order.entity.LogisticsItem;

import java.util.List;

/**
 * 商品物流页
 */
public class LogisticsActivity extends BaseActivity implements LogisticsContract.View2 {

  /**
   * Not private because LogisticsActivity$$ARouter$$Autowired assigns it directly from the
   * KEY_ORDER_ID extra; it is passed to the presenter unchanged.
   */
  String orderId;

  /**
   * Filled from the KEY_INPUT_STRING extra and used only for the header image chain in initViews.
   */
  String inputString;

  @BindView(R.id.recycler_view)
  SwipeMenuRecyclerView mRecyclerView;

  ImageView ivLogistics;
  TextView mTvStatus;
  TextView tvName;
  TextView mTvCode;

  LogisticsAdapter logisticsAdapter;
  private LogisticsContract.Presenter presenter;
  private Unbinder unbinder;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_activity_logistics);
    // Binding must come before initViews, which dereferences mRecyclerView.
    unbinder = ButterKnife.bind(this);

    presenter = new LogisticsPresenterImpl(this);
    // Runs before initViews and setOrderId, because both read the fields this step fills.
    ARouter.getInstance().inject(this);

    initViews();

    presenter.setOrderId(orderId);
    presenter.loadLogistics();
  }

  private void initViews() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    // Inflated with the recycler as parent but attachToRoot false, so it gets layout params yet is
    // added only through addHeaderView below.
    View headerView = LayoutInflater.from(this).inflate(R.layout.app_header_logistics,
        mRecyclerView, false);
    ivLogistics = (ImageView) headerView.findViewById(R.id.iv_logistics);
    mTvStatus = (TextView) headerView.findViewById(R.id.tv_status);
    tvName = (TextView) headerView.findViewById(R.id.tv_name);
    mTvCode = (TextView) headerView.findViewById(R.id.tv_code);

    LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(this);
    // The same view is registered as footer and as load-more view, so showLogistics can report an
    // empty list in it.
    mRecyclerView.addFooterView(loadMoreFooterView);
    mRecyclerView.setLoadMoreView(loadMoreFooterView);

    mRecyclerView.addHeaderView(headerView);

    logisticsAdapter = new LogisticsAdapter(this);
    mRecyclerView.setAdapter(logisticsAdapter);

    // Passes inputString into the chain ending at ivLogistics, so inputString must already be
    // filled by the injection in onCreate.
    Glide.with(this)
        .load(inputString)
        .dontAnimate()
        .error(R.drawable.default_failed_goods)
        .placeholder(R.drawable.default_failed_goods)
        .into(ivLogistics);
  }

  @Override
  public void showLogistics(Logistics logistics) {
    // Status 1 selects the complete wording and any other value the sending wording; for example,
    // status 0 yields the status line with the sending text.
    String status = getString(R.string.app_logistics_status,
        getString(logistics.getStatus() == 1 ? R.string.app_logistics_status_complete : R.string
            .app_logistics_status_sending));
    mTvStatus.setText(status);

    String name = getString(R.string.app_logistics_company_name, logistics.getCompanyName());
    tvName.setText(name);

    String code = getString(R.string.app_logistics_code, logistics.getCode());
    mTvCode.setText(code);

    List<LogisticsItem> items = logistics.getLogisticsItems();
    logisticsAdapter.setLogisticsItems(items);

    // Null and empty lists both count as empty, matching the adapter, which treats null as zero
    // rows.
    boolean emptyData = false;
    if (items == null || items.isEmpty()) {
      emptyData = true;
    }
    // When the data is empty, the footer is then switched to show the list-null message through
    // loadMoreError.
    mRecyclerView.loadMoreFinish(emptyData, false);
    if (emptyData) {
      mRecyclerView.loadMoreError(1, getString(R.string.app_logistics_list_null));
    }
  }

  @Override
  public void showError(String message) {
    // showError is reached when the response is not a success, so any dialog choice finishes the
    // activity instead of leaving an empty page.
    showConfirm(R.string.title_dialog, message, new OnDialogClickListener() {
      @Override
      public void onSelect(int which) {
        finish();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // presenter.onDestroy releases its RequestManager; unbind then nulls mRecyclerView and may run
    // only once.
    presenter.onDestroy();
    unbinder.unbind();
  }

  @Override
  public void showMessage(String message) {
    setViewText(mRecyclerView, message);
  }

  @Override
  public void showMessageRes(@StringRes int resId) {
    // Reached on request failure: the message is shown as text on the recycler and, unlike
    // showError, the screen stays open.
    setViewTextRes(mRecyclerView, resId);
  }

  @Override
  public Context getContext() {
    // The presenter passes this context when it enqueues its request.
    return this;
  }
}
