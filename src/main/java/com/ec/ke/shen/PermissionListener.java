/*
 * Receives the three outcomes that PermissionHelper can report for a request.
 */
package com.ec.ke.shen;

/** 权限申请结果 */
public interface PermissionListener {
    void onPermissionReqSuccess();

    void onShowSettingPage();

    void onPermissionReqFail();
}
