/*
 * Copies the String extra key_value_one from TagDetailActivity's intent into its tagName field
 * when ARouter.inject is called on that activity. The field becomes null if the extra is missing.
 * The cast requires the target to be a TagDetailActivity.
 */
package com.teltefen.mama.topic.module.tag;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TagDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TagDetailActivity substitute = (TagDetailActivity)target;
        substitute.tagName = substitute.getIntent().getStringExtra("key_value_one");

    }
}
