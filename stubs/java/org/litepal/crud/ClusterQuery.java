/*
 * Stand-in for LitePal's ClusterQuery (org.litepal 1.x, not served by any registry): a query
 * built from where/order/limit/offset and run by find.
 */
package org.litepal.crud;

import android.database.Cursor;

import java.util.List;

/**
 * Query under construction. Each setter replaces its earlier value, so a second
 * {@link #where} replaces the first one's conditions rather than adding to them.
 */
public class ClusterQuery {

    private String[] conditions;
    private String orderBy;
    private String limit;
    private String offset;

    ClusterQuery() {
    }

    /** A WHERE clause with '?' placeholders followed by their values. */
    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** An ORDER BY clause, e.g. {@code "time desc"}. */
    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    /** Rows to skip before the first returned row. */
    public ClusterQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    /** Runs the query on {@code modelClass}'s table. */
    public <T> List<T> find(Class<T> modelClass) {
        LitePalDatabase.Table table = LitePalDatabase.table(modelClass);
        String limitClause = limit;
        if (offset != null) {
            // SQLite reads "LIMIT offset,count"; without a limit every remaining row is wanted.
            limitClause = offset + "," + (limit != null ? limit : String.valueOf(Integer.MAX_VALUE));
        }
        Cursor cursor = LitePalDatabase.get().query("\"" + table.name + "\"", null,
                LitePalDatabase.clause(conditions), LitePalDatabase.args(conditions), null, null,
                orderBy, limitClause);
        try {
            return LitePalDatabase.read(modelClass, table, cursor);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
    }
}
