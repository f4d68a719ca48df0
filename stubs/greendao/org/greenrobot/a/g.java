/*
 * Stand-in for greenDAO 3.2.2's obfuscated name of Property: ap is eq.
 */
package org.greenrobot.a;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class g extends Property {

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    public WhereCondition ap(Object value) {
        return eq(value);
    }
}
