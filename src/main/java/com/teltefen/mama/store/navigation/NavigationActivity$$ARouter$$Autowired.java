/*
 * Fills NavigationActivity.targetUrl from the launching intent's string extra under
 * KEY_BROWSE_TARGET_URL when ARouter injects the activity; if the extra is missing, the field is
 * left null.
 */
package com.teltefen.mama.store.navigation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NavigationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NavigationActivity substitute = (NavigationActivity)target;
    substitute.targetUrl = substitute.getIntent().getStringExtra("KEY_BROWSE_TARGET_URL");
  }
}
