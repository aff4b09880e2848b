/*
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent): a
 * callback that receives one value.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
