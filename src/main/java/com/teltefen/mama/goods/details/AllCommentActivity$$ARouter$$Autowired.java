/*
 * Copies the two string extras of AllCommentActivity's launching intent into its goodsId and
 * subtitle fields when ARouter.inject runs; an absent extra leaves its field null.
 */
package com.teltefen.mama.goods.details;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllCommentActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Throws ClassCastException if inject is given any other object.
        AllCommentActivity substitute = (AllCommentActivity)target;
        substitute.goodsId = substitute.getIntent().getStringExtra("KEY_INPUT_GOODS_ID");
        substitute.subtitle = substitute.getIntent().getStringExtra("KEY_INPUT_STRING");
    }
}
