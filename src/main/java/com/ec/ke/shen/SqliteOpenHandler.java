/*
 * Callbacks that SqliteHelper forwards from SQLiteOpenHelper to create and upgrade the schema.
 */
package com.ec.ke.shen;

import android.database.sqlite.SQLiteDatabase;

public interface SqliteOpenHandler {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
