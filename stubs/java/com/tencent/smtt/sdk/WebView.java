/*
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent's
 * servers): a FrameLayout around the platform android.webkit.WebView, which does the work. The
 * platform's page events reach the X5-style clients with this view as their WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Builds a platform WebView inside itself and forwards calls to it. PlatformClient and
 * PlatformChromeClient turn the platform's callbacks into calls on whichever X5-style clients are
 * set when the event fires. The page-level callbacks receive this outer view as their WebView,
 * while onShowCustomView receives the full-screen view the page supplies. Setting a client only
 * swaps the field, so the platform's own clients stay registered for the view's whole life.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView web;
    private final WebSettings settings;
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient = new WebChromeClient();

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        web = new android.webkit.WebView(context);
        settings = new WebSettings(web.getSettings());
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        web.setWebViewClient(new PlatformClient());
        web.setWebChromeClient(new PlatformChromeClient());
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public String getUrl() {
        return web.getUrl();
    }

    public void reload() {
        web.reload();
    }

    public void stopLoading() {
        web.stopLoading();
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public void destroy() {
        web.destroy();
    }

    public void setInitialScale(int scaleInPercent) {
        web.setInitialScale(scaleInPercent);
    }

    /** Colours the page's background too, so 0 makes the page see-through. */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        web.setBackgroundColor(color);
    }

    public WebSettings getSettings() {
        return settings;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client != null ? client : new WebViewClient();
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client != null ? client : new WebChromeClient();
    }

    public void addJavascriptInterface(Object object, String name) {
        web.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        web.evaluateJavascript(script, resultCallback == null ? null : resultCallback::onReceiveValue);
    }

    private final class PlatformClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            webViewClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            webViewClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                android.webkit.WebResourceError error) {
            // Only the URL is carried over here, whereas X5's WebResourceRequest, like the
            // platform's, also gives the method, the headers and whether the request is for the
            // main frame.
            WebResourceRequest x5Request = request::getUrl;
            WebResourceError x5Error = new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }
            };
            webViewClient.onReceivedError(WebView.this, x5Request, x5Error);
            // the platform's own handling passes main-frame errors on to the older callback below
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            webViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }
    }

    private final class PlatformChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            webChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webChromeClient.onShowCustomView(view, callback::onCustomViewHidden);
        }

        @Override
        public void onHideCustomView() {
            webChromeClient.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> filePathCallback,
                FileChooserParams params) {
            WebChromeClient.FileChooserParams x5Params = new WebChromeClient.FileChooserParams() {
                @Override
                public String[] getAcceptTypes() {
                    return params.getAcceptTypes();
                }
            };
            return webChromeClient.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue, x5Params);
        }

        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            webChromeClient.onPermissionRequest(new PermissionRequest() {
                @Override
                public Uri getOrigin() {
                    return request.getOrigin();
                }

                @Override
                public String[] getResources() {
                    return request.getResources();
                }

                @Override
                public void grant(String[] resources) {
                    request.grant(resources);
                }

                @Override
                public void deny() {
                    request.deny();
                }
            });
        }
    }
}
