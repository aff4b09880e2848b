/*
 * Stand-in for the Aliyun one-key login SDK (not served: vendor AAR; a sign-in service that asks the
 * mobile carrier for the phone number): that service can't be had here, so every token request is
 * answered, on the main thread, with onTokenFailed and a TokenRet saying so; never with a token.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    /** The code of the failure answer; "600000" alone means success. */
    private static final String CODE_UNAVAILABLE = "600011";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private final Reporter reporter = new Reporter();

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }

    private PhoneNumberAuthHelper() {
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /** No login page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        String result;
        try {
            result = new JSONObject()
                    .put("code", CODE_UNAVAILABLE)
                    .put("msg", "one-key login is not available here")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Log.w("PhoneNumberAuthHelper", "getLoginToken: " + result);
        TokenResultListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onTokenFailed(result);
            }
        });
    }
}
