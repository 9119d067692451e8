/*
 * Keeps one response file per init request and per ad-trigger slot under the app's files
 * directory. saveCache writes the current time, a newline and then the body. getCache reads the
 * whole file and splits it at the first newline, returning the body only while it is younger than
 * CACHE_TIMEOUT_MS. Both methods are synchronized on the class, so a read never sees a
 * half-written file from a save running at the same time.
 */
package com.ec.ke.shen;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** 应答缓存：初始化保存最后一次应答，广告触发按广告位保存最后一次应答，统计和上报不缓存；首行保存时间，其后应答内容 */
public class AdCache {
    /**
     * Returns null for every type except TYPE_INIT, and for TYPE_AD_TRIGGER when the slotId is
     * empty.
     */
    private static File file(Context ctx, int type, String slotId) {
        if (type != AdConstants.TYPE_INIT && (type != AdConstants.TYPE_AD_TRIGGER || slotId.length() == 0)) {
            return null;
        }
        File dir = new File(ctx.getFilesDir(), AdConstants.AD_CACHE_DIR);
        dir.mkdirs();
        // An init file is named by the type number alone. A trigger file is named type_slotId, so
        // each slot keeps only its latest response.
        return new File(dir, type == AdConstants.TYPE_INIT ? String.valueOf(type) : type + "_" + slotId);
    }

    public static synchronized String getCache(Context ctx, int type, JSONObject data) {
        try {
            // When file() returns null, or the file is missing, the constructor throws and the
            // catch turns the failure into null. optString gives "" for a missing slotId.
            RandomAccessFile in = new RandomAccessFile(file(ctx, type, data == null ? "" : data.optString("slotId")), "r");
            byte[] b = new byte[(int) in.length()];
            try {
                in.readFully(b);
            } finally {
                in.close();
            }
            String s = new String(b, "UTF-8");
            int i = s.indexOf('\n');
            // Example: a file saved at 1000 ms and read at now is dropped when now minus 1000
            // exceeds the timeout. A file with no newline makes indexOf return -1, and the
            // substring call then throws and ends in the catch.
            if (System.currentTimeMillis() - Long.parseLong(s.substring(0, i)) > AdConstants.CACHE_TIMEOUT_MS) {
                return null; // 过期
            }
            return s.substring(i + 1);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void saveCache(Context ctx, int type, String body) {
        try {
            // 广告触发的应答配置中带有广告位
            JSONObject config = type == AdConstants.TYPE_AD_TRIGGER ? new JSONObject(body).optJSONObject("config") : null;
            // For types other than TYPE_AD_TRIGGER, the slot is "", so only TYPE_INIT gets a file.
            // FileOutputStream replaces any earlier content rather than appending to it.
            File f = file(ctx, type, config == null ? "" : config.optString("slotId"));
            if (f == null) {
                return;
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                out.write((System.currentTimeMillis() + "\n" + body).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
