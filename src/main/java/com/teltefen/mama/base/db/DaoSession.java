/*
 * Holds one SearchRecordDao built from a copy of the master's config, with an identity scope of
 * the requested type. It registers that DAO so the session's generic methods route SearchRecord
 * entities to it.
 */
package com.teltefen.mama.base.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordDaoConfig;

    private final SearchRecordDao searchRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and entity cache instead of sharing the
        // master's with every other session.
        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);

        registerDao(SearchRecord.class, searchRecordDao);
    }
    
    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

}
