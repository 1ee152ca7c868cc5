/*
 * Unlike LitePal, which reads the database name, version and model list from litepal.xml and
 * upgrades tables when the version rises, this stub builds each model's table from the model's
 * fields on first use with CREATE TABLE IF NOT EXISTS. It never alters that table afterwards.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal (org.litepal), not served on Maven Central. A model extends this class;
 * its table is named after the class and has an "id" key plus one column per instance field
 * (String as TEXT, numbers and booleans as INTEGER or REAL), created on first use. Conditions are
 * an SQL where clause followed by the values for its '?' marks.
 */
public class DataSupport {

    private long id;

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(modelClass.getSimpleName(), values, clause(conditions), args(conditions));
    }

    /** Inserts the row, or updates it when this object was saved or found before. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = database(getClass());
        String table = getClass().getSimpleName();
        if (id > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        }
        id = db.insert(table, null, values);
        return id > 0;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null,
                clause(conditions), args(conditions), null, null, orderBy);
        try {
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                ((DataSupport) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                list.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        // LitePal also maps fields such as java.util.Date, but this stub throws on reading any
        // field type not listed above.
        throw new IllegalArgumentException("Unsupported field type " + type);
    }

    /** The persisted fields: instance fields of the model and its superclasses below DataSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The database, with the model's table created if it is not there yet. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return "INTEGER";
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
