/*
 * Holds a student's replay video link, built from JSON by Companion.parse. parse copies studentId
 * and studentName straight across and maps the videoUrl key onto url. copy null-checks all three
 * arguments, and copy$default first takes any masked ones from an existing instance.
 */
package app.classroom.data;

import com.google.gson.JsonObject;
import app.util.JsonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubReplayInfo {

	public static final Companion Companion = new Companion(null);

	public String studentId;
	public String studentName;
	public String url;

	public SubReplayInfo(String studentId, String studentName, String url) {
		super();
		this.studentId = studentId;
		this.studentName = studentName;
		this.url = url;
	}

	public final SubReplayInfo copy(String studentId, String studentName, String url) {
		Intrinsics.checkNotNullParameter(studentId, "studentId");
		Intrinsics.checkNotNullParameter(studentName, "studentName");
		Intrinsics.checkNotNullParameter(url, "url");
		return new SubReplayInfo(studentId, studentName, url);
	}

	// Each set bit in mask takes the value from the existing instance
	public static SubReplayInfo copy$default(SubReplayInfo subReplayInfo, String studentId, String studentName, String url, int mask, Object obj) {
		if ((mask & 1) != 0) {
			studentId = subReplayInfo.studentId;
		}
		if ((mask & 2) != 0) {
			studentName = subReplayInfo.studentName;
		}
		// For example, mask 4 keeps url from subReplayInfo and takes the passed studentId and
		// studentName, which copy then null-checks; mask 7 reproduces the original values.
		if ((mask & 4) != 0) {
			url = subReplayInfo.url;
		}
		return subReplayInfo.copy(studentId, studentName, url);
	}

	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}
		if (!(other instanceof SubReplayInfo)) {
			return false;
		}

		SubReplayInfo that = (SubReplayInfo) other;
		if (!Intrinsics.areEqual(studentId, that.studentId)) return false;
		if (!Intrinsics.areEqual(studentName, that.studentName)) return false;
		if (!Intrinsics.areEqual(url, that.url)) return false;

		return true;
	}

	/**
	 * All three fields are hashed directly, so none may be null when this runs.
	 */
	public int hashCode() {
		int result = studentId.hashCode();
		result = result * 31 + studentName.hashCode();
		result = result * 31 + url.hashCode();
		return result;
	}

	public String toString() {
		return "SubReplayInfoM(studentId=" + studentId + ", studentName=" + studentName + ", url=" + url + ")";
	}

	public final String getStudentId() {
		return studentId;
	}

	public final String getStudentName() {
		return studentName;
	}

	public final String getUrl() {
		return url;
	}

	public static final class Companion {
		public Companion() {}


		public final SubReplayInfo parse(JsonObject jObj) {
			Intrinsics.checkNotNullParameter(jObj, "jObj");
			// The videoUrl key feeds the url field. The three values go to the constructor without
			// the null checks that copy performs.
			return new SubReplayInfo(JsonUtilsKt.getString$default(jObj, "studentId", null, 2, null), JsonUtilsKt.getString$default(jObj, "studentName", null, 2, null), JsonUtilsKt.getString$default(jObj, "videoUrl", null, 2, null));
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

	}
}
