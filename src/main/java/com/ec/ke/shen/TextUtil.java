/*
 * Null-or-empty string checks; isValid additionally rejects one marker value.
 */
package com.ec.ke.shen;

public class TextUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** 非空且不是 SimManager 的未知标记 "uk" */
    public static boolean isValid(String s) {
        return !isEmpty(s) && !"uk".equals(s);
    }
}
