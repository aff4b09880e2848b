/*
 * Stand-in for Tencent Bugly crash reporting (native library; sends reports to Bugly's servers): a
 * crash report service that can't be had here. It reports nothing and only logs what it is told.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i(TAG, "initCrashReport(" + appId + "): nothing is reported here");
    }

    public static void setAppChannel(Context context, String channel) {
        Log.i(TAG, "setAppChannel(" + channel + ")");
    }

    public static void setDeviceId(Context context, String deviceId) {
        Log.i(TAG, "setDeviceId(" + deviceId + ")");
    }

    public static void setDeviceModel(Context context, String model) {
        Log.i(TAG, "setDeviceModel(" + model + ")");
    }
}
