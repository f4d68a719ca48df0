/*
 * Copies the launching Intent's "KEY_ORDER_ID" string extra into orderId when inject is given the
 * activity, which must be an OrderDetailsActivity for the cast to succeed.
 */
package com.teltefen.mama.order.real;

import com.alibaba.android.arouter.d.d.e;
import com.alibaba.android.arouter.d.e.h;

public class OrderDetailsActivity$$ARouter$$Autowired implements h {

    private e serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.e.a_2.as().m(e.class);
        OrderDetailsActivity substitute = (OrderDetailsActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("KEY_ORDER_ID");
    }
}
