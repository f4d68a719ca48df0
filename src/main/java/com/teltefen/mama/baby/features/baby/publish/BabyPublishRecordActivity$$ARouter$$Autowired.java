/*
 * Copies the launching Intent's extras into BabyPublishRecordActivity's package-visible fields
 * when inject runs, which onCreate does before any setup reads them. String extras are null when
 * missing; mMediaType and babyBorn keep their current field values (0 and false) as defaults.
 */
package com.teltefen.mama.baby.features.baby.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyPublishRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyPublishRecordActivity substitute = (BabyPublishRecordActivity)target;
    substitute.articleId = substitute.getIntent().getStringExtra("article_id_key");
    substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    substitute.mMediaType = substitute.getIntent().getIntExtra("media_type_key", substitute.mMediaType);
    substitute.firstTimeId = substitute.getIntent().getStringExtra("baby_first_time_id_key");
    substitute.firstTimeName = substitute.getIntent().getStringExtra("baby_first_time_name_key");
    substitute.firstTimeImage = substitute.getIntent().getStringExtra("baby_first_time_img_key");
    substitute.babyBorn = substitute.getIntent().getBooleanExtra("baby_is_born", substitute.babyBorn);
  }
}
