/*
 * Copies BabyAddRecordActivity's fields from its launching intent when ARouter's inject is called
 * in onCreate. recordType and birthTime keep their current values (0) when their extras are
 * missing, so a launch without "type_key" opens add mode. The record and baby id become null when
 * their extras are absent.
 */
package com.teltefen.mama.baby.features.baby.grow.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;

public class BabyAddRecordActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BabyAddRecordActivity substitute = (BabyAddRecordActivity) target;
        substitute.recordType = substitute.getIntent().getIntExtra("type_key", substitute.recordType);
        // The parcelable extra is cast to DataEntity, and it stays null when the intent carries no
        // "entity_key" extra.
        substitute.record = (BabyRecordListEntity.DataEntity) substitute.getIntent().getParcelableExtra("entity_key");
        substitute.babyUserId = substitute.getIntent().getStringExtra("id_key");
        substitute.birthTime = substitute.getIntent().getLongExtra("baby_birth_time", substitute.birthTime);
    }
}
