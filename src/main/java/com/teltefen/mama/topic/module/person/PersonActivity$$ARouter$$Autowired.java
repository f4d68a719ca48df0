/*
 * Fills PersonActivity.userId from the launching intent's "user_id" string extra when
 * initComponents asks ARouter to inject, which is why that field is package-visible. Callers must
 * put the id under exactly this key.
 */
package com.teltefen.mama.topic.module.person;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonActivity substitute = (PersonActivity) target;
    substitute.userId = substitute.getIntent().getStringExtra("user_id");
  }
}
