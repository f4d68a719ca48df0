/*
 * Copies the "KEY_INPUT_GOODS_ID" string extra from the launching intent of a CardDetailsActivity
 * into its goodsId field when inject is called with that activity as target.
 */
package com.teltefen.mama.goods.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CardDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CardDetailsActivity substitute = (CardDetailsActivity)target;
    // goodsId ends up null when the intent carries no such extra.
    substitute.goodsId = substitute.getIntent().getStringExtra("KEY_INPUT_GOODS_ID");
  }
}
