/*
 * ARouter injector for BabyVisitHomeActivity: inject casts the target and copies the String extra
 * "id_key" from its Intent into babyId, which is null when the extra is absent.
 */
package com.teltefen.mama.baby.features.main.visit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyVisitHomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Throws ClassCastException if anything other than a BabyVisitHomeActivity is passed.
        BabyVisitHomeActivity t = (BabyVisitHomeActivity)object;
        t.babyId = t.getIntent().getStringExtra("id_key");
    }
}
