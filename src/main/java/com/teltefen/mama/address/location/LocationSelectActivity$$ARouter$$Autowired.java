/*
 * Copies the "KEY_LOCATION" parcelable from LocationSelectActivity's launching intent into its
 * selectedLocation field, which ends up null when the extra is absent, so restoreLocation then
 * falls back to a device fix.
 */
package com.teltefen.mama.address.location;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.entity.MMLatLng;

public class LocationSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocationSelectActivity substitute = (LocationSelectActivity)target;
    substitute.selectedLocation = (MMLatLng)substitute.getIntent().getParcelableExtra("KEY_LOCATION");
  }
}
