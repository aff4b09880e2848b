/*
 * Holds one video pushed into a lesson as an immutable value, built from a JSON object by
 * Companion.parse. parse maps the server keys onto the fields, turns the pushDate milliseconds
 * into a Calendar and turns the hasWatch integer into a boolean. copy null-checks every reference
 * argument and builds a new instance. copy$default first fills the masked arguments from an
 * existing instance, then calls copy.
 */
package app.classroom.data;

import java.util.Calendar;
import com.google.gson.JsonObject;
import app.util.JsonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KnowledgeVideo {

	public static final Companion Companion = new Companion(null);

	public final String lessonId;
	public final String videoId;
	public final String refId;
	public final String url;
	public final String name;
	public final boolean watched;
	/**
	 * A mutable Calendar; copies made with bit 64 set in copy$default share this same object with
	 * the original.
	 */
	public final Calendar pushDate;

	public KnowledgeVideo(String lessonId, String videoId, String refId, String url, String name, boolean watched, Calendar pushDate) {
		super();
		this.lessonId = lessonId;
		this.videoId = videoId;
		this.refId = refId;
		this.url = url;
		this.name = name;
		this.watched = watched;
		this.pushDate = pushDate;
	}

	public final KnowledgeVideo copy(String lessonId, String videoId, String refId, String url, String name, boolean watched, Calendar pushDate) {
		Intrinsics.checkNotNullParameter(lessonId, "lessonId");
		Intrinsics.checkNotNullParameter(videoId, "videoId");
		Intrinsics.checkNotNullParameter(refId, "refId");
		Intrinsics.checkNotNullParameter(url, "url");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(pushDate, "pushDate");
		return new KnowledgeVideo(lessonId, videoId, refId, url, name, watched, pushDate);
	}

	// Each set bit in mask takes the value from the existing instance
	public static KnowledgeVideo copy$default(KnowledgeVideo knowledgeVideo, String lessonId, String videoId, String refId, String url, String name, boolean watched, Calendar pushDate, int mask, Object obj) {
		// Bits follow the parameter order. For example, mask 40 (8 | 32) keeps url and watched
		// from knowledgeVideo and uses the passed values for the other five fields, which then go
		// through copy's null checks.
		if ((mask & 1) != 0) {
			lessonId = knowledgeVideo.lessonId;
		}
		if ((mask & 2) != 0) {
			videoId = knowledgeVideo.videoId;
		}
		if ((mask & 4) != 0) {
			refId = knowledgeVideo.refId;
		}
		if ((mask & 8) != 0) {
			url = knowledgeVideo.url;
		}
		if ((mask & 16) != 0) {
			name = knowledgeVideo.name;
		}
		if ((mask & 32) != 0) {
			watched = knowledgeVideo.watched;
		}
		if ((mask & 64) != 0) {
			pushDate = knowledgeVideo.pushDate;
		}
		return knowledgeVideo.copy(lessonId, videoId, refId, url, name, watched, pushDate);
	}

	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}
		if (!(other instanceof KnowledgeVideo)) {
			return false;
		}

		KnowledgeVideo that = (KnowledgeVideo) other;
		if (!Intrinsics.areEqual(lessonId, that.lessonId)) return false;
		if (!Intrinsics.areEqual(videoId, that.videoId)) return false;
		if (!Intrinsics.areEqual(refId, that.refId)) return false;
		if (!Intrinsics.areEqual(url, that.url)) return false;
		if (!Intrinsics.areEqual(name, that.name)) return false;
		if (watched != that.watched) return false;
		// Calendar.equals compares calendar parameters such as time zone as well as the instant,
		// so the same milliseconds in different zones make two videos unequal.
		if (!Intrinsics.areEqual(pushDate, that.pushDate)) return false;

		return true;
	}

	public int hashCode() {
		int result = lessonId.hashCode();
		result = result * 31 + videoId.hashCode();
		result = result * 31 + refId.hashCode();
		result = result * 31 + url.hashCode();
		result = result * 31 + name.hashCode();
		result = result * 31 + (watched ? 1 : 0);
		result = result * 31 + pushDate.hashCode();
		return result;
	}

	public String toString() {
		return "KnowledgeVideoM(lessonId=" + lessonId + ", videoId=" + videoId + ", refId=" + refId + ", url=" + url + ", name=" + name + ", watched=" + watched + ", pushDate=" + pushDate + ")";
	}

	public static final class Companion {
		public Companion() {}


		public final KnowledgeVideo parse(JsonObject jObj) {
			Intrinsics.checkNotNullParameter(jObj, "jObj");
			Calendar pushDate = Calendar.getInstance();
			// The value is read as epoch milliseconds and applied to a Calendar in the default
			// time zone and locale.
			pushDate.setTimeInMillis(JsonUtilsKt.getLong$default(jObj, "pushDate", 0L, 2, null));
			// Server keys differ from the field names: arrangementId feeds lessonId,
			// arrangementVideoRelId feeds refId, videoPath feeds url and videoName feeds name.
			// watched is true only when hasWatch is exactly 1, so 0 and 2 both give false.
			return new KnowledgeVideo(JsonUtilsKt.getString$default(jObj, "arrangementId", null, 2, null), JsonUtilsKt.getString$default(jObj, "videoId", null, 2, null), JsonUtilsKt.getString$default(jObj, "arrangementVideoRelId", null, 2, null), JsonUtilsKt.getString$default(jObj, "videoPath", null, 2, null), JsonUtilsKt.getString$default(jObj, "videoName", null, 2, null), JsonUtilsKt.getInt$default(jObj, "hasWatch", 0, 2, null) == 1, pushDate);
		}


		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

	}
}
