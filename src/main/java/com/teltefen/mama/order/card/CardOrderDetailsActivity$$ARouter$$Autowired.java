/*
 * Sets orderId on the given CardOrderDetailsActivity from its intent's "KEY_CARD_ORDER_ID" string
 * extra. If that extra is absent, the field is left null.
 */
package com.teltefen.mama.order.card;

public class CardOrderDetailsActivity$$ARouter$$Autowired implements com.alibaba.android.arouter.d.e.h {

    private com.alibaba.android.arouter.d.d.e serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.e.a_2.as().m(com.alibaba.android.arouter.d.d.e.class);
        CardOrderDetailsActivity substitute = (CardOrderDetailsActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("KEY_CARD_ORDER_ID");
    }
}
