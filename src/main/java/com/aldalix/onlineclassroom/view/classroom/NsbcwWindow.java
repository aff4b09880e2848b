/*
 * A floating classroom window that pairs a blackboard with a web view and is driven by classroom
 * messages. consume sends message types 8000, 15000 and 15001 to handlers. These check the cid,
 * then update the page counters, title, emoticon and option buttons, and rebuild pageData.
 * pushStateToWebTool turns pageData into a window.webTool.switch script. Local input goes the
 * other way: the page buttons and option toggles build CoursewareControl or SubjectControl
 * messages and send them through the classroom view model, while currentPage itself changes only
 * in applyCoursewareControl. Height reports from the web view resize the blackboard scene, and
 * blackboard scrolls are mirrored into the page.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.binding.BlackboardBinding;
import app.blackboard.image.WindowController;
import app.classroom.monitor.MessagePack;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;
import app.cursor.AppConfig;
import app.display.Logger;
import app.display.WebViewBridge;
import app.ui2.Draggable;
import app.ui2.SpinAnimator;
import app.util.JsonUtilsKt;
import app.util.ViewExtensionsKt;

import com.aldalix.blackboard.Blackboard;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import trail.builder.TrailBuilders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

/**
 * Implements GeoScrollListener so the blackboard can report scrolls; each constructor registers
 * this window through addPendingListener.
 */
final public class NsbcwWindow extends BaseWindow implements Blackboard.GeoScrollListener {
    public static final Companion COMPANION = new Companion();
    /**
     * A single logger shared by all windows; sharedLogger and the Companion both return this same
     * instance.
     */
    public static final Logger logger = new Logger();
    /**
     * Inflated and attached to this view in every constructor. The helper lambda classes reach it
     * through the static getUi.
     */
    public final BlackboardBinding ui;

    public final Lazy draggableLazy;

    @Override
    public Draggable getDraggable() {
        return (Draggable) draggableLazy.getValue();
    }

    /**
     * Holds the same three codes that consume switches on. A code listed here but missing from
     * consume would always be reported as unused.
     */
    public final List<Integer> messageTypes = CollectionsKt.listOf(new Integer[]{8000, 15001, 15000});

    @Override
    public List<Integer> getMsgTypes() {
        return messageTypes;
    }

    public final Lazy windowCtrlLazy;

    @Override
    public WindowController getWindowCtrl() {
        return (WindowController) windowCtrlLazy.getValue();
    }

    public final Lazy topBarLazy;

    @Override
    public ConstraintLayout getTopBar() {
        return (ConstraintLayout) topBarLazy.getValue();
    }

    public final Lazy bottomBarLazy;

    @Override
    public ConstraintLayout getBottomBar() {
        return (ConstraintLayout) bottomBarLazy.getValue();
    }

    /**
     * Replaced by incoming courseware messages and copied into every outgoing message. It decides
     * the category value sent to the web tool.
     */
    public TrailModule.CoursewareType coursewareType = TrailModule.CoursewareType.COURSEWARE_TYPE_STANDARD;
    /**
     * A zero-based page index, -1 until a message carries a current page. The bottom bar shows it
     * plus one, so index 3 appears as "4".
     */
    public int currentPage = -1;

    /**
     * Stays -1 until a message gives a total. While both values are -1, goToNextPage tests -1 >=
     * -2 and returns without sending anything.
     */
    public int totalPage = -1;
    /**
     * The last state built for the web tool. applyCoursewareControl replaces it with a new object,
     * while handleSubjectControl merges a subject into the existing object.
     */
    public JsonObject pageData = new JsonObject();

    /**
     * Combines a page index with the window's cid. For example, page 2 gives "2@" followed by the
     * cid, so each page gets its own blackboard key.
     */
    public final String pageKey(int page) {
        return page + "@" + getCid();
    }

    /**
     * Holds the choices parsed from the last subject. applySubjectData clears and refills it, then
     * checks each option button whose textOn is in the list.
     */
    public final Lazy studentChoicesLazy;

    private List<String> getStudentChoices() {
        return (List<String>) studentChoicesLazy.getValue();
    }

    /**
     * Rebuilds pageData from a courseware message. It moves to the message's page, copies the
     * remark, type, subject ids and contents, adds subject or default fields and a category, and
     * then pushes the result to the web tool.
     */
    public final boolean applyCoursewareControl(TrailModule.CoursewareControl msg) {
        JsonObject subjectData;
        if (msg.hasCurrentPage()) {
            // The label and the blackboard key change only when the page actually changes.
            // Repeating the same page leaves both as they are.
            if ((int) msg.getCurrentPage() != currentPage) {
                currentPage = (int) msg.getCurrentPage();
                ui.bottomBar.txtCurrentPage.setText(String.valueOf(currentPage + 1));
                ui.blackboard.setCid(pageKey(currentPage));
            }
        }

        // A fresh object is built each time, so no field from the previous page can carry over.
        // For example, a message without a remark produces no title.
        subjectData = new JsonObject();

        if (msg.hasRemark()) {
            subjectData.addProperty("title", msg.getRemark());
        }

        if (msg.hasType()) {
            subjectData.addProperty("type", msg.getType());
        }

        // Subject ids and contents are copied in message order. A message with none still produces
        // empty arrays under both keys.
        JsonArray subjectIds = new JsonArray();
        if (msg.getSubjectListCount() > 0) {
            for (int i = 0, il = msg.getSubjectListCount(); i < il; i++) {
                subjectIds.add(msg.getSubjectList(i));
            }
        }
        subjectData.add("subjectList", subjectIds);

        JsonArray contents = new JsonArray();
        if (msg.getContentCount() > 0) {
            for (int i = 0, il = msg.getContentCount(); i < il; i++) {
                contents.add(msg.getContent(i));
            }
        }
        subjectData.add("contentList", contents);

        // With a subject, applySubjectData fills in the answer fields and may replace subjectList
        // with that single id. Without one, every option is hidden and neutral defaults are
        // written, so the web tool always receives the same keys.
        if (msg.hasSubject()) {
            applySubjectData(msg.getSubject(), subjectData);
        } else {
            getOptionButtons().forEach(it -> it.setVisibility(GONE));
            subjectData.addProperty("index", 0);
            subjectData.addProperty("showAnalyse", false);
            subjectData.addProperty("showAnswer", false);
            subjectData.addProperty("correct", false);

        }

        int category;
        // Both paper types map to 1, and every other type, including the standard default, maps to
        // 0.
        switch (coursewareType) {
            case COURSEWARE_TYPE_NORMAL_PAPER:
            case COURSEWARE_TYPE_UNSTANDARDIZED_PAPER:
                category = 1;
                break;
            default:
                category = 0;
                break;

        }
        subjectData.addProperty("category", category);

        // pageData must be assigned before the push, because pushStateToWebTool reads only
        // pageData.
        pageData = subjectData;
        pushStateToWebTool();

        return true;
    }

    /**
     * Handles CCT_OPEN. It currently does exactly what applyCoursewareControl does and always
     * returns true.
     */
    public final boolean handleCoursewareControl(TrailModule.CoursewareControl msg) {
        applyCoursewareControl(msg);
        return true;
    }

    /**
     * Entry point for message type 15001. It returns false for a null message or a different cid,
     * and true otherwise, even when the control type is not supported.
     */
    public final boolean handleCoursewareControlMessage(TrailModule.CoursewareControl msg) {
        boolean successful = false;
        if (msg != null) {
            if (Objects.equals(msg.getCid(), getCid())) {
                successful = true;
                if (msg.hasTotalPage()) {
                    // The total is shown as given, while the current page is shown plus one. For
                    // example, index 4 of 5 shows "5" and "5".
                    if ((int) msg.getTotalPage() != totalPage) {
                        totalPage = (int) msg.getTotalPage();
                        ui.bottomBar.txtTotalPage.setText(String.valueOf((int) msg.getTotalPage()));
                    }
                }
                if (msg.hasTitle()) {
                    ui.topBar.txtTitle.setText(msg.getTitle().toString());
                }
                if (msg.hasCoursewareType()) {
                    coursewareType = msg.getCoursewareType();
                }
                // The total, title and type are applied before this dispatch, so the page rebuild
                // below sees the new coursewareType.
                TrailModule.CoursewareControlType controlType = msg.getControlType();
                if (controlType == TrailModule.CoursewareControlType.CCT_OPEN) {
                    handleCoursewareControl(msg);
                } else if (controlType == TrailModule.CoursewareControlType.CCT_CHANGED) {
                    applyCoursewareControl(msg);
                } else {
                    logger.warn("NsbcwWindow", "Not Supported " + msg.getControlType() + ".");
                }
            }
        }
        return successful;
    }

    /**
     * The number of options that may be checked at once. A value of 1 makes the buttons act as
     * single choice, and 2 or more caps the number of checked buttons. It defaults to 1 and is set
     * by applySubjectData.
     */
    public int optionCount;

    /**
     * Entry point for message type 8000. If the cid matches, it plays the GIF chosen by the
     * emoticon type and returns true, even when the type maps to no drawable.
     */
    public final boolean handleShowEmoticon(TrailModule.ShowEmoticon msg) {
        boolean successful = false;
        if (msg != null) {
            if (Objects.equals(msg.getCid(), getCid())) {
                successful = true;
                Integer resId = null;
                // A null or unlisted type leaves resId null, so nothing is shown.
                if (msg.getType() != null) {
                    switch (msg.getType()) {
                        case laugh:
                            resId = R.drawable.emoticon_laugh;
                            break;
                        case cry:
                            resId = R.drawable.emoticon_cry;
                            break;
                        case heartBreak:
                            resId = R.drawable.emoticon_heart_break;
                            break;
                        case youAreGreat:
                            resId = R.drawable.emoticon_you_are_great;
                            break;
                        default:
                            break;
                    }
                }
                if (resId != null) {
                    int emoticonResId = (int) resId;
                    ui.emotion.setVisibility(VISIBLE);
                    // The frame listener is removed from the old drawable and added to the new
                    // one. This stops the old GIF's loops from hiding the new emoticon early.
                    GifDrawable gifImage = (GifDrawable) ui.emotion.getDrawable();
                    if (gifImage != null) {
                        gifImage.removeAnimationListener(gifFrameListener);
                    }
                    ui.emotion.setImageResource(emoticonResId);
                    gifImage = (GifDrawable) ui.emotion.getDrawable();
                    if (gifImage != null) {
                        gifImage.addAnimationListener(gifFrameListener);
                    }
                }
            }
        }
        return successful;
    }

    /**
     * Only these four subject type ids make option buttons appear; any other id hides them all.
     */
    public final boolean isSupportedSubjectType(int subjectType) {
        return
            subjectType == 1
            || subjectType == 2
            || subjectType == 10
            || subjectType == 11;
    }

    /**
     * Merges one subject into result, and also updates the option buttons' enabled, visible and
     * checked state and the value of optionCount. The result object then becomes pageData.
     */
    public final boolean applySubjectData(TrailModule.SubjectData subject, JsonObject result) {
        if (subject.hasSubjectId()) {
            JsonArray subjectList = new JsonArray();
            subjectList.add(subject.getSubjectId());
            result.add("subjectList", subjectList);
        }
        // Flags that are absent count as false, and a missing index counts as 0.
        result.addProperty("index", subject.hasSubjectIndex() ? subject.getSubjectIndex() : 0);
        result.addProperty("showAnalyse", subject.hasShowAnalyses() && subject.getShowAnalyses());
        result.addProperty("showAnswer", subject.hasShowAnswer() && subject.getShowAnswer());
        result.addProperty("correct", subject.hasShowCorrect() && subject.getShowCorrect());
        // While correctness is being shown, every option button is disabled; otherwise they are
        // all enabled again.
        if (subject.hasShowCorrect() && subject.getShowCorrect()) {
            getOptionButtons().forEach(it -> {
                it.setEnabled(false);
            });
        } else {
            getOptionButtons().forEach(it -> {
                it.setEnabled(true);
            });
        }
        // Only the exact string "5" maps to "right"; any other value maps to "wrong". With no
        // result, the key is left out.
        if (subject.hasResult()) {
            if ("5".equals(subject.getResult())) {
                result.addProperty("result", "right");
            } else {
                result.addProperty("result", "wrong");
            }
        }

        JsonArray studentAnswers = new JsonArray();
        // The list is cleared first, so a subject without choices leaves no buttons checked from
        // the previous one.
        getStudentChoices().clear();
        if (subject.hasChoices()) {
            ((List<String>) StringsKt.split(subject.getChoices(), new String[]{"#"}, false, 0)).forEach((it) -> {
                boolean finalUse = it.length() > 0;
                if (finalUse) {
                    studentAnswers.add(it);
                    getStudentChoices().add(it);
                }
            });
        }
        result.add("studentAnswers", studentAnswers);

        if (
            subject.hasSubjectTypeId()
            && isSupportedSubjectType(subject.getSubjectTypeId())
            && subject.hasOptionsCount() && subject.getOptionsCount() > 0
        ) {
            // Show only as many option buttons as the subject has options.
            AtomicInteger i = new AtomicInteger(0);
            getOptionButtons().forEach(it -> {
                // Buttons are counted in list order. For example, with 6 buttons and 4 options,
                // buttons 0 to 3 are shown and 4 and 5 are hidden. The counter is an AtomicInteger
                // because the lambda needs a mutable captured value.
                it.setVisibility(i.getAndAdd(1) < subject.getOptionsCount()
                        ? VISIBLE
                        : GONE
                );
            });

            getOptionButtons().forEach(it -> {
                it.setChecked(CollectionsKt.contains(getStudentChoices(), it.getTextOn()));
            });

            // Type 1 allows one answer and type 2 allows two. Types 10 and 11 allow as many
            // answers as there are options.
            switch (subject.getSubjectTypeId()) {
                case 1:
                    optionCount = 1;
                    break;
                case 2:
                    optionCount = 2;
                    break;
                default:
                    optionCount = subject.getOptionsCount();
                    break;
            }
        } else {
            getOptionButtons().forEach(it -> it.setVisibility(GONE));
        }
        pageData = result;
        return true;
    }

    /**
     * Entry point for message type 15000. It merges the subject into the current pageData and
     * pushes to the web tool whenever the cid matches, even if the message has no data.
     */
    public final boolean handleSubjectControl(TrailModule.SubjectControl msg) {
        boolean successful = false;
        if (msg != null) {
            if (Objects.equals(msg.getCid(), getCid())) {
                successful = true;
                if (msg.hasData()) {
                    applySubjectData(msg.getData(), pageData);
                }
                pushStateToWebTool();
            }
        }
        return successful;
    }

    /**
     * Starts the spinner on the refresh button; the page-start handler calls it.
     */
    public final void hideProgress() {
        getProgressComponent().startSpin();
    }

    /**
     * Fades the spinner out; the page-finish handler calls it only while pageLoaded is still set.
     */
    public final void refreshProgress() {
        getProgressComponent().fadeOutSpin();
    }

    @Override
    public void onGeoScroll(float x, float y) {
        scrollWebToPosition();
    }

    @Override
    public boolean consume(MessagePack msg) {
        boolean used = false;
        // The type is read as a Number and narrowed to short. Any other type falls through and
        // returns false.
        switch (((Number) msg.getType()).shortValue()) {
            case 8000:
                used = handleShowEmoticon((TrailModule.ShowEmoticon) msg.getMsg());
                break;
            case 15000:
                used = handleSubjectControl((TrailModule.SubjectControl) msg.getMsg());
                break;
            case 15001:
                used = handleCoursewareControlMessage((TrailModule.CoursewareControl) msg.getMsg());
                break;
        }
        return used;
    }

    public final Lazy progressComponentLazy;

    private SpinAnimator getProgressComponent() {
        return (SpinAnimator) progressComponentLazy.getValue();
    }

    /**
     * Filled once by bindOptionButtons in index order. Visibility and checking in applySubjectData
     * depend on that order.
     */
    public final Lazy optionButtonsLazy;

    private List<ToggleButton> getOptionButtons() {
        return (List<ToggleButton>) optionButtonsLazy.getValue();
    }

    /**
     * The lazy fields must be set before bindOptionButtons runs, because it calls
     * getOptionButtons. All three constructors repeat this same body, so a change here must be
     * made in all of them.
     */
    public NsbcwWindow(Context ctx) {
        super(ctx);
        ui = BlackboardBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        progressComponentLazy = LazyKt.lazy(new NsbcwWindow$ProgressComponentFactory(this));
        optionButtonsLazy = LazyKt.lazy(NsbcwWindow$OptionButtonsFactory.INSTANCE);
        draggableLazy = LazyKt.lazy(new NsbcwWindow$DraggableProvider(this));
        windowCtrlLazy = LazyKt.lazy(new NsbcwWindow$WindowCtrlFactory(this));
        topBarLazy = LazyKt.lazy(new NsbcwWindow$TopBarProvider(this));
        bottomBarLazy = LazyKt.lazy(new NsbcwWindow$BottomBarProvider(this));
        studentChoicesLazy = LazyKt.lazy(NsbcwWindow$StudentChoicesFactory.INSTANCE);
        // A new window starts in single-choice mode until a subject sets another count.
        optionCount = 1;

        bindOptionButtons();
        ui.blackboard.addPendingListener(this);
        // The design size is 600 by 400 scaled by the app's default scale, so a scale of 2 gives
        // 1200 by 800.
        ui.blackboard.getScene().setDesignSize(
            AppConfig.defaults.getScale() * 600
            ,AppConfig.defaults.getScale() * 400
        );

        ViewExtensionsKt.setClickListener(ui.topBar.btnMaximize, new NsbcwWindow$MaximizeClickListener(this));
        ViewExtensionsKt.setClickListener(ui.topBar.btnClose, new NsbcwWindow$CloseClickListener(this));
        ViewExtensionsKt.setClickListener(ui.topBar.btnRefresh, new NsbcwWindow$RefreshClickListener(this));
        ViewExtensionsKt.setClickListener(ui.bottomBar.btnPrevPage, new NsbcwWindow$PrevPageClickListener(this));
        ViewExtensionsKt.setClickListener(ui.bottomBar.btnNextPage, new NsbcwWindow$NextPageClickListener(this));
        // handleShowEmoticon attaches this listener to each new GIF. When no drawable is present,
        // the fallback loop count of 1 makes the test compare against 0.
        gifFrameListener = (loopNumber) -> {
            // Hide the emoticon once its last loop has played.
            GifDrawable gifImage = (GifDrawable) ui.emotion.getDrawable();
            if (loopNumber == (gifImage != null ? gifImage.getLoopCount() : 1) - 1) {
                ui.emotion.setVisibility(GONE);
            }
        };
    }

    public AnimationListener gifFrameListener;

    /**
     * Gives access to the shared logger through COMPANION, which HandleMessage uses.
     */
    public static final class Companion {
        public final Logger getSharedLogger() {
            return NsbcwWindow.sharedLogger();
        }
    }

    public static final Logger sharedLogger() {
        return logger;
    }

    /**
     * Static accessor to the binding, used by the helper lambda classes that are built around a
     * window.
     */
    public static final BlackboardBinding getUi(NsbcwWindow window) {
        return window.ui;
    }

    /**
     * Maps the blackboard's scroll to a matching fraction of the page's scroll range. The visible
     * geo height is height*100/width. For example, an 800x600 view shows 75 units; with geoHeight
     * 300 and geoScrollY 112.5, the factor is 112.5/225 = 0.5, which scrolls the page halfway.
     */
    public final void scrollWebToPosition() {
        // Scroll the web content to the same relative position as the blackboard.
        ui.webView.evaluateJavascript("(function(factor){" +
                        "var containerH = document.documentElement.clientHeight;" +
                        "var innerH = document.documentElement.scrollHeight;" +
                        "var maxScrollTop = innerH - containerH;" +
                        "document.documentElement.scrollTop = factor * maxScrollTop;" +
                        "document.body.scrollTop = factor * maxScrollTop;" +
                        "console.log('scrollTo',factor * maxScrollTop);" +
                        "return factor * maxScrollTop;" +
                        "})(" +
                        (
                                ui.blackboard.getGeoScrollY() / (
                                        ui.blackboard.getScene().getGeoHeight()
                                                - ui.blackboard.getHeight() * 100.0F / ui.blackboard.getWidth()
                                )
                        ) +
                        ")"
                ,
                value -> ignoreScrollResult(value)
        );
    }

    /**
     * The timestamp query makes every load request a different URL. Both attaching and the refresh
     * button call this method.
     */
    public final void loadGuidancePage() {
        String shortUrl = AppConfigHolder.getInstance().getWebBaseUrl()
                + "teaching-learning/guidance?"
                + "t=" + System.currentTimeMillis();
        ui.webView.loadUrl(shortUrl);

    }

    /**
     * Native call handler for the web view. It dispatches on the action name and treats data as a
     * JSON string, except for onWebToolPrepared.
     */
    private static final class HandleMessage extends Lambda implements Function3 {
        private final NsbcwWindow window;

        @Override
        public Object invoke(Object webViewProxy, Object whatToDo, Object data) {
            invoke((WebViewBridge) webViewProxy, (String) whatToDo, (String) data);
            return Unit.INSTANCE;
        }

        public final void invoke(WebViewBridge webViewProxy, String whatToDo, String data) {
            switch (whatToDo) {
                // The page reports its raw size, with a missing field read as 0. The blackboard's
                // geo height is updated first, and then the web scroll is realigned to that new
                // height.
                case "onHeightChange":
                    JsonObject dataJson = JsonUtilsKt.toJsonObject(JsonParser.parseString(data));
                    float rawWidth = JsonUtilsKt.getFloat$default(dataJson, "rawWidth", 0F, 2, null);
                    float rawHeight = JsonUtilsKt.getFloat$default(dataJson, "rawHeight", 0F, 2, null);
                    NsbcwWindow.onHeightChange(window, rawWidth, rawHeight);
                    NsbcwWindow.onResize(window);
                    break;
                case "onScrollChange":
                    JsonElement dataToJsObject = JsonUtilsKt.toJsonObject(JsonParser.parseString(data));
                    NsbcwWindow.COMPANION.getSharedLogger().debug("NsbcwWindow", dataToJsObject.toString());
                    break;
                // Either value of data pushes the current page state to the newly prepared web
                // tool.
                case "onWebToolPrepared":
                    if (Objects.equals("true", data)) {
                        refreshWebTool(window);
                    } else {
                        refreshWebTool(window);
                    }
                    break;
                // Any other action name is ignored.
                default:
            }
        }

        private HandleMessage(NsbcwWindow window) {
            super(3);
            this.window = window;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The web view starts at 100 percent scale.
        ui.webView.setInitialScale(100);

        // These three refs are shared by the start, finish and error handlers, and a fresh set is
        // created on every attach. pageUrl starts as an empty string, and both flags start false.
        ObjectRef pageUrl = new ObjectRef();
        pageUrl.element = "";
        BooleanRef pageLoaded = new BooleanRef();
        BooleanRef scriptReady = new BooleanRef();
        // The flow for each page is: start records the URL and sets pageLoaded; an error for that
        // URL clears pageLoaded; finish pushes state and stops the spinner only while pageLoaded
        // is still set.
        new WebViewBridge(ui.webView)
            .setNativeCallHandler(new HandleMessage(this))
            .setPageStartedListener(new NsbcwWindow$PageLoadedHandler(pageUrl, pageLoaded, scriptReady, this))
            .setPageFinishedListener(new NsbcwWindow$PageFinishedHandler(pageLoaded, this))
            .setErrorListener(new NsbcwWindow$ScriptReadyHandler(pageUrl, scriptReady, pageLoaded));

        // The page is loaded only after every listener is in place, so the first page start is
        // seen.
        loadGuidancePage();
    }

    /**
     * Expresses height in units where the width is 100. For example, content that is 1000 wide and
     * 3000 tall gives a geo height of 300.
     */
    public final void applyGeoHeight(float width, float height) {
        ui.blackboard.getScene().setGeoHeight(height * 100 / width);
        ui.blackboard.getScene().requestLayout();
    }

    /**
     * This method does nothing at index 0 or below, including the initial -1. It only sends the
     * request and leaves currentPage unchanged.
     */
    public final void goToPrevPage() {
        if (currentPage <= 0) {
            return;
        }
        int prevPage = currentPage - 1;
        sendPageChange(prevPage);
    }

    /**
     * This method does nothing on the last page. For example, with 5 pages and index 4, the test 4
     * >= 4 returns early.
     */
    public final void goToNextPage() {
        if (currentPage >= totalPage - 1) {
            return;
        }
        int nextPage = currentPage + 1;
        sendPageChange(nextPage);
    }

    /**
     * Sends a CCT_CHANGED message that carries only the cid, the courseware type and the target
     * page. The sender id comes from the active mode in the app config.
     */
    public final void sendPageChange(int pageNumber) {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short senderId = AppConfigHolder.getInstance().getModeActive();
        TrailModule.CoursewareControl.Builder coursewareCtrl = TrailBuilders.getCoursewareControlBuilder();
        coursewareCtrl.clear();
        coursewareCtrl.setCid(getCid());
        coursewareCtrl.setCoursewareType(coursewareType);
        coursewareCtrl.setControlType(TrailModule.CoursewareControlType.CCT_CHANGED);
        coursewareCtrl.setCurrentPage(pageNumber);
        TrailModule.CoursewareControl msg = coursewareCtrl.build();
        viewModel.sendMessage(senderId, msg);
    }

    /**
     * Joins the choices with "#" and removes the trailing separator. For example, ["A","C"] gives
     * "A#C#" and then "A#C", while an empty list gives "". The page is taken from currentPage.
     */
    public final void sendSubjectChoices(List<String> choices) {
        String subjectId = "";

        String choicesStr = "";
        if (!choices.isEmpty()) {
            choicesStr = "";
            for (String it: choices) {
                choicesStr += (it + "#");
            }
            choicesStr = choicesStr.substring(
                0,
                choicesStr.length() - 1
            );
        }
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short senderId = AppConfigHolder.getInstance().getModeActive();
        TrailModule.SubjectControl.Builder subjectCtrl = TrailBuilders.getSubjectControlBuilder();
        subjectCtrl.clear();
        subjectCtrl.setCoursewareType(coursewareType);
        subjectCtrl.setCid(getCid());
        subjectCtrl.setPage(currentPage);
        TrailModule.SubjectData.Builder subjectData = TrailBuilders.getSubjectDataBuilder();
        subjectData.setSubjectId(subjectId);
        subjectData.setChoices(choicesStr);
        subjectCtrl.setData(subjectData.build());
        TrailModule.SubjectControl msg = subjectCtrl.build();
        viewModel.sendMessage(senderId, msg);
    }

    public final void bindOptionButtons() {
        // Collect every "btn_question_option_<n>" view until one is missing.
        for (int i = 0; ; i++) {
            // Ids are looked up by name at runtime, so buttons must be numbered from 0 with no
            // gaps. A gap ends the scan early.
            String name = "btn_question_option_" + i;
            int resourceId = this.getResources().getIdentifier(name, "id",
                this.getContext().getPackageName()
            );
            final ToggleButton optionButton = findViewById(resourceId);
            if (optionButton == null) {
                break;
            }
            // The tag holds the button's index, and the button is appended to the list in that
            // same order.
            optionButton.setTag(i);
            // Every press-checked change is sent on to onOptionButtonClick for that button.
            ViewExtensionsKt.setPressCheckedListener(optionButton, new Function2() {
                @Override
                public Object invoke(Object view, Object isChecked) {
                    NsbcwWindow.onOptionButtonClickStatic(NsbcwWindow.this, optionButton);
                    return Unit.INSTANCE;
                }
            });
            getOptionButtons().add(optionButton);
        }
    }

    public static final void onOptionButtonClickStatic(NsbcwWindow thisObj, ToggleButton optionButton) {
        thisObj.onOptionButtonClick(optionButton);
    }

    /**
     * Runs only while the button is pressed and optionCount is at least 1. It enforces the
     * selection limit, then sends the full current set of checked option texts rather than just
     * the change.
     */
    public final void onOptionButtonClick(ToggleButton optionButton) {
        if (optionButton.isPressed() && optionCount >= 1) {
            int checkedOptions = 0;
            for (ToggleButton it: getOptionButtons()) {
                // In single-choice mode, every other checked button is unchecked before counting.
                // This leaves at most the pressed button checked.
                if (optionCount == 1 && !Objects.equals(it, optionButton)
                    && it.isChecked()) {
                    it.setChecked(false);
                }
                if (it.isChecked()) {
                    checkedOptions += 1;
                }
            }
            // Multiple choice: undo a check that exceeds the allowed number of answers.
            if (2 <= optionCount && optionCount < checkedOptions) {
                optionButton.setChecked(false);
            }
            // The checked texts are gathered in button order. For example, with A and C checked,
            // the window sends ["A","C"], which sendSubjectChoices joins into "A#C".
            List<ToggleButton> selectedOptions = CollectionsKt.toMutableList(getOptionButtons());
            CollectionsKt.removeAll(selectedOptions, NsbcwWindow$UncheckedFilter.INSTANCE);
            List<String> selectedOptionTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
                selectedOptions, 10
            ));
            for (ToggleButton it: selectedOptions) {
                selectedOptionTexts.add(it.getTextOn().toString());
            }
            sendSubjectChoices(selectedOptionTexts);
        }
    }

    /**
     * This body is identical to the one-argument constructor; keep all three in step.
     */
    public NsbcwWindow(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        ui = BlackboardBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        progressComponentLazy = LazyKt.lazy(new NsbcwWindow$ProgressComponentFactory(this));
        optionButtonsLazy = LazyKt.lazy(NsbcwWindow$OptionButtonsFactory.INSTANCE);
        draggableLazy = LazyKt.lazy(new NsbcwWindow$DraggableProvider(this));
        windowCtrlLazy = LazyKt.lazy(new NsbcwWindow$WindowCtrlFactory(this));
        topBarLazy = LazyKt.lazy(new NsbcwWindow$TopBarProvider(this));
        bottomBarLazy = LazyKt.lazy(new NsbcwWindow$BottomBarProvider(this));
        studentChoicesLazy = LazyKt.lazy(NsbcwWindow$StudentChoicesFactory.INSTANCE);
        optionCount = 1;

        bindOptionButtons();
        ui.blackboard.addPendingListener(this);
        ui.blackboard.getScene().setDesignSize(
            AppConfig.defaults.getScale() * 600
            ,AppConfig.defaults.getScale() * 400
        );

        ViewExtensionsKt.setClickListener(ui.topBar.btnMaximize, new NsbcwWindow$MaximizeClickListener(this));
        ViewExtensionsKt.setClickListener(ui.topBar.btnClose, new NsbcwWindow$CloseClickListener(this));
        ViewExtensionsKt.setClickListener(ui.topBar.btnRefresh, new NsbcwWindow$RefreshClickListener(this));
        ViewExtensionsKt.setClickListener(ui.bottomBar.btnPrevPage, new NsbcwWindow$PrevPageClickListener(this));
        ViewExtensionsKt.setClickListener(ui.bottomBar.btnNextPage, new NsbcwWindow$NextPageClickListener(this));
        gifFrameListener = (loopNumber) -> {
            // Hide the emoticon once its last loop has played.
            GifDrawable gifImage = (GifDrawable) ui.emotion.getDrawable();
            if (loopNumber == (gifImage != null ? gifImage.getLoopCount() : 1) - 1) {
                ui.emotion.setVisibility(GONE);
            }
        };
    }

    /**
     * This body is identical to the one-argument constructor; keep all three in step.
     */
    public NsbcwWindow(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        ui = BlackboardBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        progressComponentLazy = LazyKt.lazy(new NsbcwWindow$ProgressComponentFactory(this));
        optionButtonsLazy = LazyKt.lazy(NsbcwWindow$OptionButtonsFactory.INSTANCE);
        draggableLazy = LazyKt.lazy(new NsbcwWindow$DraggableProvider(this));
        windowCtrlLazy = LazyKt.lazy(new NsbcwWindow$WindowCtrlFactory(this));
        topBarLazy = LazyKt.lazy(new NsbcwWindow$TopBarProvider(this));
        bottomBarLazy = LazyKt.lazy(new NsbcwWindow$BottomBarProvider(this));
        studentChoicesLazy = LazyKt.lazy(NsbcwWindow$StudentChoicesFactory.INSTANCE);
        optionCount = 1;

        bindOptionButtons();
        ui.blackboard.addPendingListener(this);
        ui.blackboard.getScene().setDesignSize(
            AppConfig.defaults.getScale() * 600
            ,AppConfig.defaults.getScale() * 400
        );

        ViewExtensionsKt.setClickListener(ui.topBar.btnMaximize, new NsbcwWindow$MaximizeClickListener(this));
        ViewExtensionsKt.setClickListener(ui.topBar.btnClose, new NsbcwWindow$CloseClickListener(this));
        ViewExtensionsKt.setClickListener(ui.topBar.btnRefresh, new NsbcwWindow$RefreshClickListener(this));
        ViewExtensionsKt.setClickListener(ui.bottomBar.btnPrevPage, new NsbcwWindow$PrevPageClickListener(this));
        ViewExtensionsKt.setClickListener(ui.bottomBar.btnNextPage, new NsbcwWindow$NextPageClickListener(this));
        gifFrameListener = (loopNumber) -> {
            // Hide the emoticon once its last loop has played.
            GifDrawable gifImage = (GifDrawable) ui.emotion.getDrawable();
            if (loopNumber == (gifImage != null ? gifImage.getLoopCount() : 1) - 1) {
                ui.emotion.setVisibility(GONE);
            }
        };
    }

    /**
     * Static forwarders such as this one let the helper lambda classes call instance methods
     * through a window reference.
     */
    public static final void refreshWebTool(NsbcwWindow thisObj) {
        thisObj.pushStateToWebTool();
    }

    public static final void goToPrevPageCallback(NsbcwWindow obj) {
        obj.goToPrevPage();
    }

    public static final void goToNextPageCallback(NsbcwWindow obj) {
        obj.goToNextPage();
    }

    public static final void reloadGuidanceCallback(NsbcwWindow nsbcwWindow) {
        nsbcwWindow.loadGuidancePage();
    }

    public static final void hideProgressCallback(NsbcwWindow obj) {
        obj.hideProgress();
    }

    public static final void refreshProgressCallback(NsbcwWindow obj) {
        obj.refreshProgress();
    }

    /**
     * Forwards the page's raw width and height to applyGeoHeight.
     */
    public static final void onHeightChange(NsbcwWindow previousObj, float rawWidth, float rawHeight) {
        previousObj.applyGeoHeight(rawWidth, rawHeight);
    }

    public static final void onResize(final NsbcwWindow previousObj) {
        previousObj.scrollWebToPosition();
    }

    /**
     * Results of the webTool.switch scripts are discarded.
     */
    public static final void ignoreScriptResult(String value) {
    }

    /**
     * The scroll offset returned by the script is discarded.
     */
    public static final void ignoreScrollResult(String value) {
    }

    /**
     * Builds the web tool payload from pageData: type, category and title, plus the fields that
     * belong to the page type. It then runs window.webTool.switch with that JSON in the web view.
     */
    public final void pushStateToWebTool() {
        String pageType = JsonUtilsKt.getString$default(pageData, "type", null, 2, null);
        int category = JsonUtilsKt.getInt$default(pageData, "category", 0, 2, null);
        String pageTitle = JsonUtilsKt.getString$default(pageData, "title", null, 2, null);
        JsonObject data = new JsonObject();
        data.addProperty("type", pageType);
        data.addProperty("category", category);
        data.addProperty("title", pageTitle);
        // "content" sends contentList, and both subject types send subjectList. Any other type
        // sends only type, category and title.
        switch(pageType) {
            case "content":
                data.add("contentList", JsonUtilsKt.getArray$default(pageData, "contentList",
                    null, 2, null
                ));
                break;
            case "singleSubject":
            case "subjectList":
                data.add("subjectList", JsonUtilsKt.getArray$default(pageData, "subjectList",
                    null, 2, null
                ));
                // Only a single subject also carries its index, display flags, result and the
                // student's answers.
                if ("singleSubject".equals(pageType)) {
                    data.addProperty("index", JsonUtilsKt.getInt$default(pageData, "index", 0, 2, null));
                    data.addProperty("showAnalyse", JsonUtilsKt.getBoolean$default(pageData, "showAnalyse",
                        false, 2, null
                    ));
                    data.addProperty("showAnswer", JsonUtilsKt.getBoolean$default(pageData, "showAnswer",
                        false, 2, null
                    ));
                    data.addProperty("correct", JsonUtilsKt.getBoolean$default(pageData, "correct",
                        false, 2, null
                    ));
                    data.addProperty("result", JsonUtilsKt.getString$default(pageData, "result",
                        null, 2, null
                    ));
                    data.add("studentAnswers", JsonUtilsKt.getArray$default(pageData, "studentAnswers", null, 2, null));
                }
                break;
            default:
                break;
        }

        // The JsonObject is written out as JSON text, so the script becomes, for example,
        // window.webTool.switch({"type":"content",...}).
        String script = "window.webTool.switch(" + data + ")";
        logger.debug("NsbcwWindow", "run script: " + script);
        ui.webView.evaluateJavascript(script, value -> ignoreScriptResult(value));
    }
}
