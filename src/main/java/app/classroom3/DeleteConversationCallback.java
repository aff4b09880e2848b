/*
 * Logs the server answer to a conversation delete; neither branch touches the local list, which is
 * updated beforehand.
 */
package app.classroom3;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class DeleteConversationCallback implements V2TIMCallback {
	@Override
	public void onSuccess() {
		Log.d("ChatGVM", "deleteConversation onSuccess");
	}

	@Override
	public void onError(int code, String desc) {
		Log.d("ChatGVM", "deleteConversation onError " + code + " " + desc);
	}
}
