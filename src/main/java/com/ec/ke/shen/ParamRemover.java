/*
 * Deletes one key from the private SharedPreferences file paramName; apply writes the change to
 * disk asynchronously.
 */
package com.ec.ke.shen;

import android.content.Context;

public class ParamRemover {
    public static void remove(Context context, String paramName, String key) {
        context.getSharedPreferences(paramName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
