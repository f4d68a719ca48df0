/*
 * When ARouter injects a CollectActivity, copies the "KEY_COLLECT_TYPE" int extra from the
 * activity's launching intent into its collectType field.
 */
package com.teltefen.mama.mine.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectActivity substitute = (CollectActivity) target;
    // The field's current value is the fallback, so a missing extra leaves collectType at 0.
    substitute.collectType = substitute.getIntent().getIntExtra("KEY_COLLECT_TYPE", substitute.collectType);
  }
}
