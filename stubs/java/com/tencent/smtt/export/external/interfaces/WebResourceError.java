package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent): a load
 * error.
 */
public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
