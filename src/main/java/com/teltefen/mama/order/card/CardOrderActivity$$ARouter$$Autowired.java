/*
 * Copies the "KEY_INPUT_INTEGER" int extra into initialPosition of the given CardOrderActivity. If
 * the extra is missing, the field keeps its current value, which starts at 0.
 */
package com.teltefen.mama.order.card;

public class CardOrderActivity$$ARouter$$Autowired implements com.alibaba.android.arouter.d.e.h {

    private com.alibaba.android.arouter.d.d.e serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.e.a_2.as().m(com.alibaba.android.arouter.d.d.e.class);
        CardOrderActivity substitute = (CardOrderActivity)target;
        substitute.initialPosition = substitute.getIntent().getIntExtra("KEY_INPUT_INTEGER", substitute.initialPosition);
    }
}
