/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and returns lowercase hex.
 */
package com.ec.ke.shen;

import java.security.MessageDigest;

public class ShaUtil {
    /** SHA-1，小写十六进制 */
    public static String sha(String info) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(info.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Null input, or an algorithm the runtime lacks, ends here and yields null.
            return null;
        }
    }
}
