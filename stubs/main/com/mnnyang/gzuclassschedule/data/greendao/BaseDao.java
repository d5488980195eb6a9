// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.data.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** A small DAO over one SQLite table (the part of greenDAO the callers use); all SQL takes parameters. */
public abstract class BaseDao<T> {
    private final SQLiteOpenHelper helper;
    private final String table;
    private final String idColumn;

    protected BaseDao(SQLiteOpenHelper helper, String table, String idColumn) {
        this.helper = helper;
        this.table = table;
        this.idColumn = idColumn;
    }

    /** Column values; the id is included only when the entity has one. */
    protected abstract ContentValues toValues(T entity);

    protected abstract T fromCursor(Cursor c);

    protected abstract Long getKey(T entity);

    protected abstract void setKey(T entity, long key);

    /** Inserts the row and sets the entity's id; returns it. */
    public long insert(T entity) {
        long id = helper.getWritableDatabase().insertOrThrow(table, null, toValues(entity));
        setKey(entity, id);
        return id;
    }

    public void update(T entity) {
        helper.getWritableDatabase().update(table, toValues(entity), idColumn + " = ?", new String[]{String.valueOf(getKey(entity))});
    }

    public void deleteByKey(Long key) {
        helper.getWritableDatabase().delete(table, idColumn + " = ?", new String[]{String.valueOf(key)});
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(table, null, null);
    }

    public List<T> loadAll() {
        return queryBuilder().list();
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    /** A column a condition can be made on. */
    public static class Property {
        public final String columnName;

        public Property(String columnName) {
            this.columnName = columnName;
        }

        public WhereCondition eq(Object value) {
            return new WhereCondition(columnName + " = ?", value);
        }
    }

    public static class WhereCondition {
        final String sql;
        final Object value;

        WhereCondition(String sql, Object value) {
            this.sql = sql;
            this.value = value;
        }
    }

    /** Conditions joined with AND. */
    public class QueryBuilder {
        private final StringBuilder where = new StringBuilder();
        private final List<String> args = new ArrayList<>();

        public QueryBuilder where(WhereCondition cond, WhereCondition... more) {
            add(cond);
            for (WhereCondition c : more) add(c);
            return this;
        }

        private void add(WhereCondition c) {
            if (where.length() > 0) where.append(" AND ");
            where.append(c.sql);
            args.add(c.value instanceof Boolean ? ((Boolean) c.value ? "1" : "0") : String.valueOf(c.value));
        }

        public List<T> list() {
            SQLiteDatabase db = helper.getReadableDatabase();
            List<T> out = new ArrayList<>();
            Cursor c = db.query(table, null, where.length() == 0 ? null : where.toString(),
                    args.toArray(new String[0]), null, null, idColumn);
            try {
                while (c.moveToNext()) out.add(fromCursor(c));
            } finally {
                c.close();
            }
            return out;
        }

        /** The only match, or null; more than one is an error, as in greenDAO. */
        public T unique() {
            List<T> l = list();
            if (l.size() > 1) throw new IllegalStateException("Expected unique result, but count was " + l.size());
            return l.isEmpty() ? null : l.get(0);
        }
    }

    protected static Integer getInt(Cursor c, String col) {
        int i = c.getColumnIndexOrThrow(col);
        return c.isNull(i) ? null : c.getInt(i);
    }

    protected static Long getLong(Cursor c, String col) {
        int i = c.getColumnIndexOrThrow(col);
        return c.isNull(i) ? null : c.getLong(i);
    }

    protected static String getString(Cursor c, String col) {
        return c.getString(c.getColumnIndexOrThrow(col));
    }
}
