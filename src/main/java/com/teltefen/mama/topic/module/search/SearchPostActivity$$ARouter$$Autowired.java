/*
 * Copies the "topic_id" string extra from the launch intent into SearchPostActivity.topicId when
 * ARouter injects the activity; the field becomes null if the extra is absent.
 */
package com.teltefen.mama.topic.module.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchPostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchPostActivity substitute = (SearchPostActivity)target;
    substitute.topicId = substitute.getIntent().getStringExtra("topic_id");
  }
}
