/*
 * Bottom-sheet dialog that shows a store's phone number and its current offers, and lets the user
 * either ask to call the store or leave a phone number. The constructor inflates the layout, pins
 * the window to the screen bottom, binds views, then fills the offer rows from the store's gift
 * data. Taps come back through onViewClick, which hands a call request or a validated number to
 * the ConsultListener given at construction and closes the dialog.
 */
package com.teltefen.mama.goods.details;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltefen.mama.R;
import com.teltefen.mama.base.util.PhoneUtils;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.store.entity.StoreGift;

/**
 * 处理关于商品咨询的弹框
 */

public class ConsultGoodsDialog extends BottomSheetDialog {

    /**
     * Receives the dialog's two actions. It may be null: then call taps do nothing and a valid
     * submit only closes the dialog.
     */
    public interface ConsultListener {

        /**
         * 提交电话号码数据
         */
        void submitPhone(String phone);

        /**
         * 拨打电话的请求
         */
        void callPhone();
    }

    @BindView(R.id.tv_store_promotion_desc)
    TextView mTvStorePromotionDesc;
    @BindView(R.id.tv_store_discount_desc)
    TextView mTvStoreDiscountDesc;
    @BindView(R.id.tv_store_gift_desc)
    TextView mTvStoreGiftDesc;
    @BindView(R.id.ll_store_promotion)
    View mViewContainerStorePromotion;
    @BindView(R.id.ll_store_discount)
    View mViewContainerStoreDiscount;
    @BindView(R.id.ll_store_gift)
    View mViewContainerStoreGift;
    @BindView(R.id.etd_phonenum)
    AppCompatEditText mEtPhoneNum;
    @BindView(R.id.tv_no_promotion_gift_tips)
    TextView mTvNoPromotionGiftTips;
    @BindView(R.id.tv_phone_num)
    TextView mTvStorePhoneNum;

    private ConsultListener listener;
    private StoreDetailsInfo storeInfo;

    /**
     * storeDetailsInfo must not be null, because its gift and phone are read here. setContentView
     * must run before ButterKnife.bind, and bind before showGift, because showGift writes to the
     * bound views.
     */
    public ConsultGoodsDialog(@NonNull Context context, StoreDetailsInfo storeDetailsInfo, ConsultListener listener) {
        super(context);
        this.storeInfo = storeDetailsInfo;
        this.listener = listener;
        setContentView(R.layout.app_dialog_consult_goods);
        setupWindow();
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // 优惠提示处理
        showGift(context,storeInfo.getGift());
        mTvStorePhoneNum.setText(storeInfo.getTelphone());
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // On Lollipop and later the status bar is made transparent and the content is laid out
            // behind it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    private void showGift(@NonNull Context context, StoreGift gift) {
        // A null gift, or all three flags at 0, shows only the no-offer text. After that, each
        // flag is checked for exactly 1, so any other value hides its row.
        if (gift == null || (gift.getIsMjj() == 0 && gift.getIsMjz() == 0 && gift.getIsGift() == 0)) {
            // 商家没有优惠
            mTvNoPromotionGiftTips.setVisibility(View.VISIBLE);
            mViewContainerStorePromotion.setVisibility(View.GONE);
            mViewContainerStoreDiscount.setVisibility(View.GONE);
            mViewContainerStoreGift.setVisibility(View.GONE);
            return;
        }

        // 隐藏没有优惠的描述文案
        mTvNoPromotionGiftTips.setVisibility(View.GONE);

        // 满减优惠
        if (gift.getIsMjj() == 1) {
            mViewContainerStorePromotion.setVisibility(View.VISIBLE);
            // Both amounts are divided by 100 before formatting; for example, stored values of
            // 20000 and 3000 show as 200 and 30.
            mTvStorePromotionDesc.setText(context.getString(R.string.app_store_promotion_promotion_format,
                    gift.getMjjAmount() / 100, gift.getDecreaseAmount() / 100));
        } else {
            mViewContainerStorePromotion.setVisibility(View.GONE);
        }

        // 打折优惠
        if (gift.getIsMjz() == 1) {
            mViewContainerStoreDiscount.setVisibility(View.VISIBLE);
            // Unlike the other rows, the discount text view is also made visible explicitly.
            mTvStoreDiscountDesc.setVisibility(View.VISIBLE);
            mTvStoreDiscountDesc.setText(context.getString(R.string.app_store_promotion_discount_format,
                    gift.getMjzAmount() / 100, gift.getDiscountRate() / 100));
        } else {
            mViewContainerStoreDiscount.setVisibility(View.GONE);
        }

        // 赠送礼品
        if (gift.getIsGift() == 1) {
            mViewContainerStoreGift.setVisibility(View.VISIBLE);
            // Reads the string through the text view's own context rather than the constructor's
            // context, unlike the two rows above.
            mTvStoreGiftDesc.setText(mTvStoreGiftDesc.getContext()
                    .getString(R.string.app_store_promotion_gift_format, gift.getGiftName()));
        } else {
            mViewContainerStoreGift.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_promotion_dialog_close, R.id.btn_call_phone, R.id.btn_consult_submit})
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_promotion_dialog_close) {
            dismiss();
        } else if (i == R.id.btn_call_phone) {
            if (listener != null) {
                listener.callPhone();
            }
        } else if (i == R.id.btn_consult_submit) {
            // The input is trimmed before the check, so leading or trailing spaces do not fail
            // validation.
            String phoneValue = mEtPhoneNum.getText().toString().trim();
            if (PhoneUtils.isPhoneNumber(phoneValue)) {
                mEtPhoneNum.setError("");
                if (listener != null) {
                    listener.submitPhone(phoneValue);
                }
                // Closes only after the number passes the check, even when no listener is set; a
                // rejected number keeps the dialog open with the error on the field.
                dismiss();
            } else {
                mEtPhoneNum.setError(mEtPhoneNum.getContext().getString(R.string.app_store_leave_phonenum_hint));
            }
        }
    }
}
