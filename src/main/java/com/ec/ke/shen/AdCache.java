package com.ec.ke.shen;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

/** 每种请求最后一次应答的缓存：首行保存时间，其后应答内容 */
public class AdCache {
    private static File file(Context ctx, int type) {
        File dir = new File(ctx.getFilesDir(), AdConstants.AD_CACHE_DIR);
        dir.mkdirs();
        return new File(dir, String.valueOf(type));
    }

    public static synchronized String getCache(Context ctx, int type, JSONObject data) {
        try {
            String s = new String(Files.readAllBytes(file(ctx, type).toPath()), "UTF-8");
            int i = s.indexOf('\n');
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
            Files.write(file(ctx, type).toPath(), (System.currentTimeMillis() + "\n" + body).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
