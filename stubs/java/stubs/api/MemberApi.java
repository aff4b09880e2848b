/*
 * The member ("mem/") endpoints of the API stand-in (stubs.api.ApiServer): logins by password, SMS code, face, WeChat and
 * carrier token, verification codes, password reset, phone change, profile, WeChat binding, face, areas, grades,
 * delivery addresses, students and the upload credentials for the avatar.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

import stubs.api.ApiServer.ApiError;
import stubs.api.ApiServer.Request;

final class MemberApi {
    /** Path of each verification-code request and the purpose it must carry. */
    private static final Map<String, String> CODE_TYPES = Map.of(
            "login", "LOGIN", "register", "REG", "retrievePwd", "RETRIEVE_PWD",
            "bindAccount", "BIND_ACCOUNT", "updateTel", "UPDATE_TEL", "signUpFeedBack", "SIGN_UP_FEEDBACK");
    /** The profile fields that mem/info/update may change. */
    private static final String[] PROFILE_KEYS = {"birthday", "enName", "gender", "gradeId", "name", "profilePicUrl",
            "provinceId", "cityId", "districtId", "schoolName"};

    private final Store store;

    MemberApi(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.route("POST", "mem/login/pwd", this::loginByPassword);
        s.route("POST", "mem/login/sms", this::loginBySms);
        s.route("POST", "mem/login/face", this::loginByFace);
        s.route("POST", "mem/login/wx", this::loginByWechat);
        s.route("POST", "mem/login/oauth", r -> {
            throw new ApiError(1005, "carrier login token not recognised");
        });
        s.route("POST", "mem/vfcode/*", this::sendCode);
        s.route("POST", "mem/register", this::signUp);
        s.route("POST", "mem/info/retrievePwd", this::resetPassword);
        s.route("POST", "mem/info/updateMobile", this::changeMobile);
        s.route("POST", "mem/getMemInfo", r -> info(store.memberOf(r.authorization)));
        s.route("POST", "mem/info/update", this::update);
        s.route("POST", "mem/info/tp/bindWx", r -> {
            JsonObject m = store.memberOf(r.authorization);
            if (r.param("unionId").isEmpty()) {
                throw new ApiError(1007, "unionId missing");
            }
            synchronized (store) {
                m.addProperty("unionId", r.param("unionId"));
            }
            return null;
        });
        s.route("POST", "mem/info/tp/unBindWx", r -> {
            JsonObject m = store.memberOf(r.authorization);
            synchronized (store) {
                m.remove("unionId");
            }
            return null;
        });
        s.route("POST", "mem/info/setFace", r -> {
            JsonObject m = store.memberOf(r.authorization);
            String image = r.param("image");
            if (image.isEmpty()) {
                throw new ApiError(1008, "no face image");
            }
            synchronized (store) {
                store.faces.put(m.get("memId").getAsString(), Store.digest(image));
            }
            return null;
        });
        s.route("POST", "mem/public/area/getAreaList", r -> {
            int depth = r.has("subDistrict") ? Integer.parseInt(r.param("subDistrict")) : 3;
            return areaList(store.areas, null, 1, depth);
        });
        s.route("GET", "mem/public/area/getPopularCity", r -> {
            store.memberOf(r.authorization);
            JsonArray list = new JsonArray();
            for (JsonElement p : store.areas) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject city = c.getAsJsonObject();
                    if (city.has("popular") && city.get("popular").getAsBoolean()) {
                        list.add(area(city, p.getAsJsonObject().get("id").getAsString(), 2));
                    }
                }
            }
            return list;
        });
        s.route("GET", "mem/base/gradeList", r -> {
            store.memberOf(r.authorization);
            JsonArray list = new JsonArray();
            int order = 1;
            for (JsonElement g : store.grades) {
                JsonObject o = g.getAsJsonObject().deepCopy();
                o.addProperty("orderNo", order++);
                list.add(o);
            }
            return list;
        });
        s.route("POST", "mem/receivingInfo/saveOrUpdate", this::saveAddress);
        s.route("GET", "mem/receivingInfo/list", r -> {
            String memId = store.memberOf(r.authorization).get("memId").getAsString();
            JsonArray list = new JsonArray();
            synchronized (store) {
                for (JsonObject a : store.addresses) {
                    if (a.get("memId").getAsString().equals(memId)) {
                        list.add(address(a));
                    }
                }
            }
            return list;
        });
        s.route("DELETE", "mem/receivingInfo/*", r -> {
            String memId = store.memberOf(r.authorization).get("memId").getAsString();
            synchronized (store) {
                JsonObject a = Store.find(store.addresses, "id", r.rest("mem/receivingInfo/"));
                if (a == null || !a.get("memId").getAsString().equals(memId)) {
                    throw new ApiError(404, "address not found");
                }
                store.addresses.remove(a);
            }
            return null;
        });
        s.route("GET", "mem/studInfo", r -> {
            JsonObject m = store.memberOf(r.authorization);
            JsonArray list = new JsonArray();
            for (JsonObject st : store.studentsOf(m.get("mobile").getAsString())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", st.get("studentId").getAsString());
                o.add("welleTro", st.get("welleTro"));
                o.add("gender", st.get("gender"));
                o.add("memId", m.get("memId"));
                o.add("studentId", st.get("studentId"));
                o.add("studentName", st.get("studentName"));
                for (String k : new String[]{"orgId", "orgName", "subSchoolId", "subSchoolName"}) {
                    o.add(k, store.org.get(k));
                }
                list.add(o);
            }
            return list;
        });
        s.route("GET", "mem/oss/sts/upload/profilePic", r -> {
            JsonObject m = store.memberOf(r.authorization);
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", "200");
            o.addProperty("AccessKeyId", "local-" + m.get("memId").getAsString());
            o.addProperty("AccessKeySecret", store.randomDigits(16));
            o.addProperty("SecurityToken", store.issueToken(m.get("memId").getAsString()));
            // the object storage's own port (ApiServer), without TLS
            String host = store.base.substring(0, store.base.lastIndexOf(':'));
            int port = Integer.parseInt(store.base.substring(store.base.lastIndexOf(':') + 1, store.base.length() - 1));
            o.addProperty("EndPoint", host.replace("https:", "http:") + ":" + (port + 1));
            o.addProperty("BucketName", WebPages.BUCKET);
            o.addProperty("host", store.base + WebPages.BUCKET);
            o.addProperty("dir", "profile/" + m.get("memId").getAsString());
            o.addProperty("Expiration", System.currentTimeMillis() + 3600_000L);
            return o;
        });
    }

    private JsonObject session(JsonObject m, String unionId) {
        if (unionId != null && !unionId.isEmpty()) {
            synchronized (store) {
                m.addProperty("unionId", unionId);
            }
        }
        JsonObject o = new JsonObject();
        o.add("memId", m.get("memId"));
        o.addProperty("ticketValue", store.randomDigits(12));
        o.addProperty("isLogin", true);
        o.addProperty("tokenValue", store.issueToken(m.get("memId").getAsString()));
        return o;
    }

    private JsonObject loginByPassword(Request r) {
        JsonObject m = store.memberByPhone(r.param("areaCode"), r.param("mobile"));
        String password = store.decryptPassword(r.param("password"));
        if (m == null || !m.get("password").getAsString().equals(password)) {
            throw new ApiError(1001, "wrong phone number or password");
        }
        return session(m, r.param("unionId"));
    }

    private JsonObject loginBySms(Request r) {
        JsonObject m = store.memberByPhone(r.param("areaCode"), r.param("mobile"));
        if (m == null) {
            throw new ApiError(1004, "phone number not registered");
        }
        store.useSmsCode(r.param("areaCode"), r.param("mobile"), "LOGIN", r.param("smsCode"));
        return session(m, r.param("unionId"));
    }

    private JsonObject loginByFace(Request r) {
        // A face is found only by the digest of the exact image string stored through
        // mem/info/setFace, so a different photo of the same face is not recognised here, unlike
        // face recognition, which matches other photos of one face.
        String face = Store.digest(r.param("image"));
        synchronized (store) {
            for (Map.Entry<String, String> e : store.faces.entrySet()) {
                if (e.getValue().equals(face)) {
                    return session(store.member(e.getKey()), null);
                }
            }
        }
        throw new ApiError(1009, "face not recognised");
    }

    /**
     * Stands in for WeChat's server too: the code that the WeChat app hands back names its WeChat user, whose
     * unionId is "wx-" + code. A member bound to that unionId is logged in; else the token is blank and the
     * unionId is returned, for a phone login that binds it.
     */
    private JsonObject loginByWechat(Request r) {
        if (r.param("code").isEmpty() || r.param("appId").isEmpty()) {
            throw new ApiError(1013, "no WeChat code");
        }
        String unionId = "wx-" + r.param("code");
        synchronized (store) {
            for (JsonObject m : store.members) {
                if (m.has("unionId") && m.get("unionId").getAsString().equals(unionId)) {
                    JsonObject o = session(m, null);
                    o.addProperty("unionId", unionId);
                    return o;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("memId", "");
        o.addProperty("ticketValue", "");
        o.addProperty("isLogin", false);
        o.addProperty("tokenValue", "");
        o.addProperty("unionId", unionId);
        return o;
    }

    private Object sendCode(Request r) {
        String type = CODE_TYPES.get(r.rest("mem/vfcode/"));
        if (type == null || !type.equals(r.param("type"))) {
            throw new ApiError(400, "unknown verification code type");
        }
        if (r.has("captchaTicket")) {
            store.useCaptchaTicket(r.param("captchaTicket"), r.param("captchaRandstr"));
        }
        String areaCode = r.param("areaCode");
        String mobile = r.param("mobile");
        if (!mobile.matches("\\d{5,15}")) {
            throw new ApiError(1010, "invalid phone number");
        }
        boolean registered = store.memberByPhone(areaCode, mobile) != null;
        if (registered && (type.equals("REG") || type.equals("UPDATE_TEL"))) {
            throw new ApiError(1011, "phone number already registered");
        }
        if (!registered && (type.equals("LOGIN") || type.equals("RETRIEVE_PWD"))) {
            throw new ApiError(1004, "phone number not registered");
        }
        store.sendSmsCode(areaCode, mobile, type);
        return null;
    }

    /** A new member for a phone that got a REG code; answered like a login. */
    private JsonObject signUp(Request r) {
        String areaCode = r.param("areaCode");
        String mobile = r.param("mobile");
        String password = store.decryptPassword(r.param("password"));
        if (password.length() < 6) {
            throw new ApiError(1012, "password too short");
        }
        synchronized (store) {
            if (store.memberByPhone(areaCode, mobile) != null) {
                throw new ApiError(1011, "phone number already registered");
            }
            store.useSmsCode(areaCode, mobile, "REG", r.param("smsCode"));
            JsonObject m = new JsonObject();
            m.addProperty("memId", store.newId("m"));
            m.addProperty("areaCode", areaCode);
            m.addProperty("mobile", mobile);
            m.addProperty("password", password);
            for (String k : new String[]{"name", "enName", "birthday", "gradeId", "schoolName", "provinceId", "cityId", "districtId"}) {
                m.addProperty(k, "");
            }
            m.addProperty("gender", 0);
            store.members.add(m);
            return session(m, r.param("unionId"));
        }
    }

    private Object resetPassword(Request r) {
        JsonObject m = store.memberByPhone(r.param("areaCode"), r.param("mobile"));
        if (m == null) {
            throw new ApiError(1004, "phone number not registered");
        }
        String password = store.decryptPassword(r.param("newPwd"));
        if (password.length() < 6) {
            throw new ApiError(1012, "password too short");
        }
        store.useSmsCode(r.param("areaCode"), r.param("mobile"), "RETRIEVE_PWD", r.param("smsCode"));
        synchronized (store) {
            m.addProperty("password", password);
        }
        return null;
    }

    private Object changeMobile(Request r) {
        JsonObject m = store.memberOf(r.authorization);
        if (!m.get("password").getAsString().equals(store.decryptPassword(r.param("password")))) {
            throw new ApiError(1001, "wrong password");
        }
        if (store.memberByPhone(r.param("areaCode"), r.param("mobile")) != null) {
            throw new ApiError(1011, "phone number already registered");
        }
        store.useSmsCode(r.param("areaCode"), r.param("mobile"), "UPDATE_TEL", r.param("smsCode"));
        synchronized (store) {
            String old = m.get("mobile").getAsString();
            for (JsonObject st : store.students) {
                if (st.get("mobile").getAsString().equals(old)) {
                    st.addProperty("mobile", r.param("mobile"));
                }
            }
            m.addProperty("areaCode", r.param("areaCode"));
            m.addProperty("mobile", r.param("mobile"));
        }
        return null;
    }

    private JsonObject info(JsonObject m) {
        JsonObject o = new JsonObject();
        java.util.List<JsonObject> kids = store.studentsOf(m.get("mobile").getAsString());
        o.add("memId", m.get("memId"));
        o.addProperty("userId", kids.isEmpty() ? "" : kids.get(0).get("studentId").getAsString());
        o.add("orgId", store.org.get("orgId"));
        for (String k : new String[]{"name", "enName", "birthday", "areaCode", "mobile", "gender", "gradeId", "schoolName"}) {
            o.add(k, m.get(k));
        }
        o.addProperty("profilePicUrl", m.has("profilePicUrl") ? m.get("profilePicUrl").getAsString() : "");
        JsonObject grade = Store.find(gradeList(), "id", m.get("gradeId").getAsString());
        o.addProperty("gradeName", grade == null ? "" : grade.get("name").getAsString());
        for (String k : new String[]{"province", "city", "district"}) {
            o.add(k + "Id", m.get(k + "Id"));
            o.addProperty(k + "Name", store.areaName(m.get(k + "Id").getAsString()));
        }
        if (m.has("unionId")) {
            JsonObject wx = new JsonObject();
            wx.add("unionId", m.get("unionId"));
            o.add("wechatInfo", wx);
        }
        if (store.faces.containsKey(m.get("memId").getAsString())) {
            o.add("faceId", m.get("memId"));
        }
        return o;
    }

    private java.util.List<JsonObject> gradeList() {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement g : store.grades) {
            list.add(g.getAsJsonObject());
        }
        return list;
    }

    private Object update(Request r) {
        JsonObject m = store.memberOf(r.authorization);
        JsonObject changes = r.json();
        synchronized (store) {
            for (String k : PROFILE_KEYS) {
                if (changes.has(k)) {
                    m.add(k, changes.get(k));
                }
            }
        }
        return null;
    }

    private Object saveAddress(Request r) {
        String memId = store.memberOf(r.authorization).get("memId").getAsString();
        JsonObject in = r.json();
        synchronized (store) {
            String id = r.param("id");
            JsonObject a = id.isEmpty() ? null : Store.find(store.addresses, "id", id);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", store.newId("a"));
                a.addProperty("createDate", Store.TIME.format(java.time.LocalDateTime.now()));
                store.addresses.add(a);
            } else if (!a.get("memId").getAsString().equals(memId)) {
                throw new ApiError(404, "address not found");
            }
            a.addProperty("memId", memId);
            for (String k : new String[]{"consignee", "areaCode", "mobile", "provinceId", "cityId", "districtId",
                    "detailedAddr", "defaultAddr"}) {
                if (in.has(k)) {
                    a.add(k, in.get(k));
                }
            }
            boolean isDefault = a.has("defaultAddr") && a.get("defaultAddr").getAsBoolean();
            for (Iterator<JsonObject> it = store.addresses.iterator(); isDefault && it.hasNext(); ) {
                JsonObject other = it.next();
                if (other != a && other.get("memId").getAsString().equals(memId)) {
                    other.addProperty("defaultAddr", false);
                }
            }
            return address(a);
        }
    }

    private JsonObject address(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("memId");
        for (String k : new String[]{"province", "city", "district"}) {
            o.addProperty(k + "Name", store.areaName(a.get(k + "Id").getAsString()));
        }
        if (!o.has("createDate")) {
            o.addProperty("createDate", Store.TIME.format(store.today.atStartOfDay()));
        }
        return o;
    }

    private JsonArray areaList(JsonArray list, String parent, int level, int depth) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject a = area(e.getAsJsonObject(), parent, level);
            JsonArray children = e.getAsJsonObject().getAsJsonArray("children");
            if (children != null && level < depth) {
                a.add("subAreaInfoList", areaList(children, a.get("id").getAsString(), level + 1, depth));
            }
            out.add(a);
        }
        return out;
    }

    private JsonObject area(JsonObject a, String parent, int level) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("adcode", a.get("id"));
        o.addProperty("citycode", a.has("citycode") ? a.get("citycode").getAsString() : "");
        o.add("name", a.get("name"));
        o.add("pinyin", a.get("pinyin"));
        o.addProperty("level", level == 1 ? "province" : level == 2 ? "city" : "district");
        o.addProperty("parent", parent == null ? "0" : parent);
        String day = Store.TIME.format(store.today.atStartOfDay());
        o.addProperty("createDate", day);
        o.addProperty("updateDate", day);
        o.add("subAreaInfoList", new JsonArray());
        return o;
    }
}
