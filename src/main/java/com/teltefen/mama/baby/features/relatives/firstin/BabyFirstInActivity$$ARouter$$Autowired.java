/*
 * Fills BabyFirstInActivity's injected field for ARouter. inject copies the launching intent's
 * id_key string extra into friendUserId and leaves relationId untouched.
 */
package com.teltefen.mama.baby.features.relatives.firstin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyFirstInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyFirstInActivity substitute = (BabyFirstInActivity)target;
    substitute.friendUserId = substitute.getIntent().getStringExtra("id_key");
  }
}
