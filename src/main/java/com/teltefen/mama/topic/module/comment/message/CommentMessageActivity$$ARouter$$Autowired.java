/*
 * Copies intent extras into CommentMessageActivity's fields when the activity injects itself in
 * onCreate: KEY_INPUT_INTEGER into messageType, which keeps its current value when the extra is
 * absent, and user_id and comment_id into the string fields, which become null when absent.
 */
package com.teltefen.mama.topic.module.comment.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentMessageActivity substitute = (CommentMessageActivity)target;
    substitute.messageType = substitute.getIntent().getIntExtra("KEY_INPUT_INTEGER", substitute.messageType);
    substitute.userId = substitute.getIntent().getStringExtra("user_id");
    substitute.commentId = substitute.getIntent().getStringExtra("comment_id");
  }
}
