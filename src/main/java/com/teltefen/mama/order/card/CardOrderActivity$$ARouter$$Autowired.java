/*
 * Copies the "KEY_INPUT_INTEGER" int extra into initialPosition of the given CardOrderActivity. If
 * the extra is missing, the field keeps its current value, which starts at 0.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CardOrderActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CardOrderActivity substitute = (CardOrderActivity)target;
        substitute.initialPosition = substitute.getIntent().getIntExtra("KEY_INPUT_INTEGER", substitute.initialPosition);
    }
}
