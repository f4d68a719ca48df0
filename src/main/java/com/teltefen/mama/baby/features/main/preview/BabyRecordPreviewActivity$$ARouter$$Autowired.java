/*
 * Sets BabyRecordPreviewActivity's currentPosition from the intent's "index_key" int extra when
 * ARouter injects the activity. The field's current value is kept as the default when the extra is
 * absent.
 */
package com.teltefen.mama.baby.features.main.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BabyRecordPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BabyRecordPreviewActivity t = (BabyRecordPreviewActivity) target;
    t.currentPosition = t.getIntent().getIntExtra("index_key", t.currentPosition);
  }
}
