/*
 * Fills ActivityDetailActivity.activityId from the "activity_id" string extra of its launching
 * intent when ARouter injects it.
 */
package com.teltefen.mama.topic.module.activity.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityDetailActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    ActivityDetailActivity substitute = (ActivityDetailActivity)target;
    // Leaves activityId null when the intent has no such extra.
    substitute.activityId = substitute.getIntent().getStringExtra("activity_id");
    
  }
}
