/*
 * Holds one student's record for a sub-lesson, built from JSON by Companion.parse: push state,
 * study report state and parent comment. parse reads the raw flags and strings and derives the two
 * status enums from them. On a freshly parsed instance, studyReportStatus matches pushed, and
 * parentCommentStatus matches whether parentComment is empty. The fields are public and mutable,
 * so later writes can break that match. copy and copy$default rebuild instances with null checks
 * on the reference arguments.
 */
package app.classroom.data;

import app.classroom2.ParentCommentStatus;
import app.classroom2.StudyReportStatus;
import com.google.gson.JsonObject;
import app.util.JsonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubLessonInfo {

	public static final Companion Companion = new Companion(null);

	/**
	 * subLessonId is filled from the JSON key named id.
	 */
	public String subLessonId;
	public boolean pushed;
	public StudyReportStatus studyReportStatus;
	public boolean pushedOnTime;
	public String studentId;
	public String studentName;
	public String parentComment;
	/**
	 * Writing parentComment later does not update this status; the two are only tied together in
	 * parse.
	 */
	public ParentCommentStatus parentCommentStatus;

	public SubLessonInfo(String subLessonId, boolean pushed, StudyReportStatus studyReportStatus, boolean pushedOnTime, String studentId, String studentName, String parentComment, ParentCommentStatus parentCommentStatus) {
		super();
		this.subLessonId = subLessonId;
		this.pushed = pushed;
		this.studyReportStatus = studyReportStatus;
		this.pushedOnTime = pushedOnTime;
		this.studentId = studentId;
		this.studentName = studentName;
		this.parentComment = parentComment;
		this.parentCommentStatus = parentCommentStatus;
	}

	/**
	 * All six reference arguments are null-checked before building; the two booleans need no
	 * check.
	 */
	public final SubLessonInfo copy(String subLessonId, boolean pushed, StudyReportStatus studyReportStatus, boolean pushedOnTime, String studentId, String studentName, String parentComment, ParentCommentStatus parentCommentStatus) {
		Intrinsics.checkNotNullParameter(subLessonId, "subLessonId");
		Intrinsics.checkNotNullParameter(studyReportStatus, "studyReportStatus");
		Intrinsics.checkNotNullParameter(studentId, "studentId");
		Intrinsics.checkNotNullParameter(studentName, "studentName");
		Intrinsics.checkNotNullParameter(parentComment, "parentComment");
		Intrinsics.checkNotNullParameter(parentCommentStatus, "parentCommentStatus");
		return new SubLessonInfo(subLessonId, pushed, studyReportStatus, pushedOnTime, studentId, studentName, parentComment, parentCommentStatus);
	}

	// Each set bit in mask takes the value from the existing instance
	public static SubLessonInfo copy$default(SubLessonInfo subLessonInfo, String subLessonId, boolean pushed, StudyReportStatus studyReportStatus, boolean pushedOnTime, String studentId, String studentName, String parentComment, ParentCommentStatus parentCommentStatus, int mask, Object obj) {
		if ((mask & 1) != 0) {
			subLessonId = subLessonInfo.subLessonId;
		}
		if ((mask & 2) != 0) {
			pushed = subLessonInfo.pushed;
		}
		if ((mask & 4) != 0) {
			studyReportStatus = subLessonInfo.studyReportStatus;
		}
		if ((mask & 8) != 0) {
			pushedOnTime = subLessonInfo.pushedOnTime;
		}
		if ((mask & 16) != 0) {
			studentId = subLessonInfo.studentId;
		}
		if ((mask & 32) != 0) {
			studentName = subLessonInfo.studentName;
		}
		if ((mask & 64) != 0) {
			parentComment = subLessonInfo.parentComment;
		}
		// Bit 128 is the eighth parameter, parentCommentStatus. For example, mask 129 (1 | 128)
		// keeps subLessonId and parentCommentStatus from subLessonInfo and uses the passed values
		// for the rest.
		if ((mask & 128) != 0) {
			parentCommentStatus = subLessonInfo.parentCommentStatus;
		}
		return subLessonInfo.copy(subLessonId, pushed, studyReportStatus, pushedOnTime, studentId, studentName, parentComment, parentCommentStatus);
	}

	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}
		if (!(other instanceof SubLessonInfo)) {
			return false;
		}

		SubLessonInfo that = (SubLessonInfo) other;
		if (!Intrinsics.areEqual(subLessonId, that.subLessonId)) return false;
		if (pushed != that.pushed) return false;
		if (studyReportStatus != that.studyReportStatus) return false;
		if (pushedOnTime != that.pushedOnTime) return false;
		if (!Intrinsics.areEqual(studentId, that.studentId)) return false;
		if (!Intrinsics.areEqual(studentName, that.studentName)) return false;
		if (!Intrinsics.areEqual(parentComment, that.parentComment)) return false;
		if (parentCommentStatus != that.parentCommentStatus) return false;

		return true;
	}

	/**
	 * Every reference field is hashed directly, so all of them must be non-null; each boolean adds
	 * 1 or 0 before the next multiply by 31.
	 */
	public int hashCode() {
		int result = subLessonId.hashCode();
		result = result * 31 + (pushed ? 1 : 0);
		result = result * 31 + studyReportStatus.hashCode();
		result = result * 31 + (pushedOnTime ? 1 : 0);
		result = result * 31 + studentId.hashCode();
		result = result * 31 + studentName.hashCode();
		result = result * 31 + parentComment.hashCode();
		result = result * 31 + parentCommentStatus.hashCode();
		return result;
	}

	public String toString() {
		return "SubLessonInfoM(subLessonId=" + subLessonId + ", pushed=" + pushed + ", studyReportStatus=" + studyReportStatus + ", pushedOnTime=" + pushedOnTime + ", studentId=" + studentId + ", studentName=" + studentName + ", parentComment=" + parentComment + ", parentCommentStatus=" + parentCommentStatus + ")";
	}

	public final String getSubLessonId() {
		return subLessonId;
	}

	public final boolean isPushed() {
		return pushed;
	}

	public final StudyReportStatus getStudyReportStatus() {
		return studyReportStatus;
	}

	public final String getStudentId() {
		return studentId;
	}

	public final String getStudentName() {
		return studentName;
	}

	public static final class Companion {
		public Companion() {}


		public final SubLessonInfo parse(JsonObject jObj) {
			Intrinsics.checkNotNullParameter(jObj, "jObj");
			String id = JsonUtilsKt.getString$default(jObj, "id", null, 2, null);
			boolean push = JsonUtilsKt.getBoolean$default(jObj, "push", false, 2, null);
			// pushOntime is read on its own, so nothing here forces pushedOnTime to be false when
			// push is false.
			boolean pushOntime = JsonUtilsKt.getBoolean$default(jObj, "pushOntime", false, 2, null);
			String studentId = JsonUtilsKt.getString$default(jObj, "studentId", null, 2, null);
			String studentName = JsonUtilsKt.getString$default(jObj, "studentName", null, 2, null);
			// Derived from the same push key as push: true gives PUSHED and false gives NOT_PUSH,
			// so the two agree on every parsed instance.
			StudyReportStatus studyReportStatus = JsonUtilsKt.getBoolean$default(jObj, "push", false, 2, null) ? StudyReportStatus.PUSHED : StudyReportStatus.NOT_PUSH;
			String parentComment = JsonUtilsKt.getString$default(jObj, "parentComment", null, 2, null);
			// A non-empty comment such as "Well done" gives COMMENTED, and an empty string gives
			// NOT_COMMENT. length() is called directly, so the value read here must be non-null.
			ParentCommentStatus parentCommentStatus = JsonUtilsKt.getString$default(jObj, "parentComment", null, 2, null).length() > 0 ? ParentCommentStatus.COMMENTED : ParentCommentStatus.NOT_COMMENT;
			return new SubLessonInfo(id, push, studyReportStatus, pushOntime, studentId, studentName, parentComment, parentCommentStatus);

		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

	}
}
