/*
 * Stand-in for ARouter 1.5.2's obfuscated name of ISyringe, the type of the X$$ARouter$$Autowired
 * classes that the served AutowiredService runs.
 */
package com.alibaba.android.arouter.d.e;

import com.alibaba.android.arouter.facade.template.ISyringe;

public interface h extends ISyringe {
}
