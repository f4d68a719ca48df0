/*
 * Fills the activity's friendUserId from the friend_user_id_key string extra and relationType from
 * the type_key int extra; when type_key is absent, relationType keeps its current value.
 */
package com.teltefen.mama.baby.features.relatives.info;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyRelativesInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyRelativesInfoActivity substitute = (BabyRelativesInfoActivity)target;
    substitute.friendUserId = substitute.getIntent().getStringExtra("friend_user_id_key");
    substitute.relationType = substitute.getIntent().getIntExtra("type_key", substitute.relationType);
  }
}
