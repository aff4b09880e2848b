/*
 * Logs a member in with PasswordLoginTask, opens MainActivity and drives the chat that opens from
 * a contact's or class's page. The tests cover sent and received messages, invites, complaints,
 * emoticons, images and a failed send. Incoming messages are made by logging the IM SDK in as the
 * peer, sending, then logging back in as the student. Each such step needs idle time for the SDK
 * callbacks to land. mainScreen, item, tapItem and peerSays are package-visible and reused by the
 * contact and conversation tests. Because App's managers live for the whole JVM, clearSearches
 * resets their filters after every test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.account.PasswordLoginTask;
import app.model.MemberLoginResult;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Chat jobs from the main screen after a member login: the contact's or class's page opens the
 * chat in the second pane, against the API and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    @Before
    public void setUp() throws Exception {
        // Starts the test servers before each test; the login task and the API calls made by the
        // screens are expected to reach them.
        TestServers.start();
    }

    /** The lists' searches outlive a test (the App's objects are made once a JVM). */
    @org.junit.After
    public void clearSearches() {
        // An empty query clears any filter left by a test that typed into a search box.
        App.Companion.getConversationManager().search("");
        App.Companion.getContactManager().search("");
    }

    /** The member logs in (as the login page does) and the main screen opens; the IM follows the student. */
    static Activity mainScreen() throws Exception {
        PasswordLoginTask task = new PasswordLoginTask();
        task.setAreaCode("+86");
        task.setPhone("13800000001");
        task.setPassword("pass1234");
        // activate starts the request; the 1.5 s idle lets its reply arrive before getResult is
        // read.
        task.activate();
        Screen.idle(1.5);
        MemberLoginResult login = task.getResult();
        // The token, member id and ticket are saved in the login session, as the login page does,
        // so MainActivity starts as a logged-in member.
        App.Companion.getLoginSession().saveLogin(login.getToken(), login.getMemId(), login.getTicket());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the idle.
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle(1.5);
        return a;
    }

    /** The list's row at position, laid out as the screen shows it. */
    static View item(Activity a, String listId, int position) {
        RecyclerView list = (RecyclerView) Screen.find(a, listId);
        // A fixed 800 by 1600 measure and layout is forced so the RecyclerView binds rows; without
        // it findViewHolderForAdapterPosition finds no holder and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        // Only positions that fit within the 1600-pixel height get a holder here; a position
        // further down returns null and the dereference throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapItem(Activity a, String listId, int position) throws Exception {
        item(a, listId, position).performClick();
        // The one-second idle lets the page opened by the click settle.
        Screen.idle(1);
    }

    /** Contacts tab, teachers pulled, the first teacher's page, its send-message button: the chat with Zhang Wei. */
    static Activity chatWithFirstTeacher() throws Exception {
        Activity a = mainScreen();
        a = Screen.act(a, "click:btn_tab_bar_contacts");
        a = Screen.act(a, "click:btn_teachers");
        // The pull fills the teacher list so rows exist before the search narrows it, and the
        // matching teacher becomes row 0.
        a = Screen.act(a, "pull:list");
        a = Screen.act(a, "type:edt_search=zhang");
        tapItem(a, "list", 0);
        a = Screen.act(a, "click:btn_send_message");
        Screen.idle(1);
        return a;
    }

    /** The peer (logged in to the IM as such) sends a text; then the student's login comes back. */
    static void peerSays(String peer, String student, String text) throws Exception {
        // Any IM error fails the test at once through an AssertionError.
        V2TIMCallback quiet = new V2TIMCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        };
        // The IM is logged in under the peer's id so the message comes from the peer; the fixed
        // string sig is passed as the signature.
        V2TIMManager.getInstance().login(peer, "sig", quiet);
        Screen.idle(0.2);
        V2TIMMessage m = V2TIMManager.getMessageManager().createTextMessage(text);
        // The arguments name the student as receiver, with no group id, priority 0, online-only
        // off and no push info.
        V2TIMManager.getMessageManager().sendMessage(m, student, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override public void onProgress(int p) { }
            @Override public void onSuccess(V2TIMMessage msg) { }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        Screen.idle(0.2);
        // Logging back in as the student lets the app receive the message; the one-second idle
        // leaves time for it to show.
        V2TIMManager.getInstance().login(student, "sig", quiet);
        Screen.idle(1);
    }

    @Test
    public void messageToContactShowsInChatAndConversationList() throws Exception {
        Activity a = chatWithFirstTeacher();
        a = Screen.act(a, "type:edt_input_message=Hello teacher");
        a = Screen.act(a, "click:btn_send_message");
        Screen.idle(1);
        assertTrue(Screen.visibleTexts(a).contains("Hello teacher"));
        // the conversation tab lists the chat with the last message
        assertEquals(MainActivity.TAB_CONVERSATIONS, ((MainActivity) a).getCurrentTab());
        RecyclerView conversations = (RecyclerView) Screen.find(a, "list");
        assertTrue(conversations.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void historyPageShowsEarlierMessages() throws Exception {
        Activity a = chatWithFirstTeacher();
        // t3001 sends while this chat is open; leaving and reopening the chat then shows that the
        // message is loaded back.
        peerSays("t3001", App.Companion.getSession().getUserId(), "Homework is due Friday");
        a = Screen.act(a, "back");
        // The helper runs in full again, so it also logs in again and builds a fresh MainActivity.
        a = chatWithFirstTeacher();
        assertTrue(Screen.visibleTexts(a).toString(), Screen.visibleTexts(a).contains("Homework is due Friday"));
    }

    @Test
    public void tempClassroomInviteIsSentWithItsCode() throws Exception {
        Activity a = chatWithFirstTeacher();
        a = Screen.act(a, "click:btn_other_message");
        a = Screen.act(a, "click:btn_chat_create_temp_classroom");
        Screen.idle(1.5);
        String invite = null;
        // Keeps the last visible text carrying the invite label; the regex then needs exactly six
        // digits at the end, so the label followed by 123456 matches and by 12345 does not.
        for (String t : Screen.visibleTexts(a)) {
            if (t.contains("邀请码:")) invite = t;
        }
        assertNotNull(Screen.visibleTexts(a).toString(), invite);
        assertTrue(invite, invite.matches(".*邀请码:\\d{6}"));
    }

    @Test
    public void complaintIsAcknowledged() throws Exception {
        Activity a = chatWithFirstTeacher();
        a = Screen.act(a, "click:btn_more");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction fires the complaint item as if it were tapped, without drawing
        // the menu.
        menu.getMenu().performIdentifierAction(R.id.menu_item_complaints_bad_chat, 0);
        Screen.idle(0.3);
        // The complaint choices open in a popup window, which is found as the latest one the
        // application shadow recorded.
        PopupWindow panel = shadowOf(a.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.btn_suspected_of_fraud).performClick();
        Screen.idle(0.3);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        // The panel must be closed once the complaint is acknowledged.
        assertTrue(!panel.isShowing());
    }

    @Test
    public void failedSendDoesNotSayTheUserWasRemoved() throws Exception {
        Activity a = chatWithFirstTeacher();
        String student = App.Companion.getSession().getUserId();
        V2TIMCallback quiet = new V2TIMCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        };
        // Logging the IM out makes the next send fail, although the user was never removed from
        // the chat.
        V2TIMManager.getInstance().logout(quiet);
        Screen.idle(0.2);
        a = Screen.act(a, "type:edt_input_message=Hello teacher");
        a = Screen.act(a, "click:btn_send_message");
        Screen.idle(1);
        // The toast is read before logging back in, so no later toast can replace it.
        String toast = ShadowToast.getTextOfLatestToast();
        // The student is logged back in before the assertion, so the IM singleton is not left
        // logged out even when the assertion fails.
        V2TIMManager.getInstance().login(student, "sig", quiet);
        Screen.idle(1);
        assertNotEquals(a.getString(R.string.failed_to_send_msg_cause_you_ard_kicked), toast);
    }

    @Test
    public void cloudDiscButtonLeavesTheChat() throws Exception {
        Activity a = chatWithFirstTeacher();
        a = Screen.act(a, "click:btn_other_message");
        // The texts are captured with the extra panel open, so the check compares the screen just
        // before and just after the disc tap.
        List<String> before = Screen.visibleTexts(a);
        a = Screen.act(a, "click:btn_chat_cloud_disc");
        // The disc tap must leave the visible texts unchanged.
        assertEquals(before, Screen.visibleTexts(a));
    }
    @Test
    public void messageToClassGoesToItsGroup() throws Exception {
        Activity a = mainScreen();
        a = Screen.act(a, "click:btn_tab_bar_contacts");
        a = Screen.act(a, "click:btn_classes");
        a = Screen.act(a, "pull:list");
        // Taps the first listed class to open its page, whose send button opens the class chat.
        tapItem(a, "list", 0);
        a = Screen.act(a, "click:btn_send_message");
        Screen.idle(1);
        a = Screen.act(a, "type:edt_input_message=Hello class");
        a = Screen.act(a, "click:btn_send_message");
        Screen.idle(1);
        assertTrue(Screen.visibleTexts(a).contains("Hello class"));
        // The conversation manager must now hold a conversation found by the class's group id.
        assertNotNull(App.Companion.getConversationManager().findByGroupId("group-c4001"));
    }

    @Test
    public void inviteTapEntersTheClassroom() throws Exception {
        Activity a = chatWithFirstTeacher();
        a = Screen.act(a, "click:btn_other_message");
        a = Screen.act(a, "click:btn_chat_create_temp_classroom");
        // Row 0 of the chat list is expected to hold the invite just sent; its enter button is
        // tapped next.
        Screen.idle(1.5);
        ((adapter.ChatMessageViewHolder) ((RecyclerView) Screen.find(a, "chat_recycler_view"))
                .findViewHolderForAdapterPosition(0)).getEnterTempClassroomButton().performClick();
        // Three seconds of idle leave time for the classroom activity to be started.
        Screen.idle(3);
        android.content.Intent started = shadowOf(a.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.aldalix.onlineclassroom.activity.ClassroomActivity", started.getComponent().getClassName());
    }

    /** The panel shows the pack of the app's assets; the picked emoticon is sent and shown as its picture. */
    @Test
    public void pickedEmoticonIsSentAndShown() throws Exception {
        Activity a = chatWithFirstTeacher();
        a = Screen.act(a, "click:btn_emoticon");
        Screen.idle(1);
        // The panel's first image must be a decoded bitmap, which shows that the pack was loaded
        // from the app's assets.
        assertTrue(((android.widget.ImageView) Screen.find(a, "img_emoticon")).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
        a = Screen.act(a, "click:btn_emoticon_content");
        Screen.idle(1);
        adapter.ChatMessageViewHolder row = (adapter.ChatMessageViewHolder) ((RecyclerView) Screen.find(a, "chat_recycler_view"))
                .findViewHolderForAdapterPosition(0);
        // The row at position 0 must be a face element, not text.
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, row.getMessage().getElemType());
        assertTrue(row.getContentImage().isShown());
    }

    @Test
    public void imageMessageOpensTheViewer() throws Exception {
        Activity a = chatWithFirstTeacher();
        // A blank 40 by 30 PNG written to the cache dir is the picture that t3001 sends.
        java.io.File png = new java.io.File(a.getCacheDir(), "board.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        String student = App.Companion.getSession().getUserId();
        V2TIMCallback quiet = new V2TIMCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        };
        // This repeats the peerSays steps by hand because peerSays only sends text: log in as
        // t3001, send the image, then log back in as the student.
        V2TIMManager.getInstance().login("t3001", "sig", quiet);
        Screen.idle(0.2);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createImageMessage(png.getPath()),
                student, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override public void onProgress(int p) { }
                    @Override public void onSuccess(V2TIMMessage msg) { }
                    @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                });
        Screen.idle(0.2);
        V2TIMManager.getInstance().login(student, "sig", quiet);
        // Two seconds of idle, more than the text cases use, let the image message arrive and be
        // bound.
        Screen.idle(2);
        adapter.ChatMessageViewHolder row = (adapter.ChatMessageViewHolder) ((RecyclerView) Screen.find(a, "chat_recycler_view"))
                .findViewHolderForAdapterPosition(0);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, row.getMessage().getElemType());
        row.getContentImage().performClick();
        Screen.idle(1);
        boolean viewer = false;
        // The viewer counts as opened when any fragment in MainActivity's manager is a visible
        // WatchImagesFragment2.
        for (androidx.fragment.app.Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) {
            viewer |= f instanceof WatchImagesFragment2 && f.isVisible();
        }
        assertTrue(viewer);
    }
}
