/*
 * Part of the LitePal stand-in (org.litepal 1.x, not served by any registry): the SQLite database
 * named in assets/litepal.xml and the mapping between entity classes and their tables.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.litepal.parser.LitePalAttr;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One table per entity class, named after the class's simple name, with an autoincrement
 * {@code id} primary key and a column per field (declared in the class or a superclass below
 * DataSupport; static and transient fields excluded). Field types: String, char, the primitive
 * numbers and boolean and their boxes (INTEGER or REAL; booleans as 0/1), Date (INTEGER millis),
 * byte[] (BLOB); fields of other types are not stored. A field named {@code id} of an integer
 * type holds the row id.
 * <p>
 * Tables are created, and missing columns added, when the database opens (for the classes listed
 * in litepal.xml) and on a class's first use.
 */
final class LitePalDatabase {

    private static SQLiteDatabase database;
    private static final Map<Class<?>, Table> tables = new HashMap<>();

    private LitePalDatabase() {
    }

    /** Mapping of one entity class. */
    static final class Table {
        final String name;
        final List<Field> columns = new ArrayList<>();
        Field idField;

        Table(Class<?> cls) {
            name = cls.getSimpleName();
            for (Class<?> c = cls; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    if ("id".equalsIgnoreCase(f.getName()) && isInteger(f.getType())) {
                        f.setAccessible(true);
                        idField = f;
                    } else if (sqlType(f.getType()) != null) {
                        f.setAccessible(true);
                        columns.add(f);
                    }
                }
            }
        }
    }

    static synchronized SQLiteDatabase get() {
        if (database == null) {
            final LitePalAttr attr = LitePalAttr.getInstance();
            Context context = LitePalApplication.getContext();
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, attr.getDbName() + ".db", null, attr.getVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // A version change in litepal.xml runs no migration in this stub, since both
                // callbacks are empty and tables change only through createOrUpgrade. LitePal's
                // own upgrade instead rebuilds tables to match the mapped classes.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            database = helper.getWritableDatabase();
            for (String className : attr.getClassNames()) {
                try {
                    table(Class.forName(className));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
                }
            }
        }
        return database;
    }

    /** The mapping of {@code cls}, its table made or brought up to date on first use. */
    static synchronized Table table(Class<?> cls) {
        Table table = tables.get(cls);
        if (table == null) {
            table = new Table(cls);
            tables.put(cls, table);
            createOrUpgrade(get(), table);
        }
        return table;
    }

    private static void createOrUpgrade(SQLiteDatabase db, Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : table.columns) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        // Columns are only ever added here, so a field that is removed or retyped leaves its old
        // column as it was. LitePal, by contrast, drops the column of a removed field when the
        // database version is raised.
        for (Field f : table.columns) {
            if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(f.getName())
                        + ' ' + sqlType(f.getType()));
            }
        }
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t) || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** Column values of {@code entity}, id excluded. */
    static ContentValues values(Table table, Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : table.columns) {
            String key = f.getName();
            Object v = f.get(entity);
            Class<?> t = f.getType();
            if (v == null) {
                values.putNull(key);
            } else if (t == boolean.class || t == Boolean.class) {
                values.put(key, ((Boolean) v) ? 1 : 0);
            } else if (t == Date.class) {
                values.put(key, ((Date) v).getTime());
            } else if (t == char.class || t == Character.class) {
                values.put(key, String.valueOf(v));
            } else if (t == byte[].class) {
                values.put(key, (byte[]) v);
            } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                values.put(key, ((Number) v).doubleValue());
            } else if (isInteger(t)) {
                values.put(key, ((Number) v).longValue());
            } else {
                values.put(key, v.toString());
            }
        }
        return values;
    }

    /** Sets the id field of {@code entity}, if its class has one, to {@code id}. */
    static void setId(Table table, Object entity, long id) throws IllegalAccessException {
        Field f = table.idField;
        if (f == null) {
            return;
        }
        Class<?> t = f.getType();
        if (t == long.class || t == Long.class) {
            f.set(entity, id);
        } else if (t == int.class || t == Integer.class) {
            f.set(entity, (int) id);
        } else if (t == short.class || t == Short.class) {
            f.set(entity, (short) id);
        } else {
            f.set(entity, (byte) id);
        }
    }

    /** Reads every row of {@code cursor} into a new {@code cls} instance. */
    static <T> List<T> read(Class<T> cls, Table table, Cursor cursor) throws Exception {
        Map<String, Integer> index = new HashMap<>();
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            index.put(names[i].toLowerCase(Locale.US), i);
        }
        Constructor<T> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        List<T> list = new ArrayList<>();
        Integer idIndex = index.get("id");
        while (cursor.moveToNext()) {
            T entity = constructor.newInstance();
            for (Field f : table.columns) {
                Integer i = index.get(f.getName().toLowerCase(Locale.US));
                if (i != null) {
                    setField(entity, f, cursor, i);
                }
            }
            if (idIndex != null) {
                long id = cursor.getLong(idIndex);
                if (entity instanceof DataSupport) {
                    ((DataSupport) entity).setBaseObjId(id);
                }
                setId(table, entity, id);
            }
            list.add(entity);
        }
        return list;
    }

    private static void setField(Object entity, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (t == String.class) {
            f.set(entity, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(entity, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, c.getShort(i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(entity, (byte) c.getInt(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, c.getInt(i) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(entity, c.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, c.getFloat(i));
        } else if (t == Date.class) {
            f.set(entity, new Date(c.getLong(i)));
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            if (s != null && !s.isEmpty()) {
                f.set(entity, s.charAt(0));
            }
        } else if (t == byte[].class) {
            f.set(entity, c.getBlob(i));
        }
    }

    /** Splits LitePal conditions into the clause (first) and its '?' arguments (the rest). */
    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
