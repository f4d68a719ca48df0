/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of DatabaseOpenHelper: the served helper opens the
 * database; My() gives it writable, a(db) creates the schema and a(db, old, new) upgrades it.
 */
package org.greenrobot.a.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class b_2 extends DatabaseOpenHelper {

    public b_2(Context context, String name, int version) {
        super(context, name, version);
    }

    public a_2 My() {
        return (a_2) getWritableDb();
    }

    @Override
    protected Database wrap(SQLiteDatabase db) {
        return new a_2(db);
    }

    @Override
    public final void onCreate(Database db) {
        a((a_2) db);
    }

    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        a((a_2) db, oldVersion, newVersion);
    }

    public void a(a_2 db) {
    }

    public void a(a_2 db, int oldVersion, int newVersion) {
    }
}
