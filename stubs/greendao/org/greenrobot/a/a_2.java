/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of AbstractDao: the served AbstractDao does the
 * work and calls the generated DAO's methods, which carry the obfuscated names (a binds values, c
 * reads the key or sets it after an insert, d reads an entity, ac gets the key); al inserts or
 * replaces an entity.
 */
package org.greenrobot.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

public abstract class a_2<T, K> extends AbstractDao<T, K> {

    public a_2(org.greenrobot.a.c.a_2 config, c_2 session) {
        super(config.config, session);
    }

    public long al(T entity) {
        return insertOrReplace(entity);
    }

    protected abstract void a(org.greenrobot.a.a.c_2 stmt, T entity);

    protected abstract void a(SQLiteStatement stmt, T entity);

    protected abstract K c(Cursor cursor, int offset);

    protected abstract T d(Cursor cursor, int offset);

    protected abstract K c(T entity, long rowId);

    protected abstract K ac(T entity);

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        return d(cursor, offset);
    }

    @Override
    protected final K readKey(Cursor cursor, int offset) {
        return c(cursor, offset);
    }

    /** The generated DAOs read whole entities only; refreshing one in place is not theirs. */
    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException("refresh");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        a(new org.greenrobot.a.a.c_2(stmt), entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        a(stmt, entity);
    }

    @Override
    protected final K updateKeyAfterInsert(T entity, long rowId) {
        return c(entity, rowId);
    }

    @Override
    protected final K getKey(T entity) {
        return ac(entity);
    }

    @Override
    protected final boolean hasKey(T entity) {
        return ac(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
