/*
 * Shows the user's saved addresses in a pull-to-refresh list, with swipe menus for edit and delete
 * and a switch for picking the default. Every load goes through presenter.loadDefaultAddress,
 * which runs on create, on a pull and when the edit screen returns RESULT_OK under request code 1
 * (add) or 2 (edit). When selectMode is non-zero, tapping a row returns that Address to the caller
 * under "KEY_OUTPUT_ADDRESS_RECEIVE" and closes the screen. Default, delete and edit all work by
 * adapter position.
 */
package com.teltefen.mama.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.user.entity.Address;

import java.util.List;

public class AddressListActivity extends BaseActivity implements AddressContract.ListView {
    // Fields
    @BindView(R.id.refresh_layout) DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) SwipeMenuRecyclerView mRecyclerView;

    private AddressContract.ListPresenter presenter;
    private ListAdapter adapter;

    /**
     * Filled from "KEY_INPUT_ADDRESS_SELECT_SIGN". 0, the field default kept when the extra is
     * missing, means browse only; any other value turns row taps into a selection.
     */
    int selectMode;

    private Unbinder binder;

    // Override Methods
    // Activity
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_address_list);
        binder = ButterKnife.bind(this);
        presenter = new AddressListPresenterImpl(this);
        ARouter.getInstance().inject(this);
        initViews();

        // The spinner is turned on by hand because this first load is started in code, not by a
        // pull gesture.
        mRefreshLayout.setRefreshing(true);
        presenter.loadDefaultAddress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_address_list, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_address_add) {
            // Opens the add screen without "KEY_INPUT_ADDRESS", so it runs in add mode. The 1
            // matches the request code handled in onActivityResult.
            ARouter.getInstance().build("/app/user/address/add")
                    .navigation(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes reload the whole list on RESULT_OK. A cancelled add or edit leaves
        // the list as it is.
        switch (requestCode) {
            case 1: {
                if(resultCode == RESULT_OK) {
                    mRefreshLayout.setRefreshing(true);
                    presenter.loadDefaultAddress();
                }
                break;
            }
            case 2: {
                if(resultCode == RESULT_OK) {
                    mRefreshLayout.setRefreshing(true);
                    presenter.loadDefaultAddress();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        binder.unbind();
    }

    // View
    @Override
    public void showAddressList(List<Address> addressList) {
        adapter.setAddressList(addressList);
        // Only a non-null list with no entries counts as empty. A null list is still handed to the
        // adapter but does not get the empty-list text.
        boolean emptySign = addressList != null && addressList.isEmpty();
        if(emptySign) {
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_address_list_null));
        }
        mRecyclerView.loadMoreFinish(emptySign, false);
    }

    @Override
    public void showLoading(boolean pullRefresh) {
        mRefreshLayout.setRefreshing(pullRefresh);
    }

    @Override
    public void onDeleteSuccess() {
        // The adapter is only redrawn here. When it then holds no items, the same empty-list text
        // used by showAddressList is set.
        adapter.notifyDataSetChanged();
        if(adapter.getItemCount() <= 0) {
            mRecyclerView.loadMoreError(1, getString(R.string.app_store_address_list_null));
            mRecyclerView.loadMoreFinish(true, false);
        }
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showErrorText(String errorText) {
        // Errors are shown through setViewText anchored on the list rather than in a dialog.
        setViewText(mRecyclerView, errorText);
    }

    @Override
    public void showErrorRes(@StringRes int errorRes) {
        setViewTextRes(mRecyclerView, errorRes);
    }

    @Override
    public Context getContext() {
        return this;
    }

    // Methods
    private void initViews() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts the same full reload used in onCreate.
                presenter.loadDefaultAddress();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.dividerLineColor)));
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // Rows respond to taps only in selection mode. Otherwise a tap does nothing and the swipe
        // menu is the only action.
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                // item click. select address
                if(selectMode != 0) {
                    Address address = adapter.getAddress(adapterPosition);
                    Intent intent = new Intent();
                    intent.putExtra("KEY_OUTPUT_ADDRESS_RECEIVE", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(this);
        mRecyclerView.setLoadMoreView(loadMoreFooterView);
        mRecyclerView.addFooterView(loadMoreFooterView);
        mRecyclerView.setAutoLoadMore(false);

        // The adapter's callback receives the default switch that was tapped. If it is now on, the
        // presenter makes that row the default. If the tap turned the current default off, it is
        // switched back on, so the default can only change by choosing another row.
        adapter = new ListAdapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SwitchCompat switchCompat = (SwitchCompat) view;
                boolean isChecked = switchCompat.isChecked();
                if(isChecked) {
                    presenter.setDefaultAddress(position);
                }else{
                    switchCompat.setChecked(true);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
    // Listener
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int position;
            menuBridge.closeMenu();
            position = menuBridge.getAdapterPosition();
            switch (menuBridge.getPosition()) {
                case 0: {
                    // Edit.
                    ARouter.getInstance().build("/app/user/address/add")
                            .withParcelable("KEY_INPUT_ADDRESS", adapter.getAddress(position))
                            .navigation(AddressListActivity.this, 2);
                    break;
                }
                case 1: {
                    // Delete
                    presenter.deleteAddress(position);
                    break;
                }
            }
        }
    };

    // Listener
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem modifyItem = new SwipeMenuItem(AddressListActivity.this)
                    .setBackground(ContextCompat.getDrawable(AddressListActivity.this, R.drawable.selector_button_aider))
                    .setTextColor(ContextCompat.getColor(AddressListActivity.this, R.color.white))
                    .setImage(R.drawable.ic_edit_white)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ScreenUtil.dp2px(70))
                    .setText(R.string.edit);
            SwipeMenuItem deleteItem = new SwipeMenuItem(AddressListActivity.this)
                    .setBackground(ContextCompat.getDrawable(AddressListActivity.this, R.drawable.selector_button_primary_low))
                    .setTextColor(ContextCompat.getColor(AddressListActivity.this, R.color.white))
                    .setImage(R.drawable.ic_delete_white)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ScreenUtil.dp2px(70))
                    .setText(R.string.delete);

            rightMenu.addMenuItem(modifyItem);
            rightMenu.addMenuItem(deleteItem);
        }
    };
}
