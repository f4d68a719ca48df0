/*
 * Reads "KEY_INPUT_ADDRESS_SELECT_SIGN" from the intent into AddressListActivity.selectMode. When
 * the extra is absent, the current value, 0 by default, is kept.
 */
package com.teltefen.mama.user.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddressListActivity substitute = (AddressListActivity)target;
        substitute.selectMode = substitute.getIntent().getIntExtra("KEY_INPUT_ADDRESS_SELECT_SIGN", substitute.selectMode);
    }
}
