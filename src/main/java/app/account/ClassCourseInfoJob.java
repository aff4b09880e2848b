/*
 * Fetches one class course's details over HTTP GET and publishes them as the "detail" output.
 * onActivate cancels any pending request, points the shared HttpRequester at the
 * infoByClassCourseId endpoint with the classId input, and sends it. The listener built in the
 * constructor forwards errors and failures. On completion it builds a ClassDetailData from the
 * response object, stores it, then calls sendStart.
 */
package app.account;

import app.animation.ResultHub;
import app.classroom.data.ClassDetailData;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClassCourseInfoJob extends ResultHub {
	private final HttpRequester client;
	private final Listener listener;

	@Override
	public void onActivate() {
		// Cancels any request still in flight on this same client before the client is
		// reconfigured and sent again.
		onDeactivate();

		client.getConfig().setUrl(AppConfigHolder.getInstance().getLiveUrl() + "live/classCourse/infoByClassCourseId");
		client.getConfig().setMethod("GET");
		client.getConfig().getParams().put("classCourseId", getClassId());
		client.attachListener(listener).send();
	}

	public final String getClassId() {
		// Reads the classId input and gives "" if it was never set, so the request then goes out
		// with an empty classCourseId.
		return (String) putInputIfAbsent("classId", "");
	}

	public final ClassDetailData getDetail() {
		return (ClassDetailData) getOutputOrDefault("detail", new ClassDetailData((String) null, (String) null,
				(String) null, (String) null, (String) null, (String) null, (String) null, 127, (DefaultConstructorMarker) null));
	}

	public final void setClassId(String v) {
		putInput("classId", v);
	}

	public final void setDetail(ClassDetailData v) {
		putOutput("detail", v);
	}

	public ClassCourseInfoJob() {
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
				JsonObject json = client.getResponseObject();
				// The id stored is the requested classId, not one from the response; absent fields
				// become "".
				ClassDetailData data = new ClassDetailData(getClassId(),
						JsonUtilsKt.getString(json, "name", ""),
						JsonUtilsKt.getString(json, "headImageUrl", ""),
						JsonUtilsKt.getString(json, "beginDate", ""),
						JsonUtilsKt.getString(json, "orgName", ""),
						JsonUtilsKt.getString(json, "gradeName", ""),
						JsonUtilsKt.getString(json, "courseName", "")
				);
				// The detail is stored before sendStart, so anything reacting to that call already
				// sees the new output.
				setDetail(data);
				sendStart();
			}
		};
	}

	@Override
	public void onDeactivate() {
		client.cancel();
	}
}
