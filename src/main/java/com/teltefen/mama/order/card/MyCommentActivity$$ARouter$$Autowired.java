/*
 * When ARouter.getInstance().inject is called on MyCommentActivity, this copies the intent's
 * "KEY_INPUT_STRING" extra into its commentId. An absent extra leaves commentId null.
 */
package com.teltefen.mama.order.card;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCommentActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCommentActivity substitute = (MyCommentActivity)target;
    substitute.commentId = substitute.getIntent().getStringExtra("KEY_INPUT_STRING");
  }
}
