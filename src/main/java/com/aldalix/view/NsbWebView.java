package com.aldalix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 web view, used by the web page activity, the classroom's web windows and the
 * captcha and WeChat QR pages; WebViewBridge sets up its settings, clients and script bridge.
 */
public class NsbWebView extends WebView {

    public NsbWebView(Context context) {
        super(context);
    }

    public NsbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NsbWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
