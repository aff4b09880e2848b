/*
 * Hosts a Tencent SDK web view under a title bar with back, refresh, close and more buttons, all
 * set up from Intent extras. onCreate sets up the window, applies the web settings, installs two
 * client objects and wires the buttons. The clients hold the activity only through weak
 * references. They forward page start and finish to the refresh spinner, page titles to
 * setPageTitle, and fullscreen custom views to setCustomView. setCustomView in turn drives
 * setFullscreen, which saves the window flags and orientation on entry and restores them on exit.
 */
package com.aldalix.onlineclassroom.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.SpinAnimator;
import app.binding.WebViewBinding;
import app.display.StatusBarHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.view.NsbWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class WebViewActivity extends AppCompatActivity {
    public final Integer[] points = { 100, 100, 100, 100 };

    /**
     * Inflated on the first getUi() call, and the same binding is returned afterwards, so the
     * clients and click listeners work on the views that setContentView attached.
     */
    public final Lazy<WebViewBinding> uiBinding = LazyKt.lazy(() -> WebViewBinding.inflate(getLayoutInflater()));

    /**
     * Built on the first loading event and wraps btnRefresh, so creating it also forces the
     * binding to inflate.
     */
    public final Lazy<SpinAnimator> refreshHelper = LazyKt.lazy(() -> new SpinAnimator(getUi().btnRefresh));

    public WebViewActivity() {
    }

    public final Integer[] getPoints() {
        return points;
    }

    public final SpinAnimator getRefreshHelper() {
        return refreshHelper.getValue();
    }

    public final WebViewBinding getUi() {
        return uiBinding.getValue();
    }

    /**
     * Called by WebPageClient when a page starts loading; onPageLoaded is its counterpart for when
     * the page finishes.
     */
    public final void onPageLoading() {
        getRefreshHelper().startSpin();
    }

    public final void onPageLoaded() {
        getRefreshHelper().fadeOutSpin();
    }

    /**
     * A missing "url" extra arrives here as null and is ignored, which leaves the web view blank.
     */
    public final void loadUrl(String url) {
        if (url == null) return;
        getUi().webView.loadUrl(url);
    }

    /**
     * The back button and the system back key both step back through the page history first; the
     * activity finishes only once there is no history left.
     */
    @Override
    public void onBackPressed() {
        if (getUi().webView.canGoBack()) {
            getUi().webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status bar mode and the translucent pixel format are set before super.onCreate and
        // before the content view is attached.
        StatusBarHelper.INSTANCE.applyStatusBarMode(this, true, false);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        super.onCreate(savedInstanceState);

        setContentView(getUi().getRoot());

        final WebSettings webSettings = getUi().webView.getSettings();

        // Scripts, DOM storage, the database and the cache are enabled for page features, and
        // media may play without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // The wide viewport combined with overview mode zooms a loaded page out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        getUi().webView.setWebViewClient(new WebPageClient(this));
        getUi().webView.setWebChromeClient(new WebChromeClientImpl(this));

        // Reloading fires onPageStarted again, so the spinner restarts with each refresh.
        ViewExtensionsKt.setClickListener(getUi().btnRefresh, it -> {
            getUi().webView.reload();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(getUi().btnClose, it -> {
            finish();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(getUi().btnBack, it -> {
            onBackPressed();
            return Unit.INSTANCE;
        });

        // Without extras, nothing is loaded, the title is left unset and the buttons keep their
        // layout visibility.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) return;

        // If the extra is absent, the orientation stays whatever is currently requested.
        setRequestedOrientation(extras.getInt("orientation", getRequestedOrientation()));
        setPageTitle(extras.getString("title"));
        loadUrl(extras.getString("url"));

        // By default back and refresh are shown, while close and more stay hidden unless their
        // extras are true.
        getUi().btnBack.setVisibility(extras.getBoolean("btnBack", true) ? View.VISIBLE : View.GONE);
        getUi().btnRefresh.setVisibility(extras.getBoolean("btnRefresh", true) ? View.VISIBLE : View.GONE);
        getUi().btnClose.setVisibility(extras.getBoolean("btnClose", false) ? View.VISIBLE : View.GONE);
        getUi().btnMore.setVisibility(extras.getBoolean("btnMore", false) ? View.VISIBLE : View.GONE);

        final Bundle urlExtras = getIntent().getExtras();
        // This holds only the starting URL; the page clients never update it during navigation.
        currentUrl = urlExtras != null ? urlExtras.getString("url") : null;
    }

    public static final class WebPageClient extends WebViewClient {
        public final WeakReference<WebViewActivity> ownerRef;

        public WebPageClient(WebViewActivity owner) {
            super();
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            final WebViewActivity owner = ownerRef.get();
            // If the activity has been collected, this is null, so areEqual fails for any non-null
            // view and the callback returns without doing anything.
            final NsbWebView webView = (owner != null && owner.getUi() != null) ? owner.getUi().webView : null;
            // Only react to the activity's own web view
            if (!Intrinsics.areEqual(view, webView)) return;
            final WebViewActivity current = ownerRef.get();
            if (current != null) current.onPageLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            final WebViewActivity owner = ownerRef.get();
            final NsbWebView webView = (owner != null && owner.getUi() != null) ? owner.getUi().webView : null;
            if (!Intrinsics.areEqual(view, webView)) return;
            final WebViewActivity current = ownerRef.get();
            if (current != null) current.onPageLoaded();
        }
    }

    /**
     * Forwards page titles to the bar and hands fullscreen custom views to setCustomView so they
     * can be shown and removed.
     */
    public static final class WebChromeClientImpl extends WebChromeClient {
        public final WeakReference<WebViewActivity> ownerRef;

        public WebChromeClientImpl(WebViewActivity owner) {
            super();
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            final WebViewActivity owner = ownerRef.get();
            final NsbWebView webView = (owner != null && owner.getUi() != null) ? owner.getUi().webView : null;
            if (!Intrinsics.areEqual(view, webView)) return;
            final WebViewActivity current = ownerRef.get();
            if (current != null) current.setPageTitle(title);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
            if (view != null) view.setVisibility(View.VISIBLE);
            final WebViewActivity owner = ownerRef.get();
            if (owner != null) owner.setCustomView(view);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            final WebViewActivity owner = ownerRef.get();
            if (owner != null) owner.setCustomView(view);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            final WebViewActivity owner = ownerRef.get();
            if (owner != null) owner.setCustomView(null);
        }
    }

    /**
     * Tracks whether fullscreen is active; savedOrientation stays -1 until fullscreen is first
     * entered.
     */
    public boolean fullscreen;
    public int savedOrientation = -1;
    public int savedFlags;
    public View customView;

    // Replaces the fullscreen custom view (e.g. a video) shown over the content; null removes it
    public final void setCustomView(View view) {
        // Fullscreen is switched before the swap, so a null view leaves fullscreen and a non-null
        // view enters it, even while another view is shown.
        setFullscreen(view != null);
        if (customView != null) {
            final ViewParent parent = customView.getParent();
            final ViewGroup parentView = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
            if (parentView != null) parentView.removeView(customView);
        }

        customView = null;
        if (view == null) return;

        // -1 is MATCH_PARENT in both directions, so the custom view covers the whole window.
        getWindow().addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        customView = view;
    }

    // Entering fullscreen saves the window flags and orientation so leaving restores them
    public final void setFullscreen(boolean value) {
        // Repeated calls with the same value return early, so the saved flags and orientation are
        // never overwritten with the fullscreen ones.
        if (fullscreen == value) return;
        fullscreen = value;

        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        if (value) {
            savedOrientation = getRequestedOrientation();
            savedFlags = layoutParams.flags;
            // For example, flags 0x100 become 0x500 because FLAG_FULLSCREEN is 0x400; leaving
            // fullscreen restores 0x100.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            layoutParams.flags = savedFlags;
        }

        getWindow().setAttributes(layoutParams);

        // Fullscreen forces sensor landscape; leaving it restores the orientation that was
        // requested before entry.
        setRequestedOrientation(value ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : savedOrientation);
    }

    /**
     * Sets both the activity title and the text in the custom title bar.
     */
    public final void setPageTitle(String title) {
        setTitle(title);
        getUi().txtTitle.setText(title);
    }

    public String currentUrl;
}
