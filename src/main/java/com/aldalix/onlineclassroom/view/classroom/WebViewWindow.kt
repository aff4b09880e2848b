/*
 * Hosts a web page for one courseware id (cid) inside a draggable, maximizable classroom window.
 * The page URL is built from baseUrl plus query parameters that describe the signed-in user.
 * Incoming 30201 WebViewControl messages for this cid can change the URL or push data into the
 * page. Calls made from the page are routed through dispatchCall to the courseware opener or back
 * to the server. Scripts are disabled when each page starts loading and re-enabled only when the
 * page reports onWebToolPrepared.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CwwWebBinding
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.activity.ClassroomActivity
import app.blackboard.image.WindowController
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.classroom.monitor.MessagePack
import org.json.JSONObject
import peer.PeerRegistry
import app.animation.CountdownTimer
import app.display.Logger
import app.display.WebViewBridge
import app.util.ViewExtensionsKt.getInflater
import app.util.ViewExtensionsKt.setClickListener
import app.util.ViewExtensionsKt.setRefreshListener
import app.util.showShortToast
import app.ui2.Draggable
import app.ui2.SpinAnimator
import app.classroom2.UserType

class WebViewWindow : BaseWindow {
    override fun getMsgTypes(): List<Int> = listOf(30201)
    override fun getTopBar(): ConstraintLayout = ui.topBar.root
    override fun getBottomBar(): View = ui.bottomBar
    /**
     * Created on first use, so the binding's top bar and resizer already exist by the time it is
     * built.
     */
    private val draggableLazy: Draggable by lazy { Draggable(this, getTopBar(), ui.viewResizer) }
    override fun getDraggable(): Draggable = draggableLazy
    /**
     * Maximizing hides the resizer and switches the maximize icon to level 1; normalizing reverses
     * both, so the icon level always matches the window state.
     */
    private val windowCtrlLazy: WindowController by lazy { WindowController(this, getFloatable(), getDraggable())
        .newBuilder()
        .withMaximize {
            ui.topBar.imgMaximize.setImageLevel(1)
            ui.viewResizer.setVisibility(View.GONE)
        }
        .withNormalize {
            ui.topBar.imgMaximize.setImageLevel(0)
            ui.viewResizer.setVisibility(View.VISIBLE)
        }
        .withTitle { ui.topBar.txtTitle.setText(it as CharSequence?) }
        .attach()
    }
    override fun getWindowCtrl(): WindowController = windowCtrlLazy

    var baseUrl = ""
    val ui = CwwWebBinding.inflate(getInflater(this), this, true)
    /**
     * True only when cid begins with "userId@role", for example cid "42@0..." for user 42 with
     * role 0; this decides the op flag sent to the page.
     */
    private val enabled get() = cid.startsWith(myUserId + "@" + myRole)
    /**
     * Adds the parameters after the first "?" of baseUrl or appends a new query. For example
     * "h/p?a=1" becomes "h/p?op=0&...&a=1", and "h/p" becomes "h/p?op=0&...".
     */
    private val fullUrl: String get() = ("op=" + (if (enabled) 0 else 1) + "&_nsb_client_user_id=" + Uri.encode(myUserId) + "&_nsb_client_user_role=" + myRole + "&_nsb_client_user_name=" + Uri.encode(myName))
    .run { if (baseUrl.contains('?')) baseUrl.replace("?", "?$this&") else "$baseUrl?$this" }
    private val myUserId get() = App.session.getUserId()
    private val myName get() = App.session.getName().value as String? ?: ""
    /**
     * The role sent to the page is the user type code minus one.
     */
    private val myRole get() = (App.session.getUserType().value as UserType).code - 1

    override fun consume(messagePack: MessagePack): Boolean {
        // Only type 30201 is handled; returning false for other types leaves the message to other
        // consumers.
        return when ((messagePack.type as Number).toShort()) {
            30201.toShort() -> handleMsgWebViewControl(messagePack.payload as? TrailModule.WebViewControl)
            else -> false
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    private val webViewHelper: WebViewBridge

    init {
        webViewHelper = WebViewBridge(ui.webView)
        .setErrorListener { _, code, desc, url ->
            logger.warn("WebViewWindow", "webView.onError1: code = $code, desc = $desc url = $url, retry after 5sec")
            // Retries only when the failed URL is the page currently shown, so failures of other
            // loaded resources do not trigger a reload.
            if (url == ui.webView.url) CountdownTimer().runOnceOnView(this, 5000L) { ui.webView.loadUrl(fullUrl) }
        }
        .setNativeCallHandler { _, what, data ->
            logger.debug("WebViewWindow", "webView.onCallUI: what = $what, data = $data")
            dispatchCall(what, data) // dispatch WebView native method call
        }
        .setPageFinishedListener { _, url ->
            logger.debug("WebViewWindow", "webView.setOnPageFinished: url = $url")
            ui.swipeRefresh.isRefreshing = false
            progressComponent.value.fadeOutSpin()
        }
        .setPageStartedListener { bridge, url, _ ->
            logger.debug("WebViewWindow", "webView.setOnPageStarted: url = $url")
            progressComponent.value.startSpin()
            // Keeps script evaluation off while the page loads; dispatchCall turns it back on when
            // the page reports onWebToolPrepared.
            bridge.setScriptsEnabled(false)
        }

        setClickListener(ui.topBar.btnClose) { windowCtrl.close() }

        setClickListener(ui.topBar.btnMaximize) { windowCtrl.toggle() }

        setClickListener(ui.topBar.btnRefresh) {
            ui.webView.loadUrl(fullUrl)
        }

        setRefreshListener(ui.swipeRefresh) {
            ui.webView.loadUrl(fullUrl)
        }

        // The swipe gesture starts disabled, so reloads come from the refresh button or from the
        // error retry.
        ui.swipeRefresh.isEnabled = false
    }

    // The progress spinner of the refresh button
    private val progressComponent: Lazy<SpinAnimator> = lazy { SpinAnimator(ui.topBar.btnRefresh) }

    /**
     * Returns true only for a message carrying this window's cid. A URL reloads the page only when
     * it differs from baseUrl, so repeated control messages with the same URL leave the page as it
     * is.
     */
    fun handleMsgWebViewControl(msg: TrailModule.WebViewControl?): Boolean {
        if (msg == null) {
            return false
        }
        if (!msg.hasCid()) {
            logger.warn("WebViewWindow", "handleMsgWebViewControl" + " msg.hasCid() == false")
            return false
        }
        if (cid != msg.cid) {
            return false
        }
        if (msg.hasUrl() && msg.url != baseUrl) {
            baseUrl = msg.url
            ui.webView.loadUrl(fullUrl)
        }
        if (msg.hasWebData()) {
            val data = msg.webData
            // Quoted as a JavaScript string literal so the data cannot break out of the call
            webViewHelper.evaluate("window.webTool.setData(" + JSONObject.quote(data) + ")")
        }
        return true
    }

    /**
     * Page calls are matched by exact name; unmatched names are only logged.
     */
    fun dispatchCall(what: String, data: String) {
        when (what) {
            "openFile" -> {
                handleWebOpenFile(data)
            }
            "send_data" -> {
                handleWebSendData(data)
            }
            "openNextCW" -> {
                handleOpenNextCourseware()
            }
            "onWebToolPrepared" -> {
                webViewHelper.setScriptsEnabled(true)
            }
            else -> {
                handleWebUnknownCall(what, data)
            }
        }
    }

    /**
     * Needs an Activity context and a JSON object payload. If either is missing, a toast is shown
     * and nothing is opened.
     */
    fun handleWebOpenFile(data: String) {
        logger.debug("WebViewWindow", "handleWebOpenFile( data=$data )")
        val activity: Activity
        try {
            activity = context as Activity
        } catch (ex: Exception) {
            ex.printStackTrace()
            showShortToast(App.appContext, "无法打开课件!")
            return
        }
        val jObj: JsonObject
        try {
            jObj = JsonParser.parseString(data).asJsonObject
        } catch (ex: Exception) {
            ex.printStackTrace()
            showShortToast(activity, "无法打开课件!")
            return
        }
        ClassroomActivity.current?.coursewareOpener?.openCourseware(jObj)
    }

    /**
     * Closes this window first, then asks the opener for the material that follows this cid.
     */
    fun handleOpenNextCourseware() {
        windowCtrl.close()
        ClassroomActivity.current?.coursewareOpener?.openNextMaterial(cid)
    }

    /**
     * Echoes page data to the server as a WebViewControl tagged with this cid, the same message
     * type that handleMsgWebViewControl receives.
     */
    fun handleWebSendData(data: String) {
        logger.debug("WebViewWindow", "handleWebSendData( data=$data )")
        App.connection().sendMessage(PeerRegistry.getInstance().serverId(), TrailModule.WebViewControl.newBuilder().also {
            it.clear()
            it.cid = cid
            it.webData = data
        }.build())
    }

    fun handleWebUnknownCall(what: String, data: String) {
        logger.warn("WebViewWindow", "handleWebUnknownCall( what=$what, data=$data )")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Loading is stopped before destroy, so no load keeps running once the view has left the
        // window.
        ui.webView.stopLoading()
        ui.webView.destroy()
    }

    /**
     * Logging for this class is switched off unless setEnabled is changed here.
     */
    companion object { private val logger = Logger().apply { setEnabled(false) } }
}
