/*
 * Logs success, or the error code and description, of an offline push configuration request; it
 * keeps no state.
 */
package app.classroom3;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class OfflinePushCallback implements V2TIMCallback {
	@Override
	public void onSuccess() {
		Log.d("ChatGVM", "setOfflinePushConfigCallback onSuccess");
	}

	@Override
	public void onError(int code, String desc) {
		Log.d("ChatGVM", "setOfflinePushConfigCallback onError(" + code + "," + desc + ")");
	}
}
