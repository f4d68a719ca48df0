/*
 * Bottom sheet that asks for a phone number to claim a store promotion. getPromotion trims the
 * input and checks it with PhoneUtils. A valid number is handed to the optional listener and the
 * sheet closes, while an invalid one leaves the sheet open with a hint shown as the field's error.
 */
package com.teltefen.mama.store.details;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltefen.mama.R;
import com.teltefen.mama.base.util.PhoneUtils;

public class StorePromotionDialog extends BottomSheetDialog {

    /**
     * Receives the trimmed, validated number, called at most once per successful submit.
     */
    public interface OnPhoneSubmitListener {
        void onPhoneSubmit(String phoneNum);
    }

    @BindView(R.id.tv_store_discount_desc)
    TextView mTvStoreDiscountDesc;

    @BindView(R.id.view_container_store_discount)
    View mViewContainerStoreDiscount;

    @BindView(R.id.view_container_store_promotion)
    View mViewContainerStorePromotion;

    @BindView(R.id.tv_store_promotion_desc)
    TextView mTvStorePromotionDesc;

    @BindView(R.id.et_phone_num)
    AppCompatEditText mEtPhoneNum;

    @BindView(R.id.view_container_store_gift)
    View mViewContainerStoreGift;

    @BindView(R.id.tv_store_gift_desc)
    TextView mTvStoreGiftDesc;

    @BindView(R.id.tv_no_promotion_gift)
    TextView mTvNoPromotionGiftTips;

    /**
     * May be null, in which case a valid submit simply dismisses the sheet.
     */
    private OnPhoneSubmitListener promotionListener;

    public void setOnPhoneSubmitListener(OnPhoneSubmitListener listener) {
        promotionListener = listener;
    }

    protected StorePromotionDialog(Context context) {
        super(context);
        setContentView(R.layout.app_dialog_store_promotion);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_dialog_close)
    public void onDialogClose() {
        dismiss();
    }

    @OnClick(R.id.btn_get_promotion)
    public void getPromotion() {
        String phoneNumStr = mEtPhoneNum.getText().toString().trim();
        if (PhoneUtils.isPhoneNumber(phoneNumStr)) {
            mEtPhoneNum.setError(null);
            if (promotionListener != null) {
                promotionListener.onPhoneSubmit(phoneNumStr);
            }
            dismiss();
        } else {
            // The sheet stays open so the user can correct the number.
            mEtPhoneNum.setError(mEtPhoneNum.getContext().getString(R.string.app_store_leave_phonenum_hint));
        }
    }
}
