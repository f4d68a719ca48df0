/*
 * Fills ApplyPlatformActivity.orderGoods from the "KEY_ORDER_GOODS" parcelable extra of its
 * launching intent when ARouter.inject is called on the activity.
 */
package com.teltefen.mama.order.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.order.entity.OrderDetailsGoods;

public class ApplyPlatformActivity$$ARouter$$Autowired implements ISyringe {
  private  SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyPlatformActivity substitute = (ApplyPlatformActivity)target;
    // The target must be an ApplyPlatformActivity or the cast throws; a missing extra leaves
    // orderGoods null.
    substitute.orderGoods = (OrderDetailsGoods) substitute.getIntent().getParcelableExtra("KEY_ORDER_GOODS");
  }
}
