/*
 * Shows a web view of cloud disc files, with two toggle buttons that choose which page to load.
 * Changing the toggle selection, tapping the refresh button or swiping down all call refresh2,
 * which builds the URL for the checked button and loads it. The web bridge starts a spinner when a
 * page starts loading and stops it, along with the swipe indicator, when the page finishes. It
 * also routes calls from the page to onWebCall. An "openFile" call has its data parsed into a JSON
 * object and handed to the listener set through setOnFileOpenedListener, and any other call is
 * only logged.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.binding.ClassroomCloudDiscViewBinding
import app.classroom2.UserType
import app.config.AppConfigHolder
import app.display.Logger
import app.display.WebViewBridge
import app.ui2.SpinAnimator
import app.util.showShortToast
import app.util.ViewExtensionsKt.getInflater
import app.util.ViewExtensionsKt.setClickListener
import app.util.ViewExtensionsKt.setRefreshListener
import com.aldalix.onlineclassroom.App
import com.aldalix.view.CheckableGroup
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class CloudDiscWindow : FrameLayout {
    companion object {
        private val log = Logger()

    }

    val ui: ClassroomCloudDiscViewBinding = ClassroomCloudDiscViewBinding.inflate(
        getInflater(this), this, true)

    /**
     * Starts as a no-op, so an openFile call that arrives before a listener is set is parsed and
     * then dropped.
     */
    private var onFileOpened: (JsonObject) -> Unit = {}

    // Dispatches a call made by the web page to the matching handler.
    private fun onWebCall(what: String, data: String) {
        when (what) {
            "openFile" -> handleOpenFile(data)
            else -> handleCall(what, data)
        }
    }

    /**
     * If any of the three steps fails, a toast is shown and the listener is not called. Data that
     * parses but is not an object, such as "[1]", fails at asJsonObject.
     */
    private fun handleOpenFile(data: String) {
        log.warn("CloudDiscWindow", "handleWebOpenFile( data=$data )")
        hideFileListLoading()
        // The cast fails when the view was created with a non-Activity context, so that toast
        // falls back to the application context.
        val activity = try {
            context as Activity
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(App.appContext, "无法打开课件!")
            return
        }
        val json = try {
            JsonParser.parseString(data)
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(activity, "无法打开课件!")
            return
        }
        val jObj = try {
            json.asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(activity, "无法打开课件!")
            return
        }

        onFileOpened.invoke(jObj)
    }

    private fun handleCall(what: String, data: String) {
        log.warn("CloudDiscWindow", "handleWebCall( what=$what, data=$data )")
    }

    private val toggleGroup: CheckableGroup = CheckableGroup(
        ui.btnPersonalizedLearningMaterials,
        ui.btnQuestionsDocument
    )

    /**
     * The lambdas run on each refresh, so the URL picks up the current session, lesson id and user
     * type. For example, a teacher gets role=1 and everyone else gets role=0.
     */
    private val urlProviders: Map<CompoundButton, () -> String> = mapOf(
        ui.btnPersonalizedLearningMaterials to {
            "${AppConfigHolder.getInstance().getClientWebUrl()}skydrive/LearnDataList?" +
            "&role=${if (App.session.getUserType().value == UserType.TEACHER) 1 else 0}" +
            "&classId=${App.classroomViewModel.getLessonId()}" +
            "&queryStudentId=${App.session.getStudentId()}"
        },
        ui.btnQuestionsDocument to {
            "${AppConfigHolder.getInstance().getClientWebUrl()}skydrive/questionBook?" +
            "&classId=${App.classroomViewModel.getLessonId()}" +
            "&queryStudentId=${App.session.getStudentId()}"
        }
    )

    private fun hideFileListLoading() {
        // The page's result is ignored; the call only asks the page to clear its loading state.
        ui.webView.evaluateJavascript(
            "window.cloudDrive.hideFileListLoading()"
        ) {}
    }

    private fun initUi() {
        log.debug("CloudDiscWindow", "initUI()")

        // Together with the alpha on the next line, this makes the web view transparent so the
        // layout behind it shows through.
        ui.webView.setBackgroundColor(0)
        ui.webView.background.setAlpha(0)

        // When the feature is off, no listeners or bridge are attached, so pages load only if
        // refresh2 is called from outside.
        if (!App.isFeatureEnabled()) return

        toggleGroup.setSelectionListener { refresh2() }
        setClickListener(ui.btnRefresh) { refresh2() }
        setRefreshListener(ui.swipeRefresh) { refresh2() }

        // The animator is built lazily, the first time a page starts loading.
        val spin by lazy { SpinAnimator(ui.btnRefresh) }
        WebViewBridge(ui.webView).let {
            it.setPageStartedListener { _, _, _ ->
                spin.startSpin()
            }.setPageFinishedListener { _, _ ->
                spin.fadeOutSpin()
                // Clears the swipe indicator after every load, whichever of the three triggers
                // started it.
                ui.swipeRefresh.isRefreshing = false
            }.setNativeCallHandler { _, what, data ->
                onWebCall(what, data)
            }
        }
    }

    fun setOnFileOpenedListener(func: (JsonObject) -> Unit) {
        onFileOpened = func
    }

    /**
     * If no button is checked, the !! throws, and getValue throws for a button missing from the
     * map. Both are caught and logged, and nothing loads.
     */
    fun refresh2() {
        try {
            val checked = toggleGroup.checkedButton!!
            val url = urlProviders.getValue(checked).invoke()
            log.debug("CloudDiscWindow", "refresh() url = $url")
            ui.webView.loadUrl(url)
        } catch (e: Exception) {
            log.warn("CloudDiscWindow", "refresh() failed!")
            e.printStackTrace()
        }
    }

    /**
     * Property initializers run before the constructor body, so ui, toggleGroup and urlProviders
     * already exist when initUi runs.
     */
    constructor(context: Context) : super(context) {
        initUi()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initUi()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        initUi()
    }
}
