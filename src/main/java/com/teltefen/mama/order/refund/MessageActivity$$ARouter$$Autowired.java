/*
 * Fills MessageActivity.orderGoods from the "KEY_ORDER_GOODS" parcelable extra of its launching
 * intent when ARouter.inject is called on the activity.
 */
package com.teltefen.mama.order.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.order.entity.OrderDetailsGoods;

public class MessageActivity$$ARouter$$Autowired implements ISyringe {
  private  SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageActivity substitute = (MessageActivity)target;
    // A missing extra yields null, which MessageActivity.initView then dereferences.
    substitute.orderGoods = (OrderDetailsGoods) substitute.getIntent().getParcelableExtra("KEY_ORDER_GOODS");
  }
}
