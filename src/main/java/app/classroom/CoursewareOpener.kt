/*
 * Turns courseware requests into window-control messages and, when those messages come back, opens
 * or reuses the matching floating window. The outgoing side starts at openCourseware, which picks
 * an open method by file suffix. Each open method builds a WindowControl through sendWindowControl
 * or sendWindowControlWithId, or builds one directly, and sends it. The incoming side starts at
 * consume, registered by startListens for types 10000 and 20031: window-control packs go to
 * handleWindowControl, which sizes the window with layoutWindow and forwards the pack and its
 * unwrapped content, while directory packs replace learningMaterials for openNextMaterial.
 * clearListens undoes the registration.
 */
package app.classroom

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import app.blackboard.image.CidHolder
import app.blackboard.image.WindowController.WindowCtrlHolder
import app.classroom.monitor.MessagePack
import app.classroom.monitor.MessageRegistry
import app.classroom2.UserType
import app.classroom3.EventListener
import app.config.AppConfig
import app.config.AppConfigHolder
import app.display.Logger
import app.ui2.Draggable.HasDraggable
import app.ui2.Floatable.FloatableHolder
import app.util.showShortToast
import app.util.JsonUtilsKt.getElementAt
import app.util.JsonUtilsKt.getInt
import app.util.JsonUtilsKt.getLongFromElement
import app.util.JsonUtilsKt.getString
import app.util.JsonUtilsKt.readString
import app.util.ViewExtensionsKt.setHeight
import app.util.JsonUtilsKt.setString
import com.google.protobuf.GeneratedMessage
import com.aldalix.common.module.trail.proto.TrailModule.CoursewareControlType
import com.aldalix.common.module.trail.proto.TrailModule.CoursewareType
import com.aldalix.common.module.trail.proto.TrailModule.DocumentControlType
import com.aldalix.common.module.trail.proto.TrailModule.DocumentType
import com.aldalix.common.module.trail.proto.TrailModule.HomeworkControlType
import com.aldalix.common.module.trail.proto.TrailModule.HomeworkType
import com.aldalix.common.module.trail.proto.TrailModule.LearningMaterialsFileDirectory
import com.aldalix.common.module.trail.proto.TrailModule.LearningMaterialsFileInfo
import com.aldalix.common.module.trail.proto.TrailModule.MediaControlType
import com.aldalix.common.module.trail.proto.TrailModule.PptControlType
import com.aldalix.common.module.trail.proto.TrailModule.WebViewControl
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule.WindowControl
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule.WindowStatus
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule.WindowType
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.activity.ClassroomActivity
import com.aldalix.onlineclassroom.view.classroom.ArrangementImportWindow
import com.aldalix.onlineclassroom.view.classroom.CdTimerWindow
import com.aldalix.onlineclassroom.view.classroom.DocumentWindow
import com.aldalix.onlineclassroom.view.classroom.HomeworkWindow
import com.aldalix.onlineclassroom.view.classroom.NsbcwWindow
import com.aldalix.onlineclassroom.view.classroom.PptWindow
import com.aldalix.onlineclassroom.view.classroom.VideoWindow
import com.aldalix.onlineclassroom.view.classroom.WebViewWindow
import com.google.gson.JsonObject
import trail.builder.TrailBuilders

/**
 * Holds the activity that owns the floater containers and zones; every window created here gets it
 * as its Context.
 */
class CoursewareOpener(
    private val activity: ClassroomActivity,
) : EventListener {

    companion object {
        /**
         * Shared by all instances and used only for debug tracing.
         */
        private val logger = Logger()
    }

    /**
     * Maps an unwrapped content message back to its numeric pack type; a result of 0 means no type
     * is known for it.
     */
    private val messageDispatcher = MessageRegistry()
    /**
     * Replaced wholesale by each directory message and empty until the first one arrives, so
     * openNextMaterial only shows its finished toast before then.
     */
    private var learningMaterials:List<LearningMaterialsFileInfo> = emptyList()

    fun clearListens() {
        logger.debug("CoursewareOpener","clearListens")
        // Hands this listener to the router's scheduleRemoval, undoing the registrations made in
        // startListens.
        App.api().messageRouter.scheduleRemoval(this)
    }
    /**
     * Translates the integer coursewareType from the JSON into the proto enum; only 0, 2 and 3
     * map, so for example 1 or 4 give null and openNsbcw returns without sending anything.
     */
    fun toCoursewareType(type:Int):CoursewareType?{
        val map = mapOf(
            0 to CoursewareType.COURSEWARE_TYPE_STANDARD,
            2 to CoursewareType.COURSEWARE_TYPE_NORMAL_PAPER,
            3 to CoursewareType.COURSEWARE_TYPE_UNSTANDARDIZED_PAPER
        )
        return map[type]
    }
    fun handleLearningMaterialsDirectory(msg:LearningMaterialsFileDirectory?):Boolean{
        logger.debug("CoursewareOpener","handleMsgLearningMaterialsFileDirectory")
        // A null, or a pack whose message is not a directory, is reported unhandled with false;
        // otherwise the list is stored and the pack counts as handled.
        msg?:return false
        learningMaterials = msg.listList
        return true
    }

    override fun consume(pack: MessagePack): Boolean {
        logger.debug("CoursewareOpener","handleMessagePack")
        // The pack type is cast to Number and narrowed to Short so it compares against the same
        // two codes startListens registers; any other type is left unhandled.
        return when ((pack.type as Number).toShort()) {
            10000.toShort() -> handleWindowControl(pack)
            20031.toShort() -> handleLearningMaterialsDirectory(pack.msg as? LearningMaterialsFileDirectory)
            else -> false
        }
    }

    /**
     * Opens or reuses the window for an incoming open request, then feeds it two packs: the
     * original WindowControl and a new pack wrapping only its content. Returns false for non-open
     * statuses and unsupported content; otherwise the result is the window's own answer for the
     * content pack, or true when the window does not listen.
     */
    private fun handleWindowControl(pack: MessagePack): Boolean {
        logger.debug("CoursewareOpener","handleMsgWindowControl")
        val msg = pack.msg as? WindowControl ?: return false
        // Only open requests are handled here; any other status returns false so the router can
        // pass the pack on.
        if (WindowStatus.WINDOW_STATUS_OPEN != msg.windowStatus) {
            return false
        }
        // Each branch yields the window view; the else branch returns early, so after the when
        // winwre always holds a window.
        val winwre = when (msg.contentCase) {
            WindowControl.ContentCase.DOCUMENT -> {
                val wid = msg.wid
                val forZone = activity.floaterContainer(0)
                // The window is built reflectively through its constructor, so it needs a public
                // constructor taking exactly one Context.
                val ctor = DocumentWindow::class.java.getConstructor(Context::class.java)
                // Looks for an existing DocumentWindow in container 0 whose cid equals the message
                // wid; a match is laid out again in place rather than creating a second window for
                // the same document.
                val window = forZone.children.firstOrNull { it is DocumentWindow && it is CidHolder && it.cid == wid } as? DocumentWindow
                window?.apply {
                    cid = msg.wid
                    layoutWindow(this, AppConfigHolder.getInstance().documentWindow)
                } ?: ctor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it, AppConfigHolder.getInstance().documentWindow)
                    forZone?.addView(it)
                }
            }
            // Same find-by-cid or create pattern as documents, sized with the PPT window spec.
            WindowControl.ContentCase.PPT -> {
                val wid = msg.wid
                val fzPpt = activity.floaterContainer(0)
                val ctor = PptWindow::class.java.getConstructor(Context::class.java)
                val pptWindow = fzPpt.children.firstOrNull { it is PptWindow && it is CidHolder && it.cid == wid } as? PptWindow
                pptWindow?.apply {
                    cid = msg.wid
                    layoutWindow(this, AppConfigHolder.getInstance().pptWindow)
                } ?: ctor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it, AppConfigHolder.getInstance().pptWindow)
                    fzPpt?.addView(it)
                }
            }
            // Same pattern for web view windows, keyed by wid and sized with the web view spec.
            WindowControl.ContentCase.WEBVIEWCTRL -> {
                val wid = msg.wid
                val fzWebView = activity.floaterContainer(0)
                val webviewCtor = WebViewWindow::class.java.getConstructor(Context::class.java)
                val webView = fzWebView.children.firstOrNull{ it is WebViewWindow && it is CidHolder && it.cid == wid } as? WebViewWindow
                webView?.apply {
                    cid = msg.wid
                    layoutWindow(this, AppConfigHolder.getInstance().webViewWindow)
                } ?: webviewCtor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it, AppConfigHolder.getInstance().webViewWindow)
                    fzWebView?.addView(it)
                }
            }
            // Same pattern for homework windows, keyed by wid and sized with the homework spec.
            WindowControl.ContentCase.HOMEWORK -> {
                val wid = msg.wid
                val fzHomework = activity.floaterContainer(0)
                val homeworkCtor = HomeworkWindow::class.java.getConstructor(Context::class.java)
                val homeworkWindow = fzHomework.children.firstOrNull{ it is HomeworkWindow && it is CidHolder && it.cid == wid } as? HomeworkWindow
                homeworkWindow?.apply {
                    cid = msg.wid
                    layoutWindow(this, AppConfigHolder.getInstance().homeworkWindow)
                }?: homeworkCtor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it,AppConfigHolder.getInstance().homeworkWindow)
                    fzHomework?.addView(it)
                }
            }
            // Courseware content opens in an NsbcwWindow, keyed by wid like the branches above.
            WindowControl.ContentCase.COURSEWARE -> {
                val wid = msg.wid
                val fzNsbcw = activity.floaterContainer(0)
                val nsbcwCtor = NsbcwWindow::class.java.getConstructor(Context::class.java)
                val nsbcwWindow = fzNsbcw.children.firstOrNull{ it is NsbcwWindow && it is CidHolder && it.cid == wid } as? NsbcwWindow
                nsbcwWindow?.apply {
                    cid = msg.wid
                    layoutWindow(this,AppConfigHolder.getInstance().nsbcwWindow)
                }?: nsbcwCtor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it,AppConfigHolder.getInstance().nsbcwWindow)
                    fzNsbcw?.addView(it)
                }
            }
            // Unlike the branches above, media matches any VideoWindow regardless of cid, so one
            // video window per container is reused and a new request re-targets it by overwriting
            // cid.
            WindowControl.ContentCase.MEDIA -> {
                val fzVideo = activity.floaterContainer(0)
                val videoCtor = VideoWindow::class.java.getConstructor(Context::class.java)
                val videoWindow = fzVideo.children.firstOrNull { it is VideoWindow } as? VideoWindow
                videoWindow?.apply {
                    cid = msg.wid
                    layoutWindow(this,AppConfigHolder.getInstance().mediaWindow)
                }?:videoCtor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it,AppConfigHolder.getInstance().mediaWindow)
                    fzVideo?.addView(it)
                }
            }
            // Arrangement import lives in container -1 and, like media, reuses whichever instance
            // is present; it is sized with the countdown timer's spec.
            WindowControl.ContentCase.ARRANGEMENTIMPORT -> {
                val fzAriengeimport = activity.floaterContainer(-1)
                val arrangeImportCtor = ArrangementImportWindow::class.java.getConstructor(Context::class.java)
                val arrangeimport =fzAriengeimport.children.firstOrNull{ it is ArrangementImportWindow}as? ArrangementImportWindow
                arrangeimport?.apply {
                    cid = msg.wid
                    layoutWindow(this,AppConfigHolder.getInstance().cdTimerWindow)
                } ?: arrangeImportCtor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it,AppConfigHolder.getInstance().cdTimerWindow)
                    fzAriengeimport?.addView(it)
                }
            }
            WindowControl.ContentCase.CDTIMER -> {
                // Timer windows go in container 1, again as one reused instance whose cid is
                // overwritten.
                val fzTimer = activity.floaterContainer(1)
                val timerCtor = CdTimerWindow::class.java.getConstructor(Context::class.java)
                val timerWindow = fzTimer.children.firstOrNull { it is CdTimerWindow } as? CdTimerWindow
                timerWindow?.apply {
                    cid = msg.wid
                    layoutWindow(this,AppConfigHolder.getInstance().cdTimerWindow)
                } ?: timerCtor.newInstance(activity).also {
                    it.cid = msg.wid
                    layoutWindow(it,AppConfigHolder.getInstance().cdTimerWindow)
                    fzTimer?.addView(it)
                }
            }
            else -> {
                // Unsupported content cases show a toast naming the case and are reported
                // unhandled.
                showShortToast(activity, "无法打开类型为${msg.contentCase}的窗口或课件！")
                return false
            }
        }

        (winwre as? WindowCtrlHolder)?.windowCtrl?.apply {
            // Windows that expose a window controller receive the whole WindowControl pack first,
            // before the content pack built below.
            this.consume(pack)
        }
        // the oneof content message is only reachable through the generated private field
        val content = try {
            val field = WindowControl::class.java.getDeclaredField("content_")
            field.isAccessible = true
            field.get(msg) as GeneratedMessage
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast(
                activity,
                "打开类型为${msg.contentCase}的窗口或课件！"
            )
            return true
        }
        // When the type comes back as 0, a toast shows the content, but the pack is still built
        // and sent with type 0.
        val packType = messageDispatcher.typeOf(content)
        if (packType == 0.toShort()) {
            showShortToast(activity, "无法根据content找到对应的type！\ncontent=$content")
        }
        // The new pack carries the looked-up type and the bare content message; its other
        // arguments are fixed values.
        val contentPack = MessagePack(0, 0.toShort(), packType, content, 3, null)
        // A window that is not an EventListener cannot take the content, and the elvis makes the
        // result true in that case.
        return (winwre as? EventListener)
            ?.consume(contentPack)
            ?: true
    }

    /**
     * Converts a window spec, given in the units of the forZoneWindow reference spec, into sizes
     * for this activity's forZone. With reference width 1000, fz.w 1500 and spec w 400, h 300, the
     * window gets 600 by 450. Both sizes scale by fz.w over the reference width, so the spec's
     * aspect ratio is kept.
     */
    private fun layoutWindow(window: View, ws: AppConfig.WindowSpec) {
        val w_fz = ws.w
        val h_fz = ws.h
        val topMinW_fz = ws.minW
        val topMinH_fz = ws.minH
        val fz = activity.forZone
        val mz = activity.mainZone
        val left = mz.x
        val top = mz.y
        val w_mz = fz.w * w_fz / AppConfigHolder.getInstance().forZoneWindow.w
        val h_mz = fz.w * h_fz / AppConfigHolder.getInstance().forZoneWindow.w
        // The minimums are not scaled to fz but expressed per hundred of the reference width; with
        // minW 200 and reference width 1000, the minimum becomes 20.
        val topMinW_mz = topMinW_fz * 100f / AppConfigHolder.getInstance().forZoneWindow.w
        val topMinH_mz = topMinH_fz * 100f / AppConfigHolder.getInstance().forZoneWindow.w
        // The layout params take the scaled sizes truncated to Int.
        val lp = FrameLayout.LayoutParams(w_mz.toInt(), h_mz.toInt())
        window.layoutParams = lp
        // Only floatable windows get bar heights and a floating geometry; each bar is scaled by
        // the same fz.w over reference ratio, and null bars are skipped.
        if (window is FloatableHolder) {
            val floatable = window as FloatableHolder
            val topBar = floatable.topBar
            topBar?.apply { setHeight(this, fz.w * ws.topBarH / AppConfigHolder.getInstance().forZoneWindow.w) }
            val bottomBar = floatable.bottomBar
            bottomBar?.apply { setHeight(this, fz.w * ws.bottomBarH / AppConfigHolder.getInstance().forZoneWindow.w) }
            // The chain sets the minimum size, then the zone the window floats in and the zone it
            // maximizes to, and last the geometry at the main zone's origin with the scaled size.
            floatable.floatable
                .setBounds(topMinW_mz,topMinH_mz)
                .setForZone(fz)
                .setMaximizedZone(mz)
                .setGeoFromPercent(left, top, w_mz, h_mz, false)
        }
        // Resizability comes from the spec, and only windows that have a draggable get it.
        if(window is HasDraggable){
            (window as HasDraggable).draggable.setResizable(ws.isResizable)
        }
    }

    override fun getPriority(): Int {
        // Reports a priority one below Int.MAX_VALUE to the router.
        return Int.MAX_VALUE -1
    }

    /**
     * Dispatches on the lowercased type field, so ".PDF" and ".pdf" both open as PDF; a missing
     * type reads as empty and, like any unknown suffix, returns without sending.
     */
    fun openCourseware(jObj: JsonObject) {
        logger.debug("CoursewareOpener","open $jObj")
        val suffix = readString(jObj, "type", "").lowercase()
        when (suffix) {
            ".pdf" -> this.openPdf(jObj)
            ".ppt", ".pptx" ->this.openPpt(jObj)
            ".nsbcw" -> this.openNsbcw(jObj)
            ".nsbpaper", ".subject" -> this.openSubject(jObj)
            ".mp3", ".mp4",".ai.mp3", ".ai.mp4" ->this.openMedia(jObj)
            ".import" -> this.openArrangementImport(jObj)
            ".diag.report", ".diag.subject" -> this.openDiagReport(jObj)
            ".hw" -> this.openHomework(jObj)
            ".web" -> openWeb(jObj)
            ".local.web" -> openLocalWebView(jObj)
            else -> return
        }
    }
    /**
     * Sends a homework open request keyed by the id; homeworkType picks the proto type and
     * defaults to before_class when absent.
     */
    fun openHomework(jObj: JsonObject){
        val homeworkId = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        val homeworkType = getString(jObj, "homeworkType","before_class")
        this.sendWindowControl {
            it.setWid(homeworkId)
            it.setTitle(name)
            it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
            it.setWindowType(WindowType.WINDOW_TYPE_NSBHOMEWORK)
            val builder = it.getHomeworkBuilder()
            // Clearing the nested builder ensures only the fields set here reach the homework
            // message.
            builder.clear()
            builder.cid = homeworkId
            builder.title = name
            builder.controlType = HomeworkControlType.HOMEWORK_CONTROL_TYPE_OPEN
            // Values other than before_class and after_class leave the type field unset.
            if(homeworkType == "before_class"){
                builder.type = HomeworkType.HOMEWORK_TYPE_TEST_BEFORE_CLASS
            }else if(homeworkType == "after_class"){
                builder.type = HomeworkType.HOMEWORK_TYPE_LEARNING_AFTER_CLASS
            }
            val homework = builder.build()
            it.setHomework(homework)
        }
    }

    /**
     * Builds the same web view request as openWeb but sends it through sendViaRouter with 0 rather
     * than sendMessage with the modeClosed type, and it does not use the composite wid of
     * sendWindowControlWithId.
     */
    fun openLocalWebView(jObj: JsonObject) {
        val courseId = readString(jObj, "id", "")
        val courseUrl = readString(jObj, "uri", "")
        val courseTitle = readString(jObj, "title", "")
        val api = App.api()
        val msg = TrailBuilders.getWindowControlBuilder().also {
            it.clear()
            it.setWid(courseId)
            it.setTitle(courseTitle)
            it.setWindowType(WindowType.WINDOW_TYPE_WEBVIEW)
            it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
            val webViewCtrlBuilder = it.getWebViewCtrlBuilder().apply {
                clear()
                setCid(courseId)
                setUrl(courseUrl)
            }
            it.setWebViewCtrl(webViewCtrlBuilder.build())
        }.build()
        api.sendViaRouter(0, msg)
    }


    /**
     * Sends a video open request, so it is handled by the single reused VideoWindow.
     */
    fun openMedia(jObj: JsonObject) {
        val mediaId = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        val type = readString(jObj, "type", "")
        this.sendWindowControl {
            it.setWid(mediaId)
            it.setTitle(name)
            it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
            it.setWindowType(WindowType.WINDOW_TYPE_VIDEO)
            val builder = it.getMediaBuilder()
            builder.clear()
            builder.controlType = MediaControlType.MCT_OPEN
            builder.cid = mediaId
            builder.title = name
            builder.uri = getString(jObj, "uri", "")
            // isAIMedia tests the raw type, which is not lowercased, for a ".ai" prefix, as in
            // ".ai.mp4".
            builder.isAIMedia = type.startsWith(".ai")
            // extras and position are set only when their keys are present; otherwise the proto
            // defaults stay.
            if(jObj.has("paramsText")) {
                builder.extras = readString(jObj, "paramsText", "")
            }
            if(jObj.has("progressParams")){
                // The position is the long at "params" inside the progressParams object, with 0
                // when that entry is absent.
                val prog = getLongFromElement(getElementAt(jObj, "progressParams"), "params", 0L)
                builder.position = prog
            }
            val media = builder.build()
            it.setMedia(media)
        }
    }

    /**
     * Sends an arrangement import request with only cid set on the nested message; the name goes
     * only into the window title.
     */
    fun openArrangementImport(jObj: JsonObject) {
        val arrangementimportId = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        this.sendWindowControl {
            it.setWid(arrangementimportId)
            it.setTitle(name)
            it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
            it.setWindowType(WindowType.WINDOW_TYPE_ARRANGEMENTIMPORT)
            val builder = it.getArrangementImportBuilder()
            builder.clear()
            builder.cid = arrangementimportId
            val arrangementimport = builder.build()
            it.setArrangementImport(arrangementimport)
        }
    }
    /**
     * With switchFlagData true, the courseware opens as a web page at the LongGuidance path, with
     * paramsText as the query and role=0; false or null take the native courseware path.
     */
    fun openNsbcw(jObj: JsonObject) {
        val nsbcwId = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        val paramsText = readString(jObj, "paramsText", "")
        // Comparing against true makes a null flag take the else branch.
        if(true == App.api().switchFlagData.value) {
            this.sendWindowControlWithId(nsbcwId, name) {
                val url = AppConfigHolder.getInstance().getClientWebUrl() + "teaching-learning/LongGuidance?$paramsText&role=0"
                it.setUrl(url)
                if(jObj.has("progressParams")){
                    val prop = getElementAt(jObj, "progressParams")
                    // progressParams reaches the page as its JSON text.
                    it.setWebData(prop.toString())
                }
            }
        }else{
            // An unmapped coursewareType stops here, so 1 sends nothing; a missing one defaults to
            // 0, the standard type.
            val coursewareType = toCoursewareType(getInt(jObj, "coursewareType", 0))?: return
            this.sendWindowControl {
                it.setWid(nsbcwId)
                it.setTitle(name)
                it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
                it.setWindowType(WindowType.WINDOW_TYPE_NSBCOURSEWARE)
                val builder = it.getCoursewareBuilder()
                builder.clear()
                builder.cid = nsbcwId
                builder.title = name
                builder.controlType = CoursewareControlType.CCT_OPEN
                // remark repeats the name.
                builder.remark = name
                builder.coursewareType = coursewareType
                it.setCourseware(builder.build())
            }
        }
    }

    /**
     * Diagnostic reports open as documents of type DT_DIAGCOURSE, tagged with the current student
     * id.
     */
    fun openDiagReport(jObj: JsonObject) {
        val reportId = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        this.sendWindowControl {
            it.setWid(reportId)
            it.setTitle(name)
            it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
            it.setWindowType(WindowType.WINDOW_TYPE_DOCUMENT)
            val builder = it.getDocumentBuilder()
            builder.clear()
            builder.cid = reportId
            builder.title = name
            builder.controlType = DocumentControlType.DCT_OPEN
            builder.documentType = DocumentType.DT_DIAGCOURSE
            builder.studentId = App.profile.getStudentId()
            it.setDocument(builder.build())
        }
    }

    /**
     * Subjects always open as web pages at the DoSubject path, whatever switchFlagData says.
     */
    fun openSubject(jObj: JsonObject) {
        val subjectId = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        val paramsText = readString(jObj, "paramsText", "")
        this.sendWindowControlWithId(subjectId, name) {
            val url = AppConfigHolder.getInstance().getClientWebUrl()  + "teaching-learning/DoSubject?$paramsText&role=0"
            it.setUrl(url)
            if(jObj.has("progressParams")) {
                val prop = getElementAt(jObj, "progressParams")
                it.setWebData(prop.toString())
            }
        }
    }

    /**
     * On the flagged path, PDFs open as web pages at the PPT server URL with paramsText as the
     * query; otherwise they open as native PDF documents, with no title set on the document
     * message.
     */
    fun openPdf(jObj: JsonObject) {
        val pdfID = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        val paramsText = readString(jObj, "paramsText", "")
        if(true == App.api().switchFlagData.value){
            this.sendWindowControlWithId(pdfID, name) {
                val url = AppConfigHolder.getInstance().getPptServerUrl() + "?$paramsText"
                it.setUrl(url)
                if(jObj.has("progressParams")) {
                    val prop = getElementAt(jObj, "progressParams")
                    it.setWebData(prop.toString())
                }
            }
        }else{
            this.sendWindowControl {
                it.setWid(pdfID)
                it.setTitle(name)
                it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
                it.setWindowType(WindowType.WINDOW_TYPE_DOCUMENT)
                val builder = it.getDocumentBuilder()
                builder.clear()
                builder.cid = pdfID
                builder.controlType = DocumentControlType.DCT_OPEN
                builder.documentType = DocumentType.DT_PDF
                it.setDocument(builder.build())
            }
        }
    }

    /**
     * Same flag split as openPdf; the native path also carries the uri.
     */
    fun openPpt(jObj: JsonObject) {
        val pptId = readString(jObj, "id", "")
        val name = getString(jObj, "name", "no_name")
        val paramsText = readString(jObj, "paramsText", "")
        if(true == App.api().switchFlagData.value){
            this.sendWindowControlWithId(pptId,name){
                val url = AppConfigHolder.getInstance().getPptServerUrl() + "?$paramsText"
                it.setUrl(url)
                if(jObj.has("progressParams")) {
                    val prop = getElementAt(jObj, "progressParams")
                    it.setWebData(prop.toString())
                }
            }
        }else {
            this.sendWindowControl {
                it.setWid(pptId)
                it.setTitle(name)
                it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
                it.setWindowType(WindowType.WINDOW_TYPE_PPT)
                val builder = it.getPptBuilder()
                builder.clear()
                builder.cid = pptId
                builder.title = name
                builder.controlType = PptControlType.PCT_OPEN
                builder.uri = readString(jObj, "uri", "")
                it.setPpt(builder.build())
            }
        }
    }

    /**
     * Sends through sendMessage with the modeClosed type, using the plain id as both wid and cid.
     */
    fun openWeb(jObj: JsonObject) {
        val courseId = readString(jObj, "id", "")
        val courseUrl = readString(jObj, "uri", "")
        val courseTitle = readString(jObj, "title", "")
        val api = App.api()
        val messageType = AppConfigHolder.getInstance().modeClosed
        val msg = TrailBuilders.getWindowControlBuilder().also {
            it.clear()
            it.setWid(courseId)
            it.setTitle(courseTitle)
            it.setWindowType(WindowType.WINDOW_TYPE_WEBVIEW)
            it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
            val webViewCtrlBuilder = it.getWebViewCtrlBuilder().apply {
                clear()
                setCid(courseId)
                setUrl(courseUrl)
            }
            it.setWebViewCtrl(webViewCtrlBuilder.build())
        }.build()
        api.sendMessage(messageType, msg)
    }

    /**
     * The sends through this helper all clear the builder first, so nothing set earlier on it
     * reaches this message. block then fills it, and it is sent with the modeClosed type from
     * config.
     */
    private fun sendWindowControl(
        block: (WindowControl.Builder) -> Unit
    ) {
        val messageType = AppConfigHolder.getInstance().modeClosed
        val msg = TrailBuilders.getWindowControlBuilder().also {
            it.clear()
            block(it)
        }.build()
        val api = App.api()
        api.sendMessage(messageType, msg)
    }

    /**
     * Wraps a web view request in a composite id made of user id, group index and wid joined by
     * "@"; for user "u7" whose type code is 2 and wid "f1", this gives "u7@1@f1". The block fills
     * the nested builder first, and cid is then overwritten with the composite id, so any cid set
     * in the block is lost.
     */
    private fun sendWindowControlWithId(
        wid:String,
        title:String,
        block: (WebViewControl.Builder) -> Unit
    ) {
        val sessionId = App.session.getUserId()
        // The group index is the user type code minus one.
        val groupIndex = (App.session.getUserType().value as UserType).code - 1
        this.sendWindowControl {
            it.setWid(sessionId+ "@" + groupIndex + "@" + wid)
            it.setTitle(title)
            it.setWindowStatus(WindowStatus.WINDOW_STATUS_OPEN)
            it.setWindowType(WindowType.WINDOW_TYPE_WEBVIEW)
            block(it.getWebViewCtrlBuilder())
            it.getWebViewCtrlBuilder().setCid(sessionId+ "@" + groupIndex + "@" + wid)
            it.setWebViewCtrl(it.getWebViewCtrlBuilder().build())
        }
    }

    /**
     * Registers for the two types that consume handles; clearListens undoes this.
     */
    fun startListens() {
        logger.debug("CoursewareOpener","startListens")
        listOf(
            10000,
            20031
        ).forEach { messageType ->
            App.api().messageRouter.startListening(messageType, this)
        }
    }

    /**
     * Finds the current material by checking whether currId contains its fileId, which also
     * matches composite ids such as user@group@fileId, then opens the one after it. When nothing
     * matches, indexOfFirst gives -1, so the first material opens; after the last one, or with an
     * empty list, a toast is shown instead.
     */
    fun openNextMaterial(currId: String) {
        val materialIndex = learningMaterials.indexOfFirst { currId.contains(it.fileId) }
        val nextMaterialIndex = materialIndex + 1
        if (nextMaterialIndex < learningMaterials.size) {
            val material = learningMaterials[nextMaterialIndex]
            val jsonObject = JsonObject()
            // The rebuilt JSON uses the keys that openCourseware and the open methods read, with
            // the file suffix as type so the suffix dispatch applies.
            setString(jsonObject, "id",material.fileId)
            setString(jsonObject, "type",material.fileSuffix)
            setString(jsonObject, "name",material.fileName)
            setString(jsonObject, "uri",material.fileUri)
            material.apply {
                if(material.hasParamsText()){
                    setString(jsonObject, "paramsText", material.paramsText)
                }
            }
            openCourseware(jsonObject)
        } else {
            showShortToast(activity, "你已经看完全部的课件！")
        }
        // The cloud disc refresh runs in both cases, provided a current activity exists.
        ClassroomActivity.getCurrent()?.refreshCloudDisc()
    }
}
