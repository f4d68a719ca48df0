/*
 * Copies the album and store ids from the target activity's launch intent into its package-private
 * fields when ARouter's inject is called with that activity.
 */
package com.teltefen.mama.store.album.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlbumDetailActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is an AlbumDetailActivity.
    AlbumDetailActivity substitute = (AlbumDetailActivity)target;
    substitute.albumId = substitute.getIntent().getStringExtra("KEY_ALBUM_ID");
    substitute.storeId = substitute.getIntent().getStringExtra("KEY_INPUT_STORE_ID");
  }
}
