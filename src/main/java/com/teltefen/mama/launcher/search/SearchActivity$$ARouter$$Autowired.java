/*
 * Copies the KEY_SEARCH_TYPE intent extra into SearchActivity's pendingSearchType when onCreate
 * calls ARouter's inject.
 */
package com.teltefen.mama.launcher.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // The field's current value is the default, so an intent without the extra keeps -1 and no tab
    // switch happens.
    substitute.pendingSearchType = substitute.getIntent().getIntExtra("KEY_SEARCH_TYPE", substitute.pendingSearchType);
  }
}
