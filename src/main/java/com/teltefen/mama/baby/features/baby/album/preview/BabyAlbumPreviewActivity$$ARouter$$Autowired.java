/*
 * Fills the preview activity's routed fields from its launch intent. The int fields fall back to
 * their current values when an extra is missing, and the string fields become null.
 */
package com.teltefen.mama.baby.features.baby.album.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyAlbumPreviewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a BabyAlbumPreviewActivity, or the cast fails, and its intent must
        // already be set because every field is read from getIntent().
        BabyAlbumPreviewActivity substitute = (BabyAlbumPreviewActivity)target;
        substitute.currentIndex = substitute.getIntent().getIntExtra("index_key", substitute.currentIndex);
		substitute.babyUserId = substitute.getIntent().getStringExtra("baby_user_id_key");
		substitute.adminUserId = substitute.getIntent().getStringExtra("admin_user_id_key");
		substitute.babyNickname = substitute.getIntent().getStringExtra("baby_nickname");
		substitute.roleId = substitute.getIntent().getIntExtra("role_id_key", substitute.roleId);
    }
}
