/*
 * The "live/", "qidicloud/" and "monitor/" endpoints of the API stand-in (stubs.api.ApiServer): student and teacher
 * logins, user info, lessons by date and busy days, lesson entry, temp classrooms, room ids and user codes, IM and
 * RTC signatures (made with a local secret: the IM and RTC stand-ins accept them), teachers, classes and members,
 * homework and reports, image upload and device reports.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.api.ApiServer.ApiError;
import stubs.api.ApiServer.Request;

/**
 * Serves the app's user, lesson, classroom, messaging, homework, report, upload and device routes
 * from the shared Store rather than from a live backend. Each handler registered in register reads
 * or changes Store data and builds the JSON the app reads. Lesson, classroom, homework and report
 * replies are all assembled from the same lesson records. Room ids and the signing key exist only
 * in this object's memory, so they are rebuilt whenever a new LiveApi is made.
 */
final class LiveApi {
    public static final int STUDENT = 1;
    public static final int TEACHER = 2;
    public static final int MAX_IMAGE = 400 * 1024;

    private final Store store;
    private final byte[] signSecret;
    /** arrangement id -> RTC room id */
    private final Map<String, Integer> roomIds = new TreeMap<>();

    LiveApi(Store store) {
        this.store = store;
        // The signing key comes from store.randomDigits(32) each time a LiveApi is built. No
        // configured app id or secret key is involved, unlike Tencent's or Agora's own signing, so
        // a signature made in one run is tied to that run's key.
        this.signSecret = store.randomDigits(32).getBytes(StandardCharsets.UTF_8);
    }

    void register(ApiServer s) {
        s.route("POST", "live/user/login", this::userLogin);
        s.route("GET", "live/user/userInfo", r -> {
            // A teacher's page asks without a token (TeacherListViewModel): a profile is public; a token given must be valid.
            String token = r.param("access_token");
            if (token != null && !token.isEmpty()) store.owner(token);
            return userInfo(r.param("userId"));
        });
        s.route("POST", "live/student/login", r -> {
            JsonObject m = checkPassword(r.param("mobile"), r.param("password"));
            JsonObject dto = new JsonObject();
            dto.add("id", m.get("memId"));
            dto.add("userName", m.get("mobile"));
            JsonObject o = new JsonObject();
            o.add("qidiTeacherDTO", dto);
            return o;
        });
        s.route("POST", "qidicloud/login/student/token", r -> {
            JsonObject m = checkPassword(r.param("username"), r.param("password"));
            JsonObject body = new JsonObject();
            body.addProperty("access_token", store.issueToken(m.get("memId").getAsString()));
            body.addProperty("token_type", "bearer");
            JsonObject o = new JsonObject();
            o.add("oauthBody", body);
            return o;
        });
        s.route("GET", "qidicloud/api/v1/user/studentInfos", r -> {
            store.owner(r.param("access_token"));
            JsonArray list = new JsonArray();
            for (JsonObject st : store.studentsOf(r.param("mobile"))) {
                JsonObject o = new JsonObject();
                o.add("studentId", st.get("studentId"));
                o.add("studentName", st.get("studentName"));
                list.add(o);
            }
            return list;
        });
        s.route("GET", "qidicloud/unauthorized/student/info", r -> userInfo(r.param("userId")));
        s.route("GET", "qidicloud/unauthorized/userInfo/*", r -> {
            store.owner(r.param("access_token"));
            return userInfo(r.rest("qidicloud/unauthorized/userInfo/"));
        });
        s.route("GET", "qidicloud/api/v1/course/arrangement/id/*", r -> {
            store.owner(r.param("access_token"));
            return lesson(store.lesson(r.rest("qidicloud/api/v1/course/arrangement/id/")));
        });
        s.route("GET", "qidicloud/unauthorized/arrangement/student", this::lessonsOfStudent);
        s.route("GET", "live/course/arrangement/student", this::lessonsOfStudent);
        s.route("GET", "qidicloud/unauthorized/student/arrangements/count",
                r -> busyDays(r.param("studentId"), r.param("date")));
        s.route("GET", "qidicloud/teacher/arrangements/count/*", r -> {
            String[] p = r.rest("qidicloud/teacher/arrangements/count/").split("/");
            if (p.length != 2) {
                throw new ApiError(400, "expected /{userId}/{yyyy-MM}");
            }
            return busyDays(p[0], p[1]);
        });
        s.route("GET", "qidicloud/api/v1/live/arrangement/teachFileList", r -> {
            store.owner(r.param("access_token"));
            return files(store.lesson(r.param("arrangementId")));
        });
        s.route("GET", "live/classroom/goIntoClassroom", r -> {
            String owner = store.owner(r.param("access_token"));
            return classroom(lesson(store.lesson(r.param("arrangementId"))), owner);
        });
        s.route("GET", "live/tempclassroom/info", r -> {
            String owner = store.owner(r.param("accessToken"));
            JsonObject room;
            synchronized (store) {
                room = store.tempRooms.get(r.param("inviteCode"));
            }
            if (room == null) {
                throw new ApiError(1020, "invite code not found");
            }
            return classroom(tempLesson(room), owner);
        });
        s.route("GET", "live/tempclassroom/get", r -> tempRoom(r, false));
        s.route("GET", "live/tempclassroom/refresh", r -> tempRoom(r, true));
        s.route("GET", "live/tempclassroom/updateChannel", r -> tempRoom(r, false));
        s.route("GET", "live/classroom/get", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("pid", roomId(r.param("classId")));
            return o;
        });
        s.route("GET", "live/classroom/getVideoUrl", r -> {
            store.owner(r.param("access_token"));
            JsonObject l = store.lesson(r.param("classId"));
            return new com.google.gson.JsonPrimitive(l.getAsJsonArray("videos").size() == 0 ? ""
                    : store.base + "web/replay?id=" + l.get("id").getAsString());
        });
        s.route("GET", "live/im/getUserSig", r -> {
            // The Kotlin caller sends no token and the Java one an empty token (its loader never sets one).
            if (!r.param("token").isEmpty()) {
                store.owner(r.param("token"));
            }
            return sig(r.param("userId"));
        });
        s.route("GET", "live/im/importAccount", r -> {
            String id = r.param("identifier");
            if (id.isEmpty()) {
                throw new ApiError(400, "identifier missing");
            }
            synchronized (store) {
                store.imAccounts.put(id, r.param("nickName"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.add("userSig", sig(id).get("sig"));
            o.addProperty("accountStatus", "Imported");
            return o;
        });
        s.route("POST", "live/im/createPrivateImGroupByClassId", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("actionStatus", "OK");
            o.addProperty("errorCode", 0);
            o.addProperty("errorInfo", "");
            o.addProperty("groupId", "group-" + r.param("classId"));
            return o;
        });
        s.route("GET", "live/classCourse/imGroupInfoByClassCourseId", r -> {
            JsonObject c = store.classCourse(r.param("classCourseId"));
            return group("group-" + c.get("id").getAsString(), c.get("name").getAsString());
        });
        s.route("GET", "live/classCourse/imGroupInfoByArrangementId", r -> {
            JsonObject l = store.lesson(r.param("arrangementId"));
            JsonObject c = Store.find(store.classes, "name", l.get("classCourseName").getAsString());
            return c != null ? group("group-" + c.get("id").getAsString(), c.get("name").getAsString())
                    : group("group-" + l.get("id").getAsString(), l.get("courseName").getAsString());
        });
        s.route("GET", "live/tls/signDemo", r -> {
            store.owner(r.param("token"));
            return sig(r.param("loginName"));
        });
        s.route("GET", "live/trtc/getSign", r -> {
            store.owner(r.param("token"));
            return sig(r.param("userId"));
        });
        // Agora channel token of a user (the app's AgoraJob): the uid is the user's code.
        s.route("GET", "live/agora/getToken", r -> {
            JsonObject o = sig(r.param("userId"));
            o.addProperty("token", o.remove("sig").getAsString());
            o.addProperty("channelName", r.param("channelName"));
            o.addProperty("uid", store.userCode(r.param("userId")));
            return o;
        });
        s.route("GET", "live/teacher/findTeacherListByStudentId", this::teachersOfStudent);
        s.route("GET", "live/user/userCode/getDetailByUserCode", r -> {
            synchronized (store) {
                for (Map.Entry<String, Integer> e : store.userCodes.entrySet()) {
                    if (String.valueOf(e.getValue()).equals(r.param("userCode"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", store.userName(e.getKey()));
                        o.addProperty("userId", e.getKey());
                        o.addProperty("userCode", e.getValue());
                        return o;
                    }
                }
            }
            throw new ApiError(404, "user code not found");
        });
        s.route("GET", "live/classCourse/page", r -> {
            String name = r.param("classCourseName");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject c : store.classes) {
                if (Store.contains(c.getAsJsonArray("members"), r.param("userId")) && c.get("name").getAsString().contains(name)) {
                    JsonObject o = new JsonObject();
                    o.add("id", c.get("id"));
                    o.add("name", c.get("name"));
                    o.addProperty("headImageUrl", "");
                    list.add(o);
                }
            }
            return page(list, r);
        });
        s.route("GET", "live/classCourse/infoByClassCourseId", r -> {
            JsonObject c = store.classCourse(r.param("classCourseId"));
            JsonObject o = new JsonObject();
            o.add("name", c.get("name"));
            o.addProperty("headImageUrl", "");
            o.addProperty("beginDate", Store.TIME.format(store.today.plusDays(c.get("beginDay").getAsInt()).atStartOfDay()));
            o.add("orgName", store.org.get("orgName"));
            o.add("gradeName", c.get("gradeName"));
            o.add("courseName", c.get("courseName"));
            return o;
        });
        s.route("GET", "live/classCourse/classCourseMember", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : store.classCourse(r.param("classCourseId")).getAsJsonArray("members")) {
                String id = e.getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("userId", id);
                o.addProperty("name", store.userName(id));
                o.addProperty("headImageUrl", "");
                o.addProperty("userType", store.teacher(id) != null ? TEACHER : STUDENT);
                list.add(o);
            }
            return page(list, r);
        });
        s.route("GET", "live/homework/getLesson/", r -> homework(store.lesson(r.param("arrangementId"))));
        s.route("GET", "live/homework/getLastTimeLesson/", r -> homework(previous(store.lesson(r.param("arrangementId")))));
        s.route("GET", "live/homework/studentReport/get", r -> reports(r.param("studentId")));
        s.route("POST", "live/upload/imageUpload", this::imageUpload);
        s.route("POST", "monitor/userDevice/save", this::deviceReport);
        s.route("POST", "monitor/userDevice/update", this::deviceReport);
    }

    private JsonObject checkPassword(String mobile, String password) {
        JsonObject m = store.memberByMobile(mobile);
        if (m == null || !m.get("password").getAsString().equals(password)) {
            throw new ApiError(1001, "wrong phone number or password");
        }
        return m;
    }

    private JsonObject userLogin(Request r) {
        int type = Integer.parseInt(r.param("userType").isEmpty() ? "0" : r.param("userType"));
        String userId;
        String name;
        if (type == TEACHER) {
            JsonObject t = Store.find(store.teachers, "userName", r.param("userName"));
            if (t == null || !t.get("password").getAsString().equals(r.param("password"))) {
                throw new ApiError(1001, "wrong user name or password");
            }
            userId = t.get("userId").getAsString();
            name = t.get("name").getAsString();
        } else if (type == STUDENT) {
            JsonObject m = checkPassword(r.param("userName"), r.param("password"));
            List<JsonObject> kids = store.studentsOf(m.get("mobile").getAsString());
            if (kids.isEmpty()) {
                throw new ApiError(1004, "no student under this phone number");
            }
            userId = kids.get(0).get("studentId").getAsString();
            name = kids.get(0).get("studentName").getAsString();
        } else {
            throw new ApiError(1013, "user type not allowed");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("name", name);
        o.addProperty("accessToken", store.issueToken(userId));
        o.add("orgId", store.org.get("orgId"));
        o.add("orgName", store.org.get("orgName"));
        return o;
    }

    private JsonObject userInfo(String userId) {
        JsonObject s = store.student(userId);
        JsonObject t = store.teacher(userId);
        if (s == null && t == null) {
            throw new ApiError(404, "user not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", store.userName(userId));
        JsonObject u = s != null ? s : t;
        o.add("gender", u.get("gender"));
        o.add("grade", u.get("grade"));
        o.add("mobile", u.get("mobile"));
        o.add("birthday", u.get("birthday"));
        o.add("orgId", store.org.get("orgId"));
        o.add("orgName", store.org.get("orgName"));
        o.addProperty("headImageUrl", "");
        return o;
    }

    /** A lesson in the shape the app reads. */
    private JsonObject lesson(JsonObject l) {
        JsonObject o = new JsonObject();
        String id = l.get("id").getAsString();
        String teacherId = l.get("teacherId").getAsString();
        o.addProperty("id", id);
        o.addProperty("teacherId", teacherId);
        o.addProperty("teacherName", store.userName(teacherId));
        o.add("teacherIdList", array(teacherId));
        o.add("teacherNameList", array(store.userName(teacherId)));
        JsonArray ids = l.getAsJsonArray("studentIds");
        JsonArray names = new JsonArray();
        JsonArray subs = new JsonArray();
        JsonArray studentVideos = new JsonArray();
        boolean push = l.get("push").getAsBoolean();
        String pushTime = push ? l.get("timeTo").getAsString() : "";
        for (JsonElement e : ids) {
            String sid = e.getAsString();
            names.add(store.userName(sid));
            JsonObject sub = new JsonObject();
            sub.addProperty("id", id + "-" + sid);
            sub.addProperty("push", push);
            sub.addProperty("pushOntime", pushTime);
            sub.addProperty("studentId", sid);
            sub.addProperty("studentName", store.userName(sid));
            sub.add("parentComment", l.get("parentComment"));
            subs.add(sub);
            if (l.getAsJsonArray("videos").size() > 0) {
                JsonObject v = new JsonObject();
                v.addProperty("studentId", sid);
                v.addProperty("studentName", store.userName(sid));
                v.addProperty("videoUrl", store.base + "web/replay?id=" + id + "&studentId=" + sid);
                studentVideos.add(v);
            }
        }
        o.addProperty("studentId", ids.size() == 0 ? "" : ids.get(0).getAsString());
        o.addProperty("studentName", names.size() == 0 ? "" : names.get(0).getAsString());
        o.add("studentIdList", ids.deepCopy());
        o.add("studentNameList", names);
        for (String k : new String[]{"courseName", "gradeName", "classCourseName", "timeFrom", "timeTo", "coursewareName",
                "parentComment", "courseCategoryName", "push", "prepared"}) {
            o.add(k, l.get(k));
        }
        o.addProperty("coursewareType", 0);
        o.addProperty("coursewareId", "cw-" + id);
        o.addProperty("paperId", "");
        o.addProperty("paperName", "");
        o.addProperty("pushOntime", pushTime);
        o.addProperty("preparedOntime", l.get("prepared").getAsBoolean() ? l.get("timeFrom").getAsString() : "");
        o.addProperty("classType", ids.size() > 1 ? 1 : 0);
        o.addProperty("broadcastTag", 0);
        o.addProperty("channelKey", l.has("channelKey") ? l.get("channelKey").getAsString() : "T");
        o.addProperty("classMode", "COMMON");
        o.addProperty("isSelfStudy", false);
        o.add("subArrangementDTOList", subs);
        JsonArray videos = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject dto = new JsonObject();
            dto.addProperty("pushDate", System.currentTimeMillis());
            dto.addProperty("arrangementId", id);
            dto.add("videoId", v.get("videoId"));
            dto.addProperty("arrangementVideoRelId", id + "-" + v.get("videoId").getAsString());
            dto.addProperty("videoPath", store.base + "web/replay?id=" + id + "&videoId=" + v.get("videoId").getAsString());
            dto.add("videoName", v.get("videoName"));
            dto.addProperty("hasWatch", 0);
            videos.add(dto);
        }
        o.add("arrangementVideoRelDTOS", videos);
        o.add("liveTeachFileList", files(l));
        o.add("studentVideoUrlList", studentVideos);
        JsonArray codes = new JsonArray();
        codes.add(userCodeEntry(teacherId));
        for (JsonElement e : ids) {
            codes.add(userCodeEntry(e.getAsString()));
        }
        o.add("userCodeList", codes);
        return o;
    }

    private JsonObject userCodeEntry(String userId) {
        JsonObject c = new JsonObject();
        c.addProperty("userCode", store.userCode(userId));
        c.addProperty("userId", userId);
        return c;
    }

    private JsonArray files(JsonObject l) {
        JsonArray list = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", f.get("id"));
            o.add("fileName", f.get("fileName"));
            o.addProperty("fileUrl", store.base + "files/" + f.get("fileName").getAsString());
            o.addProperty("fileStatus", 2);
            o.addProperty("hasConvert", true);
            o.add("convertFileUrlList", new JsonArray());
            o.addProperty("pptConvertErrorReason", "");
            list.add(o);
        }
        return list;
    }

    private JsonArray lessonsOfStudent(Request r) {
        LocalDateTime from = time(r.param("timeFrom"), false);
        LocalDateTime to = time(r.param("timeTo"), true);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : store.lessons) {
            LocalDateTime start = LocalDateTime.parse(l.get("timeFrom").getAsString(), Store.TIME);
            if (Store.contains(l.getAsJsonArray("studentIds"), r.param("studentId")) && !start.isBefore(from) && !start.isAfter(to)) {
                found.add(l);
            }
        }
        found.sort(Comparator.comparing(l -> l.get("timeFrom").getAsString()));
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject l : found) {
            list.add(lesson(l));
        }
        return page(list, r);
    }

    private static LocalDateTime time(String s, boolean endOfDay) {
        try {
            return s.length() == 10 ? java.time.LocalDate.parse(s).atTime(endOfDay ? java.time.LocalTime.MAX : java.time.LocalTime.MIN)
                    : LocalDateTime.parse(s, Store.TIME);
        } catch (Exception e) {
            throw new ApiError(400, "bad time: " + s);
        }
    }

    /** [{day: yyyy-MM-dd, count}] of the user's lessons (as student or teacher) in the month yyyy-MM. */
    private JsonArray busyDays(String userId, String month) {
        Map<String, Integer> days = new TreeMap<>();
        for (JsonObject l : store.lessons) {
            String day = l.get("timeFrom").getAsString().substring(0, 10);
            boolean mine = l.get("teacherId").getAsString().equals(userId) || Store.contains(l.getAsJsonArray("studentIds"), userId);
            if (mine && day.startsWith(month + "-")) {
                days.merge(day, 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("day", e.getKey());
            o.addProperty("count", e.getValue());
            list.add(o);
        }
        return list;
    }

    private synchronized int roomId(String arrangementId) {
        return roomIds.computeIfAbsent(arrangementId, k -> 80001 + roomIds.size());
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    /** What entering a lesson (or a temp classroom) needs, each part in its own envelope. */
    private JsonObject classroom(JsonObject lesson, String owner) {
        JsonObject o = new JsonObject();
        String id = lesson.get("id").getAsString();
        JsonObject room = new JsonObject();
        room.addProperty("pid", roomId(id));
        o.add("arrangementInfo", envelope(lesson));
        o.add("classRoomInfo", envelope(room));
        JsonObject l = Store.find(store.lessons, "id", id);
        o.add("lessonInfo", envelope(l == null ? new JsonArray() : homework(l)));
        o.add("lastLessonInfo", envelope(l == null ? new JsonArray() : homework(previous(l))));
        JsonObject student = store.student(owner);
        JsonObject member = store.member(owner);
        String reportOf = student != null ? owner : lesson.get("studentId").getAsString();
        if (member != null) {
            for (JsonObject kid : store.studentsOf(member.get("mobile").getAsString())) {
                if (Store.contains(lesson.getAsJsonArray("studentIdList"), kid.get("studentId").getAsString())) {
                    reportOf = kid.get("studentId").getAsString();
                }
            }
        }
        o.add("studentReportInfo", envelope(reports(reportOf)));
        o.add("teacherFilesInfo", envelope(l == null ? new JsonArray() : files(l)));
        return o;
    }

    private JsonArray homework(JsonObject l) {
        JsonArray list = new JsonArray();
        if (l == null) {
            return list;
        }
        for (JsonElement e : l.getAsJsonArray("homework")) {
            JsonObject h = e.getAsJsonObject();
            for (JsonElement sid : l.getAsJsonArray("studentIds")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", h.get("id").getAsString() + "-" + sid.getAsString());
                o.add("coursewareOnlineName", h.get("name"));
                o.add("hworkType", h.get("type"));
                o.add("status", h.get("status"));
                o.add("studentId", sid);
                o.add("teacherId", l.get("teacherId"));
                o.addProperty("coursewareOnlineId", "cw-" + h.get("id").getAsString());
                o.add("lessonId", l.get("id"));
                list.add(o);
            }
        }
        return list;
    }

    /** The latest earlier lesson of the same course with the same teacher, or null. */
    private JsonObject previous(JsonObject l) {
        JsonObject best = null;
        for (JsonObject o : store.lessons) {
            boolean same = o.get("courseName").equals(l.get("courseName")) && o.get("teacherId").equals(l.get("teacherId"));
            String t = o.get("timeFrom").getAsString();
            if (same && t.compareTo(l.get("timeFrom").getAsString()) < 0
                    && (best == null || t.compareTo(best.get("timeFrom").getAsString()) > 0)) {
                best = o;
            }
        }
        return best;
    }

    /** The student's pushed lessons as reports, grouped by course. */
    private JsonArray reports(String studentId) {
        Map<String, JsonArray> byCourse = new TreeMap<>();
        for (JsonObject l : store.lessons) {
            if (!l.get("push").getAsBoolean() || !Store.contains(l.getAsJsonArray("studentIds"), studentId)) {
                continue;
            }
            String id = l.get("id").getAsString();
            JsonObject chapter = new JsonObject();
            chapter.add("chapterName", l.get("coursewareName"));
            JsonObject subject = new JsonObject();
            JsonArray hw = l.getAsJsonArray("homework");
            String homeworkId = hw.size() == 0 ? "" : hw.get(0).getAsJsonObject().get("id").getAsString();
            subject.addProperty("homeworkId", homeworkId);
            JsonArray answers = new JsonArray();
            for (int i = 1; i <= 2 && !homeworkId.isEmpty(); i++) {
                JsonObject a = new JsonObject();
                a.addProperty("homeworkSubjectId", homeworkId + "-q" + i);
                answers.add(a);
            }
            subject.add("subjectAndAnswers", answers);
            chapter.add("homeworkSubject", subject);
            JsonObject archive = new JsonObject();
            archive.addProperty("id", id);
            archive.addProperty("pdfUrl", store.base + "web/report/studyreport?id=" + id);
            archive.add("pictureUrls", new JsonArray());
            chapter.add("studentReportArchivesDTO", archive);
            byCourse.computeIfAbsent(l.get("courseName").getAsString(), k -> new JsonArray()).add(chapter);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCourse.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("diagCourseId", "d-" + e.getKey());
            o.addProperty("diagCourseName", e.getKey());
            o.add("chapters", e.getValue());
            list.add(o);
        }
        return list;
    }

    /** get and updateChannel answer the user's room (made on first use); refresh gives it a new invite code. */
    private JsonObject tempRoom(Request r, boolean renew) {
        store.owner(r.param("accessToken"));
        String userId = r.param("userId");
        synchronized (store) {
            JsonObject room = null;
            for (JsonObject o : store.tempRooms.values()) {
                if (o.get("userId").getAsString().equals(userId)) {
                    room = o;
                }
            }
            if (room == null || renew) {
                JsonObject next = new JsonObject();
                String code;
                do {
                    code = store.randomDigits(6);
                } while (store.tempRooms.containsKey(code));
                next.addProperty("inviteCode", code);
                next.addProperty("arrangementId", room != null ? room.get("arrangementId").getAsString() : store.newId("temp"));
                next.addProperty("userId", userId);
                next.addProperty("channelKey", room != null ? room.get("channelKey").getAsString() : "T");
                if (room != null) {
                    store.tempRooms.remove(room.get("inviteCode").getAsString());
                }
                store.tempRooms.put(code, next);
                room = next;
            }
            if (r.has("channelKey") && !r.param("channelKey").isEmpty()) {
                room.addProperty("channelKey", r.param("channelKey"));
            }
            JsonObject o = new JsonObject();
            o.add("arrangementId", room.get("arrangementId"));
            o.add("inviteCode", room.get("inviteCode"));
            o.add("channelKey", room.get("channelKey"));
            return o;
        }
    }

    private JsonObject tempLesson(JsonObject room) {
        String id = room.get("arrangementId").getAsString();
        String owner = room.get("userId").getAsString();
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("teacherId", owner);
        l.add("studentIds", new JsonArray());
        for (String k : new String[]{"courseName", "gradeName", "classCourseName", "coursewareName", "parentComment"}) {
            l.addProperty(k, k.equals("courseName") ? "Temporary classroom" : "");
        }
        l.addProperty("courseCategoryName", "");
        LocalDateTime now = LocalDateTime.now();
        l.addProperty("timeFrom", now.format(Store.TIME));
        l.addProperty("timeTo", now.plusHours(2).format(Store.TIME));
        l.addProperty("push", false);
        l.addProperty("prepared", false);
        l.add("channelKey", room.get("channelKey"));
        l.add("homework", new JsonArray());
        l.add("files", new JsonArray());
        l.add("videos", new JsonArray());
        JsonObject o = lesson(l);
        o.addProperty("classType", 1);
        return o;
    }

    /** A signature of the user id with this server's secret (what the IM and RTC stand-ins are given). */
    private JsonObject sig(String userId) throws Exception {
        if (userId.isEmpty()) {
            throw new ApiError(400, "user id missing");
        }
        // Tencent's UserSig for IM and TRTC is built from the SDKAppID, the user id and an expiry
        // time. Here the signature is a bare HMAC-SHA256 of the user id, base64url-encoded without
        // padding. It never expires, and the same user id always gives the same value for the life
        // of this object.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signSecret, "HmacSHA256"));
        JsonObject o = new JsonObject();
        o.addProperty("sig", Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))));
        return o;
    }

    private static JsonObject group(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", id);
        o.addProperty("groupName", name);
        return o;
    }

    private JsonArray teachersOfStudent(Request r) {
        String studentId = r.param("studentId");
        JsonArray list = new JsonArray();
        for (JsonObject t : store.teachers) {
            String id = t.get("userId").getAsString();
            boolean teaches = false;
            for (JsonObject l : store.lessons) {
                teaches |= l.get("teacherId").getAsString().equals(id) && Store.contains(l.getAsJsonArray("studentIds"), studentId);
            }
            for (JsonObject c : store.classes) {
                teaches |= Store.contains(c.getAsJsonArray("members"), id) && Store.contains(c.getAsJsonArray("members"), studentId);
            }
            if (teaches && t.get("name").getAsString().toLowerCase().contains(r.param("name").toLowerCase())) {
                JsonObject o = new JsonObject();
                o.addProperty("teacherId", id);
                o.add("name", t.get("name"));
                o.add("gender", t.get("gender"));
                o.add("mobile", t.get("mobile"));
                o.add("orgzName", store.org.get("orgName"));
                o.add("orgName", store.org.get("orgName"));
                o.addProperty("headImageUrl", "");
                list.add(o);
            }
        }
        return list;
    }

    /** The page pageNo (from 1) of pageSize items. */
    private static JsonArray page(List<JsonElement> all, Request r) {
        int no = r.param("pageNo").isEmpty() ? 1 : Integer.parseInt(r.param("pageNo"));
        int size = r.param("pageSize").isEmpty() ? 100 : Integer.parseInt(r.param("pageSize"));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (no - 1) * size); i < Math.min(all.size(), no * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonArray array(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /** Multipart userId + file (at most 400 KB): stored under uploads/, answered with its URL. */
    private Object imageUpload(Request r) {
        Multipart m = new Multipart(r.contentType, r.body);
        byte[] file = m.files.get("file");
        String name = m.fileNames.get("file");
        if (file == null || name == null) {
            throw new ApiError(400, "no file");
        }
        if (file.length > MAX_IMAGE) {
            throw new ApiError(1040, "image larger than 400 KB");
        }
        String path = "uploads/" + m.fields.getOrDefault("userId", "anonymous") + "/" + name.replaceAll("[^A-Za-z0-9_.-]", "_");
        store.putFile(path, file);
        return new com.google.gson.JsonPrimitive(store.base + path);
    }

    private Object deviceReport(Request r) {
        JsonObject report = r.json();
        String userId = r.param("userId");
        synchronized (store) {
            JsonObject last = store.deviceReports.get(userId);
            if (last != null && report.has("changes")) {
                for (Map.Entry<String, JsonElement> e : report.getAsJsonObject("changes").entrySet()) {
                    last.getAsJsonObject("changes").add(e.getKey(), e.getValue());
                }
                last.add("reason", report.get("reason"));
            } else {
                store.deviceReports.put(userId, report);
            }
        }
        return null;
    }

    /** The parts of a multipart/form-data body. */
    static final class Multipart {
        final Map<String, String> fields = new TreeMap<>();
        final Map<String, byte[]> files = new TreeMap<>();
        final Map<String, String> fileNames = new TreeMap<>();

        Multipart(String contentType, byte[] body) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) {
                throw new ApiError(400, "not multipart");
            }
            byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, headersEnd);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
