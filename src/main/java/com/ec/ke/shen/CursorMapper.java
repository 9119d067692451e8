/*
 * Turns the cursor's current row into one object. EntryDao passes it on to DbManager's queries.
 */
package com.ec.ke.shen;

import android.database.Cursor;

public interface CursorMapper<T> {
    T map(Cursor cursor);
}
