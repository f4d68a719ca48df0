/*
 * Copies the launch intent's extras into BabyRecordListActivity's fields by key. String fields
 * become null when their extra is missing, while each primitive field falls back to its current
 * value, so it stays 0 or false unless it was set earlier.
 */
package com.teltefen.mama.baby.features.main.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyRecordListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyRecordListActivity substitute = (BabyRecordListActivity)target;
    // This string id is the key that every event handler in the activity compares against.
    substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
    substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
    substitute.babyNickname = substitute.getIntent().getStringExtra("baby_nickname");
    substitute.babyBirthTime = substitute.getIntent().getLongExtra("baby_birth_time", substitute.babyBirthTime);
    substitute.babyIsBorn = substitute.getIntent().getBooleanExtra("baby_is_born", substitute.babyIsBorn);
    substitute.babyDueDate = substitute.getIntent().getLongExtra("baby_due_date", substitute.babyDueDate);
    substitute.roleId = substitute.getIntent().getIntExtra("role_id_key", substitute.roleId);
    substitute.babyMonth = substitute.getIntent().getIntExtra("baby_month", substitute.babyMonth);
    substitute.babyYear = substitute.getIntent().getIntExtra("baby_year", substitute.babyYear);
    // The type_key extra sets recordType; only values 2 and 3 produce a title in the activity.
    substitute.recordType = substitute.getIntent().getIntExtra("type_key", substitute.recordType);
  }
}
