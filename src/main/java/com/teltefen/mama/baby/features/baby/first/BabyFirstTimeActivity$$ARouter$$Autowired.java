/*
 * Fills BabyFirstTimeActivity's two id fields from the launching intent's string extras when the
 * activity calls ARouter's inject in onCreate. A missing extra leaves its field null.
 */
package com.teltefen.mama.baby.features.baby.first;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyFirstTimeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if inject is handed any other object.
        BabyFirstTimeActivity substitute = (BabyFirstTimeActivity)target;
        substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
        substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    }
}
