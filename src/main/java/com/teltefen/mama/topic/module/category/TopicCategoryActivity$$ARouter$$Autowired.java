/*
 * Copies the "topic_category_id" string extra from the activity's launch intent into its
 * topicCategoryId field, after fetching the router's SerializationService. The activity starts
 * this through ARouter.getInstance().inject(this).
 */
package com.teltefen.mama.topic.module.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicCategoryActivity substitute = (TopicCategoryActivity)target;
    // getStringExtra returns null when the intent has no such extra, so topicCategoryId can be
    // null.
    substitute.topicCategoryId = substitute.getIntent().getStringExtra("topic_category_id");
  }
}
