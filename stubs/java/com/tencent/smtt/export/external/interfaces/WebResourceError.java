/*
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent): a load
 * error.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
