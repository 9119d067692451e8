/*
 * Requests whichever of the given permissions the activity still lacks and reports the outcome to
 * a PermissionListener. The host activity must forward onRequestPermissionsResult and
 * onActivityResult here, and both ignore any other request code. A denial where no rationale may
 * be shown sends the user to the app's settings page. Returning from that page triggers a fresh
 * check of all permissions.
 */
package com.ec.ke.shen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/** 申请缺少的权限；被永久拒绝时打开应用设置页，返回后再检查 */
public class PermissionHelper {
    /**
     * One code serves both the permission dialog and the settings activity, so each callback can
     * pick out its own result.
     */
    private static final int REQUEST_CODE = 0x5EC;
    private final Activity activity;
    private final String[] permissions;
    /**
     * Must be set before any result is forwarded, because both result callbacks invoke it
     * directly.
     */
    private PermissionListener listener;

    public PermissionHelper(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the still-missing subset in the order the permissions were given; an empty list means
     * all are granted.
     */
    private List<String> missing() {
        List<String> list = new ArrayList<String>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) list.add(p);
        }
        return list;
    }

    public boolean hasPermissions() {
        return missing().isEmpty();
    }

    public void requestPermissions() {
        List<String> list = missing();
        // Asks only for permissions not yet granted; already granted ones are left out of the
        // dialog.
        activity.requestPermissions(list.toArray(new String[list.size()]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        boolean denied = grantResults.length == 0; // 空结果：申请被取消
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            // After a denial, false here means the system will no longer show the dialog for this
            // permission, so the settings page is the only route left.
            if (!activity.shouldShowRequestPermissionRationale(perms[i])) { // 永久拒绝：去设置页
                activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
                listener.onShowSettingPage();
                // Stops at the first such permission; the final success or failure comes later
                // from onActivityResult.
                return;
            }
            denied = true;
        }
        // Example: two permissions, one granted and one denied with rationale still allowed, gives
        // denied = true and onPermissionReqFail.
        if (denied) listener.onPermissionReqFail();
        else listener.onPermissionReqSuccess();
    }

    /** 从设置页返回后再检查 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return;
        // Re-checks every permission, not just the one that led to the settings page.
        if (hasPermissions()) listener.onPermissionReqSuccess();
        else listener.onPermissionReqFail();
    }
}
