/*
 * Fills PersonFocusActivity.focusType from the launching intent when the router injects that
 * activity.
 */
package com.teltefen.mama.topic.module.person.focus;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonFocusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
      PersonFocusActivity substitute = (PersonFocusActivity)target;
      // When the intent has no "key_topic_focus_type" extra, the field keeps its current value, 0
      // by default.
      substitute.focusType = substitute.getIntent().getIntExtra("key_topic_focus_type", substitute.focusType);
  }
}
