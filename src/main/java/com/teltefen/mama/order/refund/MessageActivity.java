/*
 * Shows the negotiation messages of one refund and the actions the buyer can still take on it.
 * onCreate injects the order goods, sets which action bars are visible from the refund status, and
 * gives the goods to a detail presenter. It then asks the presenter to check for a timeout and to
 * load the first page of messages. The presenter reports back through showMessages,
 * onMoreMessagesLoaded, showTimeoutTip and onCancelSucceeded. Reaching the end of the list calls
 * loadMoreMessages. The modify and platform actions open other routed screens with the same goods
 * parcel.
 */
package com.teltefen.mama.order.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.order.entity.OrderDetailsGoods;
import com.teltefen.mama.order.entity.RefundMessage;

import java.util.List;

public class MessageActivity extends BaseActivity implements RefundContract.DetailView {

    private Unbinder unbinder;

    private RefundContract.DetailPresenter presenter;

    @Autowired(name = "KEY_ORDER_GOODS")
    OrderDetailsGoods orderGoods;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.layout_operation)
    View mLayoutOperation;
    @BindView(R.id.layout_platform)
    View mLayoutPlatform;

    private MessageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_refund_message);
        unbinder = ButterKnife.bind(this);
        presenter = new RefundDetailPresenter(this);

        // Injection runs after binding and before initView, which reads the refund status of
        // orderGoods; a missing extra leaves orderGoods null and initView throws.
        ARouter.getInstance().inject(this);
        initView();
        presenter.setGoods(orderGoods);
        // Runs after initView, so a timeout result from the presenter overrides the platform
        // visibility that initView chose from the status.
        presenter.checkTimeout();
        presenter.loadMessages();
    }

    @OnClick
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_modify:
                ARouter.getInstance().build("/app/order/refund")
                        .withParcelable("KEY_ORDER_GOODS", orderGoods)
                        .withInt("KEY_INPUT_INTEGER", 1)
                        .navigation();
                break;
            case R.id.layout_cancel:
                // 取消退款
                showConfirmCancel(R.string.title_dialog, R.string.app_refund_cancel_sure,
                        new OnDialogClickListener() {
                            @Override
                            public void onSelect(int which) {
                                presenter.cancelRefund();
                            }
                        }, new OnDialogClickListener() {
                            // The negative choice does nothing; only the positive callback cancels
                            // the refund.
                            @Override
                            public void onSelect(int which) {

                            }
                        });
                break;
            case R.id.layout_platform:
                // 申请平台介入
                ARouter.getInstance().build("/app/order/refund/platform")
                        .withParcelable("KEY_ORDER_GOODS", orderGoods)
                        .navigation();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Status 40 shows the platform entry, and 10, 20 and 30 hide it while keeping the
        // operation bar. Status 50, status 60 and any other value hide the whole operation bar and
        // leave the platform view as the layout declares it.
        switch (orderGoods.getRefundStatus()) {
            case 40:
                mLayoutPlatform.setVisibility(View.VISIBLE);
                break;
            case 10:
            case 20:
            case 30:
                mLayoutPlatform.setVisibility(View.GONE);
                break;
            case 50:
                mLayoutOperation.setVisibility(View.GONE);
                break;
            case 60:
                mLayoutOperation.setVisibility(View.GONE);
                break;
            default:
                mLayoutOperation.setVisibility(View.GONE);
                break;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int dp10 = ScreenUtil.dp2px(10.0F);
        // The decoration gets 0 and dp10, where dp10 is 10 dp converted to pixels for the screen's
        // density.
        mRecyclerView.addItemDecoration(new Api20ItemDivider(0, dp10, dp10));
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        // One footer instance serves as both the load-more indicator and the list footer.
        mRecyclerView.setLoadMoreView(footerView);
        mRecyclerView.addFooterView(footerView);
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreMessages();
            }
        });
        adapter = new MessageAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessages(List<RefundMessage> messageList, Page page) {
        adapter.setMessages(messageList);
        // A null list counts as empty. The second argument is true while pages remain: page 1 of 3
        // gives true, and page 3 of 3 gives false.
        boolean empty = messageList == null || messageList.isEmpty();
        mRecyclerView.loadMoreFinish(empty, page.getCurrentPage() < page.getPageCount());
        if (empty) {
            // With no messages, the footer gets code 1 and the no-message text instead of staying
            // blank.
            mRecyclerView.loadMoreError(1, getString(R.string.app_refund_message_null));
        }
    }

    @Override
    public void onMoreMessagesLoaded(Page page) {
        // Only the list given earlier to setMessages is redrawn, so more messages appear only if
        // they were added to that same list object.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showTimeoutTip(boolean timeout) {
        mLayoutPlatform.setVisibility(timeout ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCancelSucceeded() {
        showConfirm(R.string.title_dialog, R.string.app_refund_cancel_succeed, new OnDialogClickListener() {
            @Override
            public void onSelect(int which) {
                // The caller gets RESULT_OK only after the user dismisses the cancel-success
                // dialog.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void showErrorMessage(String msg) {
        setViewText(mRecyclerView, msg);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the view bindings are cleared.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
