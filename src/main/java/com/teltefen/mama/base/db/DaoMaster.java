package com.teltefen.mama.base.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.a.b.d;

/**
 * Master of DAO (schema version 31): knows all DAOs.
*/
public class DaoMaster extends org.greenrobot.a.b_2 {

    /**
     * Add new DAOs here and in dropAllTables, or they will never be created or dropped.
     */
    public static void createAllTables(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        SearchRecordDao.createTable(db, ifNotExists);
    }
    
    public static void dropAllTables(org.greenrobot.a.a.a_2 db, boolean ifExists) {
        SearchRecordDao.dropTable(db, ifExists);
    }

    public static DaoSession createSession(Context context, String name) {
        org.greenrobot.a.a.a_2 db = new DaoMaster.UpgradeHelper(context, name).My();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(org.greenrobot.a.a.a_2 db) {
        // Schema version 31 must match OpenHelper's version.
        super(db, 31);
        C(SearchRecordDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(bPW, d.Session, bQe);
    }

    /**
     * Creates tables without IF NOT EXISTS, since this runs only on a fresh database.
     */
    public static abstract class OpenHelper extends org.greenrobot.a.a.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, 31);
        }

        @Override
        public void a(org.greenrobot.a.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version 31");
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class UpgradeHelper extends OpenHelper {
        public UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void a(org.greenrobot.a.a.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            a(db);
        }
    }

}
