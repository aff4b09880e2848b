/*
 * Builds classroom protocol messages by hand and passes them to the app messenger, and shows a
 * developer dialog whose buttons trigger such actions. The senders follow one path: get a builder
 * from TrailBuilders, fill it (most clear it first), let an optional caller-supplied Function1
 * adjust it, build it, wrap it in a MessagePack with a fixed sequence constant, and pass it to
 * sendMessage. Window commands address a window by a string id, and six fixed test ids are shared
 * by the open, move, maximize, normalize, minimize and close wrappers. The only mutable shared
 * state is the static debugEnabled flag.
 */
package app.classroom;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import app.binding.MsgDevPanelBinding;
import app.classroom.monitor.MessagePack;
import app.util.ViewExtensionsKt;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

import trail.builder.TrailBuilders;

/**
 * Every member is static, so the class is never instantiated; abstract only blocks direct
 * construction, and callers reach each helper through the class name.
 */
public abstract class DevWindowTest {

    /**
     * Starts true and is public, so it can be written directly as well as through setDebugEnabled;
     * nothing else in this class reads it except isDebugEnabled.
     */
    public static boolean debugEnabled = true;

    /**
     * The single exit for every helper in this class: the messenger is looked up through the App
     * singleton on each call and not cached here, so the App instance must be available whenever
     * any helper runs.
     */
    public static final void sendMessage(final MessagePack mp) {
        App.Companion.getInstance().getMessenger().send(mp);
    }

    /**
     * func receives no argument and runs before anything is built, so it can only act through side
     * effects; the message sent afterwards is a ClassroomSettings built from the returned builder,
     * which this method neither clears nor fills.
     */
    public static final void sendCustomMessage(@NotNull final Function0 func) {
        Intrinsics.checkNotNullParameter(func, "func");
        {
            func.invoke();
        }
        // Sequence constants are boxed into Short, so each literal must fit in a short, at most
        // 32767; 20000 and 30100 below fit, while a value such as 40000 would not compile.
        final Short sequence = 20000;
        final var protoObject = TrailBuilders.getClassroomSettingsBuilder();
        final var protoObjectCreated = protoObject.build();
        // Every MessagePack in this class uses the same first, second, fifth and sixth arguments;
        // only the sequence and the protobuf message change from helper to helper.
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Same three-step pattern as the other Function1 senders: clear the builder, write defaults,
     * then hand the builder to func so it can add or overwrite fields before build().
     */
    public static final void sendRewardControl(@NotNull final Function1 func) {
        Intrinsics.checkNotNullParameter(func, "func");
        final Short sequence = 8002;
        final TrailModule.ClassroomRewardControl.Builder protoObject = TrailBuilders.getClassroomRewardControlBuilder();
        {
            final TrailModule.ClassroomRewardControl.Builder builder = protoObject;
            // Clearing first means only fields set in this method or by func reach the message,
            // whatever state the builder came back in.
            builder.clear();
            // The current user's uid is written before func runs, so the grantee list begins with
            // self unless func clears it; func can append more ids with further addGranteeId
            // calls.
            builder.addGranteeId(App.Companion.getSelf().getUid());
            {
                // The value func returns is ignored; only its changes to the builder end up in the
                // message.
                func.invoke(builder);
            }
        }
        // build() takes a snapshot, so any later change to the builder does not affect the message
        // already wrapped below.
        final TrailModule.ClassroomRewardControl protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * No defaults are written here, so a func that sets nothing produces an empty SwitchChannel
     * sent with sequence 8005.
     */
    public static final void sendSwitchChannel(@NotNull final Function1 func) {
        Intrinsics.checkNotNullParameter(func, "func");
        final Short sequence = 8005;
        final TrailModule.SwitchChannel.Builder protoObject = TrailBuilders.getSwitchChannelBuilder();
        {
            final TrailModule.SwitchChannel.Builder builder = protoObject;
            builder.clear();
            {
                func.invoke(builder);
            }
        }
        final TrailModule.SwitchChannel protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Same shape as sendSwitchChannel; an empty func yields an empty MicConnection sent with
     * sequence 30100.
     */
    public static final void sendMicConnection(@NotNull final Function1 func) {
        Intrinsics.checkNotNullParameter(func, "func");
        final Short sequence = 30100;
        final TrailModule.MicConnection.Builder protoObject = TrailBuilders.getMicConnectionBuilder();
        {
            final TrailModule.MicConnection.Builder builder = protoObject;
            builder.clear();
            {
                func.invoke(builder);
            }
        }
        final TrailModule.MicConnection protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Sends only the window id and WINDOW_STATUS_CLOSE; because the builder is cleared first,
     * every other WindowControl field stays at its protobuf default.
     */
    public static final void closeWindow(@NotNull final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final Short sequence = 10000;
        final WindowControlModule.WindowControl.Builder protoObject = TrailBuilders.getWindowControlBuilder();
        {
            final WindowControlModule.WindowControl.Builder builder = protoObject;
            builder.clear();
            builder.setWid(id);
            final WindowControlModule.WindowStatus windowStatus = WindowControlModule.WindowStatus.WINDOW_STATUS_CLOSE;
            builder.setWindowStatus(windowStatus);
        }
        final WindowControlModule.WindowControl protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Each close wrapper hardcodes one of the six test ids; the same literal must be used in the
     * matching open, move and resize wrappers, e.g. "nsbhw_test" in openNsbhwTest and
     * closeNsbhwTest, or the commands address different windows.
     */
    public static final void closeNsbhwTest() {
        closeWindow("nsbhw_test");
    }

    public static final void closePptTest() {
        closeWindow("ppt_test");
    }

    public static final void closeMediaTest() {
        closeWindow("media_test");
    }

    public static final void closeNsbcwTest() {
        closeWindow("nsbcw_test");
    }

    public static final void closeCdTimerTest() {
        closeWindow("cd_timer_test");
    }

    public static final void closeDocumentTest() {
        closeWindow("document_control_test");
    }

    /**
     * Defaults are written before func runs, so func can override any of them; for id "ppt_test"
     * the title becomes "id: ppt_test" and the status OPEN unless func sets another status, as the
     * demo configurators below do.
     */
    @NotNull
    public static final WindowControlModule.WindowControl buildWindowControl(@NotNull final String id, @NotNull final Function1 func) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(func, "func");
        final WindowControlModule.WindowControl.Builder windowCtrl = TrailBuilders.getWindowControlBuilder();
        windowCtrl.clear();
        windowCtrl.setWid(id);
        windowCtrl.setTitle("id: " + id);
        windowCtrl.setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_OPEN);
        {
            func.invoke(windowCtrl);
        }
        final WindowControlModule.WindowControl result = windowCtrl.build();
        // Throws if build() returned null, keeping the NotNull promise on the return type; the
        // string only labels that failure.
        Intrinsics.checkNotNullExpressionValue(result, "windowCtrl.also {\n      …   func(it)\n    }.build()");
        return result;
    }

    /**
     * The message comes from buildWindowControl, so an opened window always starts with the
     * id-based title and OPEN status plus whatever func adds, and it shares sequence 10000 with
     * the close, move, resize and status commands.
     */
    public static final void openWindow(@NotNull final String id, @NotNull final Function1 func) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(func, "func");
        final Short sequence = 10000;
        final WindowControlModule.WindowControl protoObject = buildWindowControl(id, func);
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObject, 3, null);
        sendMessage(mp);
    }

    /**
     * Puts four window controls into a single WindowHistory message sent with sequence 6102, in
     * this order: homework, courseware, ppt, document; the media and countdown-timer test windows
     * are not included.
     */
    public static final void openDemoWindows() {
        final WindowControlModule.WindowHistory.Builder protoObject = TrailBuilders.getWindowHistoryBuilder();
        {
            final WindowControlModule.WindowHistory.Builder builder = protoObject;
            {
                // shared by the configurators below; each one reads it while its window control is built
                final Ref.ObjectRef cid = new Ref.ObjectRef();
                // Matches the window id used for the homework control just below, so the homework
                // payload carries the same cid as its window.
                cid.element = "nsbhw_test";
                // Local Lambda subclass acting as a one-parameter Kotlin function: invoke casts
                // the raw argument to the WindowControl builder, configures it and returns Unit as
                // Function1 requires.
                final class HomeworkConfig extends Lambda implements Function1 {
                    HomeworkConfig() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object param1) {
                        configure((WindowControlModule.WindowControl.Builder) param1);
                        return Unit.INSTANCE;
                    }

                    private final void configure(final WindowControlModule.WindowControl.Builder builder) {
                        Intrinsics.checkNotNullParameter(builder, "builder");
                        final var rd = Random.Default;
                        final var r = rd.nextInt();
                        // Java's % keeps the sign, so r = -3 gives -1 and MAXIMIZED, while r = -4
                        // gives 0 and NORMALIZED; either way the OPEN status set by
                        // buildWindowControl is replaced.
                        final var isEven = r % 2 == 0;
                        final var ws = isEven ? WindowControlModule.WindowStatus.WINDOW_STATUS_NORMALIZED : WindowControlModule.WindowStatus.WINDOW_STATUS_MAXIMIZED;
                        builder.setWindowStatus(ws);
                        // Kotlin's nextInt(from, until) excludes the upper bound, so x falls in
                        // -10..79 and y in 0..49.
                        final var x0 = rd.nextInt(-10, 80);
                        builder.setX(x0);
                        final var y0 = rd.nextInt(0, 50);
                        builder.setY(y0);
                        final var windowType = WindowControlModule.WindowType.WINDOW_TYPE_NSBHOMEWORK;
                        builder.setWindowType(windowType);
                        // The nested builder is edited in place and its built copy is then set
                        // back, so the window ends up with this cid, the OPEN control type, total
                        // 100 and current 1.
                        final var hwb = builder.getHomeworkBuilder();
                        // cid is read when the configurator is invoked, not when it is created;
                        // buildWindowControl invokes it synchronously, so it still sees
                        // "nsbhw_test" even though the value is reassigned right after.
                        hwb.setCid((String) cid.element);
                        final var controlType = TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_OPEN;
                        hwb.setControlType(controlType);
                        hwb.setTotal(100);
                        hwb.setCurrent(1);
                        final var hw = hwb.build();
                        builder.setHomework(hw);
                    }
                }
                final Function1 buildHomework = new HomeworkConfig();
                builder.addWindowControl(buildWindowControl("nsbhw_test", buildHomework));
                // The reassignment must come after the homework control is built and before the
                // courseware one; moving it above the homework build would give the homework
                // window the courseware cid.
                cid.element = "nsbcw_test";

                // Same steps as the homework configurator except for the window type and the
                // payload, which here is a courseware message.
                final class CoursewareConfig extends Lambda implements Function1 {
                    CoursewareConfig() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object param1) {
                        configure((WindowControlModule.WindowControl.Builder) param1);
                        return Unit.INSTANCE;
                    }

                    private final void configure(final WindowControlModule.WindowControl.Builder builder) {
                        Intrinsics.checkNotNullParameter(builder, "builder");
                        final var rd = Random.Default;
                        final var r = rd.nextInt();
                        final var isEven = r % 2 == 0;
                        final var ws = isEven ? WindowControlModule.WindowStatus.WINDOW_STATUS_NORMALIZED : WindowControlModule.WindowStatus.WINDOW_STATUS_MAXIMIZED;
                        builder.setWindowStatus(ws);
                        final var x0 = rd.nextInt(-10, 80);
                        builder.setX(x0);
                        final var y0 = rd.nextInt(0, 50);
                        builder.setY(y0);
                        final var windowType = WindowControlModule.WindowType.WINDOW_TYPE_NSBCOURSEWARE;
                        builder.setWindowType(windowType);
                        final var cwb = builder.getCoursewareBuilder();
                        // Reads "nsbcw_test", assigned just before this configurator is invoked.
                        cwb.setCid((String) cid.element);
                        final var controlType = TrailModule.CoursewareControlType.CCT_OPEN;
                        cwb.setControlType(controlType);
                        // The courseware builder takes page counts as floats: 100 pages in total,
                        // starting on page 1.
                        cwb.setTotalPage(100.0F);
                        cwb.setCurrentPage(1.0F);
                        final var cw = cwb.build();
                        builder.setCourseware(cw);
                    }
                }
                final Function1 buildCourseware = new CoursewareConfig();
                builder.addWindowControl(buildWindowControl("nsbcw_test", buildCourseware));
                // Switches the shared cid to the ppt id before the ppt control is built.
                cid.element = "ppt_test";
                final class PptConfig extends Lambda implements Function1 {
                    PptConfig() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object param1) {
                        configure((WindowControlModule.WindowControl.Builder) param1);
                        return Unit.INSTANCE;
                    }

                    private final void configure(final WindowControlModule.WindowControl.Builder builder) {
                        Intrinsics.checkNotNullParameter(builder, "builder");
                        final var rd = Random.Default;
                        final var r = rd.nextInt();
                        final var isEven = r % 2 == 0;
                        final var ws = isEven ? WindowControlModule.WindowStatus.WINDOW_STATUS_NORMALIZED : WindowControlModule.WindowStatus.WINDOW_STATUS_MAXIMIZED;
                        builder.setWindowStatus(ws);
                        final var x0 = rd.nextInt(-10, 80);
                        builder.setX(x0);
                        final var y0 = rd.nextInt(0, 50);
                        builder.setY(y0);
                        final var windowType = WindowControlModule.WindowType.WINDOW_TYPE_PPT;
                        builder.setWindowType(windowType);
                        // The ppt payload adds a uri next to integer page counts of 100 total and
                        // 1 current.
                        final var pptb = builder.getPptBuilder();
                        pptb.setCid((String) cid.element);
                        final var controlType = TrailModule.PptControlType.PCT_OPEN;
                        pptb.setControlType(controlType);
                        pptb.setUri("https://storage.example/123.pptx");
                        pptb.setTotalPage(100);
                        pptb.setCurrentPage(1);
                        final var ppt = pptb.build();
                        builder.setPpt(ppt);
                    }
                }
                final Function1 buildPpt = new PptConfig();
                builder.addWindowControl(buildWindowControl("ppt_test", buildPpt));
                // Last reassignment; the document configurator reads this value when it runs.
                cid.element = "document_control_test";
                final class DocumentConfig extends Lambda implements Function1 {
                    DocumentConfig() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object param1) {
                        configure((WindowControlModule.WindowControl.Builder) param1);
                        return Unit.INSTANCE;
                    }

                    private final void configure(final WindowControlModule.WindowControl.Builder builder) {
                        Intrinsics.checkNotNullParameter(builder, "builder");
                        final var rd = Random.Default;
                        final var r = rd.nextInt();
                        final var isEven = r % 2 == 0;
                        final var ws = isEven ? WindowControlModule.WindowStatus.WINDOW_STATUS_NORMALIZED : WindowControlModule.WindowStatus.WINDOW_STATUS_MAXIMIZED;
                        builder.setWindowStatus(ws);
                        final var x0 = rd.nextInt(-10, 80);
                        builder.setX(x0);
                        final var y0 = rd.nextInt(0, 50);
                        builder.setY(y0);
                        final var windowType = WindowControlModule.WindowType.WINDOW_TYPE_DOCUMENT;
                        builder.setWindowType(windowType);
                        // The variable named cwb here holds the document builder; it is given
                        // current 2 of total 10 and an image uri.
                        final var cwb = builder.getDocumentBuilder();
                        cwb.setCid((String) cid.element);
                        final var controlType = TrailModule.DocumentControlType.DCT_OPEN;
                        cwb.setControlType(controlType);
                        cwb.setCurrent(2);
                        cwb.setTotal(10);
                        cwb.setUri("http://a0.att.hudong.com/30/88/01100000000000144726882521407_s.jpg");
                        final var cw = cwb.build();
                        builder.setDocument(cw);
                    }
                }
                final Function1 buildDocument = new DocumentConfig();
                builder.addWindowControl(buildWindowControl("document_control_test", buildDocument));
            }
        }
        // Built only after all four configurators have run, so the history lists the controls in
        // the order they were added.
        final var protoObjectCreated = protoObject.build();
        final Short sequence = 6102;
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Each open wrapper pairs a fixed id with a singleton configurator object, which runs after
     * buildWindowControl has written its defaults.
     */
    public static final void openCdTimerTest() {
        openWindow("cd_timer_test", CdTimerWindowSetup.INSTANCE);
    }

    public static final void openNsbhwTest() {
        openWindow("nsbhw_test", HomeworkWindowSetup.INSTANCE);
    }

    public static final void openNsbcwTest() {
        openWindow("nsbcw_test", CoursewareWindowSetup.INSTANCE);
    }

    public static final void openMediaTest() {
        openWindow("media_test", AudioWindowSetup.INSTANCE);
    }

    public static final void openDocumentTest() {
        openWindow("document_control_test", DocumentWindowSetup.INSTANCE);
    }

    public static final void openPptTest() {
        openWindow("ppt_test", PptWindowSetup.INSTANCE);
    }

    /**
     * Like closeWindow, but the status sent is WINDOW_STATUS_MAXIMIZED; no position or size fields
     * are set.
     */
    public static final void maximizeWindow(@NotNull final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final Short sequence = 10000;
        final WindowControlModule.WindowControl.Builder protoObject = TrailBuilders.getWindowControlBuilder();
        {
            final WindowControlModule.WindowControl.Builder builder = protoObject;
            builder.clear();
            builder.setWid(id);
            final WindowControlModule.WindowStatus windowStatus = WindowControlModule.WindowStatus.WINDOW_STATUS_MAXIMIZED;
            builder.setWindowStatus(windowStatus);
        }
        final WindowControlModule.WindowControl protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * The six maximize wrappers reuse the ids of the open wrappers so they act on the same
     * windows.
     */
    public static final void maximizeCdTimerTest() {
        maximizeWindow("cd_timer_test");
    }

    public static final void maximizeNsbhwTest() {
        maximizeWindow("nsbhw_test");
    }

    public static final void maximizeNsbcwTest() {
        maximizeWindow("nsbcw_test");
    }

    public static final void maximizeMediaTest() {
        maximizeWindow("media_test");
    }

    public static final void maximizeDocumentTest() {
        maximizeWindow("document_control_test");
    }

    public static final void maximizePptTest() {
        maximizeWindow("ppt_test");
    }

    /**
     * Sends the window id with WINDOW_STATUS_MINIMIZED only, the cleared builder leaving all other
     * fields at their defaults.
     */
    public static final void minimizeWindow(@NotNull final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final Short sequence = 10000;
        final WindowControlModule.WindowControl.Builder protoObject = TrailBuilders.getWindowControlBuilder();
        {
            final WindowControlModule.WindowControl.Builder builder = protoObject;
            builder.clear();
            builder.setWid(id);
            final WindowControlModule.WindowStatus windowStatus = WindowControlModule.WindowStatus.WINDOW_STATUS_MINIMIZED;
            builder.setWindowStatus(windowStatus);
        }
        final WindowControlModule.WindowControl protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Minimize wrappers, one per test window id.
     */
    public static final void minimizeMediaTest() {
        minimizeWindow("media_test");
    }

    public static final void minimizeNsbcwTest() {
        minimizeWindow("nsbcw_test");
    }

    public static final void minimizeNsbhwTest() {
        minimizeWindow("nsbhw_test");
    }

    public static final void minimizeDocumentTest() {
        minimizeWindow("document_control_test");
    }

    public static final void minimizePptTest() {
        minimizeWindow("ppt_test");
    }

    public static final void minimizeCdTimerTest() {
        minimizeWindow("cd_timer_test");
    }

    /**
     * Sends the window id with WINDOW_STATUS_NORMALIZED, the same status the demo configurators
     * pick for even random values.
     */
    public static final void normalizeWindow(@NotNull final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final Short sequence = 10000;
        final WindowControlModule.WindowControl.Builder protoObject = TrailBuilders.getWindowControlBuilder();
        {
            final WindowControlModule.WindowControl.Builder builder = protoObject;
            builder.clear();
            builder.setWid(id);
            final WindowControlModule.WindowStatus windowStatus = WindowControlModule.WindowStatus.WINDOW_STATUS_NORMALIZED;
            builder.setWindowStatus(windowStatus);
        }
        final WindowControlModule.WindowControl protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Normalize wrappers, one per test window id.
     */
    public static final void normalizeCdTimerTest() {
        normalizeWindow("cd_timer_test");
    }

    public static final void normalizeMediaTest() {
        normalizeWindow("media_test");
    }

    public static final void normalizeNsbcwTest() {
        normalizeWindow("nsbcw_test");
    }

    public static final void normalizeNsbhwTest() {
        normalizeWindow("nsbhw_test");
    }

    public static final void normalizeDocumentTest() {
        normalizeWindow("document_control_test");
    }

    public static final void normalizePptTest() {
        normalizeWindow("ppt_test");
    }

    /**
     * Sends only the id and a new x and y; no status is set, so the message changes position
     * alone.
     */
    public static final void moveWindow(@NotNull final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final Short sequence = 10000;
        final WindowControlModule.WindowControl.Builder protoObject = TrailBuilders.getWindowControlBuilder();
        {
            final WindowControlModule.WindowControl.Builder builder = protoObject;
            builder.clear();
            builder.setWid(id);
            {
                final var rd = Random.Default;
                // Same ranges as the demo windows: nextInt(-10, 80) can return -10 but never 80.
                final var v = rd.nextInt(-10, 80);
                builder.setX(v);
            }
            {
                final var rd = Random.Default;
                final var v = rd.nextInt(0, 50);
                builder.setY(v);
            }
        }
        final WindowControlModule.WindowControl protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Move wrappers, one per test window id; each call picks a fresh random position.
     */
    public static final void moveNsbhwTest() {
        moveWindow("nsbhw_test");
    }

    public static final void movePptTest() {
        moveWindow("ppt_test");
    }

    public static final void moveMediaTest() {
        moveWindow("media_test");
    }

    public static final void moveNsbcwTest() {
        moveWindow("nsbcw_test");
    }

    public static final void moveCdTimerTest() {
        moveWindow("cd_timer_test");
    }

    public static final void moveDocumentTest() {
        moveWindow("document_control_test");
    }

    /**
     * Sends only the id and a new width and height; position and status are not set.
     */
    public static final void resizeWindow(@NotNull final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final Short sequence = 10000;
        final WindowControlModule.WindowControl.Builder protoObject = TrailBuilders.getWindowControlBuilder();
        {
            final WindowControlModule.WindowControl.Builder builder = protoObject;
            builder.clear();
            builder.setWid(id);
            {
                final var rd = Random.Default;
                // nextFloat lies in [0, 1), so width falls in [10, 90) and height in [10, 60);
                // e.g. 0.5 gives width 50 and height 35.
                final var v = rd.nextFloat() * 80 + 10.0F;
                builder.setW(v);
            }
            {
                final var rd = Random.Default;
                final var v = rd.nextFloat() * 50 + 10.0F;
                builder.setH(v);
            }
        }
        final WindowControlModule.WindowControl protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * The only resize wrapper; the other test windows have no resize helper here.
     */
    public static final void resizeDocumentTest() {
        resizeWindow("document_control_test");
    }

    /**
     * Broadcast to all students: OPERATIONMSG_ALLSTUDENTS with no effected ids, and props cleared
     * so speakable is the only field set; true maps to 1, false to 0.
     */
    public static final void setAllSpeakable(boolean on) {
        final Short sequence = 20001;
        final TrailModule.OperationMessage.Builder protoObject = TrailBuilders.getOperationMessageBuilder();
        {
            final TrailModule.OperationMessage.Builder builder = protoObject;
            builder.clear();
            final var ot = TrailModule.OperationMessageType.OPERATIONMSG_ALLSTUDENTS;
            builder.setType(ot);
            {
                // The props builder is edited in place and cleared first, so no earlier props
                // field leaks in; setProps then stores its built copy.
                final var p = builder.getPropsBuilder();
                p.clear();
                final var v = on ? 1 : 0;
                p.setSpeakable(v);
                final var props = p.build();
                builder.setProps(props);
            }
        }
        final TrailModule.OperationMessage protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Same as setAllSpeakable except that stageStatus is the single props field written.
     */
    public static final void setAllStageStatus(boolean on) {
        final Short sequence = 20001;
        final TrailModule.OperationMessage.Builder protoObject = TrailBuilders.getOperationMessageBuilder();
        {
            final TrailModule.OperationMessage.Builder builder = protoObject;
            builder.clear();
            final var ot = TrailModule.OperationMessageType.OPERATIONMSG_ALLSTUDENTS;
            builder.setType(ot);
            {
                final var p = builder.getPropsBuilder();
                p.clear();
                final var v = on ? 1 : 0;
                p.setStageStatus(v);
                final var props = p.build();
                builder.setProps(props);
            }
        }
        final TrailModule.OperationMessage protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Targets only the current user: OPERATIONMSG_NORMAL, and since the builder was cleared, the
     * effected id list holds just the own uid.
     */
    public static final void setSelfActionable(boolean on) {
        final Short sequence = 20001;
        final TrailModule.OperationMessage.Builder protoObject = TrailBuilders.getOperationMessageBuilder();
        {
            final TrailModule.OperationMessage.Builder builder = protoObject;
            builder.clear();
            final var ot = TrailModule.OperationMessageType.OPERATIONMSG_NORMAL;
            builder.setType(ot);
            builder.addEffectedId(App.Companion.getSelf().getUid());
            {
                final var props = builder.getPropsBuilder();
                props.clear();
                // The if/else writes 1 for true and 0 for false, the same mapping the all-students
                // variants get from a ternary.
                if (on) {
                    final var v = 1;
                    props.setActionable(v);
                } else {
                    final var v = 0;
                    props.setActionable(v);
                }
                final var propsCreated = props.build();
                builder.setProps(propsCreated);
            }
        }
        final TrailModule.OperationMessage protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Plain setter for the public static flag; no message is sent.
     */
    public static final void setDebugEnabled(boolean on) {
        debugEnabled = on;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Same as setSelfActionable, but stageStatus is the single props field written.
     */
    public static final void setSelfStageStatus(boolean on) {
        final Short sequence = 20001;
        final TrailModule.OperationMessage.Builder protoObject = TrailBuilders.getOperationMessageBuilder();
        {
            final TrailModule.OperationMessage.Builder builder = protoObject;
            builder.clear();
            final var ot = TrailModule.OperationMessageType.OPERATIONMSG_NORMAL;
            builder.setType(ot);
            builder.addEffectedId(App.Companion.getSelf().getUid());
            {
                final var props = builder.getPropsBuilder();
                props.clear();
                if (on) {
                    final var v = 1;
                    props.setStageStatus(v);
                } else {
                    final var v = 0;
                    props.setStageStatus(v);
                }
                final var propsCreated = props.build();
                builder.setProps(propsCreated);
            }
        }
        final TrailModule.OperationMessage protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Same as setSelfActionable, but speakable is the single props field written.
     */
    public static final void setSelfSpeakable(boolean on) {
        final Short sequence = 20001;
        final TrailModule.OperationMessage.Builder protoObject = TrailBuilders.getOperationMessageBuilder();
        {
            final TrailModule.OperationMessage.Builder builder = protoObject;
            builder.clear();
            final var ot = TrailModule.OperationMessageType.OPERATIONMSG_NORMAL;
            builder.setType(ot);
            builder.addEffectedId(App.Companion.getSelf().getUid());
            {
                final var props = builder.getPropsBuilder();
                props.clear();
                if (on) {
                    final var v = 1;
                    props.setSpeakable(v);
                } else {
                    final var v = 0;
                    props.setSpeakable(v);
                }
                final var propsCreated = props.build();
                builder.setProps(propsCreated);
            }
        }
        final TrailModule.OperationMessage protoObjectCreated = protoObject.build();
        final MessagePack mp = new MessagePack(0, (short) 0, sequence, protoObjectCreated, 3, null);
        sendMessage(mp);
    }

    /**
     * Shows the dialog first, then wires the listeners; every handler is a singleton object except
     * the pin-all-cameras one, which must capture ctx and is therefore declared inside this
     * method.
     */
    public static final void showDevPanel(@NotNull final ClassroomActivity ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
        // Inflated with a null parent and attachToParent false because the dialog, not a parent
        // layout, takes the root view through setView.
        final MsgDevPanelBinding ui = MsgDevPanelBinding.inflate(ctx.getLayoutInflater(), null, false);
        Intrinsics.checkNotNullExpressionValue(ui, "inflate(ctx.layoutInflater, null, false)");
        // The view is set on the created dialog before show(), so the panel appears with its
        // content already in place.
        final AlertDialog alert = dialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(alert, "dialogBuilder.create()");
        alert.setView(ui.getRoot());
        // Both a touch outside and the back key cancel the dialog; this method attaches nothing to
        // its dismissal.
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        // getWindow can return null, so the flag change is guarded.
        final Window window = alert.getWindow();
        if (window != null) {
            // 2 = FLAG_DIM_BEHIND: keep the classroom behind the panel undimmed
            window.clearFlags(2);
        }
        alert.show();

        // Local Lambda subclass capturing ctx; invoke casts the clicked View and calls the docking
        // function with this activity.
        final class PinAllCameras extends Lambda implements Function1 {
            PinAllCameras() {
                super(1);
            }

            @Override
            public Object invoke(Object param1) {
                onClick((View) param1);
                return Unit.INSTANCE;
            }

            private final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CameraLayoutKt.dockAllCameraViews2(ctx);
            }
        }
        final Button btnPinAllCameras = ui.pinAllCamerasButton;
        // Throws as soon as the panel is built if the binding holds null for this view, rather
        // than failing later on a click.
        Intrinsics.checkNotNullExpressionValue(btnPinAllCameras, "ui.pinAllCamerasButton");
        ViewExtensionsKt.setClickListener(btnPinAllCameras, new PinAllCameras());

        final Button btnDevHideCameraZone = ui.hideCameraZoneButton;
        Intrinsics.checkNotNullExpressionValue(btnDevHideCameraZone, "ui.hideCameraZoneButton");
        // Registered through the same ViewExtensionsKt click helper as every plain button in the
        // panel.
        ViewExtensionsKt.setClickListener(btnDevHideCameraZone, HideCameraZoneClick.INSTANCE);

        // camera zone placement
        final Button btnDevCamZoneGS = ui.camZoneGSButton;
        Intrinsics.checkNotNullExpressionValue(btnDevCamZoneGS, "ui.camZoneGSButton");
        // Seven camera-zone buttons follow, each with its own singleton handler.
        ViewExtensionsKt.setClickListener(btnDevCamZoneGS, CamZoneGsClick.INSTANCE);
        final Button btnDevCamZoneGE = ui.camZoneGEButton;
        Intrinsics.checkNotNullExpressionValue(btnDevCamZoneGE, "ui.camZoneGEButton");
        ViewExtensionsKt.setClickListener(btnDevCamZoneGE, CamZoneGeClick.INSTANCE);
        final Button btnDevCamZoneGC = ui.camZoneGCButton;
        Intrinsics.checkNotNullExpressionValue(btnDevCamZoneGC, "ui.camZoneGCButton");
        ViewExtensionsKt.setClickListener(btnDevCamZoneGC, CamZoneGcClick.INSTANCE);
        final Button btnDevCamZoneL = ui.camZoneLButton;
        Intrinsics.checkNotNullExpressionValue(btnDevCamZoneL, "ui.camZoneLButton");
        ViewExtensionsKt.setClickListener(btnDevCamZoneL, CamZoneLeftClick.INSTANCE);
        final Button btnDevCamZoneR = ui.camZoneRButton;
        Intrinsics.checkNotNullExpressionValue(btnDevCamZoneR, "ui.camZoneRButton");
        ViewExtensionsKt.setClickListener(btnDevCamZoneR, CamZoneRightClick.INSTANCE);
        final Button btnDevCamZoneT = ui.camZoneTButton;
        Intrinsics.checkNotNullExpressionValue(btnDevCamZoneT, "ui.camZoneTButton");
        ViewExtensionsKt.setClickListener(btnDevCamZoneT, CamZoneTopClick.INSTANCE);
        final Button btnDevCamZoneB = ui.camZoneBButton;
        Intrinsics.checkNotNullExpressionValue(btnDevCamZoneB, "ui.camZoneBButton");
        ViewExtensionsKt.setClickListener(btnDevCamZoneB, CamZoneBottomClick.INSTANCE);

        final Button btnDevWindowHistory = ui.windowHistoryButton;
        Intrinsics.checkNotNullExpressionValue(btnDevWindowHistory, "ui.windowHistoryButton");
        // Standalone button with its own singleton handler, registered in the same way.
        ViewExtensionsKt.setClickListener(btnDevWindowHistory, WindowHistoryClick.INSTANCE);

        // document window
        final Button btnDevOpenPdf = ui.openPdfButton;
        Intrinsics.checkNotNullExpressionValue(btnDevOpenPdf, "ui.openPdfButton");
        // Seven document-window buttons (open, move, maximize, normalize, minimize, close, random
        // resize), each bound to its own singleton handler.
        ViewExtensionsKt.setClickListener(btnDevOpenPdf, OpenPdfClick.INSTANCE);
        final Button btnDevMovePdf = ui.movePdfButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMovePdf, "ui.movePdfButton");
        ViewExtensionsKt.setClickListener(btnDevMovePdf, MovePdfClick.INSTANCE);
        final Button btnDevMaxiPdf = ui.maxiPdfButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMaxiPdf, "ui.maxiPdfButton");
        ViewExtensionsKt.setClickListener(btnDevMaxiPdf, MaximizePdfClick.INSTANCE);
        final Button btnDevNormPdf = ui.normPdfButton;
        Intrinsics.checkNotNullExpressionValue(btnDevNormPdf, "ui.normPdfButton");
        ViewExtensionsKt.setClickListener(btnDevNormPdf, NormalizePdfClick.INSTANCE);
        final Button btnDevMiniPdf = ui.miniPdfButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMiniPdf, "ui.miniPdfButton");
        ViewExtensionsKt.setClickListener(btnDevMiniPdf, MinimizePdfClick.INSTANCE);
        final Button btnDevClosPdf = ui.closePdfButton;
        Intrinsics.checkNotNullExpressionValue(btnDevClosPdf, "ui.closePdfButton");
        ViewExtensionsKt.setClickListener(btnDevClosPdf, ClosePdfClick.INSTANCE);
        final Button btnDevRandomResizePdf = ui.randomResizePdfButton;
        Intrinsics.checkNotNullExpressionValue(btnDevRandomResizePdf, "ui.randomResizePdfButton");
        ViewExtensionsKt.setClickListener(btnDevRandomResizePdf, RandomResizePdfClick.INSTANCE);

        // countdown timer window
        final Button btnDevOpenCdtimer = ui.openCdTimerButton;
        Intrinsics.checkNotNullExpressionValue(btnDevOpenCdtimer, "ui.openCdTimerButton");
        // Six countdown-timer buttons, the same set as the document window minus random resize.
        ViewExtensionsKt.setClickListener(btnDevOpenCdtimer, OpenCdTimerClick.INSTANCE);
        final Button btnDevMoveCdtimer = ui.moveCdTimerButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMoveCdtimer, "ui.moveCdTimerButton");
        ViewExtensionsKt.setClickListener(btnDevMoveCdtimer, MoveCdTimerClick.INSTANCE);
        final Button btnDevMaxiCdtimer = ui.maxiCdTimerButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMaxiCdtimer, "ui.maxiCdTimerButton");
        ViewExtensionsKt.setClickListener(btnDevMaxiCdtimer, MaximizeCdTimerClick.INSTANCE);
        final Button btnDevNormCdtimer = ui.normCdTimerButton;
        Intrinsics.checkNotNullExpressionValue(btnDevNormCdtimer, "ui.normCdTimerButton");
        ViewExtensionsKt.setClickListener(btnDevNormCdtimer, NormalizeCdTimerClick.INSTANCE);
        final Button btnDevMiniCdtimer = ui.miniCdTimerButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMiniCdtimer, "ui.miniCdTimerButton");
        ViewExtensionsKt.setClickListener(btnDevMiniCdtimer, MinimizeCdTimerClick.INSTANCE);
        final Button btnDevClosCdtimer = ui.closeCdTimerButton;
        Intrinsics.checkNotNullExpressionValue(btnDevClosCdtimer, "ui.closeCdTimerButton");
        ViewExtensionsKt.setClickListener(btnDevClosCdtimer, CloseCdTimerClick.INSTANCE);

        // media window
        final Button btnDevOpenMedia = ui.openMediaButton;
        Intrinsics.checkNotNullExpressionValue(btnDevOpenMedia, "ui.openMediaButton");
        // Six media-window buttons, bound in the same order.
        ViewExtensionsKt.setClickListener(btnDevOpenMedia, OpenMediaClick.INSTANCE);
        final Button btnDevMoveMedia = ui.moveMediaButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMoveMedia, "ui.moveMediaButton");
        ViewExtensionsKt.setClickListener(btnDevMoveMedia, MoveMediaClick.INSTANCE);
        final Button btnDevMaxiMedia = ui.maxiMediaButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMaxiMedia, "ui.maxiMediaButton");
        ViewExtensionsKt.setClickListener(btnDevMaxiMedia, MaximizeMediaClick.INSTANCE);
        final Button btnDevNormMedia = ui.normMediaButton;
        Intrinsics.checkNotNullExpressionValue(btnDevNormMedia, "ui.normMediaButton");
        ViewExtensionsKt.setClickListener(btnDevNormMedia, NormalizeMediaClick.INSTANCE);
        final Button btnDevMiniMedia = ui.miniMediaButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMiniMedia, "ui.miniMediaButton");
        ViewExtensionsKt.setClickListener(btnDevMiniMedia, MinimizeMediaClick.INSTANCE);
        final Button btnDevClosMedia = ui.closeMediaButton;
        Intrinsics.checkNotNullExpressionValue(btnDevClosMedia, "ui.closeMediaButton");
        ViewExtensionsKt.setClickListener(btnDevClosMedia, CloseMediaClick.INSTANCE);

        // ppt window
        final Button btnDevOpenPpt = ui.openPptButton;
        Intrinsics.checkNotNullExpressionValue(btnDevOpenPpt, "ui.openPptButton");
        // Six ppt-window buttons, bound in the same order.
        ViewExtensionsKt.setClickListener(btnDevOpenPpt, OpenPptClick.INSTANCE);
        final Button btnDevMovePpt = ui.movePptButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMovePpt, "ui.movePptButton");
        ViewExtensionsKt.setClickListener(btnDevMovePpt, MovePptClick.INSTANCE);
        final Button btnDevMaxiPpt = ui.maxiPptButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMaxiPpt, "ui.maxiPptButton");
        ViewExtensionsKt.setClickListener(btnDevMaxiPpt, MaximizePptClick.INSTANCE);
        final Button btnDevNormPpt = ui.normPptButton;
        Intrinsics.checkNotNullExpressionValue(btnDevNormPpt, "ui.normPptButton");
        ViewExtensionsKt.setClickListener(btnDevNormPpt, NormalizePptClick.INSTANCE);
        final Button btnDevMiniPpt = ui.miniPptButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMiniPpt, "ui.miniPptButton");
        ViewExtensionsKt.setClickListener(btnDevMiniPpt, MinimizePptClick.INSTANCE);
        final Button btnDevClosPpt = ui.closePptButton;
        Intrinsics.checkNotNullExpressionValue(btnDevClosPpt, "ui.closePptButton");
        ViewExtensionsKt.setClickListener(btnDevClosPpt, ClosePptClick.INSTANCE);

        // courseware window
        final Button btnDevOpenNsbcw = ui.openNsbcwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevOpenNsbcw, "ui.openNsbcwButton");
        // Six courseware-window buttons, bound in the same order.
        ViewExtensionsKt.setClickListener(btnDevOpenNsbcw, OpenNsbcwClick.INSTANCE);
        final Button btnDevMoveNsbcw = ui.moveNsbcwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMoveNsbcw, "ui.moveNsbcwButton");
        ViewExtensionsKt.setClickListener(btnDevMoveNsbcw, MoveNsbcwClick.INSTANCE);
        final Button btnDevMaxiNsbcw = ui.maxiNsbcwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMaxiNsbcw, "ui.maxiNsbcwButton");
        ViewExtensionsKt.setClickListener(btnDevMaxiNsbcw, MaximizeNsbcwClick.INSTANCE);
        final Button btnDevNormNsbcw = ui.normNsbcwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevNormNsbcw, "ui.normNsbcwButton");
        ViewExtensionsKt.setClickListener(btnDevNormNsbcw, NormalizeNsbcwClick.INSTANCE);
        final Button btnDevMiniNsbcw = ui.miniNsbcwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMiniNsbcw, "ui.miniNsbcwButton");
        ViewExtensionsKt.setClickListener(btnDevMiniNsbcw, MinimizeNsbcwClick.INSTANCE);
        final Button btnDevClosNsbcw = ui.closeNsbcwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevClosNsbcw, "ui.closeNsbcwButton");
        ViewExtensionsKt.setClickListener(btnDevClosNsbcw, CloseNsbcwClick.INSTANCE);

        // homework window
        final Button btnDevOpenNsbhw = ui.openNsbhwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevOpenNsbhw, "ui.openNsbhwButton");
        // Six homework-window buttons, bound in the same order.
        ViewExtensionsKt.setClickListener(btnDevOpenNsbhw, OpenNsbhwClick.INSTANCE);
        final Button btnDevMoveNsbhw = ui.moveNsbhwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMoveNsbhw, "ui.moveNsbhwButton");
        ViewExtensionsKt.setClickListener(btnDevMoveNsbhw, MoveNsbhwClick.INSTANCE);
        final Button btnDevMaxiNsbhw = ui.maxiNsbhwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMaxiNsbhw, "ui.maxiNsbhwButton");
        ViewExtensionsKt.setClickListener(btnDevMaxiNsbhw, MaximizeNsbhwClick.INSTANCE);
        final Button btnDevNormNsbhw = ui.normNsbhwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevNormNsbhw, "ui.normNsbhwButton");
        ViewExtensionsKt.setClickListener(btnDevNormNsbhw, NormalizeNsbhwClick.INSTANCE);
        final Button btnDevMiniNsbhw = ui.miniNsbhwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMiniNsbhw, "ui.miniNsbhwButton");
        ViewExtensionsKt.setClickListener(btnDevMiniNsbhw, MinimizeNsbhwClick.INSTANCE);
        final Button btnDevClosNsbhw = ui.closeNsbhwButton;
        Intrinsics.checkNotNullExpressionValue(btnDevClosNsbhw, "ui.closeNsbhwButton");
        ViewExtensionsKt.setClickListener(btnDevClosNsbhw, CloseNsbhwClick.INSTANCE);

        // member property toggles
        final ToggleButton btnSelfToggleStage = ui.selfStageToggle;
        Intrinsics.checkNotNullExpressionValue(btnSelfToggleStage, "ui.selfStageToggle");
        // The toggles register through setCheckedListener instead of setClickListener; the five
        // cover stage and speakable for self and for all, and actionable for self only, the same
        // combinations as the class's five boolean set helpers.
        ViewExtensionsKt.setCheckedListener(btnSelfToggleStage, SelfStageToggle.INSTANCE);
        final ToggleButton btnAllToggleStage = ui.allStageToggle;
        Intrinsics.checkNotNullExpressionValue(btnAllToggleStage, "ui.allStageToggle");
        ViewExtensionsKt.setCheckedListener(btnAllToggleStage, AllStageToggle.INSTANCE);
        final ToggleButton btnSelfToggleSpeakable = ui.selfSpeakableToggle;
        Intrinsics.checkNotNullExpressionValue(btnSelfToggleSpeakable, "ui.selfSpeakableToggle");
        ViewExtensionsKt.setCheckedListener(btnSelfToggleSpeakable, SelfSpeakableToggle.INSTANCE);
        final ToggleButton btnAllToggleSpeakable = ui.allSpeakableToggle;
        Intrinsics.checkNotNullExpressionValue(btnAllToggleSpeakable, "ui.allSpeakableToggle");
        ViewExtensionsKt.setCheckedListener(btnAllToggleSpeakable, AllSpeakableToggle.INSTANCE);
        final ToggleButton btnSelfToggleActionable = ui.selfActionableToggle;
        Intrinsics.checkNotNullExpressionValue(btnSelfToggleActionable, "ui.selfActionableToggle");
        ViewExtensionsKt.setCheckedListener(btnSelfToggleActionable, SelfActionableToggle.INSTANCE);

        // trophies
        final Button btnTeacherAddPoints = ui.increaseTrophyButton;
        Intrinsics.checkNotNullExpressionValue(btnTeacherAddPoints, "ui.increaseTrophyButton");
        // Three trophy buttons follow, each bound to its own singleton click handler.
        ViewExtensionsKt.setClickListener(btnTeacherAddPoints, RewardIncreaseClickHandler.INSTANCE);
        final Button btnTeacherRemovePoints = ui.decreaseTrophyButton;
        Intrinsics.checkNotNullExpressionValue(btnTeacherRemovePoints, "ui.decreaseTrophyButton");
        ViewExtensionsKt.setClickListener(btnTeacherRemovePoints, RewardDecreaseClickHandler.INSTANCE);
        final Button btnTeacherSetPoints = ui.trophyTo99Button;
        Intrinsics.checkNotNullExpressionValue(btnTeacherSetPoints, "ui.trophyTo99Button");
        ViewExtensionsKt.setClickListener(btnTeacherSetPoints, RewardUpdateClickHandler.INSTANCE);

        // rtc channels
        final Button btnEnterAgoraChannel = ui.agoraButton;
        Intrinsics.checkNotNullExpressionValue(btnEnterAgoraChannel, "ui.agoraButton");
        // Two channel buttons follow, each bound to its own singleton handler.
        ViewExtensionsKt.setClickListener(btnEnterAgoraChannel, AgoraChannelClickHandler.INSTANCE);
        final Button btnEnterTrtcChannel = ui.trtcButton;
        Intrinsics.checkNotNullExpressionValue(btnEnterTrtcChannel, "ui.trtcButton");
        ViewExtensionsKt.setClickListener(btnEnterTrtcChannel, TrtcChannelClickHandler.INSTANCE);

        // mic connection
        final Button btnDevMicConnected = ui.micConnectedButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMicConnected, "ui.micConnectedButton");
        // Six mic-connection buttons follow, each bound to its own singleton handler.
        ViewExtensionsKt.setClickListener(btnDevMicConnected, ConnectMicClick.INSTANCE);
        final Button btnDevMicDisconnected = ui.micDisconnectedButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMicDisconnected, "ui.micDisconnectedButton");
        ViewExtensionsKt.setClickListener(btnDevMicDisconnected, DisconnectMicClick.INSTANCE);
        final Button btnDevTeacherAcceptMicConnection = ui.teacherAcceptMicButton;
        Intrinsics.checkNotNullExpressionValue(btnDevTeacherAcceptMicConnection, "ui.teacherAcceptMicButton");
        ViewExtensionsKt.setClickListener(btnDevTeacherAcceptMicConnection, AcceptMicRequestClick.INSTANCE);
        final Button btnDevTeacherRefuseMicConnection = ui.teacherRefuseMicButton;
        Intrinsics.checkNotNullExpressionValue(btnDevTeacherRefuseMicConnection, "ui.teacherRefuseMicButton");
        ViewExtensionsKt.setClickListener(btnDevTeacherRefuseMicConnection, RefuseMicRequestClick.INSTANCE);
        final Button btnDevMicConnectionRequestFromTeacher = ui.micConnectionRequestButton;
        Intrinsics.checkNotNullExpressionValue(btnDevMicConnectionRequestFromTeacher, "ui.micConnectionRequestButton");
        ViewExtensionsKt.setClickListener(btnDevMicConnectionRequestFromTeacher, RequestMicClick.INSTANCE);
        final Button btnDevResetRemainingTime = ui.resetMicTimeButton;
        Intrinsics.checkNotNullExpressionValue(btnDevResetRemainingTime, "ui.resetMicTimeButton");
        // Last binding; the method returns with the dialog already shown and every listener in
        // place.
        ViewExtensionsKt.setClickListener(btnDevResetRemainingTime, SetRemainingTimeClick.INSTANCE);
    }

}
