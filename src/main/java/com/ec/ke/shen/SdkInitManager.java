/*
 * Single shared instance. Its init passes database name "ecad.db", version 1 and an open handler
 * to Ut.setSqliteOpenHandle. The handler creates the show record table on creation and does
 * nothing on upgrade.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ec.union.ad.sdk.Ut;

/** SDK 初始化：打开 SDK 数据库（展示记录表） */
public class SdkInitManager {
    private static final SdkInitManager instance = new SdkInitManager();

    public static SdkInitManager getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        Ut.setSqliteOpenHandle(ctx, "ecad.db", 1, new SqliteOpenHandler() {
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(ShowRecordStore.CREATE_SQL);
            }

            // A version change leaves the existing table as it is.
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }
}
