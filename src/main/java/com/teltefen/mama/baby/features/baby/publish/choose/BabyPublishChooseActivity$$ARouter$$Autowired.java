/*
 * Copies the "baby_user_id_key", "admin_user_id_key" and "baby_is_born" intent extras into the
 * activity's package-private fields when ARouter's inject runs from onCreate. It also looks up a
 * SerializationService on each call.
 */
package com.teltefen.mama.baby.features.baby.publish.choose;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyPublishChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyPublishChooseActivity substitute = (BabyPublishChooseActivity)target;
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    // If the boolean extra is absent, the field keeps whatever value it had before injection.
    substitute.babyIsBorn = substitute.getIntent().getBooleanExtra("baby_is_born", substitute.babyIsBorn);

  }
}
