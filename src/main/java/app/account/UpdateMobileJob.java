/*
 * Changes the member's mobile number. onActivate cancels any earlier request and builds a JSON
 * body with the area code, new mobile number, RSA-encrypted password and SMS code. It sends the
 * body to updateMobile with the current member token as the Authorization header. The listener
 * calls sendStart on completion and forwards errors and failures; nothing is stored as output.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.display.RsaCrypto;
import app.net.HttpConfig;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonObject;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

/**
 * 更换手机号
 */
public final class UpdateMobileJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		onDeactivate();
		client.getConfig().setUrl(AppConfigHolder.getInstance().getAccountUrl() + "mem/info/updateMobile");
		// The header comes from the MemberViewModel token, not from an input of this job, and is
		// read at activation time.
		client.getConfig().getHeaders().put("Authorization", App.Companion.getMemberViewModel().getToken());
		String publicKey = App.Companion.getInstance().getString(R.string.pwd_ras_public_key);
		HttpConfig config = client.getConfig();
		JsonObject json = new JsonObject();
		// All "+" signs are stripped from the area code before sending; unset inputs read as ""
		// and are sent as such.
		JsonUtilsKt.setString(json, "areaCode", getAreaCode().replace("+", ""));
		JsonUtilsKt.setString(json, "mobile", getPhone());
		// The password is encrypted with the same string-resource public key that
		// ForgotPasswordJob uses for the new password.
		JsonUtilsKt.setString(json, "password", RsaCrypto.encrypt(getPassword(), publicKey));
		JsonUtilsKt.setString(json, "smsCode", getSmsCode());
		config.setBody(json);

		client.attachListener(listener).send();
	}

	public final String getAreaCode() {
		return (String) putInputIfAbsent("areaCode", "");
	}

	public final String getPassword() {
		return (String) putInputIfAbsent("password", "");
	}

	public final String getPhone() {
		return (String) putInputIfAbsent("phone", "");
	}

	public final String getSmsCode() {
		return (String) putInputIfAbsent("smsCode", "");
	}

	public final void setAreaCode(String v) {
		putInput("areaCode", v);
	}

	public final void setPassword(String v) {
		putInput("password", v);
	}

	public final void setPhone(String v) {
		putInput("phone", v);
	}

	public final void setSmsCode(String v) {
		putInput("smsCode", v);
	}

	public UpdateMobileJob() {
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
