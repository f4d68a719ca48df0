/*
 * Sets orderId on the given CardOrderDetailsActivity from its intent's "KEY_CARD_ORDER_ID" string
 * extra. If that extra is absent, the field is left null.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CardOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CardOrderDetailsActivity substitute = (CardOrderDetailsActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("KEY_CARD_ORDER_ID");
    }
}
