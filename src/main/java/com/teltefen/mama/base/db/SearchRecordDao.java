/*
 * Maps SearchRecord objects to the SEARCH_RECORD table for greenDAO. Static methods create and
 * drop the table, bindValues writes an entity's fields into insert or update statements, and
 * readKey and readEntity turn cursor rows back into objects. Column order is fixed by Properties:
 * 0 for _id, 1 for KEY, 2 for COMMIT_TYPE. The binders (1-based) and the readers (offset-based)
 * both rely on that order. After an insert, the generated row id is written back into the entity.
 */
package com.teltefen.mama.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_RECORD".
 */

public class SearchRecordDao extends AbstractDao<SearchRecord, Long> {

    public static final String TABLENAME = "SEARCH_RECORD";

    /**
     * Properties of entity SearchRecord.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key column that readKey and getKey work
         * on.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property keyProperty = new Property(1, String.class, "key", false, "KEY");
        public final static Property commitTypeProperty = new Property(2, int.class, "commitType", false, "COMMIT_TYPE");
    }

    public SearchRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
    	// With ifNotExists true, the same prefix also guards the index below, so running
    	// createTable on an existing schema does not throw.
    	String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT NOT NULL ," + // 1: key
                "\"COMMIT_TYPE\" INTEGER NOT NULL );"); // 2: commitType
        // Allows one row per KEY and COMMIT_TYPE pair, so a plain insert of the same key with the
        // same type a second time violates the constraint.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "search_record_index ON " +
                "\"SEARCH_RECORD\" (\"KEY\" ASC,\"COMMIT_TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecord entity) {
        // Statements are reused across entities; clearing first keeps the previous entity's id
        // from staying bound when this one's id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT assigns the next id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The KEY column is NOT NULL, so the entity must carry a key.
        stmt.bindString(2, entity.getKey());
        stmt.bindLong(3, entity.getCommitType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecord entity) {
        // Same binding as the DatabaseStatement overload, for the raw SQLiteStatement path.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getKey());
        stmt.bindLong(3, entity.getCommitType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; it is non-zero when the row
        // shares a cursor with other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SearchRecord readEntity(Cursor cursor, int offset) {
        SearchRecord entity = new SearchRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // key
                cursor.getInt(offset + 2) // commitType
        );
        return entity;
    }

    /** The DAO reads whole entities only; refreshing one in place is not used. */
    @Override
    protected void readEntity(Cursor cursor, SearchRecord entity, int offset) {
        throw new UnsupportedOperationException("refresh");
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchRecord entity, long insertId) {
        // Called after an insert so the entity carries its new row id; for example, inserting a
        // record with a null id that SQLite numbers 5 leaves getId() returning 5.
        entity.setId(insertId);
        return insertId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SearchRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecord entity) {
        // An entity whose id is null counts as not yet stored.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
