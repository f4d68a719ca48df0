/*
 * Copies the intent extras into ZanListActivity's package-visible fields when ARouter inject runs.
 * "zan_id" and "zan_num" become null if they are absent, while "type" falls back to the field's
 * current value.
 */
package com.teltefen.mama.topic.module.zanlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZanListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZanListActivity substitute = (ZanListActivity) target;
    substitute.zanId = substitute.getIntent().getStringExtra("zan_id");
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
    substitute.zanNum = substitute.getIntent().getStringExtra("zan_num");
  }
}
