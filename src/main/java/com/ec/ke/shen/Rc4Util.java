/*
 * Encrypts text to hex and decrypts it back with RC4 under a built-in key. One keystream routine
 * serves both directions, because RC4 only XORs the data with the keystream.
 */
package com.ec.ke.shen;

/** RC4（固定密钥），密文为小写十六进制 */
public class Rc4Util {
    /**
     * String.getBytes without an argument uses the platform default charset.
     */
    private static final byte[] KEY = "ec.ad.sdk.rc4".getBytes();

    public static String encrypt(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : rc4(text.getBytes("UTF-8"))) {
                // Masking with 0xff keeps negative bytes to two hex digits, so -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String hex) {
        try {
            // Reads two hex characters per byte; invalid hex or null input makes this method
            // return null.
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(rc4(b), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] rc4(byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key scheduling permutes s using the key bytes, repeating them cyclically.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (KEY[i % KEY.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        // The state is rebuilt on every call, so each message starts from the same keystream and
        // encrypt followed by decrypt round-trips.
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
