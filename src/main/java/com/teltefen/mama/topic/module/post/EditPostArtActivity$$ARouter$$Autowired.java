/*
 * When ARouter injects EditPostArtActivity, this copies the "post_entity" Parcelable extra from
 * the launching intent into its topic field.
 */
package com.teltefen.mama.topic.module.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditPostArtActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditPostArtActivity substitute = (EditPostArtActivity)target;
    // topic is null if the intent has no "post_entity" extra.
    substitute.topic = substitute.getIntent().getParcelableExtra("post_entity");
  }
}
