/*
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent): a page's
 * request for a permission such as the camera.
 */
package com.tencent.smtt.export.external.interfaces;

public interface PermissionRequest {
    android.net.Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
