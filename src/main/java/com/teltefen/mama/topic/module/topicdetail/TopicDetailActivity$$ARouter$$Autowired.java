/*
 * Copies the String extra topic_id from TopicDetailActivity's intent into its topicId field when
 * ARouter.inject is called on that activity. The field is null if the extra is missing.
 */
package com.teltefen.mama.topic.module.topicdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TopicDetailActivity substitute = (TopicDetailActivity)target;
        substitute.topicId = substitute.getIntent().getStringExtra("topic_id");

    }
}
