/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of AbstractDaoMaster: it keeps the database (bPW)
 * and, for each DAO class registered with C, the served DaoConfig (bQe).
 */
package org.greenrobot.a;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 {

    protected final org.greenrobot.a.a.a_2 bPW;

    protected final Map<Class<? extends a_2<?, ?>>, org.greenrobot.a.c.a_2> bQe = new HashMap<>();

    public b_2(org.greenrobot.a.a.a_2 db, int schemaVersion) {
        bPW = db;
    }

    protected void C(Class<? extends a_2<?, ?>> daoClass) {
        bQe.put(daoClass, new org.greenrobot.a.c.a_2(new DaoConfig(bPW, daoClass)));
    }
}
