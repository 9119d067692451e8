/*
 * Base of the row beans. EntryDao's generic methods require T to extend it.
 */
package com.ec.ke.shen;

/** 数据库的一行 */
public class BaseEntry {
    public long id;
}
