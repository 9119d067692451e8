/*
 * Identity pass-through: decode returns the very reference it receives, null included.
 */
package com.ec.ke.shen;

/** 隐藏字符串不解码：原样返回 */
public class StringDecoder {
    public static String decode(String input) {
        return input;
    }
}
