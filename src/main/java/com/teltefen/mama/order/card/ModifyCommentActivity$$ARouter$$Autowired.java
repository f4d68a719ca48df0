/*
 * When ARouter's inject is called, copies the Comment Parcelable stored under
 * KEY_CARD_ORDER_COMMENT in the activity's launching Intent into its comment field. If the extra
 * is missing, the field becomes null, which onCreate cannot handle.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyCommentActivity substitute = (ModifyCommentActivity)target;
    // The key matches the one showComment uses for the result.
    substitute.comment = substitute.getIntent().getParcelableExtra("KEY_CARD_ORDER_COMMENT");
  }
}
