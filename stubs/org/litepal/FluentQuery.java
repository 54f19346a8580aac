/*
 * Part of the LitePal stand-in (see LitePal): a query built from a where clause and an order.
 */
package org.litepal;

import android.database.Cursor;
import android.database.DatabaseUtils;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String conditions;
    private final String[] args;
    private String orderBy;

    FluentQuery(String conditions, String[] args) {
        this.conditions = conditions;
        this.args = args;
    }

    /**
     * An SQL order clause such as "timestamp desc".
     */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T extends LitePalSupport> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase(modelClass).query(LitePalSupport.tableName(modelClass),
                null, conditions, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                result.add(LitePalSupport.fromCursor(modelClass, cursor));
            }
        }
        return result;
    }

    public int count(Class<? extends LitePalSupport> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(LitePal.getDatabase(modelClass),
                LitePalSupport.tableName(modelClass), conditions, args);
    }
}
