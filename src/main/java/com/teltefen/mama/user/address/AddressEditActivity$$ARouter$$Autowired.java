/*
 * Fills AddressEditActivity.mAddress from the Parcelable intent extra "KEY_INPUT_ADDRESS". Without
 * that extra it stays null and the screen runs in add mode.
 */
package com.teltefen.mama.user.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddressEditActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.e.a_2.as().m(SerializationService.class);
        AddressEditActivity substitute = (AddressEditActivity)target;
        substitute.mAddress = substitute.getIntent().getParcelableExtra("KEY_INPUT_ADDRESS");
    }
}
