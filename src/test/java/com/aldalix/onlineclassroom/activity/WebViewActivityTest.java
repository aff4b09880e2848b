/*
 * Opens WebViewActivity with intent extras for url, title, button flags and orientation. It then
 * inspects the page through the shadow of the platform WebView that page takes from the activity's
 * webView container. The policy test reads the loaded URL over HTTP from the servers setUp starts.
 * It then pushes history so the first back press calls goBack and the second finishes. The other
 * tests check which buttons the extras show, and that a page video's fullscreen sets and then
 * restores the window flags and orientation.
 */
package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Web pages of the API stand-in in WebViewActivity, with back, refresh and close. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    private static ShadowWebView page(WebViewActivity activity) {
        // the X5 stand-in draws the page in the platform web view it holds
        return shadowOf((WebView) ((ViewGroup) activity.getUi().webView).getChildAt(0));
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body as UTF-8; try-with-resources closes the stream even when reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void privacyPolicyOpensAndGoesBackRefreshesAndCloses() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.privacy_policy_url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "Privacy policy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Screen.idle(0.3);

        ShadowWebView page = page(activity);
        // The last loaded URL equals the url extra, so the page is loaded as given.
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(fetch(page.getLastLoadedUrl()).contains("<title>Privacy policy</title>"));
        assertTrue(Screen.visibleTexts(activity).contains("Privacy policy"));

        Screen.act(activity, "click:btn_refresh");
        // Refresh reloads the current page once rather than loading a new URL.
        assertEquals(1, page.getReloadInvocations());

        // a link followed on the page: back returns to the policy, then leaves
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(RuntimeEnvironment.getApplication().getString(R.string.user_agreement_url));
        Screen.act(activity, "click:btn_back");
        // With two entries pushed, one step back is possible: the first press calls goBack and
        // keeps the activity open, and the second has nothing left to go back to and finishes.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        Screen.act(activity, "click:btn_back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extrasChooseTheButtonsAndCloseFinishes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", RuntimeEnvironment.getApplication().getString(R.string.user_agreement_url))
                .putExtra("btnRefresh", false).putExtra("btnClose", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Back shows with no extra asking for it; btnRefresh false hides refresh, and the more
        // button stays hidden too.
        assertEquals(View.VISIBLE, activity.getUi().btnBack.getVisibility());
        assertEquals(View.GONE, activity.getUi().btnRefresh.getVisibility());
        assertEquals(View.GONE, activity.getUi().btnMore.getVisibility());
        Screen.act(activity, "click:btn_close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageVideoGoesFullscreenAndBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", RuntimeEnvironment.getApplication().getString(R.string.CONFIG_YUNQIDI_WEB_URL) + "studyreport?id=1")
                .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The flags are saved before fullscreen so the test can check they come back exactly.
        int flags = activity.getWindow().getAttributes().flags;
        // the platform's web view hands over the page's video player when it asks for fullscreen
        WebChromeClient chrome = page(activity).getWebChromeClient();
        View video = new View(activity);
        // The callback passed is empty; only the view and window state are checked.
        chrome.onShowCustomView(video, () -> { });
        assertTrue(video.isShown());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Fullscreen asks for sensor landscape, and hiding returns to the orientation extra,
        // portrait here.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        chrome.onHideCustomView();
        // Hiding removes the video view from its parent.
        assertEquals(null, video.getParent());
        assertEquals(flags, activity.getWindow().getAttributes().flags);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
