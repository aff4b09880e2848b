/*
 * Registers a member by posting area code, phone, SMS code and an RSA-encrypted password to the
 * account service. Completion stores no output and only calls sendStart, while errors and failures
 * pass through with their code. Inputs are read at activation time and default to "" when unset,
 * and each activation cancels the previous call first.
 */
package app.account;

import com.google.gson.JsonObject;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.display.RsaCrypto;
import app.net.HttpRequester;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

/**
 * Signs up a new member with area code, phone, the SMS code sent for sign-up and a password.
 * Success carries no output.
 */
public final class MemberSignUpJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		// Stops a call still in flight before the config is rewritten for the new one.
		onDeactivate();
		client.getConfig().setUrl(AppConfigHolder.getInstance().getAccountUrl() + "mem/register");
		JsonObject params = new JsonObject();
		// Every "+" in the area code is removed below, so "+86" and "86" both send "86"; this key
		// from a string resource encrypts the password.
		String publicKey = App.Companion.getInstance().getString(R.string.pwd_ras_public_key);
		// Sent like the other member calls: area code without "+", password RSA-encrypted.
		params.addProperty("areaCode", getAreaCode().replace("+", ""));
		params.addProperty("mobile", getPhone());
		params.addProperty("smsCode", getSmsCode());
		params.addProperty("password", RsaCrypto.encrypt(getPassword(), publicKey));
		params.addProperty("device", "APP");
		client.getConfig().setBody(params);
		client.attachListener(listener).send();
	}

	public final String getAreaCode() {
		return (String) getInputOrDefault("areaCode", "");
	}

	public final String getPassword() {
		return (String) getInputOrDefault("password", "");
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

	public final void setPassword(String v) {
		putInput("password", v);
	}

	public final void setPhone(String v) {
		putInput("phone", v);
	}

	public final void setSmsCode(String v) {
		putInput("smsCode", v);
	}

	public MemberSignUpJob() {
		client = new HttpRequester();
		// Built once and reused for every activation, forwarding each callback to this hub.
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
