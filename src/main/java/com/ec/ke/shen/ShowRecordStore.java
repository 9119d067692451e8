/*
 * Maps ShowRecord objects to rows of the show_record table and back. It passes the table name,
 * filters, values and MAPPER to Ut for find, insert, update, list and delete. Lookups by request
 * match requestId together with platform. Update and delete match the row id, so the record must
 * already carry its _id.
 */
package com.ec.ke.shen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.pri.core.ShowRecord;

/** 展示记录表 */
public class ShowRecordStore {
    static final String TABLE = "show_record";
    /**
     * Executed by SdkInitManager's open handler when the database is created; the column names
     * must match MAPPER and values().
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "platform TEXT, placementId TEXT, extra TEXT, params TEXT, slotId TEXT, showCount INTEGER, requestId TEXT, adType TEXT)";
    private static final String BY_REQUEST = "requestId=? AND platform=?";
    private static final String BY_ID = "_id=?";

    /**
     * Reads each column by name; getColumnIndex returns -1 for a missing column, and the getter
     * then fails.
     */
    private static final CursorMapper<ShowRecord> MAPPER = new CursorMapper<ShowRecord>() {
        public ShowRecord map(Cursor c) {
            ShowRecord r = new ShowRecord();
            r.id = c.getLong(c.getColumnIndex("_id"));
            r.platform = c.getString(c.getColumnIndex("platform"));
            r.placementId = c.getString(c.getColumnIndex("placementId"));
            r.extra = c.getString(c.getColumnIndex("extra"));
            r.params = c.getString(c.getColumnIndex("params"));
            r.slotId = c.getString(c.getColumnIndex("slotId"));
            r.showCount = c.getInt(c.getColumnIndex("showCount"));
            r.requestId = c.getString(c.getColumnIndex("requestId"));
            r.adType = c.getString(c.getColumnIndex("adType"));
            return r;
        }
    };

    /**
     * _id is left out, so inserts let the database assign it and updates never rewrite it.
     */
    private static ContentValues values(ShowRecord r) {
        ContentValues v = new ContentValues();
        v.put("platform", r.platform);
        v.put("placementId", r.placementId);
        v.put("extra", r.extra);
        v.put("params", r.params);
        v.put("slotId", r.slotId);
        v.put("showCount", r.showCount);
        v.put("requestId", r.requestId);
        v.put("adType", r.adType);
        return v;
    }

    public static ShowRecord findRecord(Context ctx, String requestId, String platform) {
        return Ut.getEntry(ctx, TABLE, BY_REQUEST, new String[]{requestId, platform}, MAPPER);
    }

    public static void insertRecord(Context ctx, ShowRecord r) {
        // Stores the returned id back into the record so that later updateRecord and deleteRecord
        // calls can target the row.
        r.id = Ut.addEntry(ctx, TABLE, BY_REQUEST, new String[]{r.requestId, r.platform}, null, values(r), MAPPER);
    }

    public static void updateRecord(Context ctx, ShowRecord r) {
        Ut.updateEntry(ctx, TABLE, BY_ID, new String[]{String.valueOf(r.id)}, values(r));
    }

    public static SparseArray<ShowRecord> getAllRecords(Context ctx) {
        // Null filter, arguments and query parameters select every row in the table.
        return Ut.getEntries(ctx, TABLE, null, null, null, null, MAPPER);
    }

    public static void deleteRecord(Context ctx, ShowRecord r) {
        Ut.deleteEntry(ctx, TABLE, BY_ID, new String[]{String.valueOf(r.id)});
    }
}
