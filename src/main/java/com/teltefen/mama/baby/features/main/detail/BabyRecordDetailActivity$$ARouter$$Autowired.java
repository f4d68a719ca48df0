/*
 * Copies the launch Intent's extras into the activity's package-visible fields. Missing string
 * extras become null, and the entity is read as a parcelable. The int extras fall back to the
 * field's current value.
 */
package com.teltefen.mama.baby.features.main.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;

public class BabyRecordDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BabyRecordDetailActivity substitute = (BabyRecordDetailActivity)target;
        substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
        substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
        substitute.babyNickname = substitute.getIntent().getStringExtra("baby_nickname");
        substitute.articleId = substitute.getIntent().getStringExtra("article_id_key");
        substitute.currentEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) substitute.getIntent()
                .getParcelableExtra("entity_key");
        // An absent role_id_key or index_key keeps the field as it is, so roleId and
        // currentPhotoIndex stay 0 unless set elsewhere.
        substitute.roleId = substitute.getIntent().getIntExtra("role_id_key", substitute.roleId);
        substitute.currentPhotoIndex = substitute.getIntent().getIntExtra("index_key", substitute.currentPhotoIndex);
    }
}
