/*
 * When ARouter injects QrcodeActivity, this copies the "KEY_ORDER_ID" and "KEY_RESERVE_ID" intent
 * extras into orderId and reserveId. An absent extra leaves the field null, and showReserve treats
 * that as empty.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QrcodeActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QrcodeActivity substitute = (QrcodeActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("KEY_ORDER_ID");
    substitute.reserveId = substitute.getIntent().getStringExtra("KEY_RESERVE_ID");
  }
}
