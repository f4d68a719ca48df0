/*
 * Fills AddCommentActivity.storeId from the "KEY_INPUT_STORE_ID" string extra of the launching
 * intent when the activity calls ARouter inject. The field is null if the extra is missing.
 */
package com.teltefen.mama.store.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCommentActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddCommentActivity substitute = (AddCommentActivity) target;
        substitute.storeId = substitute.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
    }
}
