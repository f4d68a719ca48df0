/*
 * Copies BabyAlbumDetailActivity's intent extras into its fields when ARouter.inject is called
 * from onCreate.
 */
package com.teltefen.mama.baby.features.baby.album.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyAlbumDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyAlbumDetailActivity substitute = (BabyAlbumDetailActivity)target;
    // title is read from the parameter_key extra. String extras missing from the intent become
    // null.
    substitute.title = substitute.getIntent().getStringExtra("parameter_key");
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    substitute.babyNickname = substitute.getIntent().getStringExtra("baby_nickname");
    // Each int extra falls back to the field's current value, so a missing extra leaves the
    // field's default of 0.
    substitute.albumIndex = substitute.getIntent().getIntExtra("index_key", substitute.albumIndex);
    substitute.babyYear = substitute.getIntent().getIntExtra("baby_year", substitute.babyYear);
    substitute.babyMonth = substitute.getIntent().getIntExtra("baby_month", substitute.babyMonth);
    substitute.roleId = substitute.getIntent().getIntExtra("role_id_key", substitute.roleId);
  }
}
