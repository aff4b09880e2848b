/*
 * Queries one student's lesson arrangements between two times. It reuses the request, listener,
 * paging and time inputs of LessonListTask and replaces only how the request is built. The
 * constructor fixes the user type to STUDENT, and studentId is an alias for userId.
 */
package app.account;

import app.classroom2.UserType;
import app.config.AppConfigHolder;
import app.net.HttpConfig;
import app.util.DateUtilsKt;

/**
 * 某个学生在一个时间范围内上课安排
 */
public final class StudentArrangementJob extends LessonListTask {

	/**
	 * 是学生的课程安排
	 * 因此用studentId表示用户
	 */
	public final String getStudentId() {
		return getUserId();
	}

	public final void setStudentId(String v) {
		setUserId(v);
	}

	@Override
	public void onActivate() {
		onDeactivate();

		HttpConfig config = getRequest().getConfig();

		config.setUrl(AppConfigHolder.getInstance().getLiveUrl() + "live/course/arrangement/student");
		config.setMethod("GET");

		config.getParams().put("studentId", getStudentId());
		// Both time bounds are sent as "yyyy-MM-dd HH:mm:ss" text, and arrangementState is always
		// sent as 0.
		config.getParams().put("timeFrom", DateUtilsKt.formatCalendar(getTimeFrom(), "yyyy-MM-dd HH:mm:ss"));
		config.getParams().put("timeTo", DateUtilsKt.formatCalendar(getTimeTo(), "yyyy-MM-dd HH:mm:ss"));
		config.getParams().put("pageSize", getPageSize());
		config.getParams().put("pageNo", getPageNo());
		config.getParams().put("arrangementState", 0);

		getRequest().attachListener(getListener()).send();
	}

	public StudentArrangementJob() {
		setUserType(UserType.STUDENT);
	}
}
