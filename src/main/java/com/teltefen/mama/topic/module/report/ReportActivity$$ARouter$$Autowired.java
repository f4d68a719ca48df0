/*
 * Copies the launch intent's extras into the package-private fields of a ReportActivity when
 * ARouter injects it.
 */
package com.teltefen.mama.topic.module.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    // The field's current value is the default, so type stays unchanged when the extra is absent;
    // reportId becomes null instead.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);

    substitute.reportId = substitute.getIntent().getStringExtra("report_id");
  }
}
