/*
 * Copies the launch intent's extras into BabyCloudAlbumActivity's fields when ARouter's inject is
 * called from onCreate. It must run before the first loadAlbum call, which reads babyUserId.
 */
package com.teltefen.mama.baby.features.baby.album;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class BabyCloudAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyCloudAlbumActivity substitute = (BabyCloudAlbumActivity)target;
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    substitute.babyNickname = substitute.getIntent().getStringExtra("baby_nickname");
    // Non-String extras use the field's current value as the default, so a missing extra leaves
    // false or 0 in place, while a missing String extra sets the field to null.
    substitute.babyIsBorn = substitute.getIntent().getBooleanExtra("baby_is_born", substitute.babyIsBorn);
    substitute.babyDueDate = substitute.getIntent().getLongExtra("baby_due_date", substitute.babyDueDate);
    substitute.babyBirthTime = substitute.getIntent().getLongExtra("baby_birth_time", substitute.babyBirthTime);
    substitute.roleId = substitute.getIntent().getIntExtra("role_id_key", substitute.roleId);
  }
}
