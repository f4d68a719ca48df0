/*
 * Injector that the routing call in ModifyCommentActivity.onCreate runs: it copies the Parcelable
 * "KEY_COMMENT" extra from the activity's intent into its comment field.
 */
package com.teltefen.mama.mine.comment.modify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.goods.entity.Comment;

public class ModifyCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyCommentActivity substitute = (ModifyCommentActivity)target;
    // If the extra is missing, getParcelableExtra returns null and comment stays null.
    substitute.comment = (Comment)substitute.getIntent().getParcelableExtra("KEY_COMMENT");
    
  }
}
