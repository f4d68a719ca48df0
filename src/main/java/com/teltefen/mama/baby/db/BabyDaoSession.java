/*
 * Builds one greenDAO session over the database. For each of the two DAO classes it clones the
 * master's config and gives the copy an identity scope of the requested type. It then creates the
 * DAO on that copy and registers it under its entity class, so session-wide calls can find it.
 */
package com.teltefen.mama.baby.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class BabyDaoSession extends AbstractDaoSession {

    private final DaoConfig growRecordConfig;
    private final DaoConfig recordPublishConfig;

    private final GrowRecordDao growRecordDao;
    private final RecordPublishDao recordPublishDao;

    public BabyDaoSession(Database db, IdentityScopeType type,
                          Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);

        // Cloning keeps each session's entity cache separate; the map must already hold this DAO
        // class, as BabyDaoMaster's constructor ensures, or get returns null.
        growRecordConfig = configMap.get(GrowRecordDao.class).clone();
        growRecordConfig.initIdentityScope(type);

        recordPublishConfig = configMap.get(RecordPublishDao.class).clone();
        recordPublishConfig.initIdentityScope(type);

        growRecordDao = new GrowRecordDao(growRecordConfig, this);
        recordPublishDao = new RecordPublishDao(recordPublishConfig, this);

        registerDao(GrowRecord.class, growRecordDao);
        registerDao(RecordPublish.class, recordPublishDao);
    }

    public GrowRecordDao getGrowRecordDao() {
        return growRecordDao;
    }

    public RecordPublishDao getRecordPublishDao() {
        return recordPublishDao;
    }
}
