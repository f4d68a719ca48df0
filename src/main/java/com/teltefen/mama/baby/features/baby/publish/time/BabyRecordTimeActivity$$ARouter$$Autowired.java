/*
 * Fills BabyRecordTimeActivity's type and time fields from its launch intent extras. Each read
 * uses the field's present value as its default, so an absent extra leaves the field as it was: 0
 * for a fresh field, not -1.
 */
package com.teltefen.mama.baby.features.baby.publish.time;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyRecordTimeActivity$$ARouter$$Autowired
  implements ISyringe
{
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target)
  {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyRecordTimeActivity activity = (BabyRecordTimeActivity)target;
    activity.timeType = activity.getIntent().getIntExtra("type_key", activity.timeType);
    activity.shootTime = activity.getIntent().getLongExtra("shoot_time_key", activity.shootTime);
    activity.customTime = activity.getIntent().getLongExtra("custom_time_key", activity.customTime);
    activity.mCreateTime = activity.getIntent().getLongExtra("create_time_key", activity.mCreateTime);
  }
}
