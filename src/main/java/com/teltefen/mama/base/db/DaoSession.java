package com.teltefen.mama.base.db;

import java.util.Map;

import org.greenrobot.a.b.d;

public class DaoSession extends org.greenrobot.a.c_2 {

    private final org.greenrobot.a.c.a_2 searchRecordDaoConfig;

    private final SearchRecordDao searchRecordDao;

    public DaoSession(org.greenrobot.a.a.a_2 db, d type, Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, org.greenrobot.a.c.a_2>
            daoConfigMap) {
        super(db);

        // Works on a copy of the shared config, then applies this session's type.
        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).MA();
        searchRecordDaoConfig.a(type);

        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);

        a(SearchRecord.class, searchRecordDao);
    }
    
    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

}
