/*
 * In-memory data of the API stand-in (stubs.api.ApiServer): accounts, tokens, SMS codes, captcha tickets, faces,
 * students, teachers, lessons, classes, addresses, temp classrooms and uploads, seeded from stubs/data/seed.json.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import stubs.api.ApiServer.ApiError;

public final class Store {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final int SMS_VALID_MS = 5 * 60 * 1000;

    public final String base;
    public final LocalDate today = LocalDate.now();
    public final JsonObject org;
    public final List<JsonObject> members = new ArrayList<>();
    public final List<JsonObject> students = new ArrayList<>();
    public final List<JsonObject> teachers = new ArrayList<>();
    public final List<JsonObject> classes = new ArrayList<>();
    public final List<JsonObject> lessons = new ArrayList<>();
    public final JsonArray areas;
    public final JsonArray grades;
    public final List<JsonObject> addresses = new ArrayList<>();
    /** token -> the member (memId) or user (userId) it was issued to */
    public final Map<String, String> tokens = new HashMap<>();
    /** "areaCode mobile TYPE" -> {code, until} */
    public final Map<String, long[]> smsCodes = new HashMap<>();
    /** ticket -> randstr, for tickets the captcha page issued and no code request used yet */
    public final Map<String, String> captchaTickets = new HashMap<>();
    /** memId -> digest of the face image set for it */
    public final Map<String, String> faces = new HashMap<>();
    /** userId -> int user code (the RTC uid) */
    public final Map<String, Integer> userCodes = new LinkedHashMap<>();
    /** invite code -> {inviteCode, arrangementId, userId, channelKey} */
    public final Map<String, JsonObject> tempRooms = new LinkedHashMap<>();
    /** path under the server root -> uploaded bytes */
    public final Map<String, byte[]> files = new HashMap<>();
    /** userId -> last device report */
    public final Map<String, JsonObject> deviceReports = new HashMap<>();
    /** IM identifier -> nick name */
    public final Map<String, String> imAccounts = new HashMap<>();
    private final PrivateKey passwordKey;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1001;

    public Store(Path dataDir, String base) throws Exception {
        this.base = base;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("seed.json"))).getAsJsonObject();
        byte[] key = Base64.getMimeDecoder().decode(Files.readString(dataDir.resolve("pwd_rsa_private.key")).trim());
        passwordKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        org = seed.getAsJsonObject("org");
        areas = seed.getAsJsonArray("areas");
        grades = seed.getAsJsonArray("grades");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            members.add(e.getAsJsonObject());
            nextId = Math.max(nextId, Integer.parseInt(e.getAsJsonObject().get("memId").getAsString().substring(1)) + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("students")) {
            students.add(e.getAsJsonObject());
            userCode(e.getAsJsonObject().get("studentId").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("teachers")) {
            teachers.add(e.getAsJsonObject());
            userCode(e.getAsJsonObject().get("userId").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            classes.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            addresses.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            LocalDateTime from = today.plusDays(l.get("day").getAsInt()).atTime(LocalTime.parse(l.get("start").getAsString()));
            l.addProperty("timeFrom", from.format(TIME));
            l.addProperty("timeTo", from.plusMinutes(l.get("minutes").getAsInt()).format(TIME));
            lessons.add(l);
        }
    }

    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    public String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    // ---- passwords, tokens, codes

    /** A password the app sent RSA-encrypted (Base64 of RSA/ECB/PKCS1Padding with pwd_ras_public_key). */
    public String decryptPassword(String b64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, passwordKey);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(1002, "password cannot be decrypted");
        }
    }

    public synchronized String issueToken(String owner) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, owner);
        return token;
    }

    /** The owner of a token the server issued; refuses any other. */
    public synchronized String owner(String token) {
        String owner = token == null ? null : tokens.get(token);
        if (owner == null) {
            throw new ApiError(401, "not logged in or token expired");
        }
        return owner;
    }

    /** Makes a 6-digit code for the phone and purpose, prints it (the stand-in's SMS) and keeps it 5 minutes. */
    public synchronized String sendSmsCode(String areaCode, String mobile, String type) {
        String code = randomDigits(6);
        smsCodes.put(areaCode + " " + mobile + " " + type, new long[]{Long.parseLong(code), System.currentTimeMillis() + SMS_VALID_MS});
        System.out.println("[api] SMS to +" + areaCode + " " + mobile + " (" + type + "): code " + code);
        return code;
    }

    /** Checks and uses up a code sent for the phone and purpose. */
    public synchronized void useSmsCode(String areaCode, String mobile, String type, String code) {
        String key = areaCode + " " + mobile + " " + type;
        long[] sent = smsCodes.get(key);
        if (sent == null || sent[1] < System.currentTimeMillis() || !code.matches("\\d{6}") || sent[0] != Long.parseLong(code)) {
            throw new ApiError(1003, "wrong or expired verification code");
        }
        smsCodes.remove(key);
    }

    public synchronized void addCaptchaTicket(String ticket, String randstr) {
        captchaTickets.put(ticket, randstr);
    }

    /** Checks and uses up a ticket the captcha page issued with this randstr. */
    public synchronized void useCaptchaTicket(String ticket, String randstr) {
        if (!randstr.equals(captchaTickets.remove(ticket))) {
            throw new ApiError(1006, "captcha not passed");
        }
    }

    public static String digest(String data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(data.trim().getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- people

    public JsonObject memberByPhone(String areaCode, String mobile) {
        for (JsonObject m : members) {
            if (m.get("areaCode").getAsString().equals(areaCode) && m.get("mobile").getAsString().equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    public JsonObject memberByMobile(String mobile) {
        for (JsonObject m : members) {
            if (m.get("mobile").getAsString().equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    public JsonObject member(String memId) {
        return find(members, "memId", memId);
    }

    /** The member that owns the token (from the Authorization header or a token parameter). */
    public JsonObject memberOf(String token) {
        String owner = owner(token);
        JsonObject m = member(owner);
        if (m == null) {
            JsonObject s = student(owner);
            m = s == null ? null : memberByMobile(s.get("mobile").getAsString());
        }
        if (m == null) {
            throw new ApiError(403, "not a member account");
        }
        return m;
    }

    public List<JsonObject> studentsOf(String mobile) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : students) {
            if (s.get("mobile").getAsString().equals(mobile)) {
                list.add(s);
            }
        }
        return list;
    }

    public JsonObject student(String id) {
        return find(students, "studentId", id);
    }

    public JsonObject teacher(String id) {
        return find(teachers, "userId", id);
    }

    /** The name of a student or teacher; "" for an unknown id. */
    public String userName(String userId) {
        JsonObject s = student(userId);
        if (s != null) {
            return s.get("studentName").getAsString();
        }
        JsonObject t = teacher(userId);
        return t != null ? t.get("name").getAsString() : "";
    }

    public synchronized int userCode(String userId) {
        return userCodes.computeIfAbsent(userId, k -> 10001 + userCodes.size());
    }

    public JsonObject lesson(String id) {
        JsonObject l = find(lessons, "id", id);
        if (l == null) {
            throw new ApiError(404, "lesson not found: " + id);
        }
        return l;
    }

    public JsonObject classCourse(String id) {
        JsonObject c = find(classes, "id", id);
        if (c == null) {
            throw new ApiError(404, "class not found: " + id);
        }
        return c;
    }

    public static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The area with this id anywhere in the tree, or null. */
    public JsonObject area(String id) {
        return area(areas, id);
    }

    private static JsonObject area(JsonArray list, String id) {
        if (list == null || id == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
            JsonObject found = area(a.getAsJsonArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public String areaName(String id) {
        JsonObject a = area(id);
        return a == null ? "" : a.get("name").getAsString();
    }

    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }
}
