/*
 * ARouter injector for StoreDetailsActivity. inject copies the KEY_INPUT_STORE_ID string extra of
 * the launching intent into storeId, which stays null when the extra is absent.
 */
package com.teltefen.mama.store.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreDetailsActivity substitute = (StoreDetailsActivity) target;
    substitute.storeId = substitute.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
  }
}
