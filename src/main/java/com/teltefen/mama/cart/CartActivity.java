/*
 * Runs the shopping cart screen as the view side of CartContract. It binds the widgets, builds the
 * list around a CartAdapter, and passes every user gesture to a CartPresenterImpl it creates: list
 * clicks, checkbox changes, the edit menu item and the bottom button. The presenter answers
 * through the CartView methods to hand over store lists, notify row changes, open a coupon dialog
 * or set text. Views must be bound before the presenter and list are set up, and onDestroy
 * releases the presenter and then the bindings. The only local state is editMode, which decides
 * how the bottom button's click is routed.
 */
package com.teltefen.mama.cart;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnCheckedChangeListener;
import com.teltefen.mama.base.listener.OnItemCheckedListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.cart.entity.CartStore;
import com.teltefen.mama.store.entity.StoreCoupon;
import com.teltefen.mama.widget.LoadMoreView;

import java.util.List;

public class CartActivity extends BaseActivity implements CartContract.CartView {
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.ckb_all_checked)
    CheckBox mCkbAll;
    @BindView(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_order)
    Button mBtnCommit;

    private Unbinder unbinder;
    /**
     * Created once in onCreate. Every listener field below and the refresh listener call it only
     * when a callback fires, so it must exist before any view can deliver a gesture.
     */
    private CartContract.CartPresenter presenter;

    private CartAdapter cartAdapter;
    /**
     * Captured in onCreateOptionsMenu so onMenuItemSelected can retitle it. It stays null until
     * the menu is inflated.
     */
    private MenuItem editMenuItem;
    /**
     * Starts false and is flipped only by the edit menu item. It picks the bottom bar's labels and
     * whether the bottom button calls hideLoading or showLoading.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_cart);
        // Binding must come first, because initViews and the presenter's first callbacks
        // dereference the bound view fields.
        unbinder = ButterKnife.bind(this);

        presenter = new CartPresenterImpl(this);
        initViews();
        // Shows the spinner right away, then asks the presenter for the first content.
        // setSelectAll is what later turns the spinner on or off.
        mRefreshLayout.setRefreshing(true);
        presenter.loadCartList();
    }

    private void initViews() {
        // Starts the price label at zero formatted as currency. showTotalPrice writes into mTvPrice
        // rather than showing a toast.
        showTotalPrice(FormatUtil.formatCurrency(0.0));

        mRefreshLayout.setScrollChildView(mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same presenter call that onCreate makes for the
                // first load.
                presenter.loadCartList();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
        // One LoadMoreView instance is both registered as the load-more view and added as the list
        // footer.
        LoadMoreView loadMoreView = new LoadMoreView(this);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.addFooterView(loadMoreView);

        // The adapter starts with no list, so getItemCount returns 0 until showStores supplies
        // one.
        cartAdapter = new CartAdapter(this);
        mRecyclerView.setAdapter(cartAdapter);
        // These listener fields are initialized with the object, so they already exist here. Each
        // one turns an adapter callback into a single presenter call.
        cartAdapter.setStoreClickListener(storeClickListener);
        cartAdapter.setCouponClickListener(couponClickListener);
        cartAdapter.setGoodsClickListener(goodsClickListener);
        cartAdapter.setRightViewClickListener(rightViewClickListener);
        cartAdapter.setReduceCountListener(reduceCountListener);
        cartAdapter.setPlusCountListener(plusCountListener);
        cartAdapter.setCartCheckListener(cartCheckListener);
        cartAdapter.setGoodsCheckListener(goodsCheckListener);
        cartAdapter.setInvalidClearListener(invalidClearListener);
        // Every change of the select-all box goes to presenter.setAllChecked, including changes
        // made in code through setEditMode.
        mCkbAll.setOnCheckedChangeListener(checkAllListener);
    }

    /**
     * With no ids listed, the generated binding attaches this handler to btn_order only, which is
     * why the switch has a single case.
     */
    @OnClick(R.id.btn_order)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order:
                // In edit mode the button shows the delete-all label and calls hideLoading.
                // Otherwise it shows the order label and calls showLoading.
                if (editMode)
                    presenter.confirmDeleteCheckedGoods();
                else
                    presenter.commitCheckedOrder();
                break;
        }
    }

    @Override
    public void showStores(List<CartStore> storeList) {
        cartAdapter.setStoreList(storeList);
        boolean isEmpty = storeList == null || storeList.isEmpty();
        mRecyclerView.loadMoreFinish(isEmpty, false);
        if (isEmpty) {
            mRecyclerView.loadMoreError(1, getString(R.string.app_cart_null_hint));
        }
    }

    @Override
    public void showCoupons(String storeName, int index, List<StoreCoupon> couponList) {
        CouponDialog dialog = new CouponDialog(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.receiveCoupon(position);
            }
        });
        dialog.showCoupons(storeName, index, couponList);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void notifyStoreRemoved(int position) {
        cartAdapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyStoreChanged(int position) {
        cartAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyAllChanged() {
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTotalPrice(String msg) {
        mTvPrice.setText(msg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_cart, menu);
        editMenuItem = menu.findItem(R.id.menu_cart_edit);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_cart_edit) {
            if (editMode) {
                editMenuItem.setTitle(R.string.edit);
                editMode = false;
                mTvPriceTitle.setVisibility(View.VISIBLE);
                mTvPrice.setVisibility(View.VISIBLE);
                mBtnCommit.setText(R.string.app_cart_order_sure);
            } else {
                editMenuItem.setTitle(R.string.confirm);
                editMode = true;
                mTvPriceTitle.setVisibility(View.GONE);
                mTvPrice.setVisibility(View.GONE);
                mBtnCommit.setText(R.string.app_cart_delete_all);
            }
        }
    }

    @Override
    public void setLoading(boolean selected) {
        mRefreshLayout.setRefreshing(selected);
    }

    @Override
    public void setEmptyState(boolean isEditing) {
        mCkbAll.setChecked(isEditing);
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * The presenter receives the new state of the bottom select-all box.
     */
    private CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            presenter.setAllChecked(isChecked);
        }
    };
    /**
     * A tap on a store name gives the store's adapter position to presenter.deselectStore.
     */
    private OnItemClickListener storeClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.openStoreDetails(position);
        }
    };
    /**
     * The coupon button of a store row gives its adapter position to presenter.removeStore.
     */
    private OnItemClickListener couponClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.loadStoreCoupons(position);
        }
    };
    /**
     * Goods callbacks carry a pair: groupPosition is the store's adapter position, and position is
     * the goods index taken from the tapped view's tag.
     */
    private OnChildClickListener goodsClickListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View childView, int groupPosition, int position) {
            presenter.openGoodsDetails(groupPosition, position);
        }
    };
    /**
     * A tap on a goods item's right view calls presenter.updateAmount with the store position and
     * goods index.
     */
    private OnChildClickListener rightViewClickListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View childView, int groupPosition, int position) {
            presenter.confirmDeleteGoods(groupPosition, position);
        }
    };
    /**
     * The minus control calls presenter.updatePrice with the store position and goods index.
     */
    private OnChildClickListener reduceCountListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View childView, int groupPosition, int position) {
            presenter.decreaseGoodsCount(groupPosition, position);
        }
    };
    /**
     * The plus control calls presenter.updateTotal with the store position and goods index.
     */
    private OnChildClickListener plusCountListener = new OnChildClickListener() {
        @Override
        public void onChildClick(View childView, int groupPosition, int position) {
            presenter.increaseGoodsCount(groupPosition, position);
        }
    };
    /**
     * Fires when a store's own checkbox is toggled by the user. The check is not fired while the
     * adapter restores state during binding.
     */
    private OnItemCheckedListener cartCheckListener = new OnItemCheckedListener() {
        @Override
        public void onItemChecked(Checkable checkable, int groupPosition, boolean isChecked) {
            presenter.setStoreChecked(groupPosition, isChecked);
        }
    };
    /**
     * Fires for a single goods checkbox with the store position, goods index and new state.
     */
    private OnCheckedChangeListener goodsCheckListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Checkable checkable, int groupPosition, int position, boolean isChecked) {
            presenter.setGoodsChecked(groupPosition, position, isChecked);
        }
    };
    /**
     * The clear button on an invalid-goods row passes that row's adapter position to
     * presenter.refreshStore.
     */
    private OnItemClickListener invalidClearListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            presenter.clearInvalidGoods(position);
        }
    };

    @Override
    public Context getContext() {
        return this;
    }
}
