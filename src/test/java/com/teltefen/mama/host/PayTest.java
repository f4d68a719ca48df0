/*
 * Opens the pay-way screen for an order, clicks through the payment choices and checks where each
 * attempt leads. Before each test the backend is started and the screen is built with a PayInfo
 * passed under the extra key the screen reads. payWith selects a payment way and then presses pay.
 * The Alipay test follows the started intent into the result screen, while the WeChat test only
 * reads the latest toast.
 */
package com.teltefen.mama.host;

import android.content.Intent;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.Waits;
import com.teltefen.mama.pay.PayResultActivity;
import com.teltefen.mama.pay.PayWayActivity;
import com.teltefen.mama.pay.entity.PayInfo;
import com.teltefen.mama.pay.entity.PayResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Built again before each test, so every test starts on a fresh screen.
     */
    private PayWayActivity payWay;

    @Before
    public void openPayWay() throws Exception {
        Backend.start(0);
        PayInfo info = new PayInfo();
        // Order ids travel as a JSON array string, here holding a single id, with a price of 1999
        // and the real-goods type.
        info.setOrderIdArray("[\"1001\"]");
        info.setPayPrice(1999);
        info.setGoodsType(PayInfo.TYPE_REAL);
        payWay = Robolectric.buildActivity(PayWayActivity.class,
                new Intent().putExtra("KEY_INPUT_PAY_INFO", info)).setup().get();
    }

    private void payWith(int layout) {
        payWay.findViewById(layout).performClick();
        // The looper is drained between the two clicks so the chosen way is applied before pay is
        // pressed.
        ShadowLooper.idleMainLooper();
        payWay.findViewById(R.id.btn_pay).performClick();
    }

    /** Paying with Alipay ends unpaid: the result screen says so and the pay screen stays open. */
    @Test
    public void alipayAttemptEndsUnpaid() {
        payWith(R.id.layout_pay_way_alipay);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The next activity is started asynchronously, so the test waits until one is queued
        // before taking it.
        Waits.until(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResult result = next.getParcelableExtra("KEY_INPUT_PAY_RESULT");
        assertFalse(result.isSucceed());
        assertFalse(payWay.isFinishing());

        // The result screen is built from the exact intent the pay screen started, so it sees the
        // same extras.
        PayResultActivity screen = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        assertEquals(payWay.getString(R.string.app_title_activity_pay_result_failed), screen.getTitle().toString());
        // The result screen must show the pay screen's amount text with the 应付金额 prefix in front.
        assertEquals("应付金额" + ((TextView) payWay.findViewById(R.id.tv_amount)).getText(),
                ((TextView) screen.findViewById(R.id.tv_pay_amount)).getText().toString());
    }

    /** Without the WeChat app no pay request is made and the user is told. */
    @Test
    public void wechatWithoutItsAppIsRefused() {
        payWith(R.id.layout_pay_way_wechat);
        // The toast is posted through the main looper, so the looper is drained before the toast's
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(payWay.getString(R.string.app_pay_wechat_uninstall), ShadowToast.getTextOfLatestToast());
    }
}
