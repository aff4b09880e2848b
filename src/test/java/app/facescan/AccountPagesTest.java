/*
 * Runs the sign-up and reset-password flows through the login pages with Screen.act steps, then
 * reads the test API server's store. Sign-up expects a new member with the typed password, then
 * logs in with it and reads the phone from its profile. Reset expects the seeded member's new
 * password and then restores the seeded one, because the store outlives each test.
 */
package app.facescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.api.Store;

/** Sign up (SignUpFragment) and reset a forgotten password (ResetPasswordFragment). */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
    @After
    public void closePages() {
        LoginPages.closeAll();
    }


    @Test
    public void signUpCreatesTheAccount() throws Exception {
        // Blank credentials, because sign-up asks for its own phone and password.
        Activity a = LoginPages.passwordPage("", "");
        a = Screen.act(a, "click:btn_register");
        Screen.idle(1);
        a = Screen.act(a, "type:edt_phone=13900000007");
        // The steps follow the page: request the code, answer the captcha, then fill the code the
        // SMS step provides.
        a = Screen.act(a, "click:btn_get_vf_code");
        a = Screen.act(a, "captcha");
        a = Screen.act(a, "sms:edt_vf_code");
        a = Screen.act(a, "type:edt_password=secret77");
        a = Screen.act(a, "type:edt_password_again=secret77");
        // The sign-up page needs the agreement ticked before it confirms.
        LoginPages.agree(a);
        a = Screen.act(a, "click:btn_confirm");
        Screen.idle(2);
        Store store = TestServers.api().store;
        // Members are looked up by country code and phone.
        JsonObject m = store.memberByPhone("86", "13900000007");
        assertNotNull("no account made", m);
        assertEquals("secret77", m.get("password").getAsString());
        // the new account's login shows its own profile
        LoginPages.clickAndWait(LoginPages.passwordPage("13900000007", "secret77"), "btn_login", 3);
        // The profile is read through the member view model, keyed by the new session's memId.
        String memId = App.Companion.getLoginSession().memId;
        assertEquals("13900000007", App.Companion.getMemberViewModel().getPhone(memId).getValue());
    }

    @Test
    public void resetPasswordSetsTheNewOne() throws Exception {
        // This member is seeded with the password restored in the finally below.
        Activity a = LoginPages.passwordPage("13800000002", "");
        a = Screen.act(a, "click:btn_reset_pwd");
        Screen.idle(1); // a user's pause: page moves and captcha loads share one debounce
        a = Screen.act(a, "click:btn_get_vf_code");
        a = Screen.act(a, "captcha");
        a = Screen.act(a, "sms:edt_vf_code");
        a = Screen.act(a, "type:edt_password=hello9999");
        a = Screen.act(a, "type:edt_password_again=hello9999");
        a = Screen.act(a, "click:btn_confirm");
        Screen.idle(2);
        JsonObject m = TestServers.api().store.memberByPhone("86", "13800000002");
        // The finally restores the password even when the assertion fails.
        try {
            assertEquals("hello9999", m.get("password").getAsString());
        } finally {
            m.addProperty("password", "hello5678"); // the seeded password, for the other tests
        }
    }
}
