/*
 * During onCreate, when ARouter injects SelectCardItemActivity, this reads the "KEY_ORDER_ID",
 * "KEY_INPUT_GOODS_ID" and "KEY_RESERVE_ID" string extras into orderId, goodsId and reserveId.
 * Each absent extra yields null, and all three reach CardBookPresenter as read.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectCardItemActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCardItemActivity substitute = (SelectCardItemActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("KEY_ORDER_ID");
    substitute.goodsId = substitute.getIntent().getStringExtra("KEY_INPUT_GOODS_ID");
    substitute.reserveId = substitute.getIntent().getStringExtra("KEY_RESERVE_ID");
  }
}
