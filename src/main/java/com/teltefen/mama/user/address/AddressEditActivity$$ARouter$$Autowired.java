/*
 * Fills AddressEditActivity.mAddress from the Parcelable intent extra "KEY_INPUT_ADDRESS". Without
 * that extra it stays null and the screen runs in add mode.
 */
package com.teltefen.mama.user.address;

import com.alibaba.android.arouter.d.d.e;
import com.alibaba.android.arouter.d.e.h;

public class AddressEditActivity$$ARouter$$Autowired implements h {
    private e serializationService;

    @Override public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.e.a_2.as().m(e.class);
        AddressEditActivity substitute = (AddressEditActivity)target;
        substitute.mAddress = substitute.getIntent().getParcelableExtra("KEY_INPUT_ADDRESS");
    }
}
