/*
 * Copies the launching Intent's "KEY_ORDER_ID" string extra into orderId when inject is given the
 * activity, which must be an OrderDetailsActivity for the cast to succeed.
 */
package com.teltefen.mama.order.real;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderDetailsActivity substitute = (OrderDetailsActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("KEY_ORDER_ID");
    }
}
