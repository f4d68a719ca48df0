/*
 * Copies the goods id from the launching intent's "KEY_INPUT_GOODS_ID" extra into the
 * GoodsActivity field when ARouter injection runs on that activity.
 */
package com.teltefen.mama.goods.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsActivity substitute = (GoodsActivity)target;
    // goodsId stays null when the intent carries no such extra.
    substitute.goodsId = substitute.getIntent().getStringExtra("KEY_INPUT_GOODS_ID");
  }
}
