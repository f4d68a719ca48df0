/*
 * Checks SearchRecordDao from DaoManager: records are inserted with a commit type, queried by that
 * type, and deleted by type without touching records of another type.
 */
package com.teltefen.mama.base;

import com.teltefen.mama.base.db.DaoManager;
import com.teltefen.mama.base.db.SearchRecord;
import com.teltefen.mama.base.db.SearchRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchRecordTest {

    private static SearchRecord record(String key, int commitType) {
        SearchRecord record = new SearchRecord();
        record.setKey(key);
        record.setCommitType(commitType);
        return record;
    }

    /** As the searches keep their history: stores under 101, goods under 100. */
    @Test
    public void recordsAreStoredReadByTypeAndClearedByType() {
        SearchRecordDao dao = DaoManager.getInstance().getSearchRecordDao();
        // Two records with different keys and types, so each type query below has exactly one row
        // to find.
        dao.insertOrReplace(record("奶粉", 101));
        dao.insertOrReplace(record("童装", 100));

        List<SearchRecord> stores = dao.queryBuilder().where(SearchRecordDao.Properties.commitTypeProperty.eq(101)).list();
        assertEquals(1, stores.size());
        assertEquals("奶粉", stores.get(0).getKey());

        // The delete runs as a query on the table; "without detaching" leaves any entity objects
        // already loaded in memory as they were, and this test reads only fresh query results
        // afterwards.
        dao.queryBuilder().where(SearchRecordDao.Properties.commitTypeProperty.eq(101)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        assertEquals(0, dao.queryBuilder().where(SearchRecordDao.Properties.commitTypeProperty.eq(101)).list().size());
        // The goods record of type 100 survives the delete of type 101.
        assertEquals("童装", dao.queryBuilder().where(SearchRecordDao.Properties.commitTypeProperty.eq(100)).list().get(0).getKey());
    }
}
