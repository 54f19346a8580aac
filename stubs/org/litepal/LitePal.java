/*
 * Stand-in for the LitePal ORM, which no package registry here serves: only the members this app
 * calls, written from its callers. Entities are stored in an SQLite database on the device, a
 * table per entity class (see LitePalSupport).
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static final String DATABASE_NAME = "litepal.db";
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();

    /**
     * Keeps the application context; the database is opened on first use. A later call starts
     * over with the database of the new context.
     */
    public static void initialize(Context appContext) {
        // LitePal's initialize only stores the context; this stub also closes an open database.
        if (database != null) {
            database.close();
            database = null;
        }
        tables.clear();
        context = appContext.getApplicationContext();
    }

    /**
     * The database, with the table of the given entity class created if it is missing.
     */
    public static SQLiteDatabase getDatabase(Class<? extends LitePalSupport> modelClass) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (database == null) {
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        if (tables.add(modelClass.getName())) {
            database.execSQL(LitePalSupport.createTableSql(modelClass));
        }
        return database;
    }

    public static int count(Class<? extends LitePalSupport> modelClass) {
        return new FluentQuery(null, new String[0]).count(modelClass);
    }

    public static <T extends LitePalSupport> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(null, new String[0]).find(modelClass);
    }

    /**
     * conditions is an SQL where clause with ? placeholders, bound to args in order.
     */
    public static FluentQuery where(String conditions, String... args) {
        return new FluentQuery(conditions, args);
    }
}
