/*
 * When ARouter.inject is called from initData, copies two intent extras into
 * CommentDetailActivity's injected fields: the parcelable root comment from "key_value_one" and
 * the id string from "comment_id".
 */
package com.teltefen.mama.topic.module.comment.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.topic.entity.Comment;

public class CommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentDetailActivity substitute = (CommentDetailActivity)target;
    substitute.rootComment = (Comment) substitute.getIntent().getParcelableExtra("key_value_one");
    substitute.commentId = substitute.getIntent().getStringExtra("comment_id");
  }
}
