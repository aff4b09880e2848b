package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.account.ClassroomEntryJob;
import app.account.PasswordLoginTask;
import app.animation.JobState;

import com.aldalix.common.module.member.proto.MemberModule;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.google.protobuf.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The classroom jobs as a student reaches them: log in to the API stand-in as the
 * seeded member, enter today's lesson l5003 (teacher t3001, students s2001 and s2003) through the
 * classroom view model's entry job, and open the classroom the way the lesson list does. The
 * teacher is played by a raw client of the classroom server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomActivityTest {
    static final String LESSON = "l5003";
    static final String STUDENT = "s2001";
    static final String TEACHER = "t3001";

    ActivityController<ClassroomActivity> controller;
    ClassroomActivity activity;
    Member teacher;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    @After
    public void tearDown() throws Exception {
        if (teacher != null) teacher.close();
        if (controller != null) {
            activity.finish();
            controller.pause().stop().destroy();
            Screen.idle(0.5);
        }
    }

    /** Waits, running the main looper, until the condition holds (at most 20 s). */
    static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Screen.idle(0.05);
        }
    }

    /** Logs in with the seeded phone and password and picks the first student (s2001), as the login page does. */
    static void logIn() throws InterruptedException {
        PasswordLoginTask login = new PasswordLoginTask();
        login.setAreaCode("86");
        login.setPhone("13800000001");
        login.setPassword("pass1234");
        Object[] state = {null};
        login.observeAlways((job, s) -> state[0] = s);
        login.observeOnCreate((job, s) -> state[0] = s);
        login.activate();
        await("the login", () -> state[0] != null);
        assertTrue(String.valueOf(state[0]), state[0] instanceof JobState.Resolved);
        App.Companion.getServices().saveLogin(login.getResult().getToken(), login.getResult().getMemId(), login.getResult().getTicket());
        App.Companion.getMemberViewModel().refresh();
        await("the member's students", () -> STUDENT.equals(App.Companion.getMemberViewModel().getCurrentStudent().getValue().getUserId()));
    }

    /** Logs in, enters the lesson and opens the classroom; returns once the room has connected and the title shows. */
    void enterClassroom() throws Exception {
        logIn();
        ClassroomEntryJob entry = App.Companion.getClassroomViewModel().enterByLessonId(LESSON);
        assertNotNull(entry);
        Object[] state = {null};
        entry.observeAlways((job, s) -> state[0] = s);
        entry.observeOnCreate((job, s) -> state[0] = s);
        entry.activate();
        await("the lesson entry", () -> state[0] != null);
        assertTrue(String.valueOf(state[0]), state[0] instanceof JobState.Resolved);
        controller = Robolectric.buildActivity(ClassroomActivity.class).setup();
        activity = controller.get();
        Screen.idle(1);
    }

    static String text(View v) {
        return String.valueOf(((android.widget.TextView) v).getText());
    }

    /** The room opens with the lesson's title and time, connects to the classroom server and lists the students. */
    @Test
    public void joinShowsTheLessonAndItsMembers() throws Exception {
        enterClassroom();
        assertTrue(text(activity.getUi().txtTitle), text(activity.getUi().txtTitle).contains("Math"));
        await("the connection", () -> App.Companion.getClassroomViewModel().getClassroomConnection() != null);
        teacher = Member.join(TEACHER, "Zhang Wei", TrailModule.MemberRole.MEMBER_ROLE_TEACHER);
        await("the teacher in the list", () -> Screen.visibleTexts(activity).contains("Zhang Wei"));
    }

    /** Enters the classroom with the teacher in the room, connected and known online to the student. */
    void enterWithTeacher() throws Exception {
        enterClassroom();
        await("the connection", () -> App.Companion.getClassroomViewModel().getClassroomConnection() != null);
        teacher = Member.join(TEACHER, "Zhang Wei", TrailModule.MemberRole.MEMBER_ROLE_TEACHER);
        await("the teacher online", () -> Screen.visibleTexts(activity).contains("Zhang Wei"));
    }

    /** Texts of the views laid over the content as they come (the seat messages fade out at once here). */
    final List<String> overlays = new ArrayList<>();

    void recordOverlays() {
        android.view.ViewGroup.OnHierarchyChangeListener recorder = new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof android.view.ViewGroup && ((android.view.ViewGroup) child).getChildAt(0) instanceof android.widget.TextView) {
                    overlays.add(text(((android.view.ViewGroup) child).getChildAt(0)));
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        };
        // The window's own content parent holds them: one of the content view's ancestors.
        for (android.view.ViewParent p = activity.findViewById(android.R.id.content).getParent(); p instanceof android.view.ViewGroup; p = p.getParent()) {
            ((android.view.ViewGroup) p).setOnHierarchyChangeListener(recorder);
        }
    }

    /** A finger's tap: the view is pressed while it clicks (some listeners act on pressed changes only). */
    static void tap(View v) throws InterruptedException {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        Screen.idle(0.3);
    }

    void click(String id) throws InterruptedException {
        Screen.act(activity, "click:" + id);
    }

    /** Quitting from the settings closes the room; the teacher sees the student go offline. */
    @Test
    public void quitLeavesTheRoom() throws Exception {
        enterWithTeacher();
        click("toggle_settings");
        click("btn_quit_classroom");
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        controller = null;
        Screen.idle(0.5);
        await("the student offline", () -> teacher.received(1, MemberModule.MemberProtoMsgType.MEMBER_ONLINE_STATUS_VALUE).stream()
                .map(Member::status).anyMatch(m -> m.getUId().equals(STUDENT) && m.getStatus() == 99));
        assertEquals(null, App.Companion.getClassroomViewModel().getClassroomConnection());
    }

    /** Switching the microphone off in the settings tells the room the device is off. */
    @Test
    public void micSwitchSendsTheDevicesState() throws Exception {
        enterWithTeacher();
        click("toggle_settings");
        click("switch_mic");
        await("the devices state", () -> teacher.received(2, TrailModule.TrailProtoMsgType.DEVICES_CHANGED_VALUE).stream()
                .map(b -> parse(TrailModule.DevicesProps.parser(), b))
                .anyMatch(d -> d.getUId().equals(STUDENT) && d.getMicrophoneStatus() == TrailModule.DeviceStatus.DEVICE_STATUS_OFF));
    }

    /** The raised hand reaches the teacher; the button rests while its label counts down. */
    @Test
    public void handUpReachesTheTeacher() throws Exception {
        enterWithTeacher();
        click("btn_hand_up");
        assertTrue(!Screen.find(activity, "btn_hand_up").isEnabled());
        assertEquals("10", text(Screen.find(activity, "txt_time_to_next_hand_up")));
        await("the hand-up", () -> teacher.received(2, TrailModule.TrailProtoMsgType.OPERATION_VALUE).stream()
                .map(b -> parse(TrailModule.OperationMessage.parser(), b))
                .anyMatch(o -> o.getEffectedIdList().contains(STUDENT) && o.getProps().getHandUp() == 1));
    }

    /** Asking for the mic from the mic button sends the teacher a request. */
    @Test
    public void micRequestReachesTheTeacher() throws Exception {
        enterWithTeacher();
        click("btn_mic_connection");
        click("btn_confirm");
        await("the mic request", () -> teacher.received(2, TrailModule.TrailProtoMsgType.MIC_CONNECTION_CONTROL_VALUE).stream()
                .map(b -> parse(TrailModule.MicConnection.parser(), b))
                .anyMatch(m -> m.getType() == TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_REQUEST && m.getUId().equals(STUDENT)));
    }

    /** The teacher's mic invitation, listed by the room, is queued as the student sees it. */
    @Test
    public void listedMicInvitationIsQueued() throws Exception {
        enterWithTeacher();
        teacher.send(2, TrailModule.TrailProtoMsgType.MIC_CONNECTION_LIST_VALUE, TrailModule.MicConnectionList.newBuilder()
                .addList(TrailModule.MicConnection.newBuilder().setUId(TEACHER).addTargetId(STUDENT)
                        .setType(TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_REQUEST))
                .build());
        await("the invitation", () -> Screen.visibleTexts(activity).contains("Mic invitation"));
        assertTrue(App.Companion.getClassroomViewModel().getMicQueue().contains(TEACHER));
    }

    /** The teacher's rest reminder asks the student; resting now answers the teacher and hides the question. */
    @Test
    public void restReminderIsAnswered() throws Exception {
        enterWithTeacher();
        teacher.send(2, TrailModule.TrailProtoMsgType.CLASS_REST_VALUE, TrailModule.WelleTroControl.newBuilder().setType(TrailModule.WelleTroControlType.NOW_REST).build());
        await("the reminder", () -> activity.getUi().studentWelleTroRemindView.getRoot().isShown());
        activity.getUi().studentWelleTroRemindView.confirmButton.performClick();
        await("the answer", () -> !teacher.received(2, TrailModule.TrailProtoMsgType.CLASS_REST_VALUE).isEmpty());
        // The flag is lowered by a posted update after the send.
        await("the reminder hidden", () -> !activity.getUi().studentWelleTroRemindView.getRoot().isShown());
    }

    /** A trophy granted by the teacher shows its message at the student's seat. */
    @Test
    public void trophyShowsItsMessage() throws Exception {
        enterWithTeacher();
        recordOverlays();
        teacher.send(2, TrailModule.TrailProtoMsgType.CLASSROOM_REWARD_CONTROL_VALUE, TrailModule.ClassroomRewardControl.newBuilder()
                .setControlType(TrailModule.ClassroomRewardControlType.CRCT_GRANT_REWARD).addGranteeId(STUDENT)
                .addRewards(TrailModule.ClassroomRewardSummary.newBuilder().setRewardType(TrailModule.ClassroomRewardType.CRT_GOLD_TROPHY).setRewardNumbers(1)).build());
        await("the trophy message", () -> overlays.contains("You got a trophy"));
    }

    /** A trophy animation played for the student shows at the seat but leaves the trophy count as it is. */
    @Test
    public void trophyAnimationKeepsTheCount() throws Exception {
        enterWithTeacher();
        recordOverlays();
        Object before = app.welletro.RoomStateStore.trackVolume(STUDENT, 1).getValue();
        teacher.send(2, TrailModule.TrailProtoMsgType.CLASSROOM_REWARD_CONTROL_VALUE, TrailModule.ClassroomRewardControl.newBuilder()
                .setControlType(TrailModule.ClassroomRewardControlType.CRCT_PLAY_ANIMATION).addGranteeId(STUDENT)
                .addRewards(TrailModule.ClassroomRewardSummary.newBuilder().setRewardType(TrailModule.ClassroomRewardType.CRT_GOLD_TROPHY).setRewardNumbers(1)).build());
        await("the trophy message", () -> overlays.contains("You got a trophy"));
        assertEquals(before, app.welletro.RoomStateStore.trackVolume(STUDENT, 1).getValue());
    }

    /** A member update whose function picks no publish mode still stores the member. */
    @Test
    public void memberUpdateWithoutModeKeepsTheMember() throws Exception {
        App.Companion.getClassroomViewModel().updateMember("s2009", member -> null);
        assertNotNull(app.welletro.RoomStateStore.getPendingMembers().get("s2009"));
    }

    /** Leaving the app in focus mode tells the teacher. */
    @Test
    public void backgroundNoticeReachesTheTeacher() throws Exception {
        enterWithTeacher();
        teacher.send(2, TrailModule.TrailProtoMsgType.CLASS_MODE_CONTROL_VALUE, TrailModule.ClassModeControl.newBuilder().setType(TrailModule.ClassModeControl.ClassModeType.FOCUS).build());
        await("the focus mode", () -> App.Companion.getClassroomViewModel().getFocusState().getValue() == app.classroom2.TeachingMode.FOCUS);
        controller.pause();
        await("the notice", () -> teacher.received(2, TrailModule.TrailProtoMsgType.MESSAGE_NOTICE_VALUE).stream()
                .map(b -> parse(TrailModule.MessageNotice.parser(), b))
                .anyMatch(n -> n.getNoticeInfos(0).getType() == TrailModule.MessageNoticeType.MESSAGE_NOTICE_TYPE_SWITCH_BACKGROUND));
        controller.resume();
    }

    /** While a dialog holds the background switch back, the home key still tells the teacher. */
    @Test
    public void homeKeyOverADialogStillTellsTheTeacher() throws Exception {
        enterWithTeacher();
        teacher.send(2, TrailModule.TrailProtoMsgType.CLASS_MODE_CONTROL_VALUE, TrailModule.ClassModeControl.newBuilder().setType(TrailModule.ClassModeControl.ClassModeType.FOCUS).build());
        await("the focus mode", () -> App.Companion.getClassroomViewModel().getFocusState().getValue() == app.classroom2.TeachingMode.FOCUS);
        java.util.function.BooleanSupplier told = () -> teacher.received(2, TrailModule.TrailProtoMsgType.MESSAGE_NOTICE_VALUE).stream()
                .map(b -> parse(TrailModule.MessageNotice.parser(), b))
                .anyMatch(n -> n.getNoticeInfos(0).getType() == TrailModule.MessageNoticeType.MESSAGE_NOTICE_TYPE_SWITCH_BACKGROUND);
        activity.showPermissionDenied("Camera", "Allow the camera in the settings");
        controller.pause();
        Screen.idle(1);
        assertFalse(told.getAsBoolean());
        activity.sendBroadcast(new android.content.Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey"));
        await("the notice", told);
        controller.resume();
    }

    /** The settings show the own camera's preview beside the device switches. */
    @Test
    public void settingsShowTheCameraPreview() throws Exception {
        enterClassroom();
        click("toggle_settings");
        assertTrue(activity.getUi().settings.getRoot().isShown());
        assertTrue(activity.getUi().previewCameraView.isShown());
        await("the camera preview", () -> activity.getUi().previewCameraView.cameraView != null);
    }

    /** The teacher, on stage, gets a camera tile docked in the camera zone. */
    @Test
    public void teacherGetsADockedCameraTile() throws Exception {
        enterWithTeacher();
        await("the teacher's tile", () -> activity.getDockedCameraViews().stream().anyMatch(c -> c.getUserId().equals(TEACHER)));
    }

    /** The teacher's docked camera tile lies inside the classroom's floating area. */
    @Test
    public void teachersDockedTileLiesInsideTheRoom() throws Exception {
        enterWithTeacher();
        await("the teacher's tile", () -> activity.getDockedCameraViews().stream().anyMatch(c -> c.getUserId().equals(TEACHER)));
        Screen.idle(1);
        View tile = activity.getDockedCameraViews().stream().filter(c -> c.getUserId().equals(TEACHER)).findFirst().get();
        assertTrue("x=" + tile.getX(), tile.getX() >= 0 && tile.getX() + tile.getWidth() <= ((View) tile.getParent()).getWidth());
    }

    /** The camera zone, shown on the left by default, shows its backdrop beside the board. */
    @Test
    public void cameraZoneShowsItsBackdrop() throws Exception {
        enterClassroom();
        await("the camera zone's backdrop", () -> activity.getUi().cameraZoneLeft.isShown());
    }

    /** A window's floatable that outlives its view, once a fade has run, lets the view be collected. */
    @Test
    public void floatableLetsItsFadedViewGo() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        app.ui2.Floatable floatable = new app.ui2.Floatable(new View(host));
        floatable.fadeIn();
        Screen.idle(0.5);
        for (int i = 0; i < 10 && floatable.getView() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertTrue(floatable.getView() == null);
    }

    /** Maximizing a window tells its state listeners the state it leaves, as normalize and minimize do. */
    @Test
    public void maximizeReportsTheStateItLeaves() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View window = new View(host);
        host.setContentView(window);
        app.ui2.Floatable floatable = new app.ui2.Floatable(window);
        List<app.ui2.Floatable.State> left = new ArrayList<>();
        floatable.addStateListener((from, to) -> left.add(from));
        floatable.maximize(false);
        Screen.idle(0.5);
        assertEquals(List.of(app.ui2.Floatable.State.Normalized), left);
    }

    /** The members button shows the room's students. */
    @Test
    public void membersListShowsTheStudents() throws Exception {
        enterWithTeacher();
        click("btn_members");
        assertTrue(activity.getUi().membersList.isShown());
        await("the student", () -> Screen.visibleTexts(activity).contains("Li Xiaoming"));
    }

    /** A courseware window the teacher opens shows in the classroom under its id. */
    @Test
    public void teacherOpensACoursewareWindow() throws Exception {
        enterWithTeacher();
        teacher.send(2, TrailModule.TrailProtoMsgType.WINDOW_CONTROL_VALUE, WindowControlModule.WindowControl.newBuilder()
                .setWid("ppt1").setTitle("Fractions").setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_OPEN)
                .setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_PPT)
                .setPpt(TrailModule.PptControl.newBuilder().setCid("ppt1").setControlType(TrailModule.PptControlType.PCT_OPEN)
                        .setUri("https://127.0.0.1:18443/files/fractions.pptx").setTotalPage(3).setCurrentPage(1)).build());
        await("the window", () -> windowOf(com.aldalix.onlineclassroom.view.classroom.PptWindow.class, "ppt1") != null);
        await("its title", () -> Screen.visibleTexts(activity).contains("Fractions"));
    }

    /** The chat button opens the lesson's class chat beside the board. */
    @Test
    public void chatOpensBesideTheBoard() throws Exception {
        enterWithTeacher();
        click("btn_chat");
        await("the side chat", () -> activity.getUi().sideFragmentContainer.isShown() && activity.getClassroomChatFragment().isResumed());
        assertNotNull(activity.getClassroomChatFragment().getChatHelper().getConversation());
    }

    /** The cloud disc lists the lesson's materials; a file opened there opens for the whole room. */
    @Test
    public void cloudDiscOpensAFileForTheRoom() throws Exception {
        enterWithTeacher();
        click("btn_cloud_disc");
        tap(Screen.find(activity, "btn_personalized_learning_materials"));
        List<View> views = new ArrayList<>();
        collect(activity.getUi().cloudDisc, views);
        android.webkit.WebView page = (android.webkit.WebView) views.stream().filter(v -> v instanceof android.webkit.WebView).findFirst().get();
        String url = org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("skydrive/LearnDataList") && url.contains("classId=" + LESSON));
        // What the page does when the student taps a file: it calls the app through its bridge.
        Object bridge = org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("Android");
        java.lang.reflect.Method callNative = bridge.getClass().getMethod("callNative", String.class, String.class);
        callNative.setAccessible(true);
        callNative.invoke(bridge, "openFile", "{\"type\":\".pdf\",\"id\":\"doc1\",\"name\":\"Notes\"}");
        await("the document window", () -> windowOf(com.aldalix.onlineclassroom.view.classroom.DocumentWindow.class, "doc1") != null);
        await("the teacher's copy", () -> teacher.received(-1, TrailModule.TrailProtoMsgType.WINDOW_CONTROL_VALUE).stream()
                .anyMatch(b -> parse(WindowControlModule.WindowControl.getDefaultInstance().getParserForType(), b).getWid().equals("doc1")));
    }

    /** A web page from another site, opened by the teacher, gets no camera or microphone when it asks. */
    @Test
    public void teachersWebPageFromAnotherSiteGetsNoCamera() throws Exception {
        enterWithTeacher();
        teacher.send(2, TrailModule.TrailProtoMsgType.WINDOW_CONTROL_VALUE, WindowControlModule.WindowControl.newBuilder()
                .setWid("web1").setTitle("Quiz").setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_OPEN)
                .setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_WEBVIEW)
                .setWebViewCtrl(TrailModule.WebViewControl.newBuilder().setCid("web1").setUrl("https://quiz.example/start")).build());
        await("the window", () -> windowOf(com.aldalix.onlineclassroom.view.classroom.WebViewWindow.class, "web1") != null);
        List<View> views = new ArrayList<>();
        collect(windowOf(com.aldalix.onlineclassroom.view.classroom.WebViewWindow.class, "web1"), views);
        android.webkit.WebView page = (android.webkit.WebView) views.stream().filter(v -> v instanceof android.webkit.WebView).findFirst().get();
        assertTrue(page.getUrl(), page.getUrl().startsWith("https://quiz.example/start"));
        List<String> granted = new ArrayList<>();
        org.robolectric.Shadows.shadowOf(page).getWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public android.net.Uri getOrigin() { return android.net.Uri.parse("https://quiz.example"); }
            @Override public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted.addAll(java.util.Arrays.asList(resources)); }
            @Override public void deny() { }
        });
        assertTrue(granted.toString(), granted.isEmpty());
    }

    /** The teacher's homework question shows its options; the student's choice reaches the teacher as its letter. */
    @Test
    public void homeworkChoiceReachesTheTeacher() throws Exception {
        enterWithTeacher();
        TrailModule.HomeworkControl.Builder homework = TrailModule.HomeworkControl.newBuilder().setCid("hw1").setTitle("Homework 1")
                .setType(TrailModule.HomeworkType.HOMEWORK_TYPE_TEST_BEFORE_CLASS).setStatus(TrailModule.HomeworkStatus.HOMEWORK_STATUS_DOING)
                .setPageType(TrailModule.HomeworkPageType.HOMEWORK_PAGE_TYPE_STUDENT_SOLVING).setTotal(1).setCurrent(0)
                .setQuestion(TrailModule.HomeworkQuestion.newBuilder().setSubjectId("q1").setSubjectIndex(0).setSubjectTypeId(1).setOptionCount(4));
        teacher.send(2, TrailModule.TrailProtoMsgType.WINDOW_CONTROL_VALUE, WindowControlModule.WindowControl.newBuilder()
                .setWid("hw1").setTitle("Homework 1").setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_OPEN)
                .setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_NSBHOMEWORK)
                .setHomework(homework.clone().setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_OPEN)).build());
        await("the homework window", () -> windowOf(com.aldalix.onlineclassroom.view.classroom.HomeworkWindow.class, "hw1") != null);
        teacher.send(2, TrailModule.TrailProtoMsgType.HOMEWORK_CONTROL_VALUE, homework.clone()
                .setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_TURN_TO_PAGE).build());
        View window = windowOf(com.aldalix.onlineclassroom.view.classroom.HomeworkWindow.class, "hw1");
        View option = window.findViewById(activity.getResources().getIdentifier("btn_question_option_0", "id", activity.getPackageName()));
        await("the options", option::isShown);
        Screen.idle(0.2);
        // The part of the option on the screen, within its bar and window, holds its letter's line.
        android.graphics.Rect seen = new android.graphics.Rect();
        int line = ((android.widget.TextView) option).getLineHeight();
        assertTrue(seen + " for a line of " + line, option.isLaidOut() && option.getGlobalVisibleRect(seen) && seen.height() >= line);
        tap(option);
        await("the choice", () -> teacher.received(2, TrailModule.TrailProtoMsgType.HOMEWORK_CONTROL_VALUE).stream()
                .map(b -> parse(TrailModule.HomeworkControl.parser(), b))
                .anyMatch(h -> h.getControlType() == TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_STUDENT_CHOISE
                        && h.getQuestion().getSubjectId().equals("q1") && h.getQuestion().getStudentChoices().equals("A")));
    }

    /** The dashboard shows the connection's quality. */
    @Test
    public void dashboardShowsTheQuality() throws Exception {
        enterWithTeacher();
        click("btn_dashboard");
        assertTrue(activity.getUi().dashboard.getRoot().isShown());
        // The RTC engine reports every 2 s of the main looper's clock once it is in the room.
        await("the round trip", () -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            return text(activity.getUi().dashboard.rtcRttText).matches(".*\\d.*");
        });
        assertTrue(text(activity.getUi().dashboard.cpuUsageText).matches("\\d+%"));
        assertTrue(text(activity.getUi().dashboard.sysCpuUsageText).matches("\\d+%"));
        assertTrue(text(activity.getUi().dashboard.rttText).matches("\\d+ms"));
    }

    /** The dev panel's timer button opens a countdown window through the room. */
    @Test
    public void devPanelOpensATimerWindow() throws Exception {
        enterWithTeacher();
        click("btn_dev");
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(com.aldalix.onlineclassroom.R.id.btn_dev_open_cdtimer).performClick();
        await("the timer window", () -> windowOf(com.aldalix.onlineclassroom.view.classroom.CdTimerWindow.class, null) != null);
        await("the teacher's copy", () -> !teacher.received(2, TrailModule.TrailProtoMsgType.WINDOW_CONTROL_VALUE).isEmpty());
    }

    /** The dev panel's ppt button opens a ppt window, sent to the room as a ppt window. */
    @Test
    public void devPanelOpensAPptWindow() throws Exception {
        enterWithTeacher();
        click("btn_dev");
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        panel.findViewById(com.aldalix.onlineclassroom.R.id.btn_dev_open_ppt).performClick();
        await("the ppt window", () -> windowOf(com.aldalix.onlineclassroom.view.classroom.PptWindow.class, "ppt_test") != null);
        await("the teacher's ppt copy", () -> teacher.received(-1, TrailModule.TrailProtoMsgType.WINDOW_CONTROL_VALUE).stream()
                .map(b -> parse(WindowControlModule.WindowControl.getDefaultInstance().getParserForType(), b))
                .anyMatch(w -> w.getWid().equals("ppt_test") && w.getWindowType() == WindowControlModule.WindowType.WINDOW_TYPE_PPT));
    }

    /** The window of that class (and id, if given) among the classroom's floating windows. */
    <T extends View> T windowOf(Class<T> type, String cid) {
        List<View> found = new ArrayList<>();
        collect(activity.getUi().floaterContainer, found);
        for (View v : found) {
            if (type.isInstance(v) && (cid == null || cid.equals(((app.blackboard.image.CidHolder) v).getCid()))) return type.cast(v);
        }
        return null;
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    static <T> T parse(com.google.protobuf.Parser<T> parser, byte[] body) {
        try {
            return parser.parseFrom(body);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A member of the room played by a raw client of the classroom server: 12-byte little-endian
     * header to the server (magic, module, type, length), 16-byte header back (with a code).
     */
    static final class Member {
        static final int MAGIC = -21415431;
        final Socket socket;
        final OutputStream out;
        final List<int[]> typesSeen = new ArrayList<>();
        final List<byte[]> bodies = new ArrayList<>();

        private Member(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            Thread reader = new Thread(this::read, "test-member");
            reader.setDaemon(true);
            reader.start();
        }

        static Member join(String uid, String name, TrailModule.MemberRole role) throws IOException, InterruptedException {
            Member m = new Member(new Socket(InetAddress.getLoopbackAddress(), 18600));
            m.send(1, MemberModule.MemberProtoMsgType.MEMBER_RESPONSE_VALUE, MemberModule.MemRegisterRequest.newBuilder()
                    .setClassId(LESSON).setUId(uid).setMemName(name).setMemType(role.getNumber()).build());
            m.send(1, MemberModule.MemberProtoMsgType.MEMBER_RECONNECT_VALUE, MemberModule.MemberReconnect.newBuilder().setAction("reconnect").build());
            return m;
        }

        synchronized void send(int module, int type, Message msg) throws IOException {
            byte[] body = msg.toByteArray();
            ByteBuffer b = ByteBuffer.allocate(12 + body.length).order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(MAGIC).putShort((short) module).putShort((short) type).putInt(body.length).put(body);
            out.write(b.array());
            out.flush();
        }

        private void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] header = new byte[16];
                while (true) {
                    in.readFully(header);
                    ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                    b.getInt();
                    int module = b.getShort();
                    int type = b.getShort();
                    int code = b.getInt();
                    byte[] body = new byte[b.getInt()];
                    in.readFully(body);
                    synchronized (this) {
                        typesSeen.add(new int[] {module, type, code});
                        bodies.add(body);
                    }
                }
            } catch (IOException ignored) {
            }
        }

        /** The bodies received of that module (-1: any; the app sends window controls on module 5) and type. */
        synchronized List<byte[]> received(int module, int type) {
            List<byte[]> found = new ArrayList<>();
            for (int i = 0; i < typesSeen.size(); i++) {
                if ((module < 0 || typesSeen.get(i)[0] == module) && typesSeen.get(i)[1] == type) found.add(bodies.get(i));
            }
            return found;
        }

        static MemberModule.MemberOnlineStatusResponse status(byte[] body) {
            return parse(MemberModule.MemberOnlineStatusResponse.parser(), body);
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
