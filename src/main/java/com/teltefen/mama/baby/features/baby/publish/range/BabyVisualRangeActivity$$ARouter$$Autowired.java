/*
 * Fills the activity's rangeType and adminUserId from its launching intent when ARouter injects
 * it. rangeType keeps its current value when type_key is absent, and adminUserId becomes null when
 * admin_user_id_key is missing.
 */
package com.teltefen.mama.baby.features.baby.publish.range;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyVisualRangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    BabyVisualRangeActivity substitute = (BabyVisualRangeActivity) target;
    substitute.rangeType = substitute.getIntent().getIntExtra("type_key", substitute.rangeType);
    substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
  }
}
