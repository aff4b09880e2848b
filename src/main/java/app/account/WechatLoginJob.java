package app.account;

import com.google.gson.JsonObject;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.MemberLoginResult;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

/**
 * Logs in with the code that the WeChat app hands back for the app id. The "result" output holds
 * the login; its token is blank when no member is bound to that WeChat user yet, and then its
 * union id is what a phone login binds.
 */
public final class WechatLoginJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		onDeactivate();
		client.getConfig().setUrl(AppConfigHolder.getInstance().getAccountUrl() + "mem/login/wx");
		JsonObject params = new JsonObject();
		params.addProperty("appId", getAppId());
		params.addProperty("code", getCode());
		params.addProperty("device", "APP");
		client.getConfig().setBody(params);
		client.attachListener(listener).send();
	}

	public final String getAppId() {
		return (String) getInputOrDefault("appId", "");
	}

	public final String getCode() {
		return (String) getInputOrDefault("code", "");
	}

	public final MemberLoginResult getResult() {
		return (MemberLoginResult) getOutputOrDefault("result", new MemberLoginResult(null, null, false, null, null, 31, null));
	}

	public final void setAppId(String v) {
		putInput("appId", v);
	}

	public final void setCode(String v) {
		putInput("code", v);
	}

	public WechatLoginJob() {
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
				JsonObject data = client.getResponse();
				putOutput("result", new MemberLoginResult(
						JsonUtilsKt.getString$default(data, "memId", null, 2, null),
						JsonUtilsKt.getString$default(data, "ticketValue", null, 2, null),
						JsonUtilsKt.getBoolean$default(data, "isLogin", false, 2, null),
						JsonUtilsKt.getString$default(data, "tokenValue", null, 2, null),
						JsonUtilsKt.getString$default(data, "unionId", null, 2, null)));
				// Stored before sendStart, so the listeners read the result.
				sendStart();
			}
		};
	}

	@Override
	public void onDeactivate() {
		client.cancel();
	}
}
