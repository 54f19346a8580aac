/*
 * Part of the LitePal stand-in (see org.litepal.LitePal): the base of every entity. An entity's
 * table is named after its class, with the row id in "id" and a column for each other field,
 * named as the field (String, boolean, int, long or double). A field named "id" holds the row id.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    /**
     * The row this object was saved to or loaded from; 0 before the first save.
     */
    private long baseObjId;

    /**
     * Inserts the object the first time and updates its row afterwards. Returns whether the
     * database was written.
     */
    public boolean save() {
        Class<? extends LitePalSupport> modelClass = getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double) {
                    values.put(field.getName(), (Double) value);
                } else if (value instanceof Number) {
                    // A float field reaches this branch and is stored through longValue, so its
                    // fraction is lost, and createTableSql gives it an integer column; LitePal
                    // keeps float fields in real columns.
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
            if (baseObjId > 0) {
                return LitePal.getDatabase(modelClass).update(tableName(modelClass), values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long rowId = LitePal.getDatabase(modelClass).insert(tableName(modelClass), null, values);
            if (rowId == -1) {
                return false;
            }
            setId(this, rowId);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String tableName(Class<? extends LitePalSupport> modelClass) {
        return modelClass.getSimpleName();
    }

    public static String createTableSql(Class<? extends LitePalSupport> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            String columnType = type == double.class ? "real" : type == String.class ? "text" : "integer";
            sql.append(", ").append(field.getName()).append(' ').append(columnType);
        }
        return sql.append(')').toString();
    }

    /**
     * Builds an entity from the cursor's current row, through its no-argument constructor.
     */
    public static <T extends LitePalSupport> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == boolean.class) {
                    field.setBoolean(entity, cursor.getInt(index) != 0);
                } else if (type == int.class) {
                    field.setInt(entity, cursor.getInt(index));
                } else if (type == long.class) {
                    field.setLong(entity, cursor.getLong(index));
                } else {
                    // Any other field type, float included, ends here, and setDouble throws on a
                    // float field, so such an entity cannot be loaded in this stub, while LitePal
                    // reads floats back.
                    field.setDouble(entity, cursor.getDouble(index));
                }
            }
            setId(entity, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        }
    }

    private static void setId(LitePalSupport entity, long id) throws IllegalAccessException {
        entity.baseObjId = id;
        Field idField = idField(entity.getClass());
        if (idField == null) {
            return;
        }
        if (idField.getType() == int.class) {
            idField.setInt(entity, (int) id);
        } else if (idField.getType() == long.class) {
            idField.setLong(entity, id);
        }
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().equals("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
