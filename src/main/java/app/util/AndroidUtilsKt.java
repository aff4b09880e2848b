/*
 * Static helpers for Android code. They keep Gson JSON objects as strings in SharedPreferences,
 * strip HTML space entities from text, hide or show an activity window's navigation bars, and wrap
 * animators and the application in helper objects. putJson writes an object's text, and getJson
 * parses it back or falls back to a default. The view-based bar methods resolve the view's context
 * to an activity and delegate to the activity-based ones.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.Unit;
import kotlin.text.Regex;

public abstract class AndroidUtilsKt {
    // Returns the JSON object stored under the key, or jObj when it is missing or can't be parsed.
    public static final JsonObject getJson(SharedPreferences prefs, String key, JsonObject jObj) {
        // Reading with a null default tells a missing key apart from any stored string.
        String string = prefs.getString(key, null);

        try {
            if (string == null) {
                return jObj;
            }

            // The parse and the conversion both sit inside the try, so malformed text or a failed
            // conversion ends in the catch and yields jObj.
            return JsonUtilsKt.toJsonObject(JsonParser.parseString(string));
        } catch (Exception e) {
            e.printStackTrace();
            return jObj;
        }
    }

    // Bit 2 of the mask means jObj was not given and an empty object is used.
    public static JsonObject getJson$default(SharedPreferences sharedPreferences, String str, JsonObject jsonObject, int i, Object obj) {
        if ((i & 2) != 0) {
            jsonObject = new JsonObject();
        }

        return getJson(sharedPreferences, str, jsonObject);
    }

    public static final SharedPreferences.Editor putJson(SharedPreferences.Editor editor, String key, JsonObject jObj) {
        // The editor is returned for chaining, and nothing is saved until it is applied or
        // committed.
        return editor.putString(key, jObj.toString());
    }

    public static final String removeHtmlSpaces(String text) {
        // Entities are removed, not turned into spaces: "a&nbsp;b" becomes "ab". The pattern is
        // compiled on every call.
        return (new Regex("&nbsp;|&ensp;|&emsp;|&thinsp;|&zwnj;|&zwj;")).replace(text, "");
    }

    // Returns null when the view isn't hosted directly by an activity.
    public static final Unit hideNavigationBarsInView(View view) {
        Context context = view.getContext();
        Activity activity;
        // A view whose context only wraps an activity, rather than being one, fails this check.
        if (context instanceof Activity) {
            activity = (Activity) context;
            hideNavigationBars(activity);
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    public static final void hideNavigationBars(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsController insetsController;
        // API level 30 and above use WindowInsetsController, and older levels fall back to the
        // system UI visibility flags.
        if (sdkInt >= 30) {
            insetsController = decorView.getWindowInsetsController();
            // The controller may be null, and then the bars are left as they are.
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
            }
        } else {
            // Flag 2 is SYSTEM_UI_FLAG_HIDE_NAVIGATION, and OR-ing it in keeps every other
            // visibility flag already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 2);
        }

    }

    // Returns null when the view isn't hosted directly by an activity.
    public static final Unit showNavigationBarsInView(View view) {
        Context context = view.getContext();
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
            showNavigationBars(activity);
            return Unit.INSTANCE;
        } else {
            return null;
        }
    }

    public static final void showNavigationBars(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsController insetsController;
        if (sdkInt >= 30) {
            insetsController = activity.getWindow().getDecorView().getWindowInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.navigationBars());
            }
        } else {
            // AND with ~2 clears only the hide-navigation bit, so flags 6 become 4.
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & ~2);
        }

    }

    /**
     * Each call builds a new wrapper, and nothing is cached.
     */
    public static final ViewAnimatorBinder wrapAnimator(ViewPropertyAnimator animator) {
        return new ViewAnimatorBinder(animator);
    }

    public static final ActivityLifecycleHook wrapApplication(Application application) {
        return new ActivityLifecycleHook(application);
    }
}
