/*
 * A floating classroom window that shows a web media player page in a WebView and keeps it in step
 * with the other participants. Remote messages arrive through consume, which passes MediaControl
 * payloads to handleMediaControl; that method updates extras and uri, loads the page when the
 * built URL has changed, and runs JavaScript player commands. Local player events flow the other
 * way: the page calls the bridge, UiCallHandler forwards the call to handleWebCall, and that
 * method turns it into a MediaControl sent through sendControl. The bridge's script flag is
 * switched off on page start and on window open, and switched on again when the page reports
 * on_player_ready.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CwwVideoBinding;
import app.blackboard.image.WindowController;
import app.classroom.CoursewareOpener;
import app.classroom.monitor.MessagePack;
import app.classroom2.UserType;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;
import app.display.Logger;
import app.display.WebViewBridge;
import app.ui2.Draggable;
import app.ui2.SpinAnimator;
import app.util.JsonUtilsKt;
import app.util.ViewExtensionsKt;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;
import com.tencent.smtt.sdk.ValueCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import trail.builder.TrailBuilders;

public final class VideoWindow extends BaseWindow {

    public static final VideoWindowCompanion companion = new VideoWindowCompanion();

    /**
     * Shared with the listener classes through getLogger. The static block creates it with logging
     * turned off.
     */
    public static final Logger logger;

    static {
        Logger log = new Logger();
        log.setEnabled(false);
        logger = log;
    }

    /**
     * Returned by getMsgTypes. consume acts only on type 9000 and reports every other type as
     * unhandled.
     */
    public final List<Integer> msgTypes = CollectionsKt.listOf(10000, 9000);
    public final Lazy draggable = LazyKt.lazy(new VideoWindowDraggableFactory(this));
    /**
     * These lazy values resolve on first access. The VideoWindowCtrl constructor calls
     * getDraggable, so creating windowCtrl also creates draggable.
     */
    public final Lazy windowCtrl = LazyKt.lazy(new VideoWindowCtrlFactory(this));
    public final Lazy topBar = LazyKt.lazy(new TopBarProvider(this));
    public final Lazy bottomBar = LazyKt.lazy(new BottomBarProvider(this));

    /**
     * uri is the media URI last started in the player, and extras is the query text placed into
     * the player URL. Both start empty and change only when a MediaControl carries a different
     * value.
     */
    public String uri = "";
    public String extras = "";

    public final CwwVideoBinding ui;
    public final SpinAnimator refreshButtonView;
    public final WebViewBridge webViewController;

    /**
     * The URL last loaded by handleMediaControl or reload. handleMediaControl compares it with
     * getFullUrl to skip reloading an unchanged page, and VideoWindowCtrl.applyOpen clears it so
     * the next media control forces a load.
     */
    public String currentUrl;


    /**
     * Rebuilds the player URL on every call from extras, the session and the config, so the result
     * changes whenever any of them changes. role is 1 only for a teacher, and vconsole is 1 only
     * in the dev or test environment. extras goes in unescaped right after the '?'. For example,
     * extras "a=1" for teacher s1 in prod yields "?a=1&vconsole=0&role=1&studentId=s1".
     */
    private final String getFullUrl() {
        String studentId = App.Companion.getSession().getStudentId();
        int role = App.Companion.getSession().getUserType().getValue() == UserType.TEACHER ? 1 : 0;
        String environment = AppConfigHolder.getInstance().getEnvironment();
        int vconsole = (environment.equals("dev") || environment.equals("test")) ? 1 : 0;
        return "https://web-media-player.example/web_media_player.html?" + this.extras + "&vconsole=" + vconsole
                + "&role=" + role + "&studentId=" + studentId;
    }

    /**
     * Inflates the layout into this view and wraps the refresh button in a spinner. It then wires
     * the error, call, page-finished and page-started listeners and the refresh, maximize and
     * close buttons, and makes the web view background fully transparent. The other two
     * constructors repeat these exact steps, so any change here must be made in all three.
     */
    public VideoWindow(Context ctx) {
        super(ctx);
        CwwVideoBinding binding = CwwVideoBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.ui = binding;
        SpinAnimator spinner = new SpinAnimator(this.ui.topBar.btnRefresh);
        spinner.setEndVisibility(8);
        this.refreshButtonView = spinner;
        this.webViewController = new WebViewBridge(this.ui.webView)
                .setErrorListener(new WebErrorHandler(this))
                .setNativeCallHandler(new UiCallHandler(this))
                .setPageFinishedListener(new PageFinishedHandler(this))
                .setPageStartedListener(new PageStartedHandler(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnRefresh, new ReloadClick(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnMaximize, new MaximizeClick(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnClose, new CloseClick(this));
        this.ui.webView.setBackgroundColor(0);
        this.ui.webView.getBackground().setAlpha(0);
        this.currentUrl = "";
    }

    public VideoWindow(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        CwwVideoBinding binding = CwwVideoBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.ui = binding;
        SpinAnimator spinner = new SpinAnimator(this.ui.topBar.btnRefresh);
        spinner.setEndVisibility(8);
        this.refreshButtonView = spinner;
        this.webViewController = new WebViewBridge(this.ui.webView)
                .setErrorListener(new WebErrorHandler(this))
                .setNativeCallHandler(new UiCallHandler(this))
                .setPageFinishedListener(new PageFinishedHandler(this))
                .setPageStartedListener(new PageStartedHandler(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnRefresh, new ReloadClick(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnMaximize, new MaximizeClick(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnClose, new CloseClick(this));
        this.ui.webView.setBackgroundColor(0);
        this.ui.webView.getBackground().setAlpha(0);
        this.currentUrl = "";
    }

    public VideoWindow(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        CwwVideoBinding binding = CwwVideoBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        this.ui = binding;
        SpinAnimator spinner = new SpinAnimator(this.ui.topBar.btnRefresh);
        spinner.setEndVisibility(8);
        this.refreshButtonView = spinner;
        this.webViewController = new WebViewBridge(this.ui.webView)
                .setErrorListener(new WebErrorHandler(this))
                .setNativeCallHandler(new UiCallHandler(this))
                .setPageFinishedListener(new PageFinishedHandler(this))
                .setPageStartedListener(new PageStartedHandler(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnRefresh, new ReloadClick(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnMaximize, new MaximizeClick(this));
        ViewExtensionsKt.setClickListener(this.ui.topBar.btnClose, new CloseClick(this));
        this.ui.webView.setBackgroundColor(0);
        this.ui.webView.getBackground().setAlpha(0);
        this.currentUrl = "";
    }

    /**
     * Static accessors that the listener classes use to reach this window's state. fullUrlOf
     * rebuilds the URL each time rather than returning currentUrl.
     */
    public static final String fullUrlOf(VideoWindow window) {
        return window.getFullUrl();
    }

    public static final SpinAnimator topBarControllerOf(VideoWindow window) {
        return window.refreshButtonView;
    }

    public static final Logger getLogger() {
        return logger;
    }

    public static final CwwVideoBinding uiOf(VideoWindow window) {
        return window.ui;
    }

    public static final WebViewBridge webViewControllerOf(VideoWindow window) {
        return window.webViewController;
    }

    public static final void dispatchWebCall(VideoWindow window, String what, String data) {
        window.handleWebCall(what, data);
    }

    public static final void requestReload(VideoWindow window) {
        window.reload();
    }

    public static final void setCurrentUrl(VideoWindow window, String url) {
        window.currentUrl = url;
    }

    public final void handleUnknownWebCall(String what, String data) {
        logger.warn("VideoWindow", "handleWebUnknownCall( what=" + what + ", data=" + data + " )");
    }

    /**
     * Applies a remote MediaControl only when its cid matches this window's. A null message or
     * another window's message returns false, so consume reports it as unhandled. The steps run in
     * order: update extras, reload the page if the built URL differs, start a new uri or seek,
     * then apply the control type.
     */
    public final boolean handleMediaControl(TrailModule.MediaControl msg) {
        if (msg != null && Intrinsics.areEqual(msg.getCid(), this.getCid())) {

            if (msg.hasExtras() && !Intrinsics.areEqual(this.extras, msg.getExtras())) {
                String newExtras = msg.getExtras();
                this.extras = newExtras;
            }

            // Comparing against a freshly built URL catches both an extras change and the empty
            // currentUrl left by applyOpen.
            if (!Intrinsics.areEqual(this.currentUrl, this.getFullUrl())) {
                String url = this.getFullUrl();
                this.currentUrl = url;
                this.ui.webView.loadUrl(url);
            }

            if (msg.hasUri() && !Intrinsics.areEqual(this.uri, msg.getUri())) {
                String newUri = msg.getUri();
                this.uri = newUri;
                // A new uri starts at the clamped position, so a position of -300 starts at 0.
                // Without a new uri, a position that is present becomes a plain seek.
                long posMs = Math.max(0L, msg.getPosition());
                // JSONObject.quote produces a quoted, escaped string literal, which makes the URI
                // a valid JavaScript argument.
                evaluateJs("player.start(" + JSONObject.quote(this.uri) + ", " + posMs + ')', null);
            } else if (msg.hasPosition()) {
                this.seekPlayer(msg.getPosition());
            }

            // MCT_STOP only pauses, and MCT_PLAY restarts from the beginning. Any other type,
            // including seek, is logged, and the message still counts as handled.
            switch (msg.getControlType()) {
                case MCT_PLAY:
                    this.restartPlayer();
                    break;
                case MCT_PAUSE:
                    this.pausePlayer();
                    break;
                case MCT_RESUME:
                    this.playPlayer();
                    break;
                case MCT_STOP:
                    this.pausePlayer();
                    break;
                default:
                    logger.warn("VideoWindow", "Not Supported " + msg.getControlType() + '.');
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches calls from the page by name. on_player_local_toggle_play expects a JSON object
     * whose "data" member is an object; on_player_local_seek_end expects "data" to be a number,
     * whose fraction is dropped. Data that is not a JSON object makes the Gson parse throw.
     */
    public final void handleWebCall(String what, String data) {
        switch (what) {
            case "on_player_ready":
                // The player on the page is ready, so script evaluation is allowed again after
                // PageStartedHandler or applyOpen turned it off.
                this.webViewController.setScriptsEnabled(true);
                break;
            case "on_player_local_toggle_play":
                JsonObject state = JsonUtilsKt.getObject(JsonParser.parseString(data).getAsJsonObject(), "data", null);
                this.handlePlayerState(state);
                break;
            case "openNextCW":
                this.openNextCourseware();
                break;
            case "on_player_local_seek_end":
                long position = (long) JsonUtilsKt.getDouble(JsonParser.parseString(data).getAsJsonObject(), "data", 0.0D);
                this.sendSeek(position);
                break;
            default:
                this.handleUnknownWebCall(what, data);
        }

    }

    /**
     * Stops any load and destroys the web view once the window leaves the view hierarchy, after
     * the base class has done its own detach work.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.ui.webView.stopLoading();
        this.ui.webView.destroy();
    }

    /**
     * Sends one MediaControl message. It clears the builder, stamps this window's cid, lets the
     * action set the type and any position, then builds the message and sends it with the active
     * mode as its message type. The clear must come first so fields from an earlier message are
     * not carried into this one.
     */
    public final void sendControl(Function1 action) {
        TrailBuilders.getMediaControlBuilder().clear();
        TrailBuilders.getMediaControlBuilder().setCid(this.getCid());
        action.invoke(TrailBuilders.getMediaControlBuilder());
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.MediaControl control = TrailBuilders.getMediaControlBuilder().build();
        viewModel.sendMessage(msgType, control);
    }

    public final void sendPlay() {
        sendControl(PlayCommand.INSTANCE);
    }

    public final void sendPause() {
        sendControl(PauseCommand.INSTANCE);
    }

    public final void sendResume() {
        sendControl(ResumeCommand.INSTANCE);
    }

    public final void sendSeek(long position) {
        sendControl(new SeekCommand(position));
    }

    /**
     * Closes this window before asking the activity's opener for the material after this window's
     * cid. Nothing is opened when the activity or its opener is null.
     */
    public final void openNextCourseware() {
        this.getWindowCtrl().close();
        ClassroomActivity activity = ClassroomActivity.Companion.getInstance();
        if (activity != null) {
            CoursewareOpener opener = activity.getCoursewareOpener();
            if (opener != null) {
                opener.openNextMaterial(this.getCid());
            }
        }
    }

    /**
     * Maps a local toggle to a control. A paused player sends pause; a playing player with
     * currentTime above 1 sends resume; otherwise it sends play, which receivers treat as a
     * restart from 0. For example, currentTime 0.8 truncates to 0 and sends play, while 5.3
     * becomes 5 and sends resume.
     */
    public final void handlePlayerState(JsonObject stateObj) {
        boolean paused = JsonUtilsKt.getBoolean(stateObj, "paused", false);
        long currentTime = (long) JsonUtilsKt.getDouble(stateObj, "currentTime", 0.0D);
        if (paused) {
            this.sendPause();
        } else if (currentTime > 1L) {
            this.sendResume();
        } else {
            this.sendPlay();
        }

    }

    public final void pausePlayer() {
        evaluateJs("player.pause()", null);
    }

    /**
     * Plays and then seeks to 0, so an MCT_PLAY always restarts from the beginning.
     */
    public final void restartPlayer() {
        evaluateJs("player.play()", null);
        evaluateJs("player.seek(0)", null);
    }

    public final void playPlayer() {
        evaluateJs("player.play()", null);
    }

    public final void seekPlayer(long position) {
        String lcommand = "player.seek(" + position + ")";
        evaluateJs(lcommand, null);
    }

    /**
     * Loads the rebuilt URL even when it is unchanged and records it in currentUrl. It then asks
     * the player to start the stored uri with no position.
     */
    public final void reload() {
        String url = this.getFullUrl();
        this.currentUrl = url;
        this.ui.webView.loadUrl(url);
        evaluateJs("player.start(" + JSONObject.quote(this.uri) + ")", null);
    }

    /**
     * Every player command goes through the bridge. PageStartedHandler and applyOpen turn off its
     * script flag.
     */
    public final void evaluateJs(String script, ValueCallback callback) {
        this.webViewController.evaluate(script, callback);
    }

    /**
     * Only type 9000 is decoded, with its payload cast to MediaControl. The returned flag tells
     * the caller whether this window took the message.
     */
    @Override
    public boolean consume(MessagePack messagePack) {
        boolean handled;
        switch (((Number) messagePack.getType()).shortValue()) {
            case 9000:
                Object payload = messagePack.getMsg();
                handled = this.handleMediaControl((TrailModule.MediaControl) payload);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public ConstraintLayout getTopBar() {
        return (ConstraintLayout) this.topBar.getValue();
    }

    @Override
    public View getBottomBar() {
        return (View) this.bottomBar.getValue();
    }

    @Override
    public List<Integer> getMsgTypes() {
        return this.msgTypes;
    }

    @Override
    public Draggable getDraggable() {
        return (Draggable) this.draggable.getValue();
    }

    @Override
    public WindowController getWindowCtrl() {
        return (WindowController) this.windowCtrl.getValue();
    }

    public static final class VideoWindowCompanion {
        public VideoWindowCompanion() {}
    }

    /**
     * A controller that resets the web state on each open. Clearing currentUrl forces the next
     * media control to reload the page, and scripts stay off until the page reports
     * on_player_ready.
     */
    public static final class VideoWindowCtrl extends WindowController {
        public final VideoWindow owner;

        public VideoWindowCtrl(VideoWindow owner) {
            super(owner, owner.getFloatable(), owner.getDraggable());
            this.owner = owner;
        }

        @Override
        public void applyOpen(WindowControlModule.WindowControl msg) {
            VideoWindow.setCurrentUrl(this.owner, "");
            VideoWindow.webViewControllerOf(this.owner).setScriptsEnabled(false);
            super.applyOpen(msg);
        }
    }
}
