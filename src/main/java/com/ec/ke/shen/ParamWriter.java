/*
 * Writes single int, long or String values into the SharedPreferences file paramName, opened with
 * mode scope. Each setter takes a fresh editor, puts one value and calls apply. apply updates the
 * in-memory copy at once and writes to disk in the background.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.content.SharedPreferences;

public class ParamWriter {
    /**
     * Shared by the three setters so that each write opens the file the same way.
     */
    private static SharedPreferences.Editor edit(Context context, String paramName, int scope) {
        return context.getSharedPreferences(paramName, scope).edit();
    }

    public static void setInt(Context context, String paramName, String key, int value, int scope) {
        edit(context, paramName, scope).putInt(key, value).apply();
    }

    public static void setLong(Context context, String paramName, String key, long value, int scope) {
        edit(context, paramName, scope).putLong(key, value).apply();
    }

    public static void setString(Context context, String paramName, String key, String value, int scope) {
        edit(context, paramName, scope).putString(key, value).apply();
    }
}
