/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of IdentityScopeType.
 */
package org.greenrobot.a.b;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public enum d {
    Session, None;

    public IdentityScopeType type() {
        return IdentityScopeType.valueOf(name());
    }
}
