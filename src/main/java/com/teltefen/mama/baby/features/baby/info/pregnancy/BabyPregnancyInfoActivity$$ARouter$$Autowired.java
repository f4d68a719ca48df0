/*
 * Copies the string extras "id_key" and "parameter_key" from the activity's launching intent into
 * babyUserId and adminUserId when ARouter injection runs. A missing extra leaves its field null.
 * It also looks up ARouter's SerializationService.
 */
package com.teltefen.mama.baby.features.baby.info.pregnancy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyPregnancyInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyPregnancyInfoActivity substitute = (BabyPregnancyInfoActivity)target;
    substitute.babyUserId = substitute.getIntent().getStringExtra("id_key");
    substitute.adminUserId = substitute.getIntent().getStringExtra("parameter_key");
  }
}
