/*
 * Each getter opens the SharedPreferences file named paramName with mode scope. It returns the
 * stored value, or defValue when the key is absent.
 */
package com.ec.ke.shen;

import android.content.Context;

/** 读 SharedPreferences（名为 paramName，scope 为模式） */
public class ParamReader {
    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning defValue.
     */
    public static int getInt(Context context, String paramName, String key, int defValue, int scope) {
        return context.getSharedPreferences(paramName, scope).getInt(key, defValue);
    }

    public static long getLong(Context context, String paramName, String key, long defValue, int scope) {
        return context.getSharedPreferences(paramName, scope).getLong(key, defValue);
    }

    public static String getString(Context context, String paramName, String key, String defValue, int scope) {
        return context.getSharedPreferences(paramName, scope).getString(key, defValue);
    }
}
