package com.aldalix.onlineclassroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Test helper: drives and reads the screen the way a user sees it. */
public final class Screen {
    private Screen() {}

    /** Runs the main looper for about the given seconds, so background answers (servers, timers) land. */
    public static void idle(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View root = activity.getWindow().getDecorView();
        View v = id == 0 ? null : shown(root, id);
        if (v == null && id != 0) v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + activity.getClass().getSimpleName());
        return v;
    }

    /** The first shown view with the id: pages hidden under the one in front keep their views. */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * One step of a user: type:<id>=<text>, click:<id>, pull:<list id> (a swipe down on a list), drag:<id>=<x0>,<y0>,<x1>,<y1> (in the view's pixels),
     * back, wait:<seconds>; captcha (answers the security check
     * that the page shows, as its web page would report it), sms:<id> (types the last code the API stand-in sent).
     * Returns the activity now in front.
     */
    public static Activity act(Activity activity, String step) throws InterruptedException {
        if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) find(activity, kv[0])).setText(kv[1]);
        } else if (step.startsWith("click:")) {
            find(activity, step.substring(6)).performClick();
        } else if (step.startsWith("select:")) {
            String[] kv = step.substring(7).split("=", 2);
            ((android.widget.AdapterView<?>) find(activity, kv[0])).setSelection(Integer.parseInt(kv[1]));
        } else if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("pull:")) {
            pull(find(activity, step.substring(5)));
        } else if (step.startsWith("drag:")) {
            String[] kv = step.substring(5).split("=", 2);
            String[] p = kv[1].split(",");
            drag(find(activity, kv[0]), Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]));
        } else if (step.startsWith("wait:")) {
            // While the user waits, the app's clock moves on too, so its delayed tasks run.
            long end = System.currentTimeMillis() + (long) (Double.parseDouble(step.substring(5)) * 1000);
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        } else if (step.equals("captcha")) {
            solveCaptcha(activity);
        } else if (step.startsWith("sms:")) {
            ((EditText) find(activity, step.substring(4))).setText(TestServers.lastSmsCode());
        } else {
            throw new IllegalArgumentException(step);
        }
        idle(0.3);
        return front(activity);
    }

    /** A finger drawn across the view from (x0, y0) to (x1, y1), in the view's pixels. */
    public static void drag(View v, float x0, float y0, float x1, float y1) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(0.2);
    }

    /**
     * Does what the captcha page's script does (web views run no script here): reads the sum that the page of the
     * shown captcha view asks, posts the answer and hands the ticket to the app through the page's native bridge.
     */
    public static void solveCaptcha(Activity activity) throws InterruptedException {
        idle(1); // a person takes that long at least
        List<android.webkit.WebView> views = new ArrayList<>();
        webViews(activity.getWindow().getDecorView(), views);
        android.webkit.WebView web = null;
        for (android.webkit.WebView w : views) {
            String url = shadowOf(w).getLastLoadedUrl();
            if (url != null && url.contains("/captcha") && (web == null || ((View) w.getParent().getParent()).isShown())) web = w;
        }
        if (web == null) throw new AssertionError("no captcha page loaded");
        try {
            String url = shadowOf(web).getLastLoadedUrl();
            String html = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher sum = java.util.regex.Pattern.compile("<p>(\\d+) \\+ (\\d+) =").matcher(html);
            java.util.regex.Matcher rand = java.util.regex.Pattern.compile("var randstr = '(\\w+)'").matcher(html);
            if (!sum.find() || !rand.find()) throw new AssertionError("not a captcha page: " + url);
            int answer = Integer.parseInt(sum.group(1)) + Integer.parseInt(sum.group(2));
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(url.replaceAll("\\?.*", "") + "/check").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            post.getOutputStream().write(("{\"randstr\":\"" + rand.group(1) + "\",\"answer\":\"" + answer + "\"}").getBytes());
            String reply = new String(post.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            String ticket = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("ticket").getAsString();
            Object bridge = shadowOf(web).getJavascriptInterface("Android");
            java.lang.reflect.Method callNative = bridge.getClass().getMethod("callNative", String.class, String.class);
            callNative.setAccessible(true);
            callNative.invoke(bridge, "captcha_ready", "{}");
            callNative.invoke(bridge, "captcha_resolved", "{\"appid\":\"local\",\"randstr\":\"" + rand.group(1) + "\",\"ticket\":\"" + ticket + "\"}");
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle(1);
    }

    private static void webViews(View v, List<android.webkit.WebView> out) {
        if (v instanceof android.webkit.WebView) out.add((android.webkit.WebView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) webViews(g.getChildAt(i), out);
        }
    }

    /** A pull on the list's refresher (the list or a view in it), as the user's swipe ends. */
    private static void pull(View v) throws InterruptedException {
        while (!(v instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout)) v = (View) v.getParent();
        try {
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(1.5);
    }

    /** Each activity that front started, with its controller and the activity it was started from. */
    private static final Map<Activity, ActivityController<? extends Activity>> started = new WeakHashMap<>();
    private static final Map<Activity, Activity> startedFrom = new WeakHashMap<>();

    /**
     * The activity that the last one started, created and resumed; or, once one that front started finishes, the
     * one it was started from (the finished one destroyed, as the system does); or the same one.
     */
    @SuppressWarnings("unchecked")
    public static Activity front(Activity activity) throws InterruptedException {
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            Activity under = startedFrom.get(activity);
            if (!activity.isFinishing() || under == null || under.isFinishing()) return activity;
            started.remove(activity).pause().stop().destroy();
            idle(0.5);
            return under;
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, next).setup();
            Activity a = controller.get();
            started.put(a, controller);
            startedFrom.put(a, activity);
            idle(0.5);
            return a;
        } catch (ClassNotFoundException e) {
            System.out.println("== started " + next.getComponent().getClassName() + " (not in the build yet)");
            return activity;
        }
    }

    /** Texts of the shown text views and hints, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.add(s.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
