package com.aldalix.onlineclassroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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
        View v = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + activity.getClass().getSimpleName());
        return v;
    }

    /** One step of a user: type:<id>=<text>, click:<id>, back, wait:<seconds>. Returns the activity now in front. */
    public static Activity act(Activity activity, String step) throws InterruptedException {
        if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) find(activity, kv[0])).setText(kv[1]);
        } else if (step.startsWith("click:")) {
            find(activity, step.substring(6)).performClick();
        } else if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            idle(Double.parseDouble(step.substring(5)));
        } else {
            throw new IllegalArgumentException(step);
        }
        idle(0.3);
        return front(activity);
    }

    /** The activity that the last one started, created and resumed, or the same one. */
    @SuppressWarnings("unchecked")
    public static Activity front(Activity activity) throws InterruptedException {
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return activity;
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, next).setup().get();
            idle(0.5);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Texts of the shown text views and hints, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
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
