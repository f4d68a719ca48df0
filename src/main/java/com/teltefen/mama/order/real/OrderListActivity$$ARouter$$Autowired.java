/*
 * Fills OrderListActivity.position from its launching intent when ARouter injection runs.
 */
package com.teltefen.mama.order.real;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    // The current value is the default, so a missing extra leaves position unchanged, which is 0
    // unless set earlier.
    substitute.position = substitute.getIntent().getIntExtra("KEY_INPUT_INTEGER", substitute.position);
  }
}
