/*
 * Copies the "user_id" string extra of the launching intent into the activity's userId field when
 * the activity asks the router to inject it; the target must be a MedalWallActivity or the cast
 * fails.
 */
package com.teltefen.mama.topic.module.medal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedalWallActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MedalWallActivity substitute = (MedalWallActivity) target;
        substitute.userId = substitute.getIntent().getStringExtra("user_id");
    }
}
