/*
 * Fills BabyAddBornActivity.gender from the launching intent when ARouter.getInstance().inject runs in that
 * activity's onCreate.
 */
package com.teltefen.mama.baby.features.baby.add.born;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyAddBornActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        BabyAddBornActivity substitute = (BabyAddBornActivity) target;
        // The current gender is the fallback, so an intent without "parameter_key" leaves it at 0.
        substitute.gender = substitute.getIntent().getIntExtra("parameter_key", substitute.gender);
    }
}
