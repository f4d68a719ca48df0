/*
 * Copies BabyGrowRecordActivity's fields from its launching intent extras when ARouter's inject is
 * called in onCreate. Primitive fields pass their current values as defaults, so a missing extra
 * leaves gender at 2, birthTime at 0 and isAdmin false. babyUserId becomes null when "id_key" is
 * absent.
 */
package com.teltefen.mama.baby.features.baby.grow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyGrowRecordActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BabyGrowRecordActivity substitute = (BabyGrowRecordActivity) target;
        substitute.babyUserId = substitute.getIntent().getStringExtra("id_key");
        substitute.gender = substitute.getIntent().getIntExtra("baby_gender", substitute.gender);
        substitute.birthTime = substitute.getIntent().getLongExtra("baby_birth_time", substitute.birthTime);
        substitute.isAdmin = substitute.getIntent().getBooleanExtra("current_is_admin", substitute.isAdmin);
    }
}
