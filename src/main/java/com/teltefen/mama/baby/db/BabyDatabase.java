/*
 * Holds one lazily created, process-wide session on the MM_DB_BABY database and hands out its two
 * DAOs.
 */
package com.teltefen.mama.baby.db;

import com.teltefen.mama.base.App;

public final class BabyDatabase {


    private static volatile BabyDatabase instance = null;
    private BabyDaoSession daoSession = null;

    public static BabyDatabase getInstance() {
        // volatile publishes the fully built instance to other threads, and the inner check stops
        // two racing threads from opening two sessions.
        if (instance == null) {
            synchronized (BabyDatabase.class) {
                if (instance == null) {
                    instance = new BabyDatabase();
                }
            }
        }
        return instance;
    }

    private BabyDatabase() {
        daoSession = BabyDaoMaster.openSession(App.getContext(), "MM_DB_BABY");
    }

    public GrowRecordDao getGrowRecordDao() {
        return daoSession.getGrowRecordDao();
    }

    public RecordPublishDao getRecordPublishDao() {
        return daoSession.getRecordPublishDao();
    }
}
