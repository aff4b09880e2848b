/*
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent): the
 * request a load error belongs to.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
