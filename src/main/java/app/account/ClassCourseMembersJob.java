/*
 * Loads the member list of one class course with a paged GET and publishes it as the "members"
 * output. onActivate cancels the previous request on the shared client and sends classCourseId,
 * pageNo and pageSize. On completion, parseMembers turns the JSON array result into
 * ClassMemberShortData entries. Errors and failures are passed straight on through sendError and
 * sendFailure.
 */
package app.account;

import app.animation.ResultHub;
import app.classroom.data.ClassMemberShortData;
import app.classroom2.UserType;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ClassCourseMembersJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		onDeactivate();

		client.getConfig().setUrl(AppConfigHolder.getInstance().getLiveUrl() + "live/classCourse/classCourseMember");
		client.getConfig().setMethod("GET");
		client.getConfig().getParams().put("classCourseId", getClassId());
		// The page index is kept under the input key "pageIdx" but sent as "pageNo". Unset, it
		// reads as 1, and the page size reads as 100.
		client.getConfig().getParams().put("pageNo", getPageIndex());
		client.getConfig().getParams().put("pageSize", getPageSize());
		client.attachListener(listener).send();

	}

	public final String getClassId() {
		return (String) putInputIfAbsent("classId", "");
	}

	public final List getMembers() {
		return (List) getOutputOrDefault("members", CollectionsKt.emptyList());
	}

	public final int getPageIndex() {
		return ((Number) putInputIfAbsent("pageIdx", 1)).intValue();
	}

	public final int getPageSize() {
		return ((Number) putInputIfAbsent("pageSize", 100)).intValue();
	}

	public final void setClassId(String v) {
		putInput("classId", v);
	}

	public final void setMembers(List v) {
		putOutput("members", v);
	}

	private final void parseMembers() {
		// A result that is not a JsonArray fails this cast.
		JsonArray jArray = (JsonArray) client.getResults();
		List cache = new ArrayList();
		for (JsonElement json : jArray) {
			String userId = JsonUtilsKt.getStringFromElement$default(json, "userId", null, 2, null);
			String name = JsonUtilsKt.getStringFromElement$default(json, "name", null, 2, null);
			String headImageUrl = JsonUtilsKt.getStringFromElement$default(json, "headImageUrl", null, 2, null);
			// A missing userType falls back to INVALID's code, so fromCode always receives a code
			// to map.
			UserType userType = UserType.Companion.fromCode(
					JsonUtilsKt.getIntFromElement(json, "userType", UserType.INVALID.getCode()));
			cache.add(new ClassMemberShortData(userId, name, userType, headImageUrl));
		}
		// A fresh list replaces the whole output each time, so an empty array yields an empty
		// members list rather than keeping the previous one.
		setMembers(cache);
		sendStart();
	}

	public ClassCourseMembersJob() {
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
				parseMembers();
			}
		};
	}

	@Override
	public void onDeactivate() {
		client.cancel();
	}
}
