/*
 * When ARouter injects SignupSuccessActivity, fills its activity field from the "key_value_one"
 * parcelable extra, the same key SignupActivity uses when it navigates here; a missing extra
 * leaves the field null.
 */
package com.teltefen.mama.topic.module.activity.signup;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignupSuccessActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SignupSuccessActivity substitute = (SignupSuccessActivity)target;
        substitute.activity = substitute.getIntent().getParcelableExtra("key_value_one");
    }
}
