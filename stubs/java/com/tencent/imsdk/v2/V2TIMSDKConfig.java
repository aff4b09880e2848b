/*
 * Stand-in for the Tencent IM SDK (not served, native): SDK settings; the log level is kept only.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
