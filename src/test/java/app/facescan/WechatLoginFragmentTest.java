/*
 * Walks the WeChat QR login by hand. It gives a stored member a unionId and opens the QR page,
 * then reads the scene id out of the HTML that the web view loaded. Next it calls the server's
 * confirm and state URLs as a scan would. Finally it passes the state's data to the web view's
 * Android bridge, as the page script would. The finally block removes the unionId again, so later
 * tests see that member unchanged.
 */
package app.facescan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.view.WechatQrCodeLoginView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WeChat QR login. The WeChat app scans the page's code (the stand-in's confirm call), and the page's
 * script, which web views here do not run, polls the state and hands the result to the app's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginFragmentTest {
    @After
    public void closePages() {
        LoginPages.closeAll();
    }

    /**
     * Depth-first search of the view tree for the first QR login view that is shown; hidden copies
     * are skipped, and null means none is visible.
     */
    private static WechatQrCodeLoginView qrView(View v) {
        if (v instanceof WechatQrCodeLoginView && v.isShown()) return (WechatQrCodeLoginView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WechatQrCodeLoginView found = qrView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first platform WebView under v; the loop condition also stops at
     * once when v is not a group, and null means none was found.
     */
    private static android.webkit.WebView platformView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView found = platformView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body as UTF-8; an error status makes openStream throw, which
        // fails the test.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void scannedCodeOfABoundAccountLogsInAndGoesHome() throws Exception {
        JsonObject m = TestServers.api().store.memberByPhone("86", "13800000001");
        // The finally block below removes this property, so this member is bound to the wx-qr6
        // union id only for this test.
        m.addProperty("unionId", "wx-qr6");
        try {
            Activity a = LoginPages.passwordPage("", "");
            a = Screen.act(a, "click:btn_goto_wechat_qr_code_login");
            Screen.idle(1);
            android.webkit.WebView web = platformView(qrView(a.getWindow().getDecorView()));
            // The URL the web view last loaded is the QR page, whose HTML holds the state path
            // with the scene id.
            String page = shadowOf(web).getLastLoadedUrl();
            Matcher scene = Pattern.compile("wechat-qr/state\\?scene=(\\w+)").matcher(get(page));
            // find() must succeed before group(1) can be read; if the page lacks the pattern,
            // group(1) throws IllegalStateException.
            scene.find();
            get(page + "/confirm?scene=" + scene.group(1) + "&unionId=wx-qr6"); // the WeChat app's scan
            JsonObject state = JsonParser.parseString(get(page + "/state?scene=" + scene.group(1))).getAsJsonObject();
            Object bridge = shadowOf(web).getJavascriptInterface("Android");
            java.lang.reflect.Method callNative = bridge.getClass().getMethod("callNative", String.class, String.class);
            // setAccessible lets the reflective call go through even when the bridge's class is
            // not public.
            callNative.setAccessible(true);
            // Wraps the state reply's data member as {"data": ...}, the shape this bridge call is
            // given here.
            callNative.invoke(bridge, "wechatLogin_resolved", "{\"data\":" + state.get("data") + "}");
            Screen.idle(3);
            Intent home = null;
            // Keeps only the last started intent, since the final page started is the one checked.
            for (Intent i; (i = shadowOf(a.getApplication()).getNextStartedActivity()) != null; ) home = i;
            assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", home.getComponent().getClassName());
            assertEquals("m1001", TestServers.api().store.owner(App.Companion.getLoginSession().getAccessToken()));
        } finally {
            m.remove("unionId");
        }
    }
}
