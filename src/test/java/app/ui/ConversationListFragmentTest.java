/*
 * Tests the conversations tab and the handling of incoming IM messages after
 * ChatFragmentTest.mainScreen has logged a member in. A peer's message sent through
 * ChatFragmentTest.peerSays must appear in the list and be searchable by the peer's id. It must
 * open in the second pane and be removable through the row's long-press menu. It must also raise a
 * notification whose intent reopens the chat. The last test switches students and checks that the
 * IM follows. clearSearches runs after each test because the managers live for the whole JVM, and
 * a leftover query would filter the next test's list.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.classroom3.ChatViewModel;
import app.model.StudentInfo;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The conversations tab and the IM handlers. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {
    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    /** The lists' searches outlive a test (the App's objects are made once a JVM). */
    @org.junit.After
    public void clearSearches() {
        App.Companion.getConversationManager().search("");
        App.Companion.getContactManager().search("");
    }

    /**
     * The tab's RecyclerView, found by its id name list.
     */
    private static RecyclerView list(Activity a) {
        return (RecyclerView) Screen.find(a, "list");
    }

    @Test
    public void conversationsAreSearchedOpenedAndDeleted() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        String student = App.Companion.getSession().getUserId();
        // The message from t3002 creates the conversation that the search, open and delete steps
        // act on.
        ChatFragmentTest.peerSays("t3002", student, "See you in class");
        a = Screen.act(a, "click:btn_tab_bar_conversations");
        a = Screen.act(a, "type:edt_search=t3002");
        // Searching by the peer id t3002 must leave a single conversation.
        assertEquals(1, list(a).getAdapter().getItemCount());
        // Clearing the search brings every conversation back before the tap.
        a = Screen.act(a, "type:edt_search=");
        // the newest conversation comes first
        ChatFragmentTest.tapItem(a, "list", 0);
        assertTrue(((MainActivity) a).isSecondFragmentShown());
        assertTrue(Screen.visibleTexts(a).contains("See you in class"));
        // long press: the item's menu deletes the conversation
        ChatFragmentTest.item(a, "list", 0).performLongClick();
        Screen.idle(0.3);
        // The long press shows its menu in a popup window whose content view is a ListView, and
        // entry 0 is taken as the delete action.
        android.widget.ListView items = (android.widget.ListView) shadowOf(a.getApplication())
                .getLatestPopupWindow().getContentView();
        // performItemClick on child 0 at position 0 acts as a tap on the first menu entry.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Screen.idle(1);
        // After the deletion the manager finds no conversation for t3002.
        assertEquals(null, App.Companion.getConversationManager().findByUserId("t3002"));
    }

    @Test
    public void searchedConversationShowsItsNewestMessage() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        String student = App.Companion.getSession().getUserId();
        ChatFragmentTest.peerSays("t3002", student, "See you in class");
        a = Screen.act(a, "click:btn_tab_bar_conversations");
        a = Screen.act(a, "type:edt_search=t3002");
        // The student now sends to t3002 while the filter is still applied, so the filtered row
        // itself must update to show the new message.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("Bring your notebook"),
                "t3002", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override public void onProgress(int p) { }
                    @Override public void onSuccess(V2TIMMessage msg) { }
                    @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                });
        Screen.idle(1);
        List<String> texts = Screen.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("Bring your notebook"));
    }

    @Test
    public void newMessageIsListedWithItsUnreadCount() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        // The tab is opened before the message arrives, so the new row must be added to a list
        // already on screen.
        a = Screen.act(a, "click:btn_tab_bar_conversations");
        ChatFragmentTest.peerSays("t3003", App.Companion.getSession().getUserId(), "Class moved to 4pm");
        List<String> texts = Screen.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("Class moved to 4pm"));
        // The unread badge must be visible for the newly added row.
        assertTrue(Screen.find(a, "txt_unread_num").isShown());
    }

    @Test
    public void notificationOpensTheChat() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        // The contacts tab is left open, so the chat can be reached only through the notification.
        a = Screen.act(a, "click:btn_tab_bar_contacts");
        ChatFragmentTest.peerSays("t3001", App.Companion.getSession().getUserId(), "Please check the notes");
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the one expected for the incoming message, and its channel must
        // also be registered.
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull(n);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // The saved intent behind the content PendingIntent must carry t3001 as the conversation
        // id.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("t3001", open.getStringExtra(MainActivity.CONVERSATION_ID));
        ((MainActivity) a).onNewIntent(open);
        // After onNewIntent is fed the notification's intent directly, as a tap on it would
        // deliver it, the idle lets the tab switch and the chat open in the second pane.
        Screen.idle(1);
        assertEquals(MainActivity.TAB_CONVERSATIONS, ((MainActivity) a).getCurrentTab());
        assertTrue(((MainActivity) a).isSecondFragmentShown());
        assertTrue(Screen.visibleTexts(a).contains("Please check the notes"));
    }

    @Test
    public void imFollowsTheCurrentStudent() throws Exception {
        ChatFragmentTest.mainScreen();
        ChatViewModel im = App.Companion.getConversationManager();
        // The member needs at least two students; get(1) throws when the list is shorter.
        List<StudentInfo> students = App.Companion.getMemberViewModel().getStudents().getValue();
        StudentInfo first = students.get(0);
        StudentInfo second = students.get(1);
        App.Companion.getMemberViewModel().switchStudent(second);
        Screen.idle(1.5);
        // currentUserId and loggedIn are read straight from the view model, to check that the
        // switch logged the IM in as the new student.
        assertEquals(second.getUserId(), im.currentUserId);
        assertTrue(im.loggedIn);
        App.Companion.getMemberViewModel().switchStudent(first);
        Screen.idle(1.5);
        // Switching back checks that the IM follows in both directions, and it leaves the first
        // student current for later tests.
        assertEquals(first.getUserId(), im.currentUserId);
    }
}
