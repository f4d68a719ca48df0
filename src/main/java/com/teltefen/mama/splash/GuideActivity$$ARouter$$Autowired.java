/*
 * Fills GuideActivity's actionType and action fields from the string extras of the same names in
 * its launching intent.
 */
package com.teltefen.mama.splash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GuideActivity; any other object makes this cast throw.
    GuideActivity substitute = (GuideActivity)target;
    substitute.actionType = substitute.getIntent().getStringExtra("actionType");
    substitute.action = substitute.getIntent().getStringExtra("action");
  }
}
