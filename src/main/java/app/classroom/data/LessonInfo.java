/*
 * Holds one lesson's data and builds it from a Gson JsonObject through Companion.parse. parse
 * reads each key, derives some fields from others (the student-facing name, both status enums and
 * the merged courseware list) and passes everything to the constructor, which checks the 28
 * reference arguments for null and stores all 33 values as they are. copy$default picks, per
 * field, either the old value or a new argument by bit masks, then calls copy, which checks and
 * builds a new instance. deepCopy uses copy$default to duplicate every field and then swaps in new
 * lists, relying on the fields being public and writable. equals, hashCode and toString each go
 * through all 33 fields in declaration order.
 */
package app.classroom.data;

import app.classroom2.ClassFormat;
import app.classroom2.CourseType;
import app.classroom2.DocumentType;
import app.classroom2.LessonKind;
import app.classroom2.ParentCommentStatus;
import app.classroom2.StudyReportStatus;
import app.classroom2.TeachingMode;
import app.util.AndroidUtilsKt;
import app.util.DateUtilsKt;
import app.util.JsonUtilsKt;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Instances are mutable: every field is public and non-final, so any code holding a reference can
 * replace a value after construction, including the lists that the getters hand out.
 */
public final class LessonInfo {
    /**
     * The single Companion instance carries parse; it is built through the marker constructor with
     * a null marker, which just delegates to the no-argument constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Filled by parse from the "id" key.
     */
    public String lessonId;
    /**
     * parse builds this by joining the "teacherName", "courseName" and "gradeName" strings with
     * '-', so the values "T1", "Math" and "Grade 3" give "T1-Math-Grade 3".
     */
    public String lessonNameForStudent;
    /**
     * Filled by parse from "classCourseName", a key separate from the three that make up the
     * student-facing name.
     */
    public String lessonNameForTeacher;
    /**
     * parse creates a new Calendar for each of timeFrom and timeTo, so the two never share an
     * object when they come from parse; deepCopy does not replace them, so a deep copy shares both
     * Calendars with its source.
     */
    public Calendar timeFrom;
    public Calendar timeTo;
    /**
     * The four teacher and student lists are raw Lists that parse fills with strings, either one
     * per element of a "...List" array or a single value from the matching scalar key.
     */
    public List teacherIds;
    public List teacherNames;
    public List studentIds;
    public List studentNames;
    /**
     * parse fills this from the "courseName" key; no key named subjectName is read.
     */
    public String subjectName;
    public String gradeName;
    /**
     * Derived in parse from the same "push" boolean that sets pushed, so the two agree right after
     * parsing but are separate fields that can drift apart later.
     */
    public StudyReportStatus studyReportStatus;
    public DocumentType coursewareType;
    public String coursewareId;
    public String coursewareName;
    /**
     * parse adds at most one entry built from the courseware or paper fields, then one entry for
     * each object in "liveTeachFileList" that CourseFile can parse; deepCopy clones each entry.
     */
    public List coursewares;
    /**
     * Holds one entry per element of "arrangementVideoRelDTOS", in array order.
     */
    public List knowledgeVideos;
    public String paperId;
    public String paperName;
    public String parentComment;
    /**
     * Set by parse to COMMENTED exactly when parentComment is non-empty, and NOT_COMMENT
     * otherwise.
     */
    public ParentCommentStatus parentCommentStatus;
    public ClassFormat classType;
    public CourseType classCategory;
    public LessonKind broadcastTag;
    /**
     * The four flags come from the keys "prepared", "preparedOntime", "push" and "pushOntime";
     * note the lowercase "t" in the two on-time keys.
     */
    public boolean prepared;
    public boolean preparedOnTime;
    public boolean pushed;
    public boolean pushedOnTime;
    /**
     * Read in parse with an explicit "T" as the third argument, unlike the other string reads,
     * which go through the $default variant.
     */
    public String channelKey;
    public TeachingMode classMode;
    /**
     * Parsed from "subArrangementDTOList", one entry per element, in order.
     */
    public List subLessons;
    /**
     * Parsed from "studentVideoUrlList", one entry per element, in order.
     */
    public List subReplays;
    
    /**
     * In copy$default this field is governed by bit 0 of the second mask, because the 32 bits of
     * the first mask are all used by the other 32 fields.
     */
    public boolean isSelfStudy;

    /**
     * Stores each argument by reference without copying, so lists and Calendars passed in stay
     * shared with the caller; deepCopy is the member that breaks that sharing for the list fields.
     */
    public LessonInfo(String lessonId, String lessonNameForStudent, String lessonNameForTeacher,
                      Calendar timeFrom, Calendar timeTo,
                      List teacherIds, 
                      List teacherNames,
                      List studentIds, 
                      List studentNames,
                      String subjectName, String gradeName, StudyReportStatus studyReportStatus, 
                      DocumentType coursewareType, String coursewareId,
                      String coursewareName, 
                      List coursewares, 
                      List knowledgeVideos, String paperId, 
                      String paperName, String parentComment, ParentCommentStatus parentCommentStatus, 
                      ClassFormat classType, CourseType classCategory, LessonKind broadcastTag, boolean prepared, 
                      boolean preparedOnTime, boolean pushed, boolean pushedOnTime, String channelKey, 
                      TeachingMode classMode, List subLessons, 
                      List subReplays, boolean isSelfStudy) {
        // Every reference argument is passed to Intrinsics.checkNotNullParameter along with its own name, and the five
        // booleans are not. copy makes the same calls in the same order, so the two lists must be
        // kept in step.
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        Intrinsics.checkNotNullParameter(lessonNameForStudent, "lessonNameForStudent");
        Intrinsics.checkNotNullParameter(lessonNameForTeacher, "lessonNameForTeacher");
        Intrinsics.checkNotNullParameter(timeFrom, "timeFrom");
        Intrinsics.checkNotNullParameter(timeTo, "timeTo");
        Intrinsics.checkNotNullParameter(teacherIds, "teacherIds");
        Intrinsics.checkNotNullParameter(teacherNames, "teacherNames");
        Intrinsics.checkNotNullParameter(studentIds, "studentIds");
        Intrinsics.checkNotNullParameter(studentNames, "studentNames");
        Intrinsics.checkNotNullParameter(subjectName, "subjectName");
        Intrinsics.checkNotNullParameter(gradeName, "gradeName");
        Intrinsics.checkNotNullParameter(studyReportStatus, "studyReportStatus");
        Intrinsics.checkNotNullParameter(coursewareType, "coursewareType");
        Intrinsics.checkNotNullParameter(coursewareId, "coursewareId");
        Intrinsics.checkNotNullParameter(coursewareName, "coursewareName");
        Intrinsics.checkNotNullParameter(coursewares, "coursewares");
        Intrinsics.checkNotNullParameter(knowledgeVideos, "knowledgeVideos");
        Intrinsics.checkNotNullParameter(paperId, "paperId");
        Intrinsics.checkNotNullParameter(paperName, "paperName");
        Intrinsics.checkNotNullParameter(parentComment, "parentComment");
        Intrinsics.checkNotNullParameter(parentCommentStatus, "parentCommentStatus");
        Intrinsics.checkNotNullParameter(classType, "classType");
        Intrinsics.checkNotNullParameter(classCategory, "classCategory");
        Intrinsics.checkNotNullParameter(broadcastTag, "broadcastTag");
        Intrinsics.checkNotNullParameter(channelKey, "channelKey");
        Intrinsics.checkNotNullParameter(classMode, "classMode");
        Intrinsics.checkNotNullParameter(subLessons, "subLessons");
        Intrinsics.checkNotNullParameter(subReplays, "subReplays");
        // Assignments run only after every null check has passed, so an instance is never built
        // with a null reference field through this constructor.
        this.lessonId = lessonId;
        this.lessonNameForStudent = lessonNameForStudent;
        this.lessonNameForTeacher = lessonNameForTeacher;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.teacherIds = teacherIds;
        this.teacherNames = teacherNames;
        this.studentIds = studentIds;
        this.studentNames = studentNames;
        this.subjectName = subjectName;
        this.gradeName = gradeName;
        this.studyReportStatus = studyReportStatus;
        this.coursewareType = coursewareType;
        this.coursewareId = coursewareId;
        this.coursewareName = coursewareName;
        this.coursewares = coursewares;
        this.knowledgeVideos = knowledgeVideos;
        this.paperId = paperId;
        this.paperName = paperName;
        this.parentComment = parentComment;
        this.parentCommentStatus = parentCommentStatus;
        this.classType = classType;
        this.classCategory = classCategory;
        this.broadcastTag = broadcastTag;
        this.prepared = prepared;
        this.preparedOnTime = preparedOnTime;
        this.pushed = pushed;
        this.pushedOnTime = pushedOnTime;
        this.channelKey = channelKey;
        this.classMode = classMode;
        this.subLessons = subLessons;
        this.subReplays = subReplays;
        this.isSelfStudy = isSelfStudy;
    }

    public final String getLessonId() {
        return this.lessonId;
    }

    public final String getLessonNameForStudent() {
        return this.lessonNameForStudent;
    }

    public final String getLessonNameForTeacher() {
        return this.lessonNameForTeacher;
    }

    public final Calendar getTimeFrom() {
        return this.timeFrom;
    }

    public final Calendar getTimeTo() {
        return this.timeTo;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it through a
     * mutable cast also changes this instance.
     */
    public final List getTeacherIds() {
        return this.teacherIds;
    }

    public final List getTeacherNames() {
        return this.teacherNames;
    }

    public final List getStudentIds() {
        return this.studentIds;
    }

    public final List getStudentNames() {
        return this.studentNames;
    }

    public final StudyReportStatus getStudyReportStatus() {
        return this.studyReportStatus;
    }

    public final List getSubLessons() {
        return this.subLessons;
    }

    public final List getSubReplays() {
        return this.subReplays;
    }

    public final ParentCommentStatus getParentCommentStatus() {
        return this.parentCommentStatus;
    }

    
    public final boolean getPrepared() {
        return this.prepared;
    }

    public final String getCoursewareId() {
        return this.coursewareId;
    }

    // Copies the lists and their items so the result can be changed without touching this instance.
    public final LessonInfo deepCopy() {
        // Passing -1 as mask sets all 32 bits and passing 1 as mask2 sets bit 0, so every field
        // keeps this instance's value and the nulls and falses are ignored; the result is a new
        // object that still shares every reference until the lines below replace the list fields.
        LessonInfo result = copy$default(this, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, null, null, null, null, false, -1, 1, null);
        // toList gives a new list holding the same element objects; the strings parse puts here
        // are immutable, so sharing them does not tie the two instances together.
        result.teacherIds = CollectionsKt.toList(this.teacherIds);
        result.teacherNames = CollectionsKt.toList(this.teacherNames);
        result.studentIds = CollectionsKt.toList(this.studentIds);
        result.studentNames = CollectionsKt.toList(this.studentNames);
        Iterable sourceCoursewares = this.coursewares;
        // collectionSizeOrDefault returns the size when the iterable is a Collection and 10
        // otherwise; it only sets the initial capacity, so it has no effect on the result.
        List copiedCoursewares = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceCoursewares, 10));
        for (CourseFile file : (Iterable<CourseFile>) sourceCoursewares) {
            // The cast assumes clone returns a CourseFile; how deep each clone goes is decided by
            // CourseFile.
            copiedCoursewares.add((CourseFile) file.clone());
        }
        result.coursewares = copiedCoursewares;
        Iterable sourceVideos = this.knowledgeVideos;
        List copiedVideos = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceVideos, 10));
        for (KnowledgeVideo video : (Iterable<KnowledgeVideo>) sourceVideos) {
            // Mask 127 has seven set bits, one for each of the seven value arguments, following
            // the same convention as this class's copy$default, so each video is a new object
            // carrying the old field values.
            copiedVideos.add(KnowledgeVideo.copy$default(video, null, null, null, null, null, false, null, 127, null));
        }
        result.knowledgeVideos = copiedVideos;
        Iterable sourceSubLessons = this.subLessons;
        List copiedSubLessons = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceSubLessons, 10));
        for (SubLessonInfo subLesson : (Iterable<SubLessonInfo>) sourceSubLessons) {
            // Mask 255 has eight set bits for the eight value arguments, so each sub-lesson is
            // rebuilt with all of its old values.
            copiedSubLessons.add(SubLessonInfo.copy$default(subLesson, null, false, null, false, null, null, null, null, 255, null));
        }
        result.subLessons = copiedSubLessons;
        Iterable sourceSubReplays = this.subReplays;
        List copiedSubReplays = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceSubReplays, 10));
        for (SubReplayInfo subReplay : (Iterable<SubReplayInfo>) sourceSubReplays) {
            // Mask 7 has three set bits for the three value arguments, so each replay is rebuilt
            // with all of its old values.
            copiedSubReplays.add(SubReplayInfo.copy$default(subReplay, null, null, null, 7, null));
        }
        result.subReplays = copiedSubReplays;
        // Scalar fields and both Calendars are still shared with this instance at this point; only
        // the eight list fields point at new lists.
        return result;
    }

    public final boolean isSelfStudy() {
        return this.isSelfStudy;
    }

    public final ClassFormat getClassType() {
        return this.classType;
    }

    public final CourseType getClassCategory() {
        return this.classCategory;
    }

    public final LessonKind getBroadcastTag() {
        return this.broadcastTag;
    }

    public final TeachingMode getClassMode() {
        return this.classMode;
    }

    public final String getChannelKey() {
        return this.channelKey;
    }

    // A set bit in mask (or bit 0 of mask2 for isSelfStudy) keeps the value of lessonInfo for that field.
    public static LessonInfo copy$default(LessonInfo lessonInfo, String lessonId, String lessonNameForStudent, String lessonNameForTeacher, Calendar timeFrom, Calendar timeTo, List teacherIds, List teacherNames, List studentIds, List studentNames, String subjectName, String gradeName, StudyReportStatus studyReportStatus, DocumentType coursewareType, String coursewareId, String coursewareName, List coursewares, List knowledgeVideos, String paperId, String paperName, String parentComment, ParentCommentStatus parentCommentStatus, ClassFormat classType, CourseType classCategory, LessonKind broadcastTag, boolean prepared, boolean preparedOnTime, boolean pushed, boolean pushedOnTime, String channelKey, TeachingMode classMode, List subLessons, List subReplays, boolean isSelfStudy, int mask, int mask2, Object marker) {
        // Each bit selects one field in declaration order, from bit 0 for lessonId up to bit 31
        // (Integer.MIN_VALUE) for subReplays; for example, mask 9 (bits 0 and 3) keeps lessonId
        // and timeFrom from lessonInfo and takes every other value from the arguments. A clear bit
        // on a reference field means that argument must be non-null, or copy's check fails. marker
        // is never read.
        return lessonInfo.copy(
                (mask & 1) != 0 ? lessonInfo.lessonId : lessonId,
                (mask & 2) != 0 ? lessonInfo.lessonNameForStudent : lessonNameForStudent,
                (mask & 4) != 0 ? lessonInfo.lessonNameForTeacher : lessonNameForTeacher,
                (mask & 8) != 0 ? lessonInfo.timeFrom : timeFrom,
                (mask & 16) != 0 ? lessonInfo.timeTo : timeTo,
                (mask & 32) != 0 ? lessonInfo.teacherIds : teacherIds,
                (mask & 64) != 0 ? lessonInfo.teacherNames : teacherNames,
                (mask & 128) != 0 ? lessonInfo.studentIds : studentIds,
                (mask & 256) != 0 ? lessonInfo.studentNames : studentNames,
                (mask & 512) != 0 ? lessonInfo.subjectName : subjectName,
                (mask & 1024) != 0 ? lessonInfo.gradeName : gradeName,
                (mask & 2048) != 0 ? lessonInfo.studyReportStatus : studyReportStatus,
                (mask & 4096) != 0 ? lessonInfo.coursewareType : coursewareType,
                (mask & 8192) != 0 ? lessonInfo.coursewareId : coursewareId,
                (mask & 16384) != 0 ? lessonInfo.coursewareName : coursewareName,
                (mask & 32768) != 0 ? lessonInfo.coursewares : coursewares,
                (mask & 65536) != 0 ? lessonInfo.knowledgeVideos : knowledgeVideos,
                (mask & 131072) != 0 ? lessonInfo.paperId : paperId,
                (mask & 262144) != 0 ? lessonInfo.paperName : paperName,
                (mask & 524288) != 0 ? lessonInfo.parentComment : parentComment,
                (mask & 1048576) != 0 ? lessonInfo.parentCommentStatus : parentCommentStatus,
                (mask & 2097152) != 0 ? lessonInfo.classType : classType,
                (mask & 4194304) != 0 ? lessonInfo.classCategory : classCategory,
                (mask & 8388608) != 0 ? lessonInfo.broadcastTag : broadcastTag,
                (mask & 16777216) != 0 ? lessonInfo.prepared : prepared,
                (mask & 33554432) != 0 ? lessonInfo.preparedOnTime : preparedOnTime,
                (mask & 67108864) != 0 ? lessonInfo.pushed : pushed,
                (mask & 134217728) != 0 ? lessonInfo.pushedOnTime : pushedOnTime,
                (mask & 268435456) != 0 ? lessonInfo.channelKey : channelKey,
                (mask & 536870912) != 0 ? lessonInfo.classMode : classMode,
                (mask & 1073741824) != 0 ? lessonInfo.subLessons : subLessons,
                (mask & Integer.MIN_VALUE) != 0 ? lessonInfo.subReplays : subReplays,
                (mask2 & 1) != 0 ? lessonInfo.isSelfStudy : isSelfStudy);
    }

    /**
     * Builds a new instance from the given values, without consulting this instance's fields at
     * all; the source instance only matters when reached through copy$default.
     */
    public final LessonInfo copy(String lessonId, String lessonNameForStudent, String lessonNameForTeacher,
                                 Calendar timeFrom, Calendar timeTo,
                                 List teacherIds, 
                                 List teacherNames, 
                                 List studentIds, 
                                 List studentNames,
                                 String subjectName, String gradeName, StudyReportStatus studyReportStatus, 
                                 DocumentType coursewareType, String coursewareId,
                                 String coursewareName, 
                                 List coursewares, 
                                 List knowledgeVideos, String paperId, 
                                 String paperName, String parentComment, ParentCommentStatus parentCommentStatus, 
                                 ClassFormat classType, 
                                 CourseType classCategory, LessonKind broadcastTag, boolean prepared, 
                                 boolean preparedOnTime, 
                                 boolean pushed, boolean pushedOnTime, String channelKey, 
                                 TeachingMode classMode, 
                                 List subLessons, 
                                 List subReplays, 
                                 boolean isSelfStudy) {
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        Intrinsics.checkNotNullParameter(lessonNameForStudent, "lessonNameForStudent");
        Intrinsics.checkNotNullParameter(lessonNameForTeacher, "lessonNameForTeacher");
        Intrinsics.checkNotNullParameter(timeFrom, "timeFrom");
        Intrinsics.checkNotNullParameter(timeTo, "timeTo");
        Intrinsics.checkNotNullParameter(teacherIds, "teacherIds");
        Intrinsics.checkNotNullParameter(teacherNames, "teacherNames");
        Intrinsics.checkNotNullParameter(studentIds, "studentIds");
        Intrinsics.checkNotNullParameter(studentNames, "studentNames");
        Intrinsics.checkNotNullParameter(subjectName, "subjectName");
        Intrinsics.checkNotNullParameter(gradeName, "gradeName");
        Intrinsics.checkNotNullParameter(studyReportStatus, "studyReportStatus");
        Intrinsics.checkNotNullParameter(coursewareType, "coursewareType");
        Intrinsics.checkNotNullParameter(coursewareId, "coursewareId");
        Intrinsics.checkNotNullParameter(coursewareName, "coursewareName");
        Intrinsics.checkNotNullParameter(coursewares, "coursewares");
        Intrinsics.checkNotNullParameter(knowledgeVideos, "knowledgeVideos");
        Intrinsics.checkNotNullParameter(paperId, "paperId");
        Intrinsics.checkNotNullParameter(paperName, "paperName");
        Intrinsics.checkNotNullParameter(parentComment, "parentComment");
        Intrinsics.checkNotNullParameter(parentCommentStatus, "parentCommentStatus");
        Intrinsics.checkNotNullParameter(classType, "classType");
        Intrinsics.checkNotNullParameter(classCategory, "classCategory");
        Intrinsics.checkNotNullParameter(broadcastTag, "broadcastTag");
        Intrinsics.checkNotNullParameter(channelKey, "channelKey");
        Intrinsics.checkNotNullParameter(classMode, "classMode");
        Intrinsics.checkNotNullParameter(subLessons, "subLessons");
        Intrinsics.checkNotNullParameter(subReplays, "subReplays");
        // The constructor repeats the same 28 checks, so every value is checked twice on this
        // path; both passes must name the same parameters.
        return new LessonInfo(lessonId, lessonNameForStudent, lessonNameForTeacher, timeFrom, timeTo, teacherIds, teacherNames, studentIds, studentNames, subjectName, gradeName, studyReportStatus, coursewareType, coursewareId, coursewareName, coursewares, knowledgeVideos, paperId, paperName, parentComment, parentCommentStatus, classType, classCategory, broadcastTag, prepared, preparedOnTime, pushed, pushedOnTime, channelKey, classMode, subLessons, subReplays, isSelfStudy);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: an instance always equals itself without any field being compared.
        if (this == other) {
            return true;
        }
        // A null argument also fails instanceof, so equals(null) returns false here.
        if (!(other instanceof LessonInfo)) {
            return false;
        }
        // Fields are compared in declaration order, and the first difference ends the check. Enum
        // fields are compared by identity and the rest through Intrinsics.areEqual.
        LessonInfo lessonInfo = (LessonInfo) other;
        if (!Intrinsics.areEqual(this.lessonId, lessonInfo.lessonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonNameForStudent, lessonInfo.lessonNameForStudent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonNameForTeacher, lessonInfo.lessonNameForTeacher)) {
            return false;
        }
        // Calendar.equals also compares settings such as the time zone, so two Calendars for the
        // same instant in different zones make the lessons unequal.
        if (!Intrinsics.areEqual(this.timeFrom, lessonInfo.timeFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeTo, lessonInfo.timeTo)) {
            return false;
        }
        // List equality is element by element and order matters, so ["a","b"] and ["b","a"] make
        // two lessons unequal.
        if (!Intrinsics.areEqual(this.teacherIds, lessonInfo.teacherIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.teacherNames, lessonInfo.teacherNames)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.studentIds, lessonInfo.studentIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.studentNames, lessonInfo.studentNames)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subjectName, lessonInfo.subjectName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gradeName, lessonInfo.gradeName)) {
            return false;
        }
        if (this.studyReportStatus != lessonInfo.studyReportStatus) {
            return false;
        }
        if (this.coursewareType != lessonInfo.coursewareType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coursewareId, lessonInfo.coursewareId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coursewareName, lessonInfo.coursewareName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coursewares, lessonInfo.coursewares)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.knowledgeVideos, lessonInfo.knowledgeVideos)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paperId, lessonInfo.paperId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paperName, lessonInfo.paperName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentComment, lessonInfo.parentComment)) {
            return false;
        }
        if (this.parentCommentStatus != lessonInfo.parentCommentStatus) {
            return false;
        }
        if (this.classType != lessonInfo.classType) {
            return false;
        }
        if (this.classCategory != lessonInfo.classCategory) {
            return false;
        }
        if (this.broadcastTag != lessonInfo.broadcastTag) {
            return false;
        }
        // The five booleans are compared directly, the same way they are hashed as 1 or 0 in
        // hashCode.
        if (this.prepared != lessonInfo.prepared) {
            return false;
        }
        if (this.preparedOnTime != lessonInfo.preparedOnTime) {
            return false;
        }
        if (this.pushed != lessonInfo.pushed) {
            return false;
        }
        if (this.pushedOnTime != lessonInfo.pushedOnTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelKey, lessonInfo.channelKey)) {
            return false;
        }
        if (this.classMode != lessonInfo.classMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subLessons, lessonInfo.subLessons)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subReplays, lessonInfo.subReplays)) {
            return false;
        }
        if (this.isSelfStudy != lessonInfo.isSelfStudy) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each boolean is turned into 1 for true and 0 for false before the chain, so a true flag
        // adds 1 at its step.
        int preparedHash = this.prepared ? 1 : 0;
        int preparedOnTimeHash = this.preparedOnTime ? 1 : 0;
        int pushedHash = this.pushed ? 1 : 0;
        int pushedOnTimeHash = this.pushedOnTime ? 1 : 0;
        int selfStudyHash = this.isSelfStudy ? 1 : 0;
        // Each step multiplies by 31 and adds the next hash; for two fields with hashes 2 and 5,
        // the result is 2 * 31 + 5 = 67. int overflow wraps silently, which is expected here.
        int result = this.lessonId.hashCode();
        result = result * 31 + this.lessonNameForStudent.hashCode();
        result = result * 31 + this.lessonNameForTeacher.hashCode();
        result = result * 31 + this.timeFrom.hashCode();
        result = result * 31 + this.timeTo.hashCode();
        result = result * 31 + this.teacherIds.hashCode();
        result = result * 31 + this.teacherNames.hashCode();
        result = result * 31 + this.studentIds.hashCode();
        result = result * 31 + this.studentNames.hashCode();
        result = result * 31 + this.subjectName.hashCode();
        result = result * 31 + this.gradeName.hashCode();
        // Enum hashCode is identity-based, so these values can differ between runs of the process
        // and must not be persisted or compared across processes.
        result = result * 31 + this.studyReportStatus.hashCode();
        result = result * 31 + this.coursewareType.hashCode();
        result = result * 31 + this.coursewareId.hashCode();
        result = result * 31 + this.coursewareName.hashCode();
        result = result * 31 + this.coursewares.hashCode();
        result = result * 31 + this.knowledgeVideos.hashCode();
        result = result * 31 + this.paperId.hashCode();
        result = result * 31 + this.paperName.hashCode();
        result = result * 31 + this.parentComment.hashCode();
        result = result * 31 + this.parentCommentStatus.hashCode();
        result = result * 31 + this.classType.hashCode();
        result = result * 31 + this.classCategory.hashCode();
        result = result * 31 + this.broadcastTag.hashCode();
        result = result * 31 + preparedHash;
        result = result * 31 + preparedOnTimeHash;
        result = result * 31 + pushedHash;
        result = result * 31 + pushedOnTimeHash;
        result = result * 31 + this.channelKey.hashCode();
        result = result * 31 + this.classMode.hashCode();
        result = result * 31 + this.subLessons.hashCode();
        result = result * 31 + this.subReplays.hashCode();
        // isSelfStudy is folded in last, matching its position as the final field that equals
        // compares.
        return result * 31 + selfStudyHash;
    }

    @Override
    public String toString() {
        // The output starts with "LessonInfoM(" and lists name=value pairs in field order;
        // Calendar and list values use their own toString, so the text can be long.
        return "LessonInfoM(lessonId=" + this.lessonId + ", lessonNameForStudent=" + this.lessonNameForStudent + ", lessonNameForTeacher=" + this.lessonNameForTeacher + ", timeFrom=" + this.timeFrom + ", timeTo=" + this.timeTo + ", teacherIds=" + this.teacherIds + ", teacherNames=" + this.teacherNames + ", studentIds=" + this.studentIds + ", studentNames=" + this.studentNames + ", subjectName=" + this.subjectName + ", gradeName=" + this.gradeName + ", studyReportStatus=" + this.studyReportStatus + ", coursewareType=" + this.coursewareType + ", coursewareId=" + this.coursewareId + ", coursewareName=" + this.coursewareName + ", coursewares=" + this.coursewares + ", knowledgeVideos=" + this.knowledgeVideos + ", paperId=" + this.paperId + ", paperName=" + this.paperName + ", parentComment=" + this.parentComment + ", parentCommentStatus=" + this.parentCommentStatus + ", classType=" + this.classType + ", classCategory=" + this.classCategory + ", broadcastTag=" + this.broadcastTag + ", prepared=" + this.prepared + ", preparedOnTime=" + this.preparedOnTime + ", pushed=" + this.pushed + ", pushedOnTime=" + this.pushedOnTime + ", channelKey=" + this.channelKey + ", classMode=" + this.classMode + ", subLessons=" + this.subLessons + ", subReplays=" + this.subReplays + ", isSelfStudy=" + this.isSelfStudy + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Exists so that the static field can build the companion through this path with a null
         * marker; it just delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Reads every value out of jObj first and then calls the constructor once; ParseException
         * is declared and nothing here catches it, so it reaches the caller unchanged.
         */
        public final LessonInfo parse(JsonObject jObj) throws ParseException {
            List teacherIds;
            List teacherNames;
            List studentIds;
            List studentNames;
            Intrinsics.checkNotNullParameter(jObj, "jObj");
            // coursewareType is read first because the courseware list built further down depends
            // on it.
            DocumentType coursewareType = DocumentType.Companion.findByCode(JsonUtilsKt.getInt(jObj, "coursewareType", -1));
            String coursewareId = JsonUtilsKt.getString$default(jObj, "coursewareId", (String) null, 2, null);
            // removeHtmlSpaces runs on coursewareName and paperName only; the cleaned strings are
            // both stored and used in the non-empty checks that decide whether a courseware entry
            // is added.
            String coursewareName = AndroidUtilsKt.removeHtmlSpaces(JsonUtilsKt.getString$default(jObj, "coursewareName", (String) null, 2, null));
            String paperId = JsonUtilsKt.getString$default(jObj, "paperId", (String) null, 2, null);
            String paperName = AndroidUtilsKt.removeHtmlSpaces(JsonUtilsKt.getString$default(jObj, "paperName", (String) null, 2, null));
            
            // Each element is turned into an object with toJsonObject and parsed by SubLessonInfo,
            // keeping the array order.
            Iterable subLessonArray = JsonUtilsKt.getArray$default(jObj, "subArrangementDTOList", null, 2, null);
            List parsedSubLessons = new ArrayList(CollectionsKt.collectionSizeOrDefault(subLessonArray, 10));
            for (JsonElement element : (Iterable<JsonElement>) subLessonArray) {
                parsedSubLessons.add(SubLessonInfo.Companion.parse(JsonUtilsKt.toJsonObject(element)));
            }
            List subLessons = parsedSubLessons;
            String id = JsonUtilsKt.getString$default(jObj, "id", (String) null, 2, null);
            String courseName = JsonUtilsKt.getString$default(jObj, "courseName", (String) null, 2, null);
            String gradeName = JsonUtilsKt.getString$default(jObj, "gradeName", (String) null, 2, null);
            // Reads "courseName" and "gradeName" a second time instead of reusing the local
            // variables above; the two reads give the same strings.
            String lessonNameForStudent = JsonUtilsKt.getString$default(jObj, "teacherName", (String) null, 2, null) + '-' + JsonUtilsKt.getString$default(jObj, "courseName", (String) null, 2, null) + '-' + JsonUtilsKt.getString$default(jObj, "gradeName", (String) null, 2, null);
            String lessonNameForTeacher = JsonUtilsKt.getString$default(jObj, "classCourseName", (String) null, 2, null);
            Iterable teacherIdArray = JsonUtilsKt.getArrayOrNull(jObj, "teacherIdList");
            
            // The list key wins when arrayDefaultNull returns a non-null array. Otherwise the
            // single teacherId value is passed to CollectionsKt.listOf. The same pattern repeats for teacher
            // names, student IDs and student names.
            if (teacherIdArray != null) {
                List teacherIdValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(teacherIdArray, 10));
                for (JsonElement value : (Iterable<JsonElement>) teacherIdArray) {
                    // A non-null but empty array yields an empty list, not the one-element
                    // fallback from the scalar key, so "teacherIdList": [] gives no teacher IDs.
                    teacherIdValues.add(JsonUtilsKt.getStringValue$default(value, null, 1, null));
                }
                teacherIds = teacherIdValues;
            } else {
                // listOf with one element gives a read-only single-element list, unlike the
                // ArrayList built in the array branch.
                teacherIds = CollectionsKt.listOf(JsonUtilsKt.getString$default(jObj, "teacherId", (String) null, 2, null));
            }
            Iterable teacherNameArray = JsonUtilsKt.getArrayOrNull(jObj, "teacherNameList");
            
            if (teacherNameArray != null) {
                List teacherNameValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(teacherNameArray, 10));
                for (JsonElement value : (Iterable<JsonElement>) teacherNameArray) {
                    teacherNameValues.add(JsonUtilsKt.getStringValue$default(value, null, 1, null));
                }
                teacherNames = teacherNameValues;
            } else {
                // The fallback reuses "teacherName", the same key that supplies the first part of
                // lessonNameForStudent.
                teacherNames = CollectionsKt.listOf(JsonUtilsKt.getString$default(jObj, "teacherName", (String) null, 2, null));
            }
            Iterable studentIdArray = JsonUtilsKt.getArrayOrNull(jObj, "studentIdList");
            
            if (studentIdArray != null) {
                List studentIdValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(studentIdArray, 10));
                for (JsonElement value : (Iterable<JsonElement>) studentIdArray) {
                    studentIdValues.add(JsonUtilsKt.getStringValue$default(value, null, 1, null));
                }
                studentIds = studentIdValues;
            } else {
                studentIds = CollectionsKt.listOf(JsonUtilsKt.getString$default(jObj, "studentId", (String) null, 2, null));
            }
            Iterable studentNameArray = JsonUtilsKt.getArrayOrNull(jObj, "studentNameList");
            
            if (studentNameArray != null) {
                List studentNameValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(studentNameArray, 10));
                for (JsonElement value : (Iterable<JsonElement>) studentNameArray) {
                    studentNameValues.add(JsonUtilsKt.getStringValue$default(value, null, 1, null));
                }
                studentNames = studentNameValues;
            } else {
                studentNames = CollectionsKt.listOf(JsonUtilsKt.getString$default(jObj, "studentName", (String) null, 2, null));
            }
            // Each date string is parsed into its own fresh Calendar.getInstance(), using the
            // pattern "yyyy-MM-dd HH:mm:ss".
            Calendar timeFrom = DateUtilsKt.parseDateInto(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss", JsonUtilsKt.getString$default(jObj, "timeFrom", (String) null, 2, null));
            Calendar timeTo = DateUtilsKt.parseDateInto(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss", JsonUtilsKt.getString$default(jObj, "timeTo", (String) null, 2, null));
            // "push" is read here and again for the pushed flag below; both reads see the same
            // value.
            StudyReportStatus studyReportStatus = JsonUtilsKt.getBoolean$default(jObj, "push", false, 2, null) ? StudyReportStatus.PUSHED : StudyReportStatus.NOT_PUSH;
            String parentComment = JsonUtilsKt.getString$default(jObj, "parentComment", (String) null, 2, null);
            // Only the length is tested, so "" gives NOT_COMMENT while a single space gives
            // COMMENTED.
            ParentCommentStatus parentCommentStatus = JsonUtilsKt.getString$default(jObj, "parentComment", (String) null, 2, null).length() > 0 ? ParentCommentStatus.COMMENTED : ParentCommentStatus.NOT_COMMENT;
            ClassFormat classType = ClassFormat.Companion.findByCode(JsonUtilsKt.getInt(jObj, "classType", -1));
            // Unlike the other enums, which are looked up by integer code, classCategory is looked
            // up by its description string from "courseCategoryName".
            CourseType classCategory = CourseType.Companion.findByDesc(JsonUtilsKt.getString$default(jObj, "courseCategoryName", (String) null, 2, null));
            LessonKind broadcastTag = LessonKind.Companion.findByCode(JsonUtilsKt.getInt(jObj, "broadcastTag", -1));
            boolean prepared = JsonUtilsKt.getBoolean$default(jObj, "prepared", false, 2, null);
            // The key is spelled "preparedOntime", not "preparedOnTime"; changing it here would
            // stop the server value from being read.
            boolean preparedOnTime = JsonUtilsKt.getBoolean$default(jObj, "preparedOntime", false, 2, null);
            boolean pushed = JsonUtilsKt.getBoolean$default(jObj, "push", false, 2, null);
            boolean pushedOnTime = JsonUtilsKt.getBoolean$default(jObj, "pushOntime", false, 2, null);
            
            Iterable videoArray = JsonUtilsKt.getArray$default(jObj, "arrangementVideoRelDTOS", null, 2, null);
            List parsedVideos = new ArrayList(CollectionsKt.collectionSizeOrDefault(videoArray, 10));
            for (JsonElement element : (Iterable<JsonElement>) videoArray) {
                // An element that fails l() is parsed from a new empty JsonObject instead of being
                // dropped, so the array and knowledgeVideos always have the same length.
                JsonObject itemJObj = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                // Each video is parsed through KnowledgeVideo.Companion, keeping the array order.
                KnowledgeVideo.Companion companion = KnowledgeVideo.Companion;
                Intrinsics.checkNotNullExpressionValue(itemJObj, "itemJObj");
                parsedVideos.add(companion.parse(itemJObj));
            }
            List knowledgeVideos = parsedVideos;
            // Starts empty, so a lesson with no matching courseware type and no live files gets an
            // empty list rather than null.
            List coursewares = new ArrayList();
            // Both the ID and the name must be non-empty; coursewareId "c1" with an empty name
            // adds nothing.
            if (coursewareType == DocumentType.STANDARD && coursewareId.length() > 0 && coursewareName.length() > 0) {
                coursewares.add(new CourseFile.TypedFile(coursewareType, coursewareId, coursewareName));
            }
            // Uses the paper ID and name but stores coursewareType; since coursewareType holds one
            // value, at most one of these two branches adds an entry.
            if (coursewareType == DocumentType.TEST_PAPER && paperId.length() > 0 && paperName.length() > 0) {
                coursewares.add(new CourseFile.TypedFile(coursewareType, paperId, paperName));
            }
            // Non-object elements and entries for which parseFile returns null are skipped, so
            // unlike knowledgeVideos this list can be shorter than its source array.
            for (JsonElement element : (Iterable<JsonElement>) JsonUtilsKt.getArray$default(jObj, "liveTeachFileList", null, 2, null)) {
                if (element.isJsonObject()) {
                    CourseFile.Companion companion2 = CourseFile.Companion;
                    JsonObject jsonObject = element.getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(jsonObject, "it.asJsonObject");
                    CourseFile file = companion2.parseFile(jsonObject);
                    if (file != null) {
                        coursewares.add(file);
                    }
                }
            }
            String channelKey = JsonUtilsKt.getString(jObj, "channelKey", "T");
            // findByNameWithDefaults is given the companion itself and the "classMode" string,
            // with flag 2 selecting the default for its third parameter.
            TeachingMode classMode = TeachingMode.Companion.findByNameWithDefaults(TeachingMode.Companion, JsonUtilsKt.getString$default(jObj, "classMode", (String) null, 2, null), null, 2, null);
            
            Iterable replayArray = JsonUtilsKt.getArray$default(jObj, "studentVideoUrlList", null, 2, null);
            List parsedReplays = new ArrayList(CollectionsKt.collectionSizeOrDefault(replayArray, 10));
            for (JsonElement element : (Iterable<JsonElement>) replayArray) {
                // Each element is converted with toJsonObject and parsed by SubReplayInfo, keeping
                // the array order.
                parsedReplays.add(SubReplayInfo.Companion.parse(JsonUtilsKt.toJsonObject(element)));
            }
            List subReplays = parsedReplays;
            // Uses the non-$default getBoolean with an explicit false, unlike the other boolean
            // reads.
            boolean isSelfStudy = JsonUtilsKt.getBoolean(jObj, "isSelfStudy", false);
            // courseName goes into the subjectName slot, and id goes into lessonId.
            return new LessonInfo(id, lessonNameForStudent, lessonNameForTeacher, timeFrom, timeTo, teacherIds, teacherNames, studentIds, studentNames, courseName, gradeName, studyReportStatus, coursewareType, coursewareId, coursewareName, coursewares, knowledgeVideos, paperId, paperName, parentComment, parentCommentStatus, classType, classCategory, broadcastTag, prepared, preparedOnTime, pushed, pushedOnTime, channelKey, classMode, subLessons, subReplays,  isSelfStudy);
        }
    }
}
