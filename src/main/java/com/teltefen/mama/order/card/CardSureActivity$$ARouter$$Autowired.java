/*
 * Fills CardSureActivity.cardInfo from the KEY_CARD parcelable extra of its intent when ARouter's
 * inject runs on that activity. The target is cast, so it must be a CardSureActivity, and the
 * field stays null if the extra is absent.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.goods.entity.CardInfo;

public class CardSureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CardSureActivity substitute = (CardSureActivity)target;
    substitute.cardInfo = (CardInfo) substitute.getIntent().getParcelableExtra("KEY_CARD");
  }
}
