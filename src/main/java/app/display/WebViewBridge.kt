/*
 * Wraps an X5 WebView: it sets the WebView's settings, installs its own page and chrome clients,
 * and exposes one JS object to pages. Scripts passed to evaluate run at once only while a page is
 * loaded and scripts are enabled. Otherwise they wait in pendingScripts until onPageFinished or
 * setScriptsEnabled(true) flushes them in order. Page and error callbacks are forwarded only when
 * they come from the wrapped webView, and they reach listeners set through chainable setters.
 * Calls from JS to callNative are moved to the UI thread and handed to nativeCallHandler.
 */
package app.display

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import app.config.AppConfigHolder
import com.aldalix.onlineclassroom.activity.NsbBaseActivity
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 统一管理 X5 WebView 与 JS 桥接。
 */
class WebViewBridge(val webView: WebView) {
    /**
     * True from onPageFinished until the next onPageStarted of the wrapped webView; evaluate needs
     * both this and scriptsEnabled.
     */
    private var pageLoaded = false
    private var scriptsEnabled = true
    /**
     * Receives the bridge plus the what and data strings that a page passes to callNative.
     */
    private var nativeCallHandler: ((WebViewBridge, String, String) -> Unit)? = null
    private var pageStartedListener: ((WebViewBridge, String?, Bitmap?) -> Unit)? = null
    private var pageFinishedListener: ((WebViewBridge, String?) -> Unit)? = null
    private var receivedErrorListener: ((WebViewBridge, WebResourceRequest?, WebResourceError?) -> Unit)? = null
    private var errorListener: ((WebViewBridge, Int, String?, String?) -> Unit)? = null
    private var loadEndCallback: ((WebViewBridge) -> Unit)? = null
    /**
     * Both view callbacks start as no-op objects, so chromeClient can call them without null
     * checks.
     */
    private var customViewListener: (View?) -> Unit = DefaultCustomView
    private var hideCustomViewListener: () -> Unit = DefaultHideCustomView
    /**
     * Queued scripts in call order, each with its optional result callback; emptied after every
     * flush.
     */
    private val pendingScripts = ArrayList<Pair<String, ValueCallback<String>?>>()

    /**
     * If evaluate("a()") is called before the first load finishes, it is queued. onPageFinished
     * then runs it, and the callback gets the result string.
     */
    fun evaluate(js: String, callback: ValueCallback<String>? = null) {
        if (pageLoaded && scriptsEnabled) {
            webView.evaluateJavascript(js) { callback?.onReceiveValue(it) }
        } else {
            pendingScripts += Pair(js, callback)
        }
    }

    /**
     * Disabling keeps new scripts queued. Enabling flushes at once, even if pageLoaded is false.
     */
    fun setScriptsEnabled(enabled: Boolean) {
        scriptsEnabled = enabled
        if (enabled) flushPendingScripts()
    }

    /**
     * Each setter replaces any earlier handler and returns this, so calls can be chained.
     */
    fun setNativeCallHandler(func: (WebViewBridge, String, String) -> Unit): WebViewBridge {
        nativeCallHandler = func
        return this
    }

    fun setErrorListener(func: (WebViewBridge, Int, String?, String?) -> Unit): WebViewBridge {
        errorListener = func
        return this
    }

    fun setPageFinishedListener(func: (WebViewBridge, String?) -> Unit): WebViewBridge {
        pageFinishedListener = func
        return this
    }

    fun setPageStartedListener(func: (WebViewBridge, String?, Bitmap?) -> Unit): WebViewBridge {
        pageStartedListener = func
        return this
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Ignores callbacks for any WebView other than the wrapped one.
            if (view == webView) {
                pageLoaded = true
                // The queue is submitted before pageFinishedListener runs, so queued scripts are
                // sent ahead of anything the listener evaluates.
                if (scriptsEnabled) flushPendingScripts()
                pageFinishedListener?.invoke(this@WebViewBridge, url)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (view == webView) {
                pageStartedListener?.invoke(this@WebViewBridge, url, favicon)
                // The listener runs before pageLoaded is reset, so a script it evaluates runs at
                // once instead of being queued.
                pageLoaded = false
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, handler: WebResourceError?) {
            super.onReceivedError(view, request, handler)
            if (view == webView) {
                receivedErrorListener?.invoke(this@WebViewBridge, request, handler)
                // Missing error data becomes code 0 and empty strings.
                errorListener?.invoke(
                    this@WebViewBridge,
                    handler?.errorCode ?: 0,
                    handler?.description?.toString() ?: "",
                    request?.url?.toString() ?: ""
                )
                // loadEndCallback runs after both error listeners.
                loadEndCallback?.invoke(this@WebViewBridge)
            }
        }

        // Older overload with raw values; it forwards them unchanged to errorListener and
        // loadEndCallback.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (view == webView) {
                errorListener?.invoke(this@WebViewBridge, errorCode, description, failingUrl)
                loadEndCallback?.invoke(this@WebViewBridge)
            }
        }
    }

    private val jsBridge = object {
        @JavascriptInterface
        fun callNative(what: String, data: String) {
            val activity = webView.context as Activity
            // A call arriving while the activity is finishing is dropped; otherwise runOnUiThread
            // moves the handler onto the UI thread.
            if (activity.isFinishing) return
            activity.runOnUiThread { nativeCallHandler?.invoke(this@WebViewBridge, what, data) }
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            customViewListener(view)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            hideCustomViewListener()
        }

        // Unlike the two-argument overload, this one skips super and forces the view visible
        // before passing it on.
        override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {
            view?.visibility = View.VISIBLE
            customViewListener(view)
        }

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            if (webView != null && fileChooserParams != null) {
                // Only the first accept type that is one of the three listed image types counts;
                // other types fall back to super.
                val mimeType = fileChooserParams.acceptTypes.firstOrNull {
                    it == "image/*" || it == "image/png" || it == "image/jpeg"
                }
                if (!mimeType.isNullOrBlank()) {
                    // A context that is not an NsbBaseActivity also falls back to super.
                    val activity = webView.context as? NsbBaseActivity
                    if (activity != null) {
                        activity.getPicture(
                            { uri ->
                                filePathCallback?.onReceiveValue(arrayOf(uri))
                            },
                            {
                                // The second getPicture callback answers the page with null.
                                filePathCallback?.onReceiveValue(null)
                            }
                        )
                        // Returning true marks the chooser as handled, so filePathCallback is
                        // answered only through getPicture's callbacks.
                        return true
                    }
                }
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            // Only a page of the app's own web server gets what it asks for (camera, microphone);
            // a page from anywhere else is refused.
            val page = request?.origin ?: Uri.EMPTY
            val own = Uri.parse(AppConfigHolder.getInstance().getWebBaseUrl())
            // A port of -1 (none given) matches only another -1, so an explicit default port does
            // not equal an omitted one.
            if (page.scheme == own.scheme && page.host == own.host && page.port == own.port) request?.grant(request?.resources)
            else request?.deny()
        }
    }

    /**
     * Settings come first, then both clients, then the JS object under two names, "Android" and
     * "android". Pages using either casing reach the same jsBridge.
     */
    init {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = -1
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true

        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient
        webView.addJavascriptInterface(jsBridge, "Android")
        webView.addJavascriptInterface(jsBridge, "android")
    }

    /**
     * Passes the script's result to its callback, if the script was queued with one.
     */
    private fun deliverResult(binding: Pair<String, ValueCallback<String>?>, value: String?) {
        binding.second?.onReceiveValue(value)
    }

    /**
     * Each evaluateJavascript result arrives asynchronously through deliverResult. The list is
     * cleared right after all scripts are submitted.
     */
    private fun flushPendingScripts() {
        pendingScripts.forEach { item ->
            webView.evaluateJavascript(item.first) { deliverResult(item, it) }
        }
        pendingScripts.clear()
    }
}
