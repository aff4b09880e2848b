/*
 * Checks the contacts tab after ChatFragmentTest.mainScreen has logged a member in. Both the
 * teachers list and the classes list are filled by a pull, a search narrows the teachers, and
 * tapping a row opens a teacher's or a class's page. Each test begins from a fresh login and a new
 * MainActivity. clearSearches resets the JVM-wide managers' filters, so one test's search cannot
 * hide rows in the next.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The contacts tab: the student's teachers and classes, and their pages. */
@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {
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

    @Test
    public void teachersAreListedAndSearched() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        a = Screen.act(a, "click:btn_tab_bar_contacts");
        a = Screen.act(a, "click:btn_teachers");
        a = Screen.act(a, "pull:list");
        List<String> texts = Screen.visibleTexts(a);
        // Both expected teachers must appear after the pull, before any search is typed.
        assertTrue(texts.toString(), texts.contains("Zhang Wei") && texts.contains("Chen Jing"));
        a = Screen.act(a, "type:edt_search=chen");
        // The query chen must leave exactly one row in the adapter.
        assertEquals(1, ((RecyclerView) Screen.find(a, "list")).getAdapter().getItemCount());
    }

    @Test
    public void classesAreListed() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        a = Screen.act(a, "click:btn_tab_bar_contacts");
        a = Screen.act(a, "click:btn_classes");
        a = Screen.act(a, "pull:list");
        List<String> texts = Screen.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("Grade 5 Math A") && texts.contains("English Reading"));
        // No teacher name may show on the classes list, which shows that the two lists are kept
        // apart.
        assertFalse(texts.contains("Zhang Wei"));
    }

    @Test
    public void contactPageShowsTheTeacher() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        a = Screen.act(a, "click:btn_tab_bar_contacts");
        a = Screen.act(a, "click:btn_teachers");
        a = Screen.act(a, "pull:list");
        a = Screen.act(a, "type:edt_search=chen");
        // Row 0 is the single teacher left by the chen search.
        ChatFragmentTest.tapItem(a, "list", 0);
        List<String> texts = Screen.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("Chen Jing") && texts.contains("Sunrise Learning Center"));
        assertTrue(Screen.find(a, "btn_send_message").isShown());
    }

    @Test
    public void classPageShowsDetailAndMembers() throws Exception {
        Activity a = ChatFragmentTest.mainScreen();
        a = Screen.act(a, "click:btn_tab_bar_contacts");
        a = Screen.act(a, "click:btn_classes");
        a = Screen.act(a, "pull:list");
        ChatFragmentTest.tapItem(a, "list", 0);
        Screen.idle(1);
        List<String> texts = Screen.visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("Math") && texts.contains("Grade 5"));
        RecyclerView members = (RecyclerView) Screen.find(a, "members");
        // The first class's page must list three members.
        assertEquals(3, members.getAdapter().getItemCount());
        // A nonzero height on the first child proves that the members list was measured and laid
        // out, not only filled.
        assertTrue("member rows laid out", members.getChildCount() > 0 && members.getChildAt(0).getHeight() > 0);
    }
}
