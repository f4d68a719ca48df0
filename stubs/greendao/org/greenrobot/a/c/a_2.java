/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of DaoConfig: holds the served DaoConfig; MA()
 * copies it and a(type) gives it its identity scope.
 */
package org.greenrobot.a.c;

import org.greenrobot.a.b.d;
import org.greenrobot.greendao.internal.DaoConfig;

public final class a_2 {

    public final DaoConfig config;

    public a_2(DaoConfig config) {
        this.config = config;
    }

    public a_2 MA() {
        return new a_2(config.clone());
    }

    public void a(d type) {
        config.initIdentityScope(type.type());
    }
}
