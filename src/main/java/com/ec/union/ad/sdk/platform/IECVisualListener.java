/*
 * Receives the media id, the clicked element's name and the element version; UtTest shows that the
 * name is the view id's entry name.
 */
package com.ec.union.ad.sdk.platform;

/** 可视化埋点：点击了元素 JSON 列出的视图 */
public interface IECVisualListener {
    void onVisualClick(String mediaId, String elName, String elVer);
}
