/*
 * Stand-in for ARouter 1.5.2's obfuscated name of its SerializationService.
 */
package com.alibaba.android.arouter.d.d;

import com.alibaba.android.arouter.facade.service.SerializationService;

public interface e extends SerializationService {
}
