/*
 * Copies launch extras into BabyRelationActivity when ARouter.inject runs. "baby_user_id_key" goes
 * to babyUserId, "id_key" to relationId and "friend_user_id_key" to friendUserId; missing strings
 * leave null. The int "type_key" goes to type, which keeps its current value, 0 on a fresh
 * activity, if the extra is absent.
 */
package com.teltefen.mama.baby.features.relatives.info.relation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyRelationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyRelationActivity substitute = (BabyRelationActivity)target;
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    substitute.relationId = substitute.getIntent().getStringExtra("id_key");
    substitute.type = substitute.getIntent().getIntExtra("type_key", substitute.type);
    substitute.friendUserId = substitute.getIntent().getStringExtra("friend_user_id_key");
  }
}
