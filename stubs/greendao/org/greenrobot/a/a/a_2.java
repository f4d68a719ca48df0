/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of Database: the served StandardDatabase over an
 * SQLiteDatabase.
 */
package org.greenrobot.a.a;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

public class a_2 extends StandardDatabase {

    public a_2(SQLiteDatabase db) {
        super(db);
    }
}
