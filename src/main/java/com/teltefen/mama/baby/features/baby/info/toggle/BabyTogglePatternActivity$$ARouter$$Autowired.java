/*
 * Fills BabyTogglePatternActivity's gender, mNickName and babyUserId from its launch intent's
 * extras.
 */
package com.teltefen.mama.baby.features.baby.info.toggle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyTogglePatternActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyTogglePatternActivity substitute = (BabyTogglePatternActivity)target;
    // If the extra is absent, gender keeps its current value; the two string fields become null
    // instead.
    substitute.gender = substitute.getIntent().getIntExtra("type_key", substitute.gender);

    substitute.mNickName = substitute.getIntent().getStringExtra("parameter_key");
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
  }
}
