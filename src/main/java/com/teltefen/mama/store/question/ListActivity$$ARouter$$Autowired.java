/*
 * Sets ListActivity.storeId from the KEY_INPUT_STORE_ID string extra when ARouter injects the
 * activity; if the extra is absent, the field is null.
 */
package com.teltefen.mama.store.question;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ListActivity substitute = (ListActivity)target;
    substitute.storeId = substitute.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
  }
}
