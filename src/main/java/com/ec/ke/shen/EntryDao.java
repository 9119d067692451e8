/*
 * Static facade over the DbManager singleton for the context. Every method looks the instance up
 * again and forwards its arguments. setOpenHandler opens the named database at the given version
 * with the handler. The query methods map rows to BaseEntry subclasses through a CursorMapper.
 */
package com.ec.ke.shen;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

/** 表 paramName 的增删改查，经 DbManager */
public class EntryDao {
    private static DbManager db(Context context) {
        return DbManager.getInstance(context);
    }

    public static void setOpenHandler(Context context, String dbName, int dbVer, SqliteOpenHandler handler) {
        db(context).open(dbName, dbVer, handler);
    }

    public static <T extends BaseEntry> SparseArray<T> getEntries(Context context, String table, String[] columns,
            String selection, String[] selectionArgs, QueryParams queryParams, CursorMapper<T> mapper) {
        return db(context).queryList(table, columns, selection, selectionArgs, queryParams, mapper);
    }

    public static <T extends BaseEntry> T getEntry(Context context, String table, String selection,
            String[] selectionArgs, CursorMapper<T> mapper) {
        return db(context).querySingle(table, selection, selectionArgs, mapper);
    }

    public static <T extends BaseEntry> long addEntry(Context context, String table, String selection,
            String[] selectionArgs, QueryParams queryParams, ContentValues values, CursorMapper<T> mapper) {
        // Returns whatever DbManager.insert returns for the values row.
        return db(context).insert(table, values);
    }

    public static int updateEntry(Context context, String table, String selection, String[] selectionArgs,
            ContentValues values) {
        return db(context).update(table, values, selection, selectionArgs);
    }

    public static boolean deleteEntries(Context context, String table) {
        // Removes every row of the table, unlike deleteEntry, which applies the selection.
        return db(context).deleteAll(table);
    }

    public static boolean deleteEntry(Context context, String table, String selection, String[] selectionArgs) {
        return db(context).delete(table, selection, selectionArgs);
    }
}
