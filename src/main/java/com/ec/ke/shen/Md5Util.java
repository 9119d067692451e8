/*
 * Produces lowercase hex MD5 digests of files, strings and byte arrays, and checks a file against
 * an expected digest. md5File and md5Bytes share one static MessageDigest and are synchronized so
 * one update-then-digest pair cannot interleave with another; digest() also resets it for the next
 * call. md5String goes through md5Bytes. verifyFileMd5 instead streams the file through its own
 * fresh MessageDigest, so it does not touch the shared one.
 */
package com.ec.ke.shen;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    protected static MessageDigest digest = null;
    private static final String ALGORITHM = "MD5";
    protected static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException nsae) {

        }
    }

    /**
     * create the md5 string by a file
     */
    public static synchronized String md5File(File file) {
        String md5 = "";
        // The whole file is memory-mapped as one read-only region of file.length() bytes; any
        // failure, including a missing file, is swallowed and the empty string is returned.
        try (FileInputStream in = new FileInputStream(file)) {

            FileChannel ch = in.getChannel();
            digest.update(ch.map(FileChannel.MapMode.READ_ONLY, 0, file
                    .length()));
            md5 = digestToHexString(digest.digest());

        } catch (Exception e) {

        }
        return md5;
    }

    /**
     * create the md5 string by a string
     */
    public static String md5String(String info) {
        // Uses the platform default charset, so the same text can hash differently where that
        // default differs; a null info throws NullPointerException here.
        return md5Bytes(info.getBytes());
    }

    public static synchronized String md5Bytes(byte[] bytes) {
        digest.update(bytes);
        return digestToHexString(digest.digest());
    }

    private static String digestToHex(byte digest[], int offset, int len) {
        int c = len * 2;
        StringBuffer buf = new StringBuffer(c);
        int end = offset + len;
        for (int i = offset; i < end; i++) {
            appendHexByte(digest[i], buf);
        }
        return buf.toString();
    }

    private static void appendHexByte(byte b, StringBuffer buf) {
        // Example: byte 0xA7 is negative in Java; masking with 0xf0 gives 0xA0, shifted to 10 for
        // 'a', and 0xA7 & 0xf gives 7, producing "a7".
        char c0 = HEX_DIGITS[(b & 0xf0) >> 4];
        char c1 = HEX_DIGITS[b & 0xf];
        buf.append(c0);
        buf.append(c1);
    }

    private static boolean matchesFile(String md5, final File updateFile) {
        if (TextUtils.isEmpty(md5) || updateFile == null || !updateFile.exists() || !updateFile.isFile()) {
            Log.e(ALGORITHM, "MD5 string empty or updateFile null");
            return false;
        }
        // A null digest means the algorithm or the file was unavailable and yields false; an IO
        // error while reading is not turned into false but escapes as a RuntimeException.
        String calculatedDigest = md5OfFile(updateFile);
        if (calculatedDigest == null) {
            return false;
        } else {
            return calculatedDigest.equalsIgnoreCase(md5);
        }
    }

    public static boolean verifyFileMd5(String md5, final String updatePath){
        File updateFile = new File(updatePath);
        return matchesFile(md5, updateFile);
    }

    private static String md5OfFile(final File updateFile){
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x0a yields
            // only 31 hex characters; %32s left-pads with spaces, which are replaced by '0' to
            // restore the full 32-character form.
            return String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(ALGORITHM, "Exception on closing MD5 input stream", e);
            }
        }
    }


    private static String digestToHexString(byte[] digest) {
        return digestToHex(digest, 0, digest.length);
    }

}
