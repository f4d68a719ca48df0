/*
 * Sets the activity's topicId from the launching intent's "topic_id" string extra when initData
 * calls the router's inject.
 */
package com.teltefen.mama.topic.module.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostArtActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PostArtActivity substitute = (PostArtActivity)target;
        // A missing extra leaves topicId null, which the activity treats as no topic.
        substitute.topicId = substitute.getIntent().getStringExtra("topic_id");
    }
}
