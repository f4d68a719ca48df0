/*
 * Shows a paged, pull-to-refresh list of card orders and hands every user action to a
 * CardOrderListPresenter, which calls back through the CardOrderListView methods to update the
 * screen. Setup is split across lifecycle steps: onViewCreated binds the views and wires the
 * list-level listeners, onActivityCreated builds the adapter and the presenter and starts the
 * first refresh, and onDestroy releases both. setGoodsId has to be called before
 * onActivityCreated, because that is where the goods id is read. Reserving an order goes out to
 * SelectCardItemActivity and comes back through onActivityResult, with selectedOrderId carrying
 * the order across that round trip.
 */
package com.teltefen.mama.order.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.album.widget.divider.Api20ItemDivider;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.order.card.entity.CardOrderInfo;

import java.util.List;

public class CardOrderFragment extends BaseFragment implements CardOrderContract.CardOrderListView {
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    private ListAdapter adapter;
    private Unbinder unbinder;
    private CardOrderContract.CardOrderListPresenter presenter;
    /**
     * Read once in onActivityCreated: null or empty turns on the adapter's count display, and the
     * value itself is what setOrderStatus receives.
     */
    private String goodsId;
    /**
     * Saved when the reserve button is tapped and read back in onActivityResult, which does not
     * look at the returned intent.
     */
    private String selectedOrderId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("goodsId", goodsId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_mine_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 15 dp converted to pixels for the current screen and passed twice to the item
        // decoration.
        int padding = ScreenUtil.dp2px(15.0F);
        mRecyclerView.addItemDecoration(new Api20ItemDivider(0, padding, padding));

        // One footer view serves both as the load-more indicator and as the list's footer row.
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.addFooterView(loadMoreFooterView);
        // These callbacks read presenter only when they fire; presenter is assigned later, in
        // onActivityCreated, so they rely on no swipe, scroll or tap arriving before then.
        mRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only the position is passed; the presenter resolves which order it refers to.
                presenter.openOrderDetails(position);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            goodsId = savedInstanceState.getString("goodsId");
        }

        adapter = new ListAdapter(getContext());
        // True when goodsId is null or empty; any non-empty id turns the count off.
        adapter.setShowCount(TextUtils.isEmpty(goodsId));
        adapter.setPayListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.payOrder(position);
            }
        });
        adapter.setUseListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.showQrcode(position);
            }
        });
        adapter.setReserveListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The order is read from the adapter at tap time, and its id is stored before
                // leaving so that onActivityResult can open the same order.
                CardOrderInfo info = adapter.getItem(position);

                selectedOrderId = info.getId();

                Intent intent = new Intent(getContext(), SelectCardItemActivity.class);
                intent.putExtra("KEY_ORDER_ID", info.getId());
                intent.putExtra("KEY_INPUT_GOODS_ID", info.getGoodsId());
                // 100 is the only request code that onActivityResult acts on.
                startActivityForResult(intent, 100);
            }
        });
        adapter.setInvalidListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position is captured when the button is tapped; delete runs only on the
                // confirming choice, and the other listener does nothing.
                showConfirm(R.string.title_dialog, R.string.app_card_delete_sure, new BaseActivity.OnDialogClickListener() {
                    @Override
                    public void onSelect(int selected) {
                        presenter.delete(position);
                    }
                }, new BaseActivity.OnDialogClickListener() {
                    @Override
                    public void onSelect(int selected) {
                    }
                });
            }
        });
        mRecyclerView.setAdapter(adapter);

        presenter = new CardOrderListPresenterImpl(this);
        presenter.setOrderStatus(goodsId);
        // The spinner is shown before the first refresh, and showLoading switches it off when the
        // presenter reports back.
        mRefreshLayout.setRefreshing(true);
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from item selection: open the item list of the chosen order
        if (requestCode == 100 && resultCode != Activity.RESULT_CANCELED) {
            // Acts on request code 100 unless the selection was cancelled, takes the order id from
            // selectedOrderId rather than from data, opens that order's item list, then reloads
            // this list.
            Intent intent = new Intent(getContext(), CardOrderItemListActivity.class);
            intent.putExtra("KEY_ORDER_ID", selectedOrderId);
            startActivity(intent);

            presenter.refresh();
        }
    }

    @Override
    public void showLoading(boolean isSuccess) {
        // The flag drives the spinner directly: true shows it and false hides it.
        mRefreshLayout.setRefreshing(isSuccess);
    }

    @Override
    public void showOrderList(List<CardOrderInfo> list, Page page) {
        adapter.setCardOrders(list);

        boolean isEmpty = list == null || list.isEmpty();
        // The first argument says the data is empty and the second whether more pages remain:
        // current page 2 of 5 gives true, while 5 of 5 gives false and ends load-more.
        mRecyclerView.loadMoreFinish(isEmpty, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void showPage(Page page) {
        // Redraws from the list the adapter already holds; the empty flag is always false on this
        // path.
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreFinish(false, page.getCurrentPage() < page.getPageCount());
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Views are unbound only when the fragment itself is destroyed, after the presenter has
        // been told.
        unbinder.unbind();
    }

    @Override
    public void showToast(String message) {
        showMessage(mRecyclerView, message);
    }

    @Override
    public void showToastRes2(@StringRes int message) {
        showMessageRes(mRecyclerView, message);
    }
}
