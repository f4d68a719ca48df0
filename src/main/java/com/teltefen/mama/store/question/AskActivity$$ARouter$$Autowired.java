/*
 * Copies the KEY_INPUT_STORE_ID string extra into AskActivity.storeId during ARouter injection;
 * without that extra, the field stays null.
 */
package com.teltefen.mama.store.question;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AskActivity substitute = (AskActivity)target;
    // ListActivity.openAskPage puts the store id under this same key with withString.
    substitute.storeId = substitute.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
  }
}
