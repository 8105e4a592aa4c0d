/*
 * Stand-in for LitePal's DataSupport (org.litepal 1.x, not served by any registry): the base of
 * entity classes, saving and deleting them as rows of their table in Android's SQLite.
 */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;

/**
 * Base class of an entity stored in its own table (see LitePalDatabase for the mapping). A
 * saved entity remembers its row id, so a later {@link #save()} updates that row.
 */
public class DataSupport {

    /** Row id once saved or read; 0 before. */
    private long baseObjId;

    void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /** Whether this entity has a row: it was saved or read and not deleted since. */
    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts this entity as a new row, or updates its row when it is already saved. Returns
     * false when the database refuses it.
     */
    public synchronized boolean save() {
        try {
            LitePalDatabase.Table table = LitePalDatabase.table(getClass());
            SQLiteDatabase db = LitePalDatabase.get();
            if (isSaved()) {
                db.update("\"" + table.name + "\"", LitePalDatabase.values(table, this), "id = ?",
                        new String[]{String.valueOf(baseObjId)});
                return true;
            }
            long id = db.insert("\"" + table.name + "\"", null, LitePalDatabase.values(table, this));
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            LitePalDatabase.setId(table, this, id);
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /**
     * Deletes this entity's row. Returns the number of rows deleted: 0 for an entity never
     * saved. The entity counts as unsaved afterwards.
     */
    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        LitePalDatabase.Table table = LitePalDatabase.table(getClass());
        int rows = LitePalDatabase.get().delete("\"" + table.name + "\"", "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Saves every entity of {@code collection} in one transaction. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = LitePalDatabase.get();
        db.beginTransaction();
        try {
            for (T entity : collection) {
                entity.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the rows of {@code modelClass}'s table matching {@code conditions}: a WHERE clause
     * with '?' placeholders followed by their values, e.g. {@code "opid = ?", id}. No conditions
     * delete every row. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        LitePalDatabase.Table table = LitePalDatabase.table(modelClass);
        return LitePalDatabase.get().delete("\"" + table.name + "\"", LitePalDatabase.clause(conditions),
                LitePalDatabase.args(conditions));
    }

    /**
     * Starts a query filtered by {@code conditions}: a WHERE clause with '?' placeholders
     * followed by their values, e.g. {@code where("phone = ?", phone)}.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }
}
