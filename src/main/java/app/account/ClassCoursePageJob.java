/*
 * Searches a user's class courses with a paged GET and publishes the matches as the "classes"
 * output, a list of ClassShortData. Callers set userId, userType, pageNo, pageSize and className,
 * then activate. onActivate cancels the previous request on the shared client and sends these
 * values as query parameters. The constructor's listener either forwards the error or failure, or
 * calls parsePage, which stores the list and then calls sendStart.
 */
package app.account;

import app.animation.ResultHub;
import app.classroom.data.ClassShortData;
import app.classroom2.UserType;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ClassCoursePageJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		onDeactivate();
		client.getConfig().setUrl(AppConfigHolder.getInstance().getLiveUrl() + "live/classCourse/page");
		client.getConfig().setMethod("GET");
		client.getConfig().getParams().put("userId", getUserId());
		// The UserType enum is sent by its numeric code; if userType was never set, INVALID's code
		// goes out.
		client.getConfig().getParams().put("userType", getUserType().getCode());
		client.getConfig().getParams().put("pageNo", getPageNo());
		client.getConfig().getParams().put("pageSize", getPageSize());
		// The className input is sent as classCourseName; when unset it is "", which is still put
		// into the parameters.
		client.getConfig().getParams().put("classCourseName", getClassName());

		client.attachListener(listener).send();
	}

	public final String getClassName() {
		return (String) putInputIfAbsent("className", "");
	}

	public final List getClasses() {
		return (List) getOutputOrDefault("classes", CollectionsKt.emptyList());
	}

	public final int getPageNo() {
		// Unset, the page number reads as 1 and the page size as 100.
		return ((Number) putInputIfAbsent("pageNo", 1)).intValue();
	}

	public final int getPageSize() {
		return ((Number) putInputIfAbsent("pageSize", 100)).intValue();
	}

	public final String getUserId() {
		return (String) putInputIfAbsent("userId", "");
	}

	public final UserType getUserType() {
		return (UserType) putInputIfAbsent("userType", UserType.INVALID);
	}

	public final void setClassName(String v) {
		putInput("className", v);
	}

	public final void setClasses(List v) {
		putOutput("classes", v);
	}

	public final void setPageNo(int v) {
		putInput("pageNo", v);
	}

	public final void setPageSize(int v) {
		putInput("pageSize", v);
	}

	public final void setUserId(String v) {
		putInput("userId", v);
	}

	public final void setUserType(UserType v) {
		putInput("userType", v);
	}

	private final void parsePage() {
		// A non-array result fails this cast; an empty array produces an empty classes list.
		JsonArray jArray = (JsonArray) client.getResults();
		List cache = new ArrayList();

		for (JsonElement json : jArray) {
			// Each element is turned into a JsonObject first; absent id, name or headImageUrl
			// become "".
			JsonObject jObj = JsonUtilsKt.toJsonObject(json);
			cache.add(new ClassShortData(JsonUtilsKt.getString(jObj, "id", ""),
					JsonUtilsKt.getString(jObj, "name", ""),
					JsonUtilsKt.getString(jObj, "headImageUrl", "")));
		}

		// The list is stored before sendStart, so code reacting to that call reads the new page
		// rather than the previous one.
		setClasses(cache);
		sendStart();
	}

	public ClassCoursePageJob() {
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
				parsePage();
			}
		};
	}

	@Override
	public void onDeactivate() {
		client.cancel();
	}
}
