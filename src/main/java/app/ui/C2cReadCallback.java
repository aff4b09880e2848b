/*
 * Receives the result of marking a one-to-one conversation read, and only logs success or the
 * error code and message under the chat log tag.
 */
package app.ui;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class C2cReadCallback implements V2TIMCallback {

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.d("ChatFragmentInner", "markC2CMessageAsRead onError(" + errorCode + "," + errorMessage + ")");
    }

    @Override
    public void onSuccess() {
        Log.d("ChatFragmentInner", "markC2CMessageAsRead onSuccess");
    }
}
