/*
 * The non-JSON part of the API stand-in (stubs.api.ApiServer): the web pages the app opens (privacy policy, user
 * agreement, captcha, WeChat QR login, study reports, materials, replays, classroom web tools, document viewer),
 * files and uploads, the object-storage upload path that the avatar upload is pointed at, and the courseware image
 * renderer. Pages talk to the app through window.Android.callNative(what, json) as the app's web views expect.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.api.ApiServer.ApiError;
import stubs.api.ApiServer.Raw;
import stubs.api.ApiServer.Request;

final class WebPages {
    /** The bucket of the object-storage path (PUT/GET /{BUCKET}/{key}). */
    public static final String BUCKET = "oss-local";

    private final Store store;
    /** captcha randstr -> expected answer */
    private final Map<String, Integer> captchaAnswers = new HashMap<>();
    /** QR login scene -> WeChat unionId once "scanned" */
    private final Map<String, String> qrScenes = new HashMap<>();

    WebPages(Store store) {
        this.store = store;
    }

    void register(ApiServer s) {
        s.route("GET", "web/privacy-policy", r -> page("Privacy policy",
                "<p>This app keeps your phone number, profile, lessons and messages to run your online classes. "
                        + "Nothing is shared with third parties.</p>"));
        s.route("GET", "web/user-agreement", r -> page("User agreement",
                "<p>By using the online classroom you agree to attend lessons respectfully and to keep your "
                        + "account to yourself.</p>"));
        s.route("GET", "web/captcha", this::captchaPage);
        s.route("POST", "web/captcha/check", this::captchaCheck);
        s.route("GET", "web/wechat-qr", r -> qrPage());
        s.route("GET", "web/wechat-qr/state", this::qrState);
        s.route("GET", "web/wechat-qr/confirm", r -> {
            synchronized (qrScenes) {
                if (!qrScenes.containsKey(r.param("scene")) || r.param("unionId").isEmpty()) {
                    throw new ApiError(404, "unknown scene or no unionId");
                }
                qrScenes.put(r.param("scene"), r.param("unionId"));
            }
            return page("WeChat", "<p>Login confirmed.</p>");
        });
        s.route("GET", "web/report/*", this::reportPage);
        s.route("GET", "web/materials", r -> {
            JsonObject l = store.lesson(r.param("lessonNo"));
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonElement f : l.getAsJsonArray("files")) {
                String name = f.getAsJsonObject().get("fileName").getAsString();
                list.append("<li><a href=\"").append(store.base).append("files/").append(esc(name)).append("\">")
                        .append(esc(name)).append("</a></li>");
            }
            return page("Materials: " + l.get("coursewareName").getAsString(), list.append("</ul>").toString());
        });
        s.route("GET", "web/replay", r -> {
            JsonObject l = store.lesson(r.param("id"));
            StringBuilder list = new StringBuilder("<p>" + esc(l.get("courseName").getAsString()) + ", "
                    + esc(l.get("timeFrom").getAsString()) + "</p><ul>");
            for (JsonElement v : l.getAsJsonArray("videos")) {
                list.append("<li>").append(esc(v.getAsJsonObject().get("videoName").getAsString())).append("</li>");
            }
            return page("Replay: " + l.get("coursewareName").getAsString(), list.append("</ul>").toString());
        });
        s.route("GET", "web/client/*", r -> toolPage(r.rest("web/client/"), r));
        // the class import window opens its page under the API root
        s.route("GET", "skydrive/*", r -> toolPage(r.path, r));
        s.route("GET", "web/viewer", r -> page("Document", "<p><a href=\"" + esc(r.param("furl")) + "\">"
                + esc(r.param("furl")) + "</a></p><p>Page " + esc(r.param("sn").isEmpty() ? "1" : r.param("sn")) + "</p>"));
        s.route("GET", "web/version", r -> page("Version", "<p>1.0</p>"));
        s.route("GET", "files/*", this::file);
        s.route("GET", "uploads/*", this::file);
        s.route("GET", BUCKET + "/*", this::file);
        s.route("PUT", BUCKET + "/*", r -> {
            store.putFile(r.path, r.body);
            return new Raw(200, "text/plain", new byte[0]);
        });
        s.route("GET", "courseware/diagnose", r -> {
            JsonObject params = new JsonObject();
            params.addProperty("title", r.param("homeworkId") + " " + r.param("hworkSubjectId"));
            return courseImage(params);
        });
        s.route("POST", "courseware", r -> courseImage(r.json().has("params") ? r.json().getAsJsonObject("params") : r.json()));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Raw page(String title, String body) {
        return page(title, body, "");
    }

    static Raw page(String title, String body, String script) {
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h2>" + esc(title)
                + "</h2>" + body + "<script>function callNative(what, data) { if (window.Android) "
                + "window.Android.callNative(what, JSON.stringify(data)); }\n" + script + "</script></body></html>");
    }

    /** A sum to solve; the right answer earns a ticket that one code request may use. */
    private Raw captchaPage(Request r) {
        String randstr = "r" + store.randomDigits(10);
        int a = 1 + Integer.parseInt(store.randomDigits(1));
        int b = 1 + Integer.parseInt(store.randomDigits(1));
        synchronized (captchaAnswers) {
            captchaAnswers.put(randstr, a + b);
        }
        String body = "<p>Phone +" + esc(r.param("areaCode")) + " " + esc(r.param("mobile")) + "</p><p>" + a + " + " + b
                + " = <input id=\"answer\" type=\"number\"></p><button id=\"ok\">Verify</button> "
                + "<button id=\"cancel\">Cancel</button><p id=\"msg\"></p>";
        String script = "var randstr = '" + randstr + "';\n"
                + "document.getElementById('cancel').onclick = function () { callNative('captcha_rejected', {ret: 2, msg: 'cancelled'}); };\n"
                + "document.getElementById('ok').onclick = function () {\n"
                + "  var x = new XMLHttpRequest(); x.open('POST', 'captcha/check');\n"
                + "  x.setRequestHeader('Content-Type', 'application/json');\n"
                + "  x.onload = function () { var j = JSON.parse(x.responseText);\n"
                + "    if (j.code == 0) callNative('captcha_resolved', {appid: 'local', randstr: randstr, ticket: j.data.ticket});\n"
                + "    else document.getElementById('msg').textContent = j.msg; };\n"
                + "  x.onerror = function () { callNative('captcha_fatal', {error: 'network'}); };\n"
                + "  x.send(JSON.stringify({randstr: randstr, answer: document.getElementById('answer').value})); };\n"
                + "callNative('captcha_ready', {});";
        return page("Security check", body, script);
    }

    private JsonObject captchaCheck(Request r) {
        Integer expected;
        synchronized (captchaAnswers) {
            expected = captchaAnswers.get(r.param("randstr"));
            if (expected != null && String.valueOf(expected).equals(r.param("answer").trim())) {
                captchaAnswers.remove(r.param("randstr"));
            } else {
                throw new ApiError(1006, "wrong answer, try again");
            }
        }
        String ticket = "t" + store.randomDigits(16);
        store.addCaptchaTicket(ticket, r.param("randstr"));
        JsonObject o = new JsonObject();
        o.addProperty("ticket", ticket);
        return o;
    }

    /**
     * Stands in for the QR that the WeChat app scans: it shows a scene id and waits until
     * web/wechat-qr/confirm?scene=..&unionId=.. marks it scanned; a unionId bound to a member logs that member in.
     */
    private Raw qrPage() {
        String scene = "q" + store.randomDigits(8);
        synchronized (qrScenes) {
            qrScenes.put(scene, "");
        }
        String script = "callNative('wechatLogin_ready', {});\n"
                + "var timer = setInterval(function () { var x = new XMLHttpRequest();\n"
                + "  x.open('GET', 'wechat-qr/state?scene=" + scene + "');\n"
                + "  x.onload = function () { var j = JSON.parse(x.responseText);\n"
                + "    if (j.code != 0) { clearInterval(timer); callNative('wechatLogin_rejected', {ret: j.code, msg: j.msg}); }\n"
                + "    else if (j.data.unionId) { clearInterval(timer); callNative('wechatLogin_resolved', {data: j.data}); } };\n"
                + "  x.onerror = function () { clearInterval(timer); callNative('wechatLogin_fatal', {error: 'network'}); };\n"
                + "  x.send(); }, 2000);";
        return page("Scan with WeChat", "<p style=\"border:8px solid #000;padding:24px;font:24px monospace\">" + scene
                + "</p>", script);
    }

    private JsonObject qrState(Request r) {
        String unionId;
        synchronized (qrScenes) {
            unionId = qrScenes.get(r.param("scene"));
        }
        if (unionId == null) {
            throw new ApiError(1021, "QR code expired");
        }
        JsonObject o = new JsonObject();
        o.addProperty("unionId", unionId);
        JsonObject m = Store.find(store.members, "unionId", unionId);
        o.addProperty("tokenValue", m == null || unionId.isEmpty() ? "" : store.issueToken(m.get("memId").getAsString()));
        o.addProperty("memId", m == null ? "" : m.get("memId").getAsString());
        o.addProperty("ticketValue", m == null ? "" : store.randomDigits(12));
        return o;
    }

    /**
     * studyreport / checkreport / print / lecture pages, computed from the lesson (id, or lessonNo on the report root,
     * which is the study report) when one is named; a sub-lesson id is "<lesson id>-<student id>".
     */
    private Raw reportPage(Request r) {
        String kind = r.rest("web/report/");
        String id = r.has("id") ? r.param("id") : r.has("lessonNo") ? r.param("lessonNo") : r.param("paperId");
        JsonObject l = Store.find(store.lessons, "id", id.replaceAll("-.*$", ""));
        if (l == null) {
            return page("Report", "<p>" + esc(kind) + ": nothing to show for " + esc(id) + "</p>");
        }
        StringBuilder body = new StringBuilder("<p>" + esc(l.get("courseName").getAsString()) + " / "
                + esc(l.get("coursewareName").getAsString()) + "</p><p>" + esc(l.get("timeFrom").getAsString())
                + ", teacher " + esc(store.userName(l.get("teacherId").getAsString())) + "</p>");
        if ((kind.isEmpty() || kind.startsWith("studyreport")) && l.get("push").getAsBoolean()) {
            body.append("<p>Comment: ").append(esc(l.get("parentComment").getAsString())).append("</p><ul>");
            for (JsonElement h : l.getAsJsonArray("homework")) {
                body.append("<li>").append(esc(h.getAsJsonObject().get("name").getAsString())).append("</li>");
            }
            body.append("</ul>");
        } else {
            body.append("<p>The report is not ready yet.</p>");
        }
        return page("Study report", body.toString());
    }

    /** The classroom web tools; the timer counts the "time" parameter down. */
    private Raw toolPage(String tool, Request r) {
        String script = "callNative('onWebToolPrepared', {});\n";
        String body = "<p>" + esc(tool) + "</p>";
        if (tool.startsWith("tools/timer")) {
            body = "<p id=\"left\" style=\"font:48px monospace\"></p>";
            script += "var left = " + (r.param("time").matches("\\d+") ? r.param("time") : "60") + ";\n"
                    + "function show() { document.getElementById('left').textContent = Math.floor(left / 60) + ':' + ('0' + left % 60).slice(-2); }\n"
                    + "show(); var t = setInterval(function () { if (left > 0) left--; show(); if (!left) clearInterval(t); }, 1000);";
        }
        return page(tool.replaceAll(".*/", ""), body, script);
    }

    private Raw file(Request r) {
        byte[] data = store.file(r.path);
        if (data == null && r.path.startsWith("files/") && r.path.endsWith(".pdf")) {
            data = pdf(r.rest("files/"));
        }
        if (data == null) {
            return new Raw(404, "text/plain", ("not found: " + r.path).getBytes(StandardCharsets.UTF_8));
        }
        String p = r.path.toLowerCase();
        String type = p.endsWith(".pdf") ? "application/pdf" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Raw(200, type, data);
    }

    /** A one-page PDF that shows the name. */
    static byte[] pdf(String name) {
        String text = name.replaceAll("[()\\\\]", "");
        String content = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The courseware image renderer: one row of option boxes a subject; a chosen option is filled, green when the
     * subject's result is right ("right" or "5") and red otherwise.
     */
    private Raw courseImage(JsonObject params) throws Exception {
        JsonArray subjects = params.has("subjectList") && params.get("subjectList").isJsonArray()
                ? params.getAsJsonArray("subjectList") : new JsonArray();
        JsonArray answers = params.has("studentAnswers") && params.get("studentAnswers").isJsonArray()
                ? params.getAsJsonArray("studentAnswers") : new JsonArray();
        String result = params.has("result") && !params.get("result").isJsonNull() ? params.get("result").getAsString() : "";
        boolean right = result.equals("right") || result.equals("5");
        int rows = Math.max(1, subjects.size());
        BufferedImage img = new BufferedImage(640, 40 + 60 * rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (int row = 0; row < rows; row++) {
            String chosen = row < answers.size() && !answers.get(row).isJsonNull() ? answers.get(row).getAsString() : "";
            for (int option = 0; option < 4; option++) {
                int x = 20 + option * 150;
                int y = 20 + row * 60;
                g.setColor(Color.DARK_GRAY);
                g.drawRect(x, y, 120, 40);
                if (chosen.contains(String.valueOf((char) ('A' + option)))) {
                    g.setColor(right ? new Color(0x2E7D32) : new Color(0xC62828));
                    g.fillRect(x + 1, y + 1, 119, 39);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }
}
