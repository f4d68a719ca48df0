/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of DatabaseStatement, as the generated DAOs bind
 * values to it: hands each call on to the served statement.
 */
package org.greenrobot.a.a;

import org.greenrobot.greendao.database.DatabaseStatement;

public final class c_2 {

    private final DatabaseStatement stmt;

    public c_2(DatabaseStatement stmt) {
        this.stmt = stmt;
    }

    public void clearBindings() {
        stmt.clearBindings();
    }

    public void bindLong(int index, long value) {
        stmt.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        stmt.bindString(index, value);
    }
}
