/*
 * Screen with a receiver address, a list of orders from OrderSureAdapter, a total price and a
 * commit button. It builds an OrderSurePresenter on itself and hands it all the work: the goods
 * list and a string from the Intent go in at start, and the presenter calls back through the
 * SureView methods to fill the list, address, price and button text. Clicks on the address area,
 * the commit button and adapter items, along with activity results, are passed straight to
 * presenter methods.
 */
package com.teltefen.mama.order.real;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.user.entity.Address;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderSureActivity extends BaseActivity implements OrderSureContract.SureView {

    @BindView(R.id.app_bar_layout)
    DefaultAppBarLayout mAppBarLayout;

    @BindView(R.id.btn_commit_order)
    Button mBtnCommit;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    private Unbinder unbinder;

    /**
     * Typed as SureCommitView but holds an OrderSurePresenter built with this activity; every user
     * action and the end of the lifecycle go through it.
     */
    private OrderSureContract.SureCommitView presenter;

    /**
     * Created in onCreate before the presenter is asked for data, because showOrderInfo and
     * hideLoading both use it.
     */
    OrderSureAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_order_sure);

        // Views must be bound before the RecyclerView setup below.
        unbinder = ButterKnife.bind(this);

        presenter = new OrderSurePresenter(this);

        // Either extra may be absent and read as null, which is passed to the presenter unchanged.
        ArrayList infoList = getIntent().getParcelableArrayListExtra("KEY_INPUT_COMMIT_ORDER_GOODS_LIST");
        String extra = getIntent().getStringExtra("KEY_INPUT_STRING");

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The DefaultItemDecoration receives the divider color, 10dp converted to pixels, and -1.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.dividerLineColor),
                ScreenUtil.dp2px(10.0F), -1));

        adapter = new OrderSureAdapter(this);
        // A coupon item click hands its position to presenter.showCount.
        adapter.setCouponListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.showCount(position);
            }
        });
        // A shipping child click ignores both positions and only calls presenter.hideCommitting.
        adapter.setShippingListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View itemView, int adapterPosition, int parentPosition) {
                presenter.hideCommitting();
            }
        });
        mRecyclerView.setAdapter(adapter);

        // These three calls run in this order, after the adapter is attached: goods list, then the
        // Intent string, then showCommitting.
        presenter.showCommitGoods(infoList);
        presenter.showToast(extra);
        presenter.showCommitting();

    }

    @Override
    public void showOrderInfo(OrderSureInfo orderSureInfo) {

        List<OrderSureOrder> orderList = orderSureInfo.getOrderList();

        // Only the order list of the info is used on this screen.
        adapter.setOrderList(orderList);
    }

    @Override
    public void showError(String sumCount) {
        // Fills the total price line by putting sumCount into the app_order_price_all string.
        String text = getString(R.string.app_order_price_all, sumCount);
        mTvAllPrice.setText(text);
    }

    @OnClick({R.id.btn_commit_order, R.id.layout_address_root})
    void onViewClick(View view) {
        switch (view.getId()) {
            // An address area click calls onCommitFailed and a commit click calls onCommitSuccess;
            // both arrive through the debounced listeners set up by the binding class.
            case R.id.layout_address_root:
                presenter.onCommitFailed();
                break;

            case R.id.btn_commit_order:
                presenter.onCommitSuccess();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter, with no filtering here.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setAddress(Address address) {
        // For null, only the name view gets a default text; the address and phone views keep what
        // they last showed.
        if (address != null) {
            String userName = getString(R.string.app_order_receiver_person, address.getUserName());
            mTvUserName.setText(userName);

            // Area name and street address are joined with no separator, so "A" and "B" give "AB".
            String addressStr = getString(R.string.app_order_receiver_address, address.getAreaName() + address.getAddress());
            mTvAddress.setText(addressStr);

            mTvPhone.setText(address.getMobilePhone());
        } else {
            mTvUserName.setText(R.string.app_order_address_default_null);
        }
    }

    @Override
    public void hideLoading() {
        // Only redraws the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPayInfo(PayInfo payInfo) {
        // Passes the "/app/pay" path and payInfo under KEY_INPUT_PAY_INFO through the ARouter call
        // chain.
        ARouter.getInstance().build("/app/pay")
                .withParcelable("KEY_INPUT_PAY_INFO", payInfo)
                .navigation();
    }

    @Override
    public void showLoading() {
        // Closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before unbind clears the view fields, which are null
        // afterwards.
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setCommitText(String text) {
        // Both text setters write to the commit button.
        showViewText(mBtnCommit, text);
    }

    @Override
    public void setCommitTextRes(@StringRes int resId) {
        setViewTextRes(mBtnCommit, resId);
    }

    /**
     * Both getters return this activity for the presenter to use.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
