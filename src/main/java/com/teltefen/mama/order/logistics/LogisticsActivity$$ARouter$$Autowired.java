/*
 * Copies the order id and input string from the target activity's intent extras into its
 * package-visible fields. The cast requires the target to be a LogisticsActivity, and a missing
 * extra leaves its field null.
 */
package com.teltefen.mama.order.logistics;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsActivity substitute = (LogisticsActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("KEY_ORDER_ID");
    substitute.inputString = substitute.getIntent().getStringExtra("KEY_INPUT_STRING");
  }
}
