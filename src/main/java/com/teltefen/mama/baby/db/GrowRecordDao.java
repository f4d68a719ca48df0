/*
 * Maps GrowRecord objects to rows of the GROW_RECORD table for greenDAO. Properties fixes each
 * field's column position and name, and createTable and dropTable manage the schema. The two
 * bindValues variants copy an entity into a statement, while readEntity and readKey rebuild
 * objects from a cursor. After an insert, updateKeyAfterInsert stores the generated row id on the
 * entity, so later key-based calls find the row.
 */
package com.teltefen.mama.baby.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROW_RECORD".
 */
public class GrowRecordDao extends AbstractDao<GrowRecord, Long> {

    public static final String TABLENAME = "GROW_RECORD";

    /**
     * Properties of entity GrowRecord.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It equals the bind index minus one in
         * bindValues and the cursor offset delta in readEntity, so all three must move together.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property sexProperty = new Property(1, int.class, "sex", false, "SEX");
        public final static Property ageNameProperty = new Property(2, String.class, "ageName", false, "AGE_NAME");
        public final static Property monthProperty = new Property(3, int.class, "month", false, "MONTH");
        public final static Property minWeightProperty = new Property(4, float.class, "minWeight", false, "MIN_WEIGHT");
        public final static Property maxWeightProperty = new Property(5, float.class, "maxWeight", false, "MAX_WEIGHT");
        public final static Property minHeightProperty = new Property(6, float.class, "minHeight", false, "MIN_HEIGHT");
        public final static Property maxHeightProperty = new Property(7, float.class, "maxHeight", false, "MAX_HEIGHT");
        public final static Property minHeadSizeProperty = new Property(8, float.class, "minHeadSize", false, "MIN_HEAD_SIZE");
        public final static Property maxHeadSizeProperty = new Property(9, float.class, "maxHeadSize", false, "MAX_HEAD_SIZE");
    }


    public GrowRecordDao(DaoConfig config, BabyDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeating the
        // call on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and AGE_NAME accept NULL; every other column is NOT NULL, matching the
        // primitive int and float fields, which cannot be null in Java.
        db.execSQL("CREATE TABLE " + constraint + "\"GROW_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEX\" INTEGER NOT NULL ," + // 1: sex
                "\"AGE_NAME\" TEXT," + // 2: ageName
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"MIN_WEIGHT\" REAL NOT NULL ," + // 4: minWeight
                "\"MAX_WEIGHT\" REAL NOT NULL ," + // 5: maxWeight
                "\"MIN_HEIGHT\" REAL NOT NULL ," + // 6: minHeight
                "\"MAX_HEIGHT\" REAL NOT NULL ," + // 7: maxHeight
                "\"MIN_HEAD_SIZE\" REAL NOT NULL ," + // 8: minHeadSize
                "\"MAX_HEAD_SIZE\" REAL NOT NULL );"); // 9: maxHeadSize
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROW_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrowRecord entity) {
        // The statement is reused across entities, and the id and ageName slots are skipped when
        // null. Clearing first makes those slots bind as NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 unbound for a null id inserts NULL into the INTEGER PRIMARY KEY column,
        // so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSex());

        String ageName = entity.getAgeName();
        if (ageName != null) {
            stmt.bindString(3, ageName);
        }
        stmt.bindLong(4, entity.getMonth());
        // Float values are widened to double for the REAL columns, and readEntity narrows them
        // back with getFloat.
        stmt.bindDouble(5, entity.getMinWeight());
        stmt.bindDouble(6, entity.getMaxWeight());
        stmt.bindDouble(7, entity.getMinHeight());
        stmt.bindDouble(8, entity.getMaxHeight());
        stmt.bindDouble(9, entity.getMinHeadSize());
        stmt.bindDouble(10, entity.getMaxHeadSize());
    }

    /**
     * Performs the same binding as the DatabaseStatement variant, for the platform statement type;
     * the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GrowRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSex());

        String ageName = entity.getAgeName();
        if (ageName != null) {
            stmt.bindString(3, ageName);
        }
        stmt.bindLong(4, entity.getMonth());
        stmt.bindDouble(5, entity.getMinWeight());
        stmt.bindDouble(6, entity.getMaxWeight());
        stmt.bindDouble(7, entity.getMinHeight());
        stmt.bindDouble(8, entity.getMaxHeight());
        stmt.bindDouble(9, entity.getMinHeadSize());
        stmt.bindDouble(10, entity.getMaxHeadSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; a NULL _id yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrowRecord readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its ordinal; with offset 3, for example, id comes
        // from column 3 and maxHeadSize from column 12. Only id and ageName are null-checked,
        // because only their columns allow NULL.
        GrowRecord entity = new GrowRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // sex
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ageName
                cursor.getInt(offset + 3), // month
                cursor.getFloat(offset + 4), // minWeight
                cursor.getFloat(offset + 5), // maxWeight
                cursor.getFloat(offset + 6), // minHeight
                cursor.getFloat(offset + 7), // maxHeight
                cursor.getFloat(offset + 8), // minHeadSize
                cursor.getFloat(offset + 9) // maxHeadSize
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(GrowRecord entity, long rowId) {
        // Copying rowId into the entity makes hasKey return true afterwards, so later key-based
        // calls such as update or delete address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrowRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrowRecord entity) {
        return entity.getId() != null;
    }

    /** Entities are always read whole; refreshing one in place is not used. */
    @Override
    protected void readEntity(Cursor cursor, GrowRecord entity, int offset) {
        // Any caller that reaches this overload, such as a refresh of an existing object, gets an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("refresh");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
