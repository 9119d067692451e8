/*
 * Reads files packaged in the app's assets into bytes, then either decodes them as UTF-8 text or
 * copies them to a file. Failures are logged through DebugLog and never thrown: readString returns
 * null and copyAsset simply stops.
 */
package com.ec.ke.shen;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {
    public static String readString(Context context, String name) {
        try {
            return new String(read(context, name), "UTF-8");
        } catch (Exception e) {
            DebugLog.logError("asset read fail: " + name);
            return null;
        }
    }

    /**
     * Creates the destination's parent directories first and overwrites any existing file. A
     * failed read leaves dest untouched, because the output stream opens only after reading.
     */
    public static void copyAsset(Context context, String name, File dest) {
        try {
            byte[] b = read(context, name);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(dest);
            try {
                out.write(b);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            DebugLog.logError("asset copy fail: " + name);
        }
    }

    /**
     * Reads in 4096-byte chunks until read reports end of stream. It closes the asset stream in
     * finally, whether or not reading fails.
     */
    private static byte[] read(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
