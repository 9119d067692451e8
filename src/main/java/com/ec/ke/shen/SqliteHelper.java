/*
 * SQLiteOpenHelper that hands schema creation and upgrades to a SqliteOpenHandler. It offers
 * synchronized insert, update, delete and query wrappers, which serialize calls on one helper
 * instance across threads. Each call opens the database lazily through getWritableDatabase or
 * getReadableDatabase.
 */
package com.ec.ke.shen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

public class SqliteHelper extends SQLiteOpenHelper {
    private final SqliteOpenHandler handler;

    public SqliteHelper(Context context, String name, int version, SqliteOpenHandler handler) {
        super(context, name, null, version);
        // Must not be null; onCreate and onUpgrade call it directly.
        this.handler = handler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        handler.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        handler.onUpgrade(db, oldVersion, newVersion);
    }

    public synchronized long insert(String table, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(table, null, values);
    }

    public synchronized int update(String table, ContentValues values, String where, String[] args) {
        return getWritableDatabase().update(table, values, where, args);
    }

    /**
     * True only when at least one row was removed.
     */
    public synchronized boolean delete(String table, String where, String[] args) {
        return getWritableDatabase().delete(table, where, args) > 0;
    }

    /** 结果按位置 0..n-1 存放 */
    public synchronized <T> SparseArray<T> queryList(String table, String[] columns, String where, String[] args,
            QueryParams p, CursorMapper<T> mapper) {
        // With no QueryParams, the query runs without grouping, ordering or limit.
        Cursor c = p == null ? getReadableDatabase().query(table, columns, where, args, null, null, null)
                : getReadableDatabase().query(table, columns, where, args, p.groupBy, p.having, p.orderBy, p.limit);
        // No matching rows give an empty array, never null.
        SparseArray<T> list = new SparseArray<T>();
        try {
            while (c.moveToNext()) {
                list.put(list.size(), mapper.map(c));
            }
        } finally {
            // Closed in finally so that an exception from the mapper does not leave the cursor
            // open.
            c.close();
        }
        return list;
    }

    public synchronized <T> T querySingle(String table, String where, String[] args, CursorMapper<T> mapper) {
        // Limit "1" fetches only the first match; the method returns null when nothing matches.
        Cursor c = getReadableDatabase().query(table, null, where, args, null, null, null, "1");
        try {
            return c.moveToFirst() ? mapper.map(c) : null;
        } finally {
            c.close();
        }
    }
}
