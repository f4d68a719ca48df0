/*
 * Sets CardItemActivity.cardContent from the parcelable extra stored under "KEY_CARD_ITEM" in the
 * activity's intent. When that extra is absent the field becomes null.
 */
package com.teltefen.mama.goods.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.goods.entity.CardContent;

public class CardItemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CardItemActivity substitute = (CardItemActivity)target;
    substitute.cardContent = (CardContent) substitute.getIntent().getParcelableExtra("KEY_CARD_ITEM");
  }
}
