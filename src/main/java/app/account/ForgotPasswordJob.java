/*
 * Resets an account password using an SMS code. onActivate cancels any earlier request, then sends
 * a JSON body to the retrievePwd endpoint with the area code, mobile number, RSA-encrypted new
 * password and SMS code. The listener calls sendStart on completion and passes on errors and
 * failures. No output is stored; completion is the only result.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.display.RsaCrypto;
import app.net.HttpRequester;
import com.google.gson.JsonObject;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

public final class ForgotPasswordJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		onDeactivate();
		client.getConfig().setUrl(AppConfigHolder.getInstance().getAccountUrl() + "mem/info/retrievePwd");
		JsonObject params = new JsonObject();
		String publicKey = App.Companion.getInstance().getString(R.string.pwd_ras_public_key);
		// Every "+" is removed, so "+44" is sent as "44"; an unset area code is sent as "".
		params.addProperty("areaCode", getAreaCode().replace("+", ""));
		params.addProperty("mobile", getPhone());
		// Only the new password is encrypted, using the public key read from a string resource;
		// the other fields go as plain text.
		params.addProperty("newPwd", RsaCrypto.encrypt(getNewPwd(), publicKey));
		params.addProperty("smsCode", getSmsCode());
		client.getConfig().setBody(params);
		client.attachListener(listener).send();
	}

	public final String getAreaCode() {
		return (String) getInputOrDefault("areaCode", "");
	}

	public final String getNewPwd() {
		return (String) getInputOrDefault("newPwd", "");
	}

	public final String getPhone() {
		return (String) getInputOrDefault("phone", "");
	}

	public final String getSmsCode() {
		return (String) getInputOrDefault("smsCode", "");
	}

	public final void setAreaCode(String v) {
		putInput("areaCode", v);
	}

	public final void setNewPwd(String v) {
		putInput("newPwd", v);
	}

	public final void setPhone(String v) {
		putInput("phone", v);
	}

	public final void setSmsCode(String v) {
		putInput("smsCode", v);
	}

	public ForgotPasswordJob() {
		client = new HttpRequester();
		listener = new Listener() {
			@Override
			public void onError(int code, Exception err) {
				sendError(code, err);
			}

			@Override
			public void onFailure(int code, String msg) {
				sendFailure(code, msg);
			}

			@Override
			public void onComplete() {
				sendStart();
			}
		};
	}

	@Override
	public void onDeactivate() {
		client.cancel();
	}
}
