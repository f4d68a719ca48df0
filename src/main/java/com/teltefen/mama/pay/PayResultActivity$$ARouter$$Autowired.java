/*
 * Fills PayResultActivity's payResult from its launching intent when ARouter.inject is called on
 * it in onCreate.
 */
package com.teltefen.mama.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    // getParcelableExtra returns null when the key is missing.
    substitute.payResult = substitute.getIntent().getParcelableExtra("KEY_INPUT_PAY_RESULT");
  }
}
