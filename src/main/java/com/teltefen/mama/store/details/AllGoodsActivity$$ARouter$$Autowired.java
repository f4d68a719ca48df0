/*
 * Copies the four launch extras from the intent into AllGoodsActivity's fields when ARouter
 * injects it. A missing string extra becomes null, while the int and the boolean fall back to the
 * fields' current values, 0x000 and false.
 */
package com.teltefen.mama.store.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllGoodsActivity t = (AllGoodsActivity)target;
    t.storeId = t.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
    t.mStoreName = t.getIntent().getStringExtra("KEY_INPUT_STRING");
    t.pendingAction = t.getIntent().getIntExtra("KEY_INPUT_INTEGER",t.pendingAction);
    t.autoSearch = t.getIntent().getBooleanExtra("KEY_INPUT_BOOLEAN",t.autoSearch);
  }
}
