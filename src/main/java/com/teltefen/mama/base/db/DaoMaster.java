/*
 * Opens the greenDAO database at schema version 31 and builds sessions over it. createSession
 * opens a writable database through UpgradeHelper: its onCreate builds the SEARCH_RECORD table,
 * and its onUpgrade drops every table and recreates it, so stored search records are lost on any
 * version change. A DaoMaster then registers SearchRecordDao, and newSession passes the registered
 * configs to a DaoSession.
 */
package com.teltefen.mama.base.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 31): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {

    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchRecordDao.createTable(db, ifNotExists);
    }
    
    public static void dropAllTables(Database db, boolean ifExists) {
        SearchRecordDao.dropTable(db, ifExists);
    }

    public static DaoSession createSession(Context context, String name) {
        // getWritableDb runs onCreate when the file is new, or onUpgrade when its stored version
        // differs from 31, before returning.
        Database db = new DaoMaster.UpgradeHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(Database db) {
        // Kept equal to the 31 passed in OpenHelper; a schema change means raising both.
        super(db, 31);
        registerDaoClass(SearchRecordDao.class);
    }

    public DaoSession newSession() {
        // With session scope, a row loaded twice through the same session yields the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, 31);
        }

        @Override
        public void onCreate(Database db) {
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
