/*
 * Sets ReportListActivity's moduleId from the KEY_INPUT_STRING string extra of its intent when
 * ARouter.inject is called with the activity. Each call also fetches ARouter's
 * SerializationService into a field.
 */
package com.teltefen.mama.store.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportListActivity substitute = (ReportListActivity)target;
    substitute.moduleId = substitute.getIntent().getStringExtra("KEY_INPUT_STRING");

  }
}
