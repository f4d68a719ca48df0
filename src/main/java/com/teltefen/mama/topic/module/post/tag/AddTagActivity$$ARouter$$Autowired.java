/*
 * Fills AddTagActivity's injected fields from the Intent that launched it: the "key_value_one"
 * extra goes into checkedIds and "topic_id" into topicId, each null if the extra is absent. It
 * runs when AddTagActivity calls ARouter inject during initPresenter.
 */
package com.teltefen.mama.topic.module.post.tag;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddTagActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddTagActivity substitute = (AddTagActivity)target;
    substitute.checkedIds = substitute.getIntent().getStringExtra("key_value_one");
    substitute.topicId = substitute.getIntent().getStringExtra("topic_id");
  }
}
