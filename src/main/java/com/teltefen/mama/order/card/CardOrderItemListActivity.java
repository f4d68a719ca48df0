/*
 * Shows the items of one card order in a swipe-to-refresh list and sends taps on each item to
 * another screen, chosen by the item's numeric status. The order id comes from the KEY_ORDER_ID
 * extra and is given to the presenter before any refresh. The presenter answers through
 * showLoading, showOrderItems and showMessage. Each resume starts a refresh with the spinner
 * already showing. A RESULT_OK return from the comment screen (request 1) or the selection screen
 * (request 2) refreshes again, and the comment case also posts an OrderCommentedEvent on the
 * default EventBus.
 */
package com.teltefen.mama.order.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.order.card.entity.CardOrderItem;
import com.yanzhenjie.album.widget.divider.Api20ItemDivider;

import java.util.List;

public class CardOrderItemListActivity extends BaseActivity implements CardOrderContract.CardOrderItemsView {

    SwipeRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    private CardOrderContract.CardOrderItemsPresenter presenter;
    CardOrderItemAdapter adapter;
    /**
     * Read once from the launching intent and reused as the KEY_ORDER_ID extra for the selection
     * and QR code screens; it is null if the extra was absent.
     */
    String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_card_order_item_list);
        orderId = getIntent().getStringExtra("KEY_ORDER_ID");
        // The presenter needs the order id before its first refresh, which runs in onResume after
        // onCreate returns.
        presenter = new CardOrderItemsPresenterImpl(this);
        presenter.setOrderId(orderId);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // A swipe only asks the presenter to refresh. In this class the spinner is turned off only
        // through showLoading.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // 添加下划线
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The 10dp value is converted to pixels once and used for both padding arguments of the
        // item decoration.
        final int padding = ScreenUtil.dp2px(10);
        mRecyclerView.addItemDecoration(new Api20ItemDivider(0, padding, padding));
        adapter = new CardOrderItemAdapter(this);
        // Secondary action by status. For 30 it opens MyCommentActivity with the item's comment
        // id. For 20 it opens CommentActivity for request 1 with the item, goods id and content
        // picture. For 10 it opens SelectCardItemActivity for request 2. Any other status does
        // nothing.
        adapter.setSecondaryClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CardOrderItem item = adapter.getItem(position);
                switch (item.getStatus()) {
                    case 30:
                        Intent intent = new Intent(CardOrderItemListActivity.this, MyCommentActivity.class)
                                .putExtra("KEY_INPUT_STRING", item.getCommentId());
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(CardOrderItemListActivity.this, CommentActivity.class)
                                .putExtra("KEY_CARD_ORDER_ITEM", item)
                                .putExtra("KEY_INPUT_GOODS_ID", item.getGoodsId())
                                .putExtra("KEY_INPUT_STRING", item.getContentPic());
                        startActivityForResult(intent, 1);
                        break;
                    case 10:
                        // goto select
                        intent = new Intent(CardOrderItemListActivity.this, SelectCardItemActivity.class)
                                .putExtra("KEY_ORDER_ID", orderId)
                                .putExtra("KEY_INPUT_GOODS_ID", item.getGoodsId())
                                .putExtra("KEY_RESERVE_ID", item.getId());
                        startActivityForResult(intent, 2);
                        break;
                }
            }
        });
        // Primary action by status. 20 and 30 are ignored. 40 opens the selection screen with the
        // same extras as the secondary status-10 case. 10 opens the QR code screen.
        adapter.setPrimaryClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CardOrderItem item = adapter.getItem(position);
                switch (item.getStatus()) {
                    case 20:
                    case 30:
                        // do nothing
                        break;
                    case 40:
                        // go to select
                        Intent intent = new Intent(CardOrderItemListActivity.this, SelectCardItemActivity.class)
                                .putExtra("KEY_ORDER_ID", orderId)
                                .putExtra("KEY_INPUT_GOODS_ID", item.getGoodsId())
                                .putExtra("KEY_RESERVE_ID", item.getId());
                        startActivityForResult(intent, 2);
                        break;
                    case 10:
                        intent = new Intent(CardOrderItemListActivity.this, QrcodeActivity.class);
                        // The QR screen gets only one key. An item without content (content id
                        // empty or "0", as the adapter counts it) is keyed by the whole order
                        // (KEY_ORDER_ID); otherwise it is keyed by this item's id (KEY_RESERVE_ID).
                        if (TextUtils.isEmpty(item.getContentId()) || "0".equals(item.getContentId())) {
                            intent.putExtra("KEY_ORDER_ID", orderId);
                        } else {
                            intent.putExtra("KEY_RESERVE_ID", item.getId());
                        }
                        startActivity(intent);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is set by hand because this refresh has no swipe gesture behind it,
        // including the first one after onCreate.
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void showLoading(boolean isLoading) {
        mRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showOrderItems(String orderStatus, List<CardOrderItem> orderItemList) {
        // Status and list are handed over together, then a full notify redraws every row.
        adapter.setData(orderStatus, orderItemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the startActivityForResult calls above: 1 for comment and 2 for
        // select. Only RESULT_OK triggers work here.
        switch (requestCode) {
            default:
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    presenter.refresh();
                    // Posted only after a comment was actually saved, so other subscribers can
                    // react to it.
                    EventBus.getDefault().post(new OrderCommentedEvent());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    presenter.refresh();
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Messages use the base class helper with the list as the anchor view.
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessage(@StringRes int messageId) {
        setViewTextRes(mRecyclerView, messageId);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
