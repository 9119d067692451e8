/*
 * Keeps one process-wide database access object that forwards update, insert, query and delete
 * calls to a SqliteHelper built by open. The helper is created only when open receives a non-null
 * handler, a non-empty name and a positive version. So open must succeed before any forwarding
 * method is called, or those calls reach a null helper.
 */
package com.ec.ke.shen;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

import com.ec.union.ad.sdk.Ut;

public class DbManager {
	private SqliteHelper sqliteHelper = null;
	/**
	 * Shared singleton; only the context passed on the first getInstance call is kept, and
	 * contexts passed on later calls are ignored.
	 */
	private static  DbManager instance = null;
	private Context context = null;

	private DbManager(Context context) {
		this.context = context;
	}

	public synchronized static DbManager getInstance(Context context) {
		if(instance == null) {
			instance = new DbManager(context);
		}
		return instance;
	}
	
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return sqliteHelper.update(table, values, whereClause, whereArgs);
	}

	public long insert(String table, ContentValues values) {
		return sqliteHelper.insert(table, values);
	}

	public <T> SparseArray<T> queryList(String table, String[] columns, String whereClause, String[] whereArgs,
			QueryParams params, CursorMapper<T> mapper) {
		return sqliteHelper.queryList(table, columns, whereClause, whereArgs, params, mapper);
	}

	public <T> T querySingle(String table, String whereClause, String[] whereArgs,
							 CursorMapper<T> mapper) {
		return sqliteHelper.querySingle(table, whereClause, whereArgs, mapper);
	}

	public void open(String dbName, int dbVersion, SqliteOpenHandler sqliteOpenHandler) {
		// Name and version are recorded before the arguments are checked, so they hold the last
		// values passed even when the early return leaves the helper unset.
		this.dbName = dbName;
		this.dbVersion = dbVersion;
		if (sqliteOpenHandler == null || Ut.isStringEmpty(dbName) || dbVersion <= 0) {
			return;
		}
		sqliteHelper = new SqliteHelper(context, dbName, dbVersion, sqliteOpenHandler);
	}

	private String dbName;
	private int dbVersion;

	public boolean deleteAll(String table) {
		return delete(table, null, null);
	}
	public boolean delete(String table, String whereClause, String[] whereArgs) {
		return sqliteHelper.delete(table, whereClause, whereArgs);
	}
}
