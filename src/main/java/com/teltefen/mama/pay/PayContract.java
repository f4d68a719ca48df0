/*
 * Holds the view and presenter interfaces for the pay-way and pay-result screens. Each activity
 * implements its view and calls its presenter, and the presenters drive the screens back through
 * the view methods.
 */
package com.teltefen.mama.pay;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.pay.entity.PayResult;

public final class PayContract {

    public interface PayWayView extends BaseView {

        void finishWithResult();

        boolean isPaying();

        void setAmountText(String text);

        Activity getActivity();
    }

    public interface PayWayPresenter extends BasePresenter {

        boolean isPaymentRunning();

        void loadPayInfo(PayInfo payInfo);

        /**
         * which is the index of the checked pay-way button; orderId receives the PayInfo order id
         * array string.
         */
        void pay2(int which, String orderId);
    }

    public interface PayResultView extends BaseView {

        /**
         * PayResultActivity gets finish and setTitle from Activity itself, so it does not override
         * them.
         */
        void finish();

        void setPayAmount(CharSequence payAmount);

        void setResultText(@StringRes int text);

        void setStatusIcon(@DrawableRes int iconRes);

        void setTitle(@StringRes int title);

        /**
         * visibility is a View visibility constant.
         */
        void setSecondaryButton(int visibility, @StringRes int text);

        void setPrimaryButton(int visibility, @StringRes int text);
    }

    public interface PayResultPresenter extends BasePresenter {

        void onSecondaryClick();

        void onPrimaryClick();

        void loadResult(PayResult payResult);
    }

}
