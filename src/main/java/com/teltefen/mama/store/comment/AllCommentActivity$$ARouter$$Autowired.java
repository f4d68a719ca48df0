/*
 * Copies two string extras of the launching intent into AllCommentActivity when it calls ARouter
 * inject. "KEY_INPUT_STORE_ID" goes into storeId and "KEY_INPUT_STRING" into mStoreName, each null
 * when its extra is missing.
 */
package com.teltefen.mama.store.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllCommentActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AllCommentActivity substitute = (AllCommentActivity) target;
        substitute.storeId = substitute.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
        substitute.mStoreName = substitute.getIntent().getStringExtra("KEY_INPUT_STRING");
    }
}
