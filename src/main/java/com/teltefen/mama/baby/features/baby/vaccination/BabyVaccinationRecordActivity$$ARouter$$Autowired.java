/*
 * Copies this activity's route arguments from its launching intent into its fields when ARouter's
 * inject is called.
 */
package com.teltefen.mama.baby.features.baby.vaccination;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyVaccinationRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyVaccinationRecordActivity substitute = (BabyVaccinationRecordActivity)target;
    // A missing "id_key" extra leaves babyUserId null; the long and boolean reads fall back to the
    // field's current value, 0 or false before any injection.
    substitute.babyUserId = substitute.getIntent().getStringExtra("id_key");
    substitute.babyBirthTime = substitute.getIntent().getLongExtra("baby_birth_time", substitute.babyBirthTime);
    substitute.currentIsAdmin = substitute.getIntent().getBooleanExtra("current_is_admin", substitute.currentIsAdmin);
  }
}
