/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of AbstractDaoSession: a registers a DAO.
 */
package org.greenrobot.a;

import org.greenrobot.greendao.AbstractDaoSession;

public class c_2 extends AbstractDaoSession {

    public c_2(org.greenrobot.a.a.a_2 db) {
        super(db);
    }

    protected <T> void a(Class<T> entityClass, a_2<T, ?> dao) {
        registerDao(entityClass, dao);
    }
}
