/*
 * Fills AddressEditActivity.mAddress from the Parcelable intent extra "KEY_INPUT_ADDRESS". Without
 * that extra it stays null and the screen runs in add mode.
 */
package com.teltefen.mama.user.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressEditActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddressEditActivity substitute = (AddressEditActivity)target;
        substitute.mAddress = substitute.getIntent().getParcelableExtra("KEY_INPUT_ADDRESS");
    }
}
