/*
 * Fills CommentActivity's fields from its launching intent when ARouter's inject runs on it: the
 * parcelable KEY_CARD_ORDER_ITEM extra and the KEY_INPUT_GOODS_ID and KEY_INPUT_STRING string
 * extras. A missing extra leaves its field null. The target is cast, so it must be a
 * CommentActivity.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.order.card.entity.CardOrderItem;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentActivity substitute = (CommentActivity)target;
    substitute.cardOrderItem = (CardOrderItem) substitute.getIntent().getParcelableExtra("KEY_CARD_ORDER_ITEM");
    substitute.goodsId = substitute.getIntent().getStringExtra("KEY_INPUT_GOODS_ID");
    substitute.inputString = substitute.getIntent().getStringExtra("KEY_INPUT_STRING");
  }
}
