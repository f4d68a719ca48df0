/*
 * Sets PostDetailActivity.postId from the launching intent's post_id string extra when ARouter
 * injection runs, which the activity triggers in initData before any request.
 */
package com.teltefen.mama.topic.module.postdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostDetailActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostDetailActivity substitute = (PostDetailActivity)target;
    substitute.postId = substitute.getIntent().getStringExtra("post_id");
  }
}
