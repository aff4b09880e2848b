/*
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent): the
 * callback a page's full-screen view is closed with.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
