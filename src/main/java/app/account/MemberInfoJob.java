/*
 * Fetches a member's profile and writes it into the shared MemberViewModel. onActivate cancels any
 * earlier request, then POSTs an empty JSON body to getMemInfo with the authorization input as the
 * Authorization header. On completion, fillMemberInfo copies the response fields into the view
 * model entries keyed by the response's memId, and only then is sendStart called. Errors and
 * failures are forwarded without touching the view model.
 */
package app.account;

import app.animation.ResultHub;
import app.classroom2.GenderOption;
import app.classroom3.MemberViewModel;
import app.config.AppConfigHolder;
import app.model.Area;
import app.model.Grade;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonObject;
import com.aldalix.onlineclassroom.App;

/**
 * 获取用户信息
 */
public final class MemberInfoJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		onDeactivate();

		client.getConfig().setUrl(AppConfigHolder.getInstance().getAccountUrl() + "mem/getMemInfo");
		// The request carries no member id; only the Authorization header set below adds caller
		// data to the empty body.
		client.getConfig().setBody(new JsonObject());
		client.getConfig().getHeaders().put("Authorization", getAuthorization());
		client.getConfig().setMethod("POST");
		client.attachListener(listener).send();
	}

	public final String getAuthorization() {
		return (String) putInputIfAbsent("authorization", "");
	}

	public final void setAuthorization(String v) {
		putInput("authorization", v);
	}

	public final void fillMemberInfo(JsonObject jObj) {
		// The memId from the response selects which member's entries are updated, and each later
		// getX(memId) call is keyed by it.
		String memId = JsonUtilsKt.getString$default(jObj, "memId", null, 2, null);
		MemberViewModel vm = App.Companion.getMemberViewModel();

		vm.getNickname(memId).setValue(JsonUtilsKt.getString$default(jObj, "userId", null, 2, null));
		vm.getPhone(memId).setValue(JsonUtilsKt.getString$default(jObj, "mobile", null, 2, null));
		vm.getBirthday(memId).setValue(JsonUtilsKt.getString$default(jObj, "birthday", null, 2, null));
		vm.getAvatar(memId).setValue(JsonUtilsKt.getString$default(jObj, "profilePicUrl", null, 2, null));
		vm.getName(memId).setValue(JsonUtilsKt.getString$default(jObj, "name", null, 2, null));
		vm.getIdCard(memId).setValue(JsonUtilsKt.getString$default(jObj, "areaCode", null, 2, null));
		vm.getHometown(memId).setValue(JsonUtilsKt.getString$default(jObj, "mobile", null, 2, null));
		vm.getEnName(memId).setValue(JsonUtilsKt.getString$default(jObj, "enName", null, 2, null));
		// Gender is read as an int, 0 when absent, and mapped through GenderOption.findByCode.
		vm.getGender(memId).setValue(GenderOption.Companion.findByCodeWithDefaults(
				GenderOption.Companion,
				JsonUtilsKt.getInt(jObj, "gender", 0),
				null, 2, null));
		// The Grade and each Area are built from just an id and a name taken from the response,
		// with the other arguments passed as null.
		vm.getGrade(memId).setValue(new Grade(
				JsonUtilsKt.getString$default(jObj, "gradeId", null, 2, null),
				JsonUtilsKt.getString$default(jObj, "gradeName", null, 2, null),
					null, 0, 12, null
				));
		vm.getSchool(memId).setValue(JsonUtilsKt.getString$default(jObj, "schoolName", null, 2, null));
		vm.getProvince(memId).setValue(new Area (
				JsonUtilsKt.getString$default(jObj, "provinceId", null, 2, null),
				null,
				null,
				JsonUtilsKt.getString$default(jObj, "provinceName", null, 2, null),
				null, null, null, null, null, null, null, null, 4086, null));
		vm.getCity(memId).setValue(new Area (
				JsonUtilsKt.getString$default(jObj, "cityId", null, 2, null),
				null,
				null,
				JsonUtilsKt.getString$default(jObj, "cityName", null, 2, null),
				null, null, null, null, null, null, null, null, 4086, null));
		vm.getDistrict(memId).setValue(new Area(
				JsonUtilsKt.getString$default(jObj, "districtId", null, 2, null),
				null, null,
				JsonUtilsKt.getString$default(jObj, "districtName", null, 2, null),
				null, null, null, null, null, null, null, null, 4086, null));
		// These two flags are not keyed by memId; they record only whether wechatInfo and faceId
		// are present in the response.
		vm.getHasWechatLive().setValue(JsonUtilsKt.isPresent(jObj.get("wechatInfo")));
		vm.getHasFaceIdLive().setValue(JsonUtilsKt.isPresent(jObj.get("faceId")));
	}

	public MemberInfoJob() {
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
				// The view model is filled before sendStart, so observers of that call already see
				// the new values.
				fillMemberInfo(client.getResponseObject());
				sendStart();
			}
		};
	}

	@Override
	public void onDeactivate() {
		client.cancel();
	}
}
