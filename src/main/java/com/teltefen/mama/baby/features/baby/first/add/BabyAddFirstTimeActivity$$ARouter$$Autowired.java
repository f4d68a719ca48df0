/*
 * Copies the intent extras parameter_key, baby_user_id_key, type_key and admin_user_id_key into
 * the activity's selectedId, babyUserId, pickMode and adminUserId when ARouter injection runs in
 * onCreate.
 */
package com.teltefen.mama.baby.features.baby.first.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyAddFirstTimeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BabyAddFirstTimeActivity substitute = (BabyAddFirstTimeActivity)target;
        substitute.selectedId = substitute.getIntent().getStringExtra("parameter_key");
        substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
        // Without type_key, pickMode keeps its current value, 0 unless it was set earlier.
        substitute.pickMode = substitute.getIntent().getIntExtra("type_key", substitute.pickMode);
        substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    }
}
