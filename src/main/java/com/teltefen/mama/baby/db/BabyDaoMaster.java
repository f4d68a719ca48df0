/*
 * Sets up the greenDAO schema for the baby database at version 31. Static helpers create or drop
 * the GrowRecord and RecordPublish tables, and the helper classes call them when the database is
 * opened. openSession then wires an opened database into a master and a session. Upgrading through
 * DropAndCreateDbHelper discards every stored row, because it drops both tables and recreates them
 * empty.
 */
package com.teltefen.mama.baby.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class BabyDaoMaster extends AbstractDaoMaster {
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GrowRecordDao.createTable(db, ifNotExists);
        RecordPublishDao.createTable(db, ifNotExists);
    }
  
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        GrowRecordDao.dropTable(db, ifExists);
        RecordPublishDao.dropTable(db, ifExists);
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DropAndCreateDbHelper extends BabyDbHelper {

        public DropAndCreateDbHelper(Context context, String name) {
            super(context, name);
        }
        
        @Override 
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a table that is missing from the old schema from aborting the
            // upgrade; onCreate then creates both tables without IF NOT EXISTS, which cannot
            // collide because they were just dropped.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public static abstract class BabyDbHelper extends DatabaseOpenHelper {

        public BabyDbHelper(Context context, String name) {
            // 31 is the version stored in the database file and must equal the one passed in
            // BabyDaoMaster's constructor; raising it runs onUpgrade on the next open.
            super(context, name, 31);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 31");
            createAllTables(db, false);
        }
    }
    
    /** Opens the named database and creates a new session on it. */
    public static BabyDaoSession openSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before it
        // returns.
        Database db = new DropAndCreateDbHelper(context, name).getWritableDb();
        BabyDaoMaster daoMaster = new BabyDaoMaster(db);
        return daoMaster.newSession();
    }
    public BabyDaoMaster(Database db) {
         super(db, 31); 
         // Registration fills daoConfigMap, which BabyDaoSession reads for both DAO classes.
         registerDaoClass(GrowRecordDao.class);
         registerDaoClass(RecordPublishDao.class);
    }

    public BabyDaoSession newSession() {
        return new BabyDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public BabyDaoSession newSession(IdentityScopeType type) {
        return new BabyDaoSession(db, type, daoConfigMap);
    }

}
