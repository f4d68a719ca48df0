/*
 * Confirms a card order before payment. The goods list from the KEY_INPUT_COMMIT_ORDER_GOODS_LIST
 * extra goes to the presenter, which fetches confirmation data and answers through showOrderSure,
 * showTotalPrice, showPay and onSubmitSuccess. The contact phone has two rows, a read-only row and
 * an edit row. crossFadeViews swaps between them. A non-empty phone confirmed in the edit row is
 * handed to the presenter with setContact.
 */
package com.teltefen.mama.order.card;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.AnimatorCallbackAdapter;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.goods.entity.CardInfo;
import com.teltefen.mama.order.entity.OrderSureInfo;
import com.teltefen.mama.order.entity.OrderSureOrder;
import com.teltefen.mama.pay.entity.PayInfo;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CardSureActivity extends BaseActivity implements CardOrderContract.OrderSubmitView {

    /**
     * Filled by ARouter inject from the KEY_CARD extra; null until onCreate calls inject.
     */
    @Autowired(name = "KEY_CARD")
    CardInfo cardInfo;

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

    private CardOrderContract.OrderSubmitPresenter presenter;
    SureAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_card_sure);
        // Views must be bound before anything touches them. Injection must come before the adapter
        // is built, because the adapter receives cardInfo.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        presenter = new OrderSubmitPresenterImpl(this);
        // Raw list taken straight from the intent and passed on unchanged; it is null if the extra
        // is missing.
        ArrayList commitList = getIntent().getParcelableArrayListExtra("KEY_INPUT_COMMIT_ORDER_GOODS_LIST");


        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider decoration gets the divider color and 10dp converted to pixels.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.dividerLineColor),
                ScreenUtil.dp2px(10),
                -1));
        adapter = new SureAdapter(this, cardInfo);
        mRecyclerView.setAdapter(adapter);
        // The goods list has to be set before the fetch, which starts at once.
        presenter.setGoodsList(commitList);
        presenter.fetchOrderSure();
    }

    /**
     * Commit hides the keyboard, then submits. Edit opens the keyboard and fades in the edit row.
     * Down with an empty field shows an error and leaves the edit row open; otherwise it stores
     * the phone in the presenter, shows it, and swaps back. Close swaps back without giving the
     * typed text to the presenter.
     */
    @OnClick({R.id.iv_phone_edit, R.id.iv_phone_down, R.id.btn_commit_order, R.id.iv_phone_close})
    void onViewClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_commit_order:
                SystemUtil.hideKeyboard(mEdtPhone);
                presenter.submitOrder();
                break;
            case R.id.iv_phone_edit:
                SystemUtil.showKeyboard(mEdtPhone);
                crossFadeViews(mLayoutEditRoot, mLayoutInfoRoot);
                break;
            case R.id.iv_phone_down:
                final String phone = mEdtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    setViewTextRes(mRecyclerView, R.string.app_error_mobile_phone_null);
                } else {
                    presenter.setContact(phone);
                    mTvPhone.setText(phone);
                    SystemUtil.hideKeyboard(mEdtPhone);
                    crossFadeViews(mLayoutInfoRoot, mLayoutEditRoot);
                }
                break;
            case R.id.iv_phone_close:
                SystemUtil.hideKeyboard(mEdtPhone);
                crossFadeViews(mLayoutInfoRoot, mLayoutEditRoot);
                break;
        }
    }

    /**
     * 两个view的渐显渐灭交叉互换
     *
     * @param fadeInView 显示的View
     * @param fadeOutView 隐藏的View
     */
    private void crossFadeViews(final View fadeInView, final View fadeOutView) {
        // The incoming view becomes VISIBLE only when its own 300 ms fade from alpha 0.5 to 1
        // starts, so it stays hidden during the fade-out.
        final ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(fadeInView, "alpha", 0.5f, 1f).setDuration(300);
        fadeInAnimator.addListener(new AnimatorCallbackAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fadeInView.setVisibility(View.VISIBLE);
            }
        });
        final ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(fadeOutView, "alpha", 1f, 0.5f).setDuration(300);
        // The fade-in is started from the fade-out's end, so a swap takes 600 ms and the two rows
        // never show together. The outgoing view is left at alpha 0.5, and a later fade-in
        // restarts from 0.5 anyway.
        fadeOutAnimator.addListener(new AnimatorCallbackAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutView.setVisibility(View.GONE);
                fadeInAnimator.start();
            }
        });
        fadeOutAnimator.start();
    }

    @Override
    public void showOrderSure(OrderSureInfo sureInfo) {
        final List<OrderSureOrder> orderSureList = sureInfo.getOrderList();
        adapter.setOrderList(orderSureList);

        // 显示联系方式
        final String contact = sureInfo.getContact();
        // With no stored contact the edit row is faded in so the user can enter a phone. Otherwise
        // the contact goes into the read-only row.
        if (TextUtils.isEmpty(contact)) {
            crossFadeViews(mLayoutEditRoot, mLayoutInfoRoot);
        } else {
            mTvPhone.setText(contact);
        }
    }

    @Override
    public void showTotalPrice(String totalPrice) {
        // The total price string is inserted into a formatted string resource.
        final String displayText = getString(R.string.app_order_price_all, totalPrice);
        mTvAllPrice.setText(displayText);
    }

    @Override
    public void showPay(PayInfo payInfo) {
        // Opens the screen for the /app/pay route with the pay info. This screen stays open, and
        // finish is called only in onSubmitSuccess.
        ARouter.getInstance().build("/app/pay")
                .withParcelable("KEY_INPUT_PAY_INFO", payInfo)
                .navigation();
    }

    @Override
    public void onSubmitSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first. Unbinding then nulls every view field, so nothing may touch
        // the views afterwards.
        super.onDestroy();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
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
