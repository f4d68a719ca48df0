/*
 * Fills StoreListActivity's @Autowired categoryId from the launching intent's
 * "KEY_STORE_LIST_CATEGORY" string extra when ARouter.inject runs on that activity.
 */
package com.teltefen.mama.store.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast unchecked, so inject must only be given a StoreListActivity.
    StoreListActivity substitute = (StoreListActivity)target;
    substitute.categoryId = substitute.getIntent().getStringExtra("KEY_STORE_LIST_CATEGORY");
  }
}
