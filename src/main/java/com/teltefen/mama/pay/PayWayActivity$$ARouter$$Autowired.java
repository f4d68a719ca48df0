/*
 * Fills PayWayActivity's mPayInfo from its launching intent when ARouter.inject is called on it in
 * onCreate.
 */
package com.teltefen.mama.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayWayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayWayActivity substitute = (PayWayActivity)target;
    // Null if the intent carries no "KEY_INPUT_PAY_INFO" extra, in which case loadPayInfo receives
    // null.
    substitute.mPayInfo = substitute.getIntent().getParcelableExtra("KEY_INPUT_PAY_INFO");
  }
}
