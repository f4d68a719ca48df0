/*
 * Copies launch extras into BabyPermissionActivity when ARouter.inject is called. The string under
 * "parameter_key" becomes userId, and the int under "type_key" becomes roleId; if that extra is
 * missing, roleId keeps its current value, which is 0 on a fresh activity.
 */
package com.teltefen.mama.baby.features.relatives.info.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyPermissionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyPermissionActivity substitute = (BabyPermissionActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("parameter_key");
    substitute.roleId = substitute.getIntent().getIntExtra("type_key", substitute.roleId);
  }
}
