/*
 * Copies routed intent extras into AlbumListActivity when it calls ARouter inject. The
 * "KEY_INPUT_STORE_ID" string extra goes into storeId, which is null if the caller did not set it.
 */
package com.teltefen.mama.store.album.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlbumListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AlbumListActivity substitute = (AlbumListActivity) target;
        substitute.storeId = substitute.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
    }
}
