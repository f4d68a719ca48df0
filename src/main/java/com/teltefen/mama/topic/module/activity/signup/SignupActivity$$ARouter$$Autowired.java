/*
 * When ARouter injects SignupActivity, copies the "activity_id" string extra from its launching
 * intent into activityId; the cast fails with ClassCastException for any other target type.
 */
package com.teltefen.mama.topic.module.activity.signup;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SignupActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SignupActivity substitute = (SignupActivity)target;
        substitute.activityId = substitute.getIntent().getStringExtra("activity_id");
    }
}
