/*
 * Copies the launch intent's extras into a BabySearchAlbumActivity when ARouter's inject is called
 * on it. The ids and nickname are read outright and become null when absent. The two longs, the
 * flag and the role id fall back to the field's current value when their extra is missing.
 */
package com.teltefen.mama.baby.features.baby.album.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabySearchAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void  inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any other kind of object.
    BabySearchAlbumActivity substitute = (BabySearchAlbumActivity)target;
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    substitute.babyNickname = substitute.getIntent().getStringExtra("baby_nickname");
    substitute.babyBirthTime = substitute.getIntent().getLongExtra("baby_birth_time", substitute.babyBirthTime);
    substitute.babyIsBorn = substitute.getIntent().getBooleanExtra("baby_is_born", substitute.babyIsBorn);
    substitute.babyDueDate = substitute.getIntent().getLongExtra("baby_due_date", substitute.babyDueDate);
    substitute.roleId = substitute.getIntent().getIntExtra("role_id_key", substitute.roleId);
  }
}
