/*
 * Logs the outcome of an IM logout; logout2 sets loggedIn to false whichever branch runs.
 */
package app.classroom3;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class LogoutCallback implements V2TIMCallback {
	@Override
	public void onSuccess() {
		Log.d("ChatGVM", "logout onSuccess");
	}

	@Override
	public void onError(int code, String reason) {
		Log.d("ChatGVM", "logout onError(" + code + ", " + reason + ")");
	}
}
