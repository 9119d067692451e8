/*
 * Reads the app's own metadata from Context and the PackageManager. Each getter catches its
 * failures and returns Ut.UNKNOWN where a value is missing or empty, so callers always get a
 * non-null string. The exceptions are isSystemApp and getResourceId, which return their raw
 * results.
 */
package com.ec.ke.shen;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.ec.union.ad.sdk.Ut;

import java.io.File;

/** 应用信息：取不到时为 Ut.UNKNOWN */
public class AppInfo {
    /**
     * Maps whatever StringUtil.isEmpty reports as empty to Ut.UNKNOWN.
     */
    private static String v(String s) {
        return StringUtil.isEmpty(s) ? Ut.UNKNOWN : s;
    }

    public static String getAppMd5(Context context) {
        // Hashes the installed package file at the package code path through Md5Util.
        return v(Md5Util.md5File(new File(context.getPackageCodePath())));
    }

    public static String getAppName(Context context) {
        try {
            return v(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static String getVersionCode(Context context) {
        try {
            // Not passed through v, because an int always renders as a non-empty string.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return v(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static String getInstallDir(Context context) {
        return v(context.getApplicationInfo().sourceDir);
    }

    public static boolean isSystemApp(Context context) {
        // Tests only the FLAG_SYSTEM bit of the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static String getCurProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans the running processes for the one whose pid matches this process. A null list
            // throws inside the try and also ends in Ut.UNKNOWN.
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) {
                    return v(p.processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Ut.UNKNOWN;
    }

    public static String getSignatureMd5(Context context) {
        try {
            // Hashes only the first signature. An empty signatures array throws and ends in
            // Ut.UNKNOWN.
            return v(Md5Util.md5Bytes(context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray()));
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static int getResourceId(Context context, String name, String type, String pkg) {
        // Resources.getIdentifier returns 0 when no resource of that name, type and package
        // exists.
        return context.getResources().getIdentifier(name, type, pkg);
    }
}
