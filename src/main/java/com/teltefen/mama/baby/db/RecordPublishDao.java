/*
 * Maps RecordPublish entities to rows of the RECORD_PUBLISH table for greenDAO. The Properties
 * table fixes each field's ordinal and column name, and createTable lays out the columns in that
 * same order. bindValues writes an entity into an insert or update statement by position, and
 * readEntity rebuilds one from a cursor row by the same positions. The base AbstractDao drives
 * these hooks, and after an insert it calls updateKeyAfterInsert so the generated row id lands
 * back in the entity. All four lists must stay in one order; a column added to one but not the
 * others shifts every later value.
 */
package com.teltefen.mama.baby.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecordPublishDao extends AbstractDao<RecordPublish, Long> {

   /**
    * Matches the quoted table name used in createTable and dropTable.
    */
   public static final String TABLENAME = "RECORD_PUBLISH";


   /**
    * Each Property's first argument is its 0-based ordinal, which is both the cursor offset
    * readEntity adds and one less than the statement parameter index bindValues uses; Id is the
    * only primary key and maps to SQLite's _id column. Query builders take these constants to name
    * columns in conditions and orderings.
    */
   public static class Properties {
     public final static Property Id = new Property(0, Long.class, "id", true, "_id");
     public final static Property LoginUserId = new Property(1, String.class, "loginUserId", false, "LOGIN_USER_ID");
     public final static Property PublishStatus = new Property(2, int.class, "publishStatus", false, "PUBLISH_STATUS");
     public final static Property Progress = new Property(3, int.class, "progress", false, "PROGRESS");
     public final static Property IsFirst = new Property(4, boolean.class, "isFirst", false, "IS_FIRST");
     public final static Property FirstLogo = new Property(5, String.class, "firstLogo", false, "FIRST_LOGO");
     public final static Property FirstText = new Property(6, String.class, "firstText", false, "FIRST_TEXT");
     public final static Property MMediaListJson = new Property(7, String.class, "mMediaListJson", false, "M_MEDIA_LIST_JSON");
     public final static Property EventId = new Property(8, String.class, "eventId", false, "EVENT_ID");
     public final static Property Name = new Property(9, String.class, "name", false, "NAME");
     public final static Property ArticleId = new Property(10, String.class, "articleId", false, "ARTICLE_ID");
     public final static Property AdminUserId = new Property(11, String.class, "adminUserId", false, "ADMIN_USER_ID");
     public final static Property BabyUserId = new Property(12, String.class, "babyUserId", false, "BABY_USER_ID");
     public final static Property BabyUserIds = new Property(13, String.class, "babyUserIds", false, "BABY_USER_IDS");
     public final static Property ArticleType = new Property(14, int.class, "articleType", false, "ARTICLE_TYPE");
     public final static Property MediaType = new Property(15, int.class, "mediaType", false, "MEDIA_TYPE");
     public final static Property PlainText = new Property(16, String.class, "plainText", false, "PLAIN_TEXT");
     public final static Property MediaContent = new Property(17, String.class, "mediaContent", false, "MEDIA_CONTENT");
     public final static Property ViewingLimits = new Property(18, String.class, "viewingLimits", false, "VIEWING_LIMITS");
     public final static Property WriteTime = new Property(19, long.class, "writeTime", false, "WRITE_TIME");
     public final static Property Location = new Property(20, String.class, "location", false, "LOCATION");
     public final static Property Lng = new Property(21, double.class, "lng", false, "LNG");
     public final static Property Lat = new Property(22, double.class, "lat", false, "LAT");
   }


   /**
    * Built by BabyDaoSession with a config that has already been cloned and given its identity
    * scope for that session.
    */
   public RecordPublishDao(DaoConfig config, BabyDaoSession daoSession) {
        super(config, daoSession);
   }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; BabyDaoMaster
        // passes false from onCreate, where the table has not been created yet.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals. Fields held as primitives (int,
        // boolean, long, double) are NOT NULL because their getters cannot yield null, while
        // object fields are nullable TEXT. AUTOINCREMENT on _id keeps SQLite from reusing the id
        // of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_PUBLISH\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOGIN_USER_ID\" TEXT," + // 1: loginUserId
                "\"PUBLISH_STATUS\" INTEGER NOT NULL ," + // 2: publishStatus
                "\"PROGRESS\" INTEGER NOT NULL ," + // 3: progress
                "\"IS_FIRST\" INTEGER NOT NULL ," + // 4: isFirst
                "\"FIRST_LOGO\" TEXT," + // 5: firstLogo
                "\"FIRST_TEXT\" TEXT," + // 6: firstText
                "\"M_MEDIA_LIST_JSON\" TEXT," + // 7: mMediaListJson
                "\"EVENT_ID\" TEXT," + // 8: eventId
                "\"NAME\" TEXT," + // 9: name
                "\"ARTICLE_ID\" TEXT," + // 10: articleId
                "\"ADMIN_USER_ID\" TEXT," + // 11: adminUserId
                "\"BABY_USER_ID\" TEXT," + // 12: babyUserId
                "\"BABY_USER_IDS\" TEXT," + // 13: babyUserIds
                "\"ARTICLE_TYPE\" INTEGER NOT NULL ," + // 14: articleType
                "\"MEDIA_TYPE\" INTEGER NOT NULL ," + // 15: mediaType
                "\"PLAIN_TEXT\" TEXT," + // 16: plainText
                "\"MEDIA_CONTENT\" TEXT," + // 17: mediaContent
                "\"VIEWING_LIMITS\" TEXT," + // 18: viewingLimits
                "\"WRITE_TIME\" INTEGER NOT NULL ," + // 19: writeTime
                "\"LOCATION\" TEXT," + // 20: location
                "\"LNG\" REAL NOT NULL ," + // 21: lng
                "\"LAT\" REAL NOT NULL );"); // 22: lat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table is already gone, which dropAllTables relies on
        // during an upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_PUBLISH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordPublish entity) {
        // Clearing first matters because the statement can be reused: a field that is null now is
        // skipped below and must stay NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert sends NULL for _id and SQLite assigns the next
        // key, which updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every object field follows this pattern: bind only when non-null. A null loginUserId
        // therefore leaves parameter 2 as NULL after clearBindings, and readEntity later turns it
        // back into null through its isNull check.
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
        // Primitive fields are bound unconditionally, since they always have a value and their
        // columns are NOT NULL.
        stmt.bindLong(3, entity.getPublishStatus());
        stmt.bindLong(4, entity.getProgress());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity reads the
        // column with getShort and treats any non-zero value as true, so 1 comes back as true.
        stmt.bindLong(5, entity.getIsFirst() ? 1L: 0L);
 
        String firstLogo = entity.getFirstLogo();
        if (firstLogo != null) {
            stmt.bindString(6, firstLogo);
        }
 
        String firstText = entity.getFirstText();
        if (firstText != null) {
            stmt.bindString(7, firstText);
        }
 
        String mMediaListJson = entity.getMMediaListJson();
        if (mMediaListJson != null) {
            stmt.bindString(8, mMediaListJson);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(11, articleId);
        }
 
        String adminUserId = entity.getAdminUserId();
        if (adminUserId != null) {
            stmt.bindString(12, adminUserId);
        }
 
        String babyUserId = entity.getBabyUserId();
        if (babyUserId != null) {
            stmt.bindString(13, babyUserId);
        }
 
        String babyUserIds = entity.getBabyUserIds();
        if (babyUserIds != null) {
            stmt.bindString(14, babyUserIds);
        }
        // articleType and mediaType are ints widened to long for binding and read back with
        // getInt, so values outside the int range would not round-trip.
        stmt.bindLong(15, entity.getArticleType());
        stmt.bindLong(16, entity.getMediaType());
 
        String plainText = entity.getPlainText();
        if (plainText != null) {
            stmt.bindString(17, plainText);
        }
 
        String mediaContent = entity.getMediaContent();
        if (mediaContent != null) {
            stmt.bindString(18, mediaContent);
        }
 
        String viewingLimits = entity.getViewingLimits();
        if (viewingLimits != null) {
            stmt.bindString(19, viewingLimits);
        }
        // writeTime is bound as the raw long the entity holds, with no unit conversion in either
        // direction.
        stmt.bindLong(20, entity.getWriteTime());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(21, location);
        }
        // Coordinates are primitive doubles, so they are always bound into the REAL NOT NULL
        // columns, at indexes 22 and 23 for ordinals 21 and 22.
        stmt.bindDouble(22, entity.getLng());
        stmt.bindDouble(23, entity.getLat());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordPublish entity) {
        // Cleared for the same reason as in the other overload: a skipped null field must not
        // inherit an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginUserId = entity.getLoginUserId();
        if (loginUserId != null) {
            stmt.bindString(2, loginUserId);
        }
        stmt.bindLong(3, entity.getPublishStatus());
        stmt.bindLong(4, entity.getProgress());
        stmt.bindLong(5, entity.getIsFirst() ? 1L: 0L);
 
        String firstLogo = entity.getFirstLogo();
        if (firstLogo != null) {
            stmt.bindString(6, firstLogo);
        }
 
        String firstText = entity.getFirstText();
        if (firstText != null) {
            stmt.bindString(7, firstText);
        }
 
        String mMediaListJson = entity.getMMediaListJson();
        if (mMediaListJson != null) {
            stmt.bindString(8, mMediaListJson);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(9, eventId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(11, articleId);
        }
 
        String adminUserId = entity.getAdminUserId();
        if (adminUserId != null) {
            stmt.bindString(12, adminUserId);
        }
 
        String babyUserId = entity.getBabyUserId();
        if (babyUserId != null) {
            stmt.bindString(13, babyUserId);
        }
 
        String babyUserIds = entity.getBabyUserIds();
        if (babyUserIds != null) {
            stmt.bindString(14, babyUserIds);
        }
        stmt.bindLong(15, entity.getArticleType());
        stmt.bindLong(16, entity.getMediaType());
 
        String plainText = entity.getPlainText();
        if (plainText != null) {
            stmt.bindString(17, plainText);
        }
 
        String mediaContent = entity.getMediaContent();
        if (mediaContent != null) {
            stmt.bindString(18, mediaContent);
        }
 
        String viewingLimits = entity.getViewingLimits();
        if (viewingLimits != null) {
            stmt.bindString(19, viewingLimits);
        }
        stmt.bindLong(20, entity.getWriteTime());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(21, location);
        }
        stmt.bindDouble(22, entity.getLng());
        stmt.bindDouble(23, entity.getLat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the row's offset; a NULL there yields null instead of a
        // number, matching the nullable Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecordPublish readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row and can be non-zero when other
        // columns come first; each value is read at offset plus its ordinal, so with offset 0
        // eventId comes from column 8 and lat from column 22. Nullable columns are checked with
        // isNull before reading, while NOT NULL columns are read directly.
        RecordPublish entity = new RecordPublish( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginUserId
            cursor.getInt(offset + 2), // publishStatus
            cursor.getInt(offset + 3), // progress
            cursor.getShort(offset + 4) != 0, // isFirst
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstLogo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mMediaListJson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // eventId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // articleId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // adminUserId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // babyUserId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // babyUserIds
            cursor.getInt(offset + 14), // articleType
            cursor.getInt(offset + 15), // mediaType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // plainText
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mediaContent
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // viewingLimits
            cursor.getLong(offset + 19), // writeTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // location
            cursor.getDouble(offset + 21), // lng
            cursor.getDouble(offset + 22) // lat
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecordPublish entity, long rowId) {
        // The row id SQLite returned becomes the entity's id, so a later update or delete of the
        // same object targets the new row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecordPublish entity) {
        // Gives null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordPublish entity) {
        // True only once the entity carries an id, either set before the insert or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** Entities are always read whole; refreshing one in place is not used. */
    @Override
    protected void readEntity(Cursor cursor, RecordPublish entity, int offset) {
        throw new UnsupportedOperationException("refresh");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class run update statements for RecordPublish, matching rows by their id.
        return true;
    }
}
