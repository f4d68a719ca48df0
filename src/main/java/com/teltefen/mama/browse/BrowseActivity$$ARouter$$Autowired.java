/*
 * Copies the launching intent's extras into the BrowseActivity passed to inject: the target URL
 * goes into browseUrl, and the menu flag goes into showMenu, which keeps its current value when
 * that extra is absent.
 */
package com.teltefen.mama.browse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrowseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BrowseActivity substitute = (BrowseActivity)target;
    // When the extra is missing, browseUrl becomes null, and BrowseActivity then finishes because
    // URL validation fails.
    substitute.browseUrl = substitute.getIntent().getStringExtra("KEY_BROWSE_TARGET_URL");
    substitute.showMenu = substitute.getIntent().getBooleanExtra("KEY_INPUT_BOOLEAN", substitute.showMenu);
  }
}
