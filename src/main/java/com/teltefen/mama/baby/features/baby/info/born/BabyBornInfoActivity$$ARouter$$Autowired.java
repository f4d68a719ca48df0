/*
 * On ARouter injection, copies the intent extra "id_key" into BabyBornInfoActivity.babyUserId and
 * "parameter_key" into ownerUserId; a missing extra leaves that field null.
 */
package com.teltefen.mama.baby.features.baby.info.born;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyBornInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyBornInfoActivity substitute = (BabyBornInfoActivity)target;
    substitute.babyUserId = substitute.getIntent().getStringExtra("id_key");
    substitute.ownerUserId = substitute.getIntent().getStringExtra("parameter_key");
  }
}
