/*
 * Shows the confirm-order screen for virtual goods. It reads the goods list from the launching
 * intent, hands it to a presenter, and draws whatever the presenter sends back through the
 * OrderSureView callbacks. The store rows live in VirtualSureAdapter. The activity itself owns the
 * contact-phone strip, which swaps between a read-only layout and an edit layout through
 * crossFade. Clicks are routed by view id through onViewClick, which tells the presenter about
 * phone changes, coupon-row taps and commit requests. Views are bound in onCreate and released in
 * onDestroy, so presenter callbacks only work between those two points.
 */
package com.teltefen.mama.order.virtual;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.AnimatorCallbackAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.pay.entity.PayInfo;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟物品确认订单
 */
public class VirtualSureActivity extends BaseActivity implements VirtualOrderContract.OrderSureView{

    @BindView(R.id.layout_contact_info_root)
    View mLayoutInfoRoot;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.layout_contact_edit_root)
    View mLayoutEditRoot;

    @BindView(R.id.edt_contact)
    EditText mEdtPhone;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;

    @BindView(R.id.btn_commit_order)
    Button mBtnCommit;

    /**
     * Holds the same order list the presenter passes to showOrderSureInfo, so submitOrder can
     * redraw after those objects change.
     */
    VirtualSureAdapter adapter;
    private Unbinder unbinder;

    private VirtualOrderContract.CommitOrderPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_virtual_sure);
        unbinder = ButterKnife.bind(this);

        // The presenter keeps this activity as its view, so it may call back into the methods
        // below from here on.
        presenter = new VirtualOrderSurePresenter(this);

        // 获取传递的商品
        ArrayList goodsList = getIntent().getParcelableArrayListExtra("KEY_INPUT_COMMIT_ORDER_GOODS_LIST");

        // 初始化 recycler view
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //Divider
        mRecyclerView.addItemDecoration(new DefaultItemDecoration
                    (ContextCompat.getColor(this, R.color.dividerLineColor),
                            ScreenUtil.dp2px(10), -1));

        adapter = new VirtualSureAdapter(this);
        // Set before setAdapter because the adapter copies the listener into each row holder when
        // the holder is created. A listener set after the first rows exist would not reach them.
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The adapter passes the row position here only from a tap on a row's coupon area.
                presenter.showGoodsPosition(position);
            }
        });

        mRecyclerView.setAdapter(adapter);

        presenter.showGoodsList(goodsList);

        presenter.showCommentPage();
    }

    @OnClick
    void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_phone_edit:
                SystemUtil.showKeyboard(mEdtPhone);
                crossFade(mLayoutEditRoot, mLayoutInfoRoot);
                break;

            case R.id.iv_phone_down:
                // The typed phone is only committed here. The close button discards it.
                String phone = mEdtPhone.getText().toString();

                // An empty phone never reaches the presenter; the user stays in the edit layout
                // and sees the error message.
                if(TextUtils.isEmpty(phone)) {
                    setViewTextRes(mRecyclerView, R.string.app_error_mobile_phone_null);
                } else {
                    presenter.showOrderId(phone);
                    mTvPhone.setText(phone);
                    SystemUtil.hideKeyboard(mEdtPhone);
                    crossFade(mLayoutInfoRoot, mLayoutEditRoot);
                }
                break;

            case R.id.iv_phone_close:
                SystemUtil.hideKeyboard(mEdtPhone);
                crossFade(mLayoutInfoRoot, mLayoutEditRoot);
                break;

            case R.id.btn_commit_order:
                // 隐藏键盘
                SystemUtil.hideKeyboard(mEdtPhone);
                // 提交订单
                presenter.showCommitDialog();
                break;
        }
    }

    /**
     * Runs two 300 ms fades one after the other, not at the same time. hideView goes from alpha 1
     * to 0.5, then becomes GONE. Only then is showView made VISIBLE and faded from 0.5 to 1, about
     * 600 ms in all. hideView is left at alpha 0.5, which does not matter because the next
     * crossFade that shows it starts it at 0.5 anyway.
     */
    private void crossFade(final View showView, final View hideView) {
        final ObjectAnimator startAnimator = ObjectAnimator.ofFloat(showView, "alpha", 0.5f, 1f).
                setDuration(300);
        startAnimator.addListener(new AnimatorCallbackAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showView.setVisibility(View.VISIBLE);
            }
        });

        final ObjectAnimator endAnimator = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0.5f).
                setDuration(300);
        endAnimator.addListener(new AnimatorCallbackAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setVisibility(View.GONE);
                startAnimator.start();
            }
        });

        endAnimator.start();
    }

    @Override
    public void showOrderSureInfo(OrderSureInfo orderSureInfo) {
        List<OrderSureOrder> orderList = orderSureInfo.getOrderList();

        adapter.setOrderList(orderList);

        String contact = orderSureInfo.getContact();
        // With no stored contact, the edit layout is faded in so a phone must be entered.
        // Otherwise the number is only written into the info layout.
        if(TextUtils.isEmpty(contact)){
            crossFade(mLayoutEditRoot, mLayoutInfoRoot);
        } else {
            mTvPhone.setText(contact);
        }

    }

    @Override
    public void showMessage(String message) {
        // The presenter's message is used as the total-price argument of the app_order_price_all
        // string.
        String priceDes = getString(R.string.app_order_price_all, message);
        mTvAllPrice.setText(priceDes);
    }

    @Override
    public void submitOrder() {
        // Redraws every store row from the shared order objects, so coupon or price changes the
        // presenter made to them become visible.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPayInfo(PayInfo payInfo) {
        ARouter.getInstance().build("/app/pay").withParcelable("KEY_INPUT_PAY_INFO", payInfo).navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the presenter, whatever the request code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showPayDialog() {

        // Only closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Unbinding sets every bound view field to null, so it runs last, after the presenter has
        // been told to stop.
        unbinder.unbind();
    }

    @Override
    public void showError(String message) {
        setViewText(mRecyclerView, message);
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        setViewTextRes(mRecyclerView, resId);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
