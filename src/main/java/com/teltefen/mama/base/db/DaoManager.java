/*
 * Lazily opens one process-wide DaoSession over the "MM_DB_BASE" database and hands out its DAOs;
 * the first getInstance call opens the database through DaoMaster.createSession using the
 * application context.
 */
package com.teltefen.mama.base.db;

import com.teltefen.mama.base.App;

/**
 * DaoManager
 *
 */

public final class DaoManager {

    private DaoSession daoSession;
    private static volatile DaoManager instance;

    public static DaoManager getInstance() {
        // Double-checked locking on the volatile field, so only one thread ever builds the
        // session.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null)
                    instance = new DaoManager();
            }
        }

        return instance;
    }

    private DaoManager() {
        daoSession = DaoMaster.createSession(App.getContext(), "MM_DB_BASE");
    }

    public SearchRecordDao getSearchRecordDao() {
        return daoSession.getSearchRecordDao();
    }

}
