/*
 * Models a course's file attachments as a small family of value classes and builds them from JSON.
 * Companion.parseFile reads fileName, fileUrl and id. It takes the text after the last dot of the
 * URL, upper-cases it, and picks PptFile, PdfFile, Mp4File or Mp3File; any other ending returns
 * null. For slide decks the numeric fileStatus goes through ProcessStatus, which sets a suffix on
 * the display name and the failure reason. Each subclass compares, hashes and prints field by
 * field, and its clone rebuilds a new instance from its own fields; TypedFile is not built by
 * parseFile.
 */
package app.classroom.data;

import kotlin.text.StringsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.classroom2.DocumentType;
import app.util.JsonUtilsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the file kinds: it adds no fields, and every subclass overrides clone with its own
 * return type by rebuilding itself from its current fields.
 */
public abstract class CourseFile {

	public static final Companion Companion = new Companion(null);

	@Override
	public abstract Object clone();

	/**
	 * In equals, type is compared by reference. All three fields are hashed directly, so none may
	 * be null when hashCode runs.
	 */
	public static final class TypedFile extends CourseFile {
		public DocumentType type;
		public String id;
		public String name;

		public TypedFile(DocumentType type, String id, String name) {
			super();
			this.type = type;
			this.id = id;
			this.name = name;
		}

		@Override
		public TypedFile clone() {
			return new TypedFile(type, id, name);
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof TypedFile)) return false;

			TypedFile that = (TypedFile) other;
			if (type != that.type) return false;
			if (!Intrinsics.areEqual(id, that.id)) return false;
			if (!Intrinsics.areEqual(name, that.name)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = type.hashCode();
			result = result * 31 + id.hashCode();
			result = result * 31 + name.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "Nsbcw(type=" + type + ", id=" + id + ", name=" + name + ")";
		}

	}

	/**
	 * converted holds the hasConvert flag from JSON, and images has one entry per element of
	 * convertFileUrlList, in the same order.
	 */
	public static final class PdfFile extends CourseFile {
		public String id;
		public String name;
		public List<String> images;
		public String url;
		public boolean converted;

		public PdfFile(String id, String name, List<String> images, String url, boolean converted) {
			super();
			this.id = id;
			this.name = name;
			this.images = images;
			this.url = url;
			this.converted = converted;
		}

		/**
		 * images goes through CollectionsKt.toList instead of being handed over as is; the other fields are
		 * passed unchanged.
		 */
		@Override
		public PdfFile clone() {
			return new PdfFile(id, name, CollectionsKt.toList(images), url, converted);
		}

		@Override
		public boolean equals(Object other) {

			if (this == other) {
				return true;
			}
			if (!(other instanceof PdfFile)) {
				return false;
			}

			PdfFile that = (PdfFile) other;
			if (!Intrinsics.areEqual(id, that.id)) return false;
			if (!Intrinsics.areEqual(name, that.name)) return false;
			if (!Intrinsics.areEqual(images, that.images)) return false;
			if (!Intrinsics.areEqual(url, that.url)) return false;
			if (converted != that.converted) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Every field is hashed directly, so id, name, images and url must be non-null;
			// converted adds 1 or 0 to the sum.
			int result = id.hashCode();
			result = result * 31 + name.hashCode();
			result = result * 31 + images.hashCode();
			result = result * 31 + url.hashCode();
			result = result * 31 + (converted ? 1 : 0);
			return result;
		}

		@Override
		public String toString() {
			return "Pdf(id=" + id + ", name=" + name + ", images=" + images + ", url=" + url + ", converted=" + converted + ")";
		}

	}

	public static final class Mp4File extends CourseFile {
		public String id;
		public String name;
		public String url;

		public Mp4File(String id, String name, String url) {
			super();
			this.id = id;
			this.name = name;
			this.url = url;
		}

		@Override
		public Mp4File clone() {
			return new Mp4File(id, name, url);
		}

		@Override
		public boolean equals(Object other) {

			if (this == other) {
				return true;
			}
			if (!(other instanceof Mp4File)) {
				return false;
			}

			Mp4File that = (Mp4File) other;
			if (!Intrinsics.areEqual(id, that.id)) return false;
			if (!Intrinsics.areEqual(name, that.name)) return false;
			if (!Intrinsics.areEqual(url, that.url)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = id.hashCode();
			result = result * 31 + name.hashCode();
			result = result * 31 + url.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "Mp4(id=" + id + ", name=" + name + ", url=" + url + ")";
		}

	}

	public static final class Mp3File extends CourseFile {
		public String id;
		public String name;
		public String url;

		public Mp3File(String id, String name, String url) {
			super();
			this.id = id;
			this.name = name;
			this.url = url;
		}

		@Override
		public Mp3File clone() {
			return new Mp3File(id, name, url);
		}

		@Override
		public boolean equals(Object other) {

			if (this == other) {
				return true;
			}
			if (!(other instanceof Mp3File)) {
				return false;
			}

			Mp3File that = (Mp3File) other;
			if (!Intrinsics.areEqual(id, that.id)) return false;
			if (!Intrinsics.areEqual(name, that.name)) return false;
			if (!Intrinsics.areEqual(url, that.url)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = id.hashCode();
			result = result * 31 + name.hashCode();
			result = result * 31 + url.hashCode();
			return result;
		}

		@Override
		public String toString() {
			return "Mp3(id=" + id + ", name=" + name + ", url=" + url + ")";
		}

	}

	/**
	 * parseFile sets processStatus and failedReason together, and leaves failedReason null for
	 * PARSING, FAILED_TO_PARSE and PARSED.
	 */
	public static final class PptFile extends CourseFile {
		public String id;
		public String name;
		public String url;
		public ProcessStatus processStatus;
		public String failedReason;

		public PptFile(String id, String name, String url, ProcessStatus processStatus, String failedReason) {
			super();
			this.id = id;
			this.name = name;
			this.url = url;
			this.processStatus = processStatus;
			this.failedReason = failedReason;
		}

		@Override
		public PptFile clone() {
			return new PptFile(id, name, url, processStatus, failedReason);
		}

		@Override
		public boolean equals(Object other) {

			if (this == other) {
				return true;
			}
			if (!(other instanceof PptFile)) {
				return false;
			}

			PptFile that = (PptFile) other;
			if (!Intrinsics.areEqual(id, that.id)) return false;
			if (!Intrinsics.areEqual(name, that.name)) return false;
			if (!Intrinsics.areEqual(url, that.url)) return false;
			if (processStatus != that.processStatus) return false;
			if (!Intrinsics.areEqual(failedReason, that.failedReason)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = id.hashCode();
			result = result * 31 + name.hashCode();
			result = result * 31 + url.hashCode();
			result = result * 31 + processStatus.hashCode();
			// failedReason is the one field that may be null here and adds 0 when it is; the other
			// fields are hashed directly.
			result = result * 31 + (failedReason == null ? 0 : failedReason.hashCode());
			return result;
		}

		@Override
		public String toString() {
			return "Ppt(id=" + id + ", name=" + name + ", url=" + url + ", processStatus=" + processStatus + ", failedReason=" + failedReason + ")";
		}

		/**
		 * Maps the numeric fileStatus codes to states, each with a display label; UNKNOWN has code
		 * -999 and is also the result for any code not listed.
		 */
		public enum ProcessStatus {
			UNKNOWN(-999, "未定义状态"),
			FAILED_TO_PARSE(-1, "解析失败"),          //解析未成功
			WAITING(0, "排队中"),                    //待解析
			PARSING(1, "解析中"),                    //正在解析
			PARSED(2, "解析成功");                   //解析成功

			public static final Companion companion = new Companion(null);
			public final int code;
			public final String label;

			ProcessStatus(int code, String label) {
				this.code = code;
				this.label = label;
			}

			public final int getCode() {
				return code;
			}

			public static final class Companion {
				public Companion() {}

				// Unmatched codes map to UNKNOWN
				public final ProcessStatus fromCode(int code) {
					// Linear scan over the declared constants: code 2 stops at PARSED, while code
					// 7 finds nothing and falls through to UNKNOWN.
					ProcessStatus[] values = values();
					ProcessStatus result = null;
					for (ProcessStatus v : values) {
						if (v.getCode() == code) {
							result = v;
							break;
						}
					}
					if (result == null) {
						result = UNKNOWN;
					}
					return result;
				}

				public Companion(DefaultConstructorMarker defaultConstructorMarker) {
					this();
				}

			}
		}
	}

	public CourseFile() {}

	public static final class Companion {

		// Chooses the file kind from the upper-cased dot-separated part of the file URL
		public final CourseFile parseFile(JsonObject jsonObj) {

			String fileName = JsonUtilsKt.getString$default(jsonObj, "fileName", null, 2, null);
			String url = JsonUtilsKt.getString$default(jsonObj, "fileUrl", null, 2, null);
			// Splitting on dots and taking the last piece gives the extension: "unit3.intro.pptx"
			// yields "pptx", then "PPTX". Locale.ROOT keeps the upper-casing the same on any
			// device locale. A URL with no dot yields the whole URL, which matches no case and
			// ends in the default null.
			String fileType = ((String) CollectionsKt.last(StringsKt.split(url, new String[]{"."}, false, 0))).toUpperCase(Locale.ROOT);
			String id = JsonUtilsKt.getString$default(jsonObj, "id", null, 2, null);
			switch (fileType) {
				case "PPTX", "PPT" -> {
					// The numeric status decides both the suffix on the display name and whether a
					// failure reason is kept.
					CourseFile.PptFile.ProcessStatus status = PptFile.ProcessStatus.companion.fromCode(JsonUtilsKt.getInt$default(jsonObj, "fileStatus", 0, 2, null));
					String failedReason = null;
					String name = fileName;
					// PARSED has no case, so a parsed deck keeps its plain fileName and a null
					// failedReason.
					switch (status) {
						case WAITING -> {
							name = fileName + "(排队中…)";
							// The reason is read before the key check. A missing key only prints a
							// message to standard output and does not stop the file from being
							// built.
							failedReason = JsonUtilsKt.getString$default(jsonObj, "pptConvertErrorReason", null, 2, null);
							if (!jsonObj.has("pptConvertErrorReason")) {
								System.out.print("pptConvertErrorReason字段不存在！");
							}
						}
						case PARSING -> name = fileName + "(正在处理中…)";
						case FAILED_TO_PARSE -> name = fileName + "(文档不规范)";//PPT处理失败
						// UNKNOWN covers -999 and any unlisted code, and puts the same marker text
						// into both failedReason and the name.
						case UNKNOWN -> {
							failedReason = "(处于未定义的状态！)";
							name = fileName + "(处于未定义的状态！)";
						}
					}
					return new CourseFile.PptFile(id, name, url, status, failedReason);
				}
				case "PDF" -> {
					// When hasConvert is false the name gains a pending suffix, and the flag
					// itself is stored as converted.
					boolean hasConvert = JsonUtilsKt.getBoolean$default(jsonObj, "hasConvert", false, 2, null);
					String name = fileName + (hasConvert ? "" : "(排队处理中...)");
					Iterable<JsonElement> imagePaths = JsonUtilsKt.getArray$default(jsonObj, "convertFileUrlList", null, 2, null);
					List<String> images = new ArrayList<>();
					for (JsonElement it : imagePaths) {
						// Null or JSON-null elements become empty strings and are not dropped, so
						// images keeps the array's length and positions: two entries with the
						// second null give a list whose second item is empty.
						String image = it != null && !it.isJsonNull() ? it.getAsString() : null;
						images.add(image == null ? "" : image);
					}
					return new CourseFile.PdfFile(id, name, images, url, hasConvert);
				}
				case "MP4" -> {
					return new CourseFile.Mp4File(id, fileName, url);
				}
				case "MP3" -> {
					return new CourseFile.Mp3File(id, fileName, url);
				}
				// Any other extension returns null, so callers must handle the case where no file
				// kind matched.
				default -> {
					return null;
				}
			}
		}


		public Companion() {}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

	}
}
