/*
 * Shows a slide deck inside a WebView and keeps it in step with class control messages. Buttons do
 * not move the deck directly: they send PptControl or PptControlPageStep messages through the
 * classroom view model. Incoming PptControl messages with this window's cid arrive in consume,
 * which updates currentPage, targetPage and targetStep and then reloads the page or starts a
 * StepSyncThread. Each query to the deck runs page script with evaluateJavascript posted to the UI
 * thread. Results come back through Kotlin function callbacks, so the timer task and the sync
 * thread wait on volatile flags instead of blocking. After a load finishes, PageLoadClient starts
 * a one-second timer that polls the total page count until it is positive.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.binding.CwwPptBinding;
import app.blackboard.image.WindowController;
import app.classroom.monitor.MessagePack;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;
import app.cursor.AppConfig;
import app.ui2.Draggable;
import app.ui2.SpinAnimator;
import app.util.JsonUtilsKt;
import app.util.ViewExtensionsKt;
import trail.builder.TrailBuilders;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 演示课件窗口
 *
 * Shows PPT files in a WebView and keeps the shown page and step
 * in sync with the PptControl messages.
 */
public final class PptWindow extends BaseWindow {

    /**
     * Empty holder with a private constructor. Nothing in this class reads it.
     */
    public static final Companion COMPANION = new Companion();

    /**
     * Inflated in the instance initializer, so it is set before any constructor body or callback
     * uses it.
     */
    public CwwPptBinding binding;

    /**
     * Spins the refresh button while a load or page change is in progress. fadeOutSpin stops it.
     */
    public final SpinAnimator spinAnimator;
    /**
     * Built on first use by getWindowCtrl. Building it calls getDraggable, so both lazies resolve
     * together.
     */
    public final Lazy<WindowController> windowCtrlLazy;
    public final Lazy<Draggable> draggableLazy;

    /**
     * The worker that walks the deck to targetPage and targetStep. It is replaced by startStepSync
     * and cleared by stopStepSync. A replaced thread is only flagged as stopped and is not joined.
     */
    public StepSyncThread stepSyncThread;
    /**
     * Non-null only while the total-page poll runs. onDetachedFromWindow uses this to decide
     * whether to resume the poll on reattach.
     */
    public Timer pageTimer;

    /**
     * The deck URL sent as furl in loadPage and as uri in outgoing messages. It starts empty, and
     * handleChange replaces it when a message carries a different uri.
     */
    public String fileUrl;
    /**
     * Set false when a load starts and true once the poll sees a positive page count.
     */
    public boolean loaded;
    /**
     * Zero-based, and shown to users as page + 1. A value of -1 means no page has been set yet.
     */
    public int currentPage = -1;
    public int currentStep = -1;
    /**
     * Stays -1 until PageTimerTask gets a positive count. While it is -1, nextPage returns early
     * for any currentPage of -2 or more.
     */
    public int totalPages = -1;
    /**
     * The page and step the sync thread drives the deck to. They are written on the UI thread and
     * read by StepSyncThread.
     */
    public int targetPage;
    public int targetStep;
    /**
     * Counts sync passes that did not land on targetPage. It is reset to 0 when a walk reaches
     * targetStep.
     */
    public volatile int failCount;
    /**
     * The failure count at which StepSyncThread stops retrying and reloads the deck at targetPage.
     */
    public final int maxFailures = 10;
    /**
     * Set on detach when the page timer was running, so onAttachedToWindow can restart it.
     */
    private boolean pageTimerPaused;

    /**
     * The message tags this window takes. consume checks the same tag before casting to
     * PptControl.
     */
    public final List<Integer> messageTypes = CollectionsKt.listOf(9002);

    // Shared by all constructors.
    {
        // Java runs instance initializers after the super constructor returns, so getContext() is
        // valid here for all three constructors. Passing true attaches the inflated layout to this
        // view.
        binding = CwwPptBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true
        );
        // Needs the binding, so it must stay after the inflate call.
        spinAnimator = new SpinAnimator(binding.topBar.btnRefresh);
        // The maximize and normalize callbacks switch the maximize icon level and hide the resize
        // handle while maximized.
        windowCtrlLazy = LazyKt.lazy(new Function0<WindowController>() {

            @Override
            public WindowController invoke() {
                return new WindowController(PptWindow.this, getFloatable(), getDraggable())
                        .newBuilder()
                        .withMaximize(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                binding.topBar.imgMaximize.setImageLevel(1);
                                binding.viewResizer.setVisibility(GONE);
                                return Unit.INSTANCE;
                            }
                        })
                        .withNormalize(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                binding.topBar.imgMaximize.setImageLevel(0);
                                binding.viewResizer.setVisibility(VISIBLE);
                                return Unit.INSTANCE;
                            }
                        })
                        .withTitle(new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String it) {
                                binding.topBar.txtTitle.setText(it);
                                return Unit.INSTANCE;
                            }
                        })
                        .attach();
            }
        });
        // The top bar is the drag handle and viewResizer is the resize handle.
        draggableLazy = LazyKt.lazy(new Function0<Draggable>() {
            @Override
            public Draggable invoke() {
                Object companion = Draggable.COMPANION;
                PptWindow window = PptWindow.this;
                ConstraintLayout root = window.binding.topBar.getRoot();
                ImageView resizer = window.binding.viewResizer;
                return new Draggable(window, root, resizer);
            }
        });
        // The blackboard's design area is 600 by 400 multiplied by the app scale. For example, a
        // scale of 2 gives 1200 by 800.
        binding.blackboard.getScene().setDesignSize(600.0f * AppConfig.Companion.getScale(), 400.0f * AppConfig.Companion.getScale());
        Button btnMaximize = binding.topBar.btnMaximize;
        ViewExtensionsKt.setClickListener(btnMaximize, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                getWindowCtrl().toggle();
                return Unit.INSTANCE;
            }
        });

        Button btnClose = binding.topBar.btnClose;
        ViewExtensionsKt.setClickListener(btnClose, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                getWindowCtrl().close();
                return Unit.INSTANCE;
            }
        });

        Button btnRefresh = binding.topBar.btnRefresh;
        ViewExtensionsKt.setClickListener(btnRefresh, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                sendRefresh();
                return Unit.INSTANCE;
            }
        });

        Button btnPrevPage = binding.bottomBar.btnPrevPage;
        ViewExtensionsKt.setClickListener(btnPrevPage, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                prevPage();
                return Unit.INSTANCE;
            }
        });

        Button btnNextPage = binding.bottomBar.btnNextPage;
        ViewExtensionsKt.setClickListener(btnNextPage, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                nextPage();
                return Unit.INSTANCE;
            }
        });

        Button btnPrevStep = binding.bottomBar.btnPrevStep;
        ViewExtensionsKt.setClickListener(btnPrevStep, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                lastStep();
                return Unit.INSTANCE;
            }
        });

        Button btnNextStep = binding.bottomBar.btnNextStep;
        ViewExtensionsKt.setClickListener(btnNextStep, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                nextStep();
                return Unit.INSTANCE;
            }
        });

        Button btnReset = binding.bottomBar.btnReset;
        ViewExtensionsKt.setClickListener(btnReset, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                sendReset();
                return Unit.INSTANCE;
            }
        });
        // Starting with an empty string lets startsWith and the uri comparison in handleChange
        // work before any message has arrived.
        fileUrl = "";
    }

    public PptWindow(Context ctx) {
        super(ctx);
    }

    public PptWindow(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public PptWindow(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
    }

    /**
     * 获取当前PPT文件的当前页与总页数
     * @param callback 回调 (currentPage, totalPage)
     */
    public final void fetchPageNum(final Function2 callback) {
        // Posted because callers include the timer thread and StepSyncThread, and WebView script
        // calls must run on the UI thread.
        post(() -> evaluatePageNum(PptWindow.this, callback));
    }

    /**
     * 与JS交互，获取PPT页信息
     */
    public static void evaluatePageNum(PptWindow window, final Function2 callback) {
        // evaluateJavascript hands back the script result as a JSON string, which parsePageNum
        // reads.
        window.binding.webView.evaluateJavascript(
                "getPageNum();", s -> parsePageNum(callback, s)
        );
    }

    /**
     * Always calls back, even when parsing fails, with (0, 0) for a result it cannot read.
     */
    public static void parsePageNum(final Function2 callback, String s) {
        int curPage = 0;
        int totalPage = 0;
        try {
            // A JSON null or non-object result makes getAsJsonObject throw. The catch below then
            // leaves both values at 0.
            JsonObject jsonObject = JsonParser.parseString(s).getAsJsonObject();
            curPage = JsonUtilsKt.getInt(jsonObject, "curPage", 0);
            totalPage = JsonUtilsKt.getInt(jsonObject, "totalPage", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The callback gets boxed Integers, and the Function2 wrappers cast them back through
        // Number.
        callback.invoke(curPage, totalPage);
    }

    /**
     * 获取当前PPT文件总页数
     * @param callback 回调 (totalPage)
     */
    public final void fetchTotalPage(final Function1 callback) {
        // Passes only the total on. A total of 0 means the deck has not reported yet, and
        // PageTimerTask keeps polling.
        fetchPageNum(new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                int total = ((Number) o1).intValue();
                if (callback != null) {
                    callback.invoke(total);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Presses the deck's right control to advance one step, then reports the step number read
     * afterwards.
     */
    public final void clickRight(Function1 callback) {
        post(() -> evaluateClickRight(PptWindow.this, callback));
    }

    public static void evaluateClickRight(PptWindow window, final Function1 callback) {
        // The click result is ignored. onRightClicked reads the step again through fetchStepNum,
        // which queries the page first.
        window.binding.webView.evaluateJavascript(
                "controlBtnClick(\"btmRight\");", s -> onRightClicked(window, callback, s)
        );
    }

    public static void onRightClicked(PptWindow window, final Function1 callback, String s) {
        window.fetchStepNum(callback);
    }

    /**
     * The callback gets the page the deck shows after goPage runs, not the page that was
     * requested.
     */
    public final void goToPage(final int page, final Function1 callback) {
        post(() -> evaluateGoToPage(PptWindow.this, page, callback));
    }

    public static void evaluateGoToPage(PptWindow window, int page, final Function1 callback) {
        // StepSyncThread compares the page reported here with targetPage to decide whether the
        // jump succeeded.
        window.binding.webView.evaluateJavascript(
                "goPage(" + page + ");", s -> onGoToPage(window, callback, s)
        );
    }

    public static void onGoToPage(PptWindow window, final Function1 callback, String s) {
        window.fetchCurPage(callback);
    }

    /**
     * Mirror of clickRight: presses the left control to go back one step and reports the step read
     * afterwards.
     */
    public final void clickLeft(Function1 callback) {
        post(() -> evaluateClickLeft(PptWindow.this, callback));
    }

    public static void evaluateClickLeft(PptWindow window, final Function1 callback) {
        window.binding.webView.evaluateJavascript(
                "controlBtnClick(\"btmLeft\");", s -> onLeftClicked(window, callback, s)
        );
    }

    public static void onLeftClicked(PptWindow window, final Function1 callback, String s) {
        window.fetchStepNum(callback);
    }

    /**
     * A null page loads the deck without sn and sets currentPage and targetPage to 0.
     */
    public final void loadPage(Integer page) {
        // Cleared so the polling PageTimerTask can set it again once the new document reports a
        // page count.
        loaded = false;
        setCurrentPage(page != null ? page.intValue() : 0);
        targetPage = page != null ? page.intValue() : 0;
        refreshSpin();

        // control whether use ssl.
        int startWithssl = StringsKt.startsWith(fileUrl, "https", false) ? 1 : 0;

        // For example, a fileUrl starting with "https" (the check is case-sensitive) and page 3
        // gives the ppt URL plus "?ssl=1&sn=3&furl=" followed by fileUrl unchanged.
        String url = page != null
                ? AppConfigHolder.getInstance().getPptUrl() + "?ssl=" + startWithssl + "&sn=" + page + "&furl=" + fileUrl
                : AppConfigHolder.getInstance().getPptUrl() + "?ssl=" + startWithssl + "&furl=" + fileUrl;
        binding.webView.loadUrl(url);
        // These stops run after loadUrl. The page timer starts again from
        // PageLoadClient.onPageFinished, and step sync starts again only through handleChange.
        stopPageTimer();
        stopStepSync();
    }

    /**
     * Asks for a refresh of this cid. Incoming PCT_REFRESH controls make handleControl reload
     * currentPage.
     */
    public final void sendRefresh() {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.PptControl.Builder builder = TrailBuilders.getPptControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setControlType(TrailModule.PptControlType.PCT_REFRESH);
        TrailModule.PptControl control = builder.build();
        viewModel.sendMessage(msgType, control);
    }

    /**
     * Unlike sendRefresh, this carries fileUrl as the uri.
     */
    public final void sendReset() {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.PptControl.Builder builder = TrailBuilders.getPptControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setUri(fileUrl);
        builder.setControlType(TrailModule.PptControlType.PCT_RESET);
        TrailModule.PptControl control = builder.build();
        viewModel.sendMessage(msgType, control);
    }

    /**
     * Only sends a PCT_CHANGED request. currentPage is not changed here, but in setCurrentPage
     * through handleChange or gotoPageStep.
     */
    public final void nextPage() {
        // With totalPages 5, currentPage 4 returns here and currentPage 3 requests page 4.
        if (currentPage >= totalPages - 1) {
            return;
        }
        sendPageChanged(currentPage + 1);
        refreshSpin();
    }

    public final void nextStep() {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.PptControlPageStep.Builder builder = TrailBuilders.getPptControlPageStepBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setUri(fileUrl);
        builder.setPptControlPageStepType(TrailModule.PptControlPageStepType.PCPS_NEXT_STEP);
        TrailModule.PptControlPageStep step = builder.build();
        viewModel.sendMessage(msgType, step);
    }

    /**
     * Mirror of nextPage. Page 0 and the unset -1 both return at the check below.
     */
    public final void prevPage() {
        if (currentPage <= 0) {
            return;
        }
        sendPageChanged(currentPage - 1);
        refreshSpin();
    }

    public final void lastStep() {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.PptControlPageStep.Builder builder = TrailBuilders.getPptControlPageStepBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setUri(fileUrl);
        builder.setPptControlPageStepType(TrailModule.PptControlPageStepType.PCPS_LAST_STEP);
        TrailModule.PptControlPageStep step = builder.build();
        viewModel.sendMessage(msgType, step);
    }

    public final void sendPageChanged(int page) {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.PptControl.Builder builder = TrailBuilders.getPptControlBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setControlType(TrailModule.PptControlType.PCT_CHANGED);
        builder.setCurrentPage(page);
        TrailModule.PptControl control = builder.build();
        viewModel.sendMessage(msgType, control);
    }

    /**
     * startSpin runs on the calling thread. Callers here are button clicks and message handling.
     */
    public final void refreshSpin() {
        spinAnimator.startSpin();
    }

    /**
     * Keeps the page label and the blackboard in step with the shown page.
     */
    private void setCurrentPage(int page) {
        currentPage = page;
        // Page 0 shows as "1".
        String pageText = String.valueOf(page + 1);
        binding.bottomBar.txtCurrentPage.setText(pageText);
        // Each page gets its own blackboard cid, so drawings belong to one page, for example "2@"
        // plus getCid() for page 2.
        binding.blackboard.setCid(pageId(currentPage));
    }

    /**
     * Replaces any running poll, so at most one timer field is live from this window.
     */
    public final void startPageTimer() {
        Timer timer = pageTimer;
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer, so it does not keep the process alive.
        Timer newTimer = new Timer(true);
        // The first check runs at once, then one runs every second until PageTimerTask sees a
        // positive total.
        newTimer.schedule(new PageTimerTask(this), 0L, 1000L);
        pageTimer = newTimer;
    }

    /**
     * The old thread only sees its stopped flag at its next wait check, so it can overlap the new
     * one for a short time.
     */
    public final void startStepSync() {
        StepSyncThread thread = stepSyncThread;
        if (thread != null) {
            thread.setStopped(true);
        }
        stepSyncThread = new StepSyncThread(this);
        stepSyncThread.start();
    }

    /**
     * Handles PptControl messages.
     */
    @Override
    public boolean consume(MessagePack messagePack) {
        // Any other tag gives false. The cast assumes that a tag 9002 message always holds a
        // PptControl.
        return ((Number) messagePack.getTag()).shortValue() == 9002
                ? handleControl((TrailModule.PptControl) messagePack.getMsg())
                : false;
    }

    @Override
    public Draggable getDraggable() {
        return draggableLazy.getValue();
    }

    @Override
    public List<Integer> getMsgTypes() {
        return messageTypes;
    }

    @Override
    public WindowController getWindowCtrl() {
        return windowCtrlLazy.getValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the poll only if it was running at the last detach.
        if (pageTimerPaused) {
            pageTimerPaused = false;
            startPageTimer();
        }
        // A new PageLoadClient with fresh state is installed on each attach, before the settings
        // are applied.
        binding.webView.setWebViewClient(new PageLoadClient(this));
        binding.webView.setInitialScale(100);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Must be read before stopPageTimer, which nulls pageTimer.
        boolean running = pageTimer != null;
        stopPageTimer();
        // Set after stopPageTimer, because that call resets pageTimerPaused to false.
        pageTimerPaused = running;
        super.onDetachedFromWindow();
    }

    /**
     * Asks for a fixed page and step in one message, then moves the local targets and page display
     * right away without waiting for a reply.
     */
    public final void gotoPageStep(int page, int step) {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        TrailModule.PptControlPageStep.Builder builder = TrailBuilders.getPptControlPageStepBuilder();
        builder.clear();
        builder.setCid(getCid());
        builder.setPptControlPageStepType(TrailModule.PptControlPageStepType.PCPS_NEXT_PAGE_FIX);
        builder.setUri(fileUrl);
        builder.setFixPage(page);
        builder.setFixSteps(step);
        TrailModule.PptControlPageStep pageStep = builder.build();
        viewModel.sendMessage(msgType, pageStep);
        // A StepSyncThread that is still running reads these on its next pass.
        targetPage = page;
        targetStep = step;
        Log.i(PptWindow.class.getName(), "reset target page step to: " + page + "," + step);
        // Updates the label and the blackboard cid for the requested page.
        setCurrentPage(targetPage);
    }

    /**
     * Returns false for a null message or a different cid. It returns true for any message with
     * this cid, including unsupported types.
     */
    public final boolean handleControl(TrailModule.PptControl msg) {
        if (msg == null || !Intrinsics.areEqual(msg.getCid(), getCid())) {
            return false;
        }

        TrailModule.PptControlType controlType = msg.getControlType();
        if (controlType == TrailModule.PptControlType.PCT_OPEN
                || controlType == TrailModule.PptControlType.PCT_CHANGED) {
            handleChange(msg);
        } else if (controlType == TrailModule.PptControlType.PCT_REFRESH) {
            // Reloads at the current page, which clears loaded and stops the timer and the sync.
            loadPage(currentPage);
        } else {
            Log.w("PptWindow", "Not Supported " + msg.getControlType() + ".");
        }
        return true;
    }

    /**
     * Each of the three changes counts only if the message carries the field and it differs from
     * local state.
     */
    public final boolean handleChange(TrailModule.PptControl msg) {
        boolean isUriChanged = msg.hasUri() && !Intrinsics.areEqual(fileUrl, msg.getUri());
        boolean isPageChanged = msg.hasCurrentPage() && msg.getCurrentPage() != currentPage;
        boolean isStepChanged = msg.hasCurrentStep() && msg.getCurrentStep() != currentStep;
        // The shown page takes the raw value, but the target is clamped at 0. For example, -1
        // shows as "0" while targetPage becomes 0.
        if (isPageChanged) {
            setCurrentPage(msg.getCurrentPage());
            targetPage = Math.max(0, msg.getCurrentPage());
        }
        if (isStepChanged) {
            targetStep = Math.max(0, msg.getCurrentStep());
        }
        // A new document takes priority. It reloads, and no step walk starts for it in this call.
        if (isUriChanged) {
            fileUrl = msg.getUri();
            if (msg.hasCurrentPage()) {
                loadPage(msg.getCurrentPage());
            } else {
                loadPage(null);
            }
            // loadPage already stopped both, so these calls leave the same state.
            stopStepSync();
            stopPageTimer();
        } else if (isPageChanged || isStepChanged) {
            // Same document: walk the deck to the new targetPage and targetStep.
            startStepSync();
        }
        return true;
    }

    @Override
    public ConstraintLayout getTopBar() {
        ConstraintLayout root = binding.topBar.getRoot();
        return root;
    }

    @Override
    public ConstraintLayout getBottomBar() {
        ConstraintLayout root = binding.bottomBar.getRoot();
        return root;
    }

    /**
     * Also clears pageTimerPaused, so a detach after this call will not resume the poll.
     */
    public final void stopPageTimer() {
        Timer timer = pageTimer;
        if (timer != null) {
            timer.cancel();
        }
        pageTimer = null;
        pageTimerPaused = false;
    }

    /**
     * Only flags the thread to stop. The thread checks the flag after each wait.
     */
    public final void stopStepSync() {
        StepSyncThread thread = stepSyncThread;
        if (thread != null) {
            thread.setStopped(true);
        }
        stepSyncThread = null;
    }

    /**
     * The blackboard cid for a page: the page number, "@", and this window's cid.
     */
    public final String pageId(int page) {
        return page + "@" + getCid();
    }

    /**
     * Posted because StepSyncThread and PageTimerTask call it off the UI thread. Returns the
     * result of post.
     */
    public final boolean fadeOutSpin() {
        return post(() -> spinAnimator.fadeOutSpin());
    }

    /**
     * Two script calls in a row: first the current page, then getStepNum for that page. The
     * callback gets the step.
     */
    public final void fetchStepNum(final Function1 callback) {
        fetchCurPage(new Function1() {

            // Runs in the evaluateJavascript callback of fetchPageNum, on the UI thread.
            public final void onPage(int page) {
                binding.webView.evaluateJavascript(
                        "getStepNum(" + page + ");", s -> onStepNum(callback, s)
                );
            }

            @Override
            public Object invoke(Object o) {
                onPage(((Number) o).intValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Anything that does not parse as an int, such as a JSON null or a quoted string, gives 0.
     */
    public static void onStepNum(final Function1 callback, String s) {
        if (callback != null) {
            Integer integer = StringsKt.toIntOrNull(s);
            callback.invoke(integer != null ? integer.intValue() : 0);
        }
    }

    /**
     * 获取当前PPT文件当前页数
     * @param callback 回调 (currentPage)
     */
    public final void fetchCurPage(final Function1 callback) {
        // Passes only the current page on. It is 0 when the script result cannot be parsed.
        fetchPageNum(new Function2() {
            @Override
            public Object invoke(Object o, Object o1) {
                int cur = ((Number) o).intValue();
                if (callback != null) {
                    callback.invoke(cur);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public static final class Companion {
        private Companion() { }
    }

    /**
     * Polls the page count once a second until the document reports its pages.
     */
    public static final class PageTimerTask extends TimerTask {

        /**
         * A weak reference, so the timer does not keep a detached window alive. The task does
         * nothing once the window is collected.
         */
        public final WeakReference<PptWindow> ownerRef;

        public PageTimerTask(PptWindow owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            // Runs on the timer thread. fetchTotalPage posts the script call to the UI thread.
            final PptWindow window = ownerRef.get();
            if (window == null) {
                return;
            }
            window.fetchTotalPage(new Function1() {
                @Override
                public Object invoke(Object o) {
                    int total = ((Number) o).intValue();
                    // A total of 0, whether not ready or unparsable, leaves the timer running for
                    // another try one second later.
                    if (total > 0) {
                        window.loaded = true;
                        window.totalPages = total;
                        window.binding.bottomBar.txtTotalPage.setText(String.valueOf(total));
                        // Stopping here cancels the timer from inside its own task's callback,
                        // which ends the polling.
                        window.stopPageTimer();
                        window.fadeOutSpin();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * 同步线程：当服务器端发送了PPT加载/页面切换时，
     * 逐步将PPT页面跳转到目标页和目标步，
     * 多次失败后重新加载
     */
    public static final class StepSyncThread extends Thread {

        /**
         * These fields are volatile because the script callbacks on the UI thread write them while
         * this thread reads them.
         */
        public volatile boolean stopped;
        public volatile int observedPage;
        public volatile int desiredStep;
        /**
         * A handshake: set true before each script call, and cleared by that call's callback. The
         * thread sleeps in 10 ms steps until it clears or stopped is set.
         */
        public volatile boolean pending;
        /**
         * Re-read before each use, so the thread ends quietly once the window is collected.
         */
        public final WeakReference<PptWindow> ownerRef;

        public StepSyncThread(PptWindow owner) {
            super();
            ownerRef = new WeakReference<>(owner);
        }

        public final void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            try {
                PptWindow owner = ownerRef.get();
                if (owner == null) {
                    return;
                }
                // This first read of the current page only waits for the deck to answer. The loop
                // below sets observedPage again.
                pending = true;
                owner.fetchCurPage(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        observedPage = ((Number) o).intValue();
                        pending = false;
                        return Unit.INSTANCE;
                    }
                });
                // The wait has no time limit. If the callback never comes, only stopped ends it.
                while (pending && !stopped) {
                    sleep(10L);
                }

                if (stopped) {
                    return;
                }

                // One pass for each page attempt: jump to targetPage, then walk steps if the jump
                // landed. Otherwise count a failure and retry after 100 ms.
                while (true) {
                    pending = true;
                    owner = ownerRef.get();
                    if (owner == null) {
                        return;
                    }
                    // The target is read fresh on every pass, so a handleChange during the sync
                    // moves the goal.
                    owner.goToPage(owner.targetPage, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            observedPage = ((Number) o).intValue();
                            pending = false;
                            return Unit.INSTANCE;
                        }
                    });
                    while (pending && !stopped) {
                        sleep(10L);
                    }

                    if (stopped) {
                        return;
                    }

                    owner = ownerRef.get();
                    if (owner == null) {
                        return;
                    }
                    // If the page does not match, the code falls through to the failure counting
                    // below.
                    if (observedPage == owner.targetPage) {
                        pending = true;
                        owner = ownerRef.get();
                        if (owner == null) {
                            return;
                        }
                        // Reads the step the deck is on now as the starting point for the walk.
                        owner.fetchStepNum(new Function1() {
                            @Override
                            public Object invoke(Object o) {
                                desiredStep = ((Number) o).intValue();
                                pending = false;
                                return Unit.INSTANCE;
                            }
                        });

                        while (pending && !stopped) {
                            sleep(10L);
                        }

                        if (stopped) {
                            return;
                        }

                        // A one-element array, so the click callbacks can write the reported step
                        // back to this thread.
                        final int[] result = new int[1];
                        int expected = 0;

                        // Moves one step per pass. desiredStep holds the step the page last
                        // reported, and the walk ends when it equals targetStep or a click
                        // misses. With
                        // desiredStep 1 and targetStep 3 it clicks right twice, expecting 2 and
                        // then 3.
                        while (true) {
                            // A match ends the walk at the success lines below, which reset
                            // failCount and stop the sync.
                            if (desiredStep != owner.targetStep) {
                                owner = ownerRef.get();
                                if (owner == null) {
                                    return;
                                }
                                // The check is repeated with a freshly read owner, since
                                // targetStep may have changed on the UI thread.
                                if (owner.targetStep != desiredStep) {
                                    pending = true; //无论超前还是滞后我都需要拿到一个数
                                    if (owner.targetStep > desiredStep) {
                                        expected = desiredStep + 1;
                                        owner.clickRight(new Function1() {
                                            @Override
                                            public Object invoke(Object o) {
                                                result[0] = ((Number) o).intValue();
                                                pending = false;
                                                return Unit.INSTANCE;
                                            }
                                        });
                                    } else if (owner.targetStep < desiredStep) {
                                        expected = desiredStep - 1;
                                        owner.clickLeft(new Function1() {
                                            @Override
                                            public Object invoke(Object o) {
                                                result[0] = ((Number) o).intValue();
                                                pending = false;
                                                return Unit.INSTANCE;
                                            }
                                        });
                                    }

                                    while (pending && !stopped) {
                                        sleep(10L);
                                    }

                                    if (stopped) {
                                        return;
                                    }
                                    Log.d(StepSyncThread.class.getName(), "expected=" + expected + " got=" + result[0]);
                                    pending = true;
                                    owner = ownerRef.get();
                                    if (owner == null) {
                                        return;
                                    }
                                    // A step click can move the deck to another page, so the page
                                    // is checked after every click.
                                    owner.fetchCurPage(new Function1() {
                                        @Override
                                        public Object invoke(Object o) {
                                            observedPage = ((Number) o).intValue();
                                            pending = false;
                                            return Unit.INSTANCE;
                                        }
                                    });

                                    while (pending && !stopped) {
                                        sleep(10L);
                                    }

                                    if (stopped) {
                                        return;
                                    }

                                    final int targetPage = owner.targetPage; // 一定要注意不能轻易使用成员变量，因为它是多变的
                                    // The click moved the deck off the page. gotoStepAndFinish
                                    // requests the page read into the local targetPage together
                                    // with desiredStep, the last step known to be good on it.
                                    if (observedPage != targetPage) {
                                        final PptWindow changedOwner = owner;
                                        final StepSyncThread thread = this;
                                        // Posted because gotoPageStep and fadeOutSpin touch views.
                                        owner.post(() -> gotoStepAndFinish(changedOwner, targetPage, thread));
                                        return;
                                    }

                                    // A click that did not land on the expected step ends the
                                    // walk at the step the page reported.
                                    if (result[0] != expected) {
                                        Log.d(StepSyncThread.class.getName(), "go to step failed. expected=" + expected);
                                        // Records the step the deck actually reported before
                                        // finishing. For example, expecting 3 but getting 2 ends
                                        // the walk at 2.
                                        desiredStep = result[0];
                                        final PptWindow stuckOwner = owner;
                                        owner.post(() -> finishRefresh(stuckOwner));
                                        return;
                                    }
                                    // The click landed, so the next pass starts one step closer.
                                    // For example, after 1 to 2 with a target of 3, it clicks
                                    // again.
                                    desiredStep = expected;
                                    continue;
                                }
                            }
                            // Reaching targetStep clears the failure count. finishRefresh then
                            // stops this thread and the spinner.
                            owner.failCount = 0;
                            final PptWindow finishedOwner = owner;
                            owner.post(() -> finishRefresh(finishedOwner));
                            return;
                        }
                    }
                    // The page jump did not land on targetPage. After maxFailures passes, meaning
                    // 10 in a row, the deck is reloaded instead.
                    owner.failCount = owner.failCount + 1;
                    if (owner.failCount >= owner.maxFailures) {
                        String message = "failed over " + owner.maxFailures + " time, refresh it.";
                        Log.w(StepSyncThread.class.getName(), message);
                        final PptWindow failedOwner = owner;
                        // refreshAfterFailure sets currentPage before loadPage, and loadPage also
                        // stops this thread and the timer.
                        owner.post(() -> refreshAfterFailure(failedOwner));
                        return;
                    }
                    // Pause between page attempts, so a deck that is still loading gets time to
                    // settle.
                    sleep(100L);
                }
            } catch (InterruptedException e) {
                // rethrow never returns. The throw keeps the compiler satisfied, and the
                // InterruptedException leaves run unwrapped.
                throw rethrow(e);
            }
        }

        // Rethrows the checked exception unchanged.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so the checked exception passes
            // through without being declared. The unchecked cast does no check at run time.
            throw (T) thrown;
        }

        public static void refreshAfterFailure(PptWindow owner) {
            owner.currentPage = owner.targetPage;
            owner.loadPage(owner.targetPage);
        }

        /**
         * page is the target captured on the sync thread. desiredStep is read from the thread when
         * this posted task runs.
         */
        public static void gotoStepAndFinish(PptWindow owner, int page, StepSyncThread thread) {
            owner.gotoPageStep(page, thread.desiredStep);
            owner.fadeOutSpin();
        }

        /**
         * Stopping nulls stepSyncThread on the window. The thread that posted this has already
         * returned from run.
         */
        public static void finishRefresh(PptWindow owner) {
            owner.stopStepSync();
            owner.fadeOutSpin();
        }
    }

    /**
     * 页面加载客户端Wrapper，用来检测页面加载状态
     */
    public static final class PageLoadClient extends WebViewClient {

        /**
         * finished and loading describe the last load started in this WebView. loading is cleared
         * only by an error on the main URL.
         */
        public boolean finished;
        public boolean loading;
        public boolean errored;
        /**
         * Held weakly, so the WebView's client does not keep the window alive.
         */
        public final WeakReference<PptWindow> ownerRef;
        public String currentUrl;

        public PageLoadClient(PptWindow owner) {
            super();
            ownerRef = new WeakReference<>(owner);
            currentUrl = "";
        }

        /**
         * Starts the page-count poll only for a load that began and has not failed on its own URL.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (loading) {
                PptWindow window = ownerRef.get();
                if (window != null) {
                    window.startPageTimer();
                }
                finished = true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the top-level URL, so the error handlers can ignore failures of
            // sub-resources.
            currentUrl = url != null ? url : "";
            finished = false;
            loading = true;
            errored = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the first error for the main URL counts. It clears loading, so onPageFinished
            // will not start the poll for a failed page.
            if (Intrinsics.areEqual(String.valueOf(request != null ? request.getUrl() : null), currentUrl) && !errored) {
                errored = true;
                loading = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The older error callback form. It applies the same rule as above, matched on
            // failingUrl.
            if (Intrinsics.areEqual(failingUrl, currentUrl) && !errored) {
                errored = true;
                loading = false;
            }
        }
    }
}
