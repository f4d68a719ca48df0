/*
 * Copies the "KEY_INPUT_STRING" extra of the target activity's launching intent into its
 * inputString field. A missing extra leaves the field null.
 */
package com.teltefen.mama.address.location.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationSearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LocationSearchActivity substitute = (LocationSearchActivity) target;
        substitute.inputString = substitute.getIntent().getStringExtra("KEY_INPUT_STRING");
    }
}
