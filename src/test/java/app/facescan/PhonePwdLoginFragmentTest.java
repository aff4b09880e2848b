/*
 * Drives the phone-and-password login page through the LoginPages and Screen helpers. Each outcome
 * is judged from what the app shows or starts: the started intent, the latest toast, and the
 * member that the test server's store maps the saved access token to. LoginPages.closeAll runs
 * after every test, so pages opened by one test are shut before the next one starts. The last test
 * skips the page's own save path and moves the toggle's saved state through a Parcel by hand.
 */
package app.facescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone and password login from the app's start, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhonePwdLoginFragmentTest {

    @After
    public void closePages() {
        // Runs after each test, whether it passed or failed, so no page left open can be found by
        // the next test.
        LoginPages.closeAll();
    }

    @Test
    public void seededAccountLogsInAndGoesHome() throws Exception {
        Activity a = LoginPages.passwordPage("13800000001", "pass1234");
        // The helper is passed 3 as its wait and hands back the started intent; the wrong-password
        // test below expects null from it when no page starts.
        Intent home = LoginPages.clickAndWait(a, "btn_login", 3);
        assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", home.getComponent().getClassName());
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        // the app holds the token that the server issued to that member
        assertEquals("m1001", TestServers.api().store.owner(App.Companion.getLoginSession().getAccessToken()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity a = LoginPages.passwordPage("13800000001", "wrong99");
        // A null intent means no page was started, so the login page stays in front.
        assertNull(LoginPages.clickAndWait(a, "btn_login", 3));
        // the toast says the login failed, with the server's code
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Login failed[1001]"));
    }

    @Test
    public void forgotPasswordWithAWrongPhoneStillBeingTypedSaysSo() throws Exception {
        Activity a = LoginPages.start();
        a = Screen.act(a, "click:btn_goto_password_login");
        Screen.idle(0.5);
        // Focus is put on the phone field first, so the number counts as still being edited when
        // the reset link is tapped.
        Screen.find(a, "edt_phone").requestFocus();
        a = Screen.act(a, "type:edt_phone=12345");
        // The typed 12345 has five digits, against the eleven of the numbers used elsewhere here,
        // and the reset click must answer with the phone-number toast.
        Screen.act(a, "click:btn_reset_pwd");
        assertEquals("Please enter a correct phone number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shownPasswordToggleSurvivesAParcelledRestore() throws Exception {
        Activity a = LoginPages.passwordPage("13800000001", "pass1234");
        com.aldalix.view.ToggleImageButton eye = (com.aldalix.view.ToggleImageButton) Screen.find(a, "btn_show_password");
        eye.performClick();
        assertTrue(eye.isChecked());
        // the saved state goes through a parcel, as when the system restores a killed app
        SparseArray<Parcelable> saved = new SparseArray<>();
        eye.saveHierarchyState(saved);
        Parcel p = Parcel.obtain();
        p.writeSparseArray((SparseArray) saved);
        // Rewinding to position 0 makes the read start where the write began; without it the read
        // would start past the written data.
        p.setDataPosition(0);
        // Reading with the button class's own loader lets the parcel rebuild the button's
        // saved-state class.
        SparseArray restored = p.readSparseArray(eye.getClass().getClassLoader());
        p.recycle();
        // Unchecking first proves that the checked state comes back from the restored parcel and
        // not from the live view.
        eye.setChecked(false);
        eye.restoreHierarchyState((SparseArray<Parcelable>) restored);
        assertTrue(eye.isChecked());
    }
}
