/*
 * Runs the Mine tab's pages against the seeded member m1001. mine opens the home screen through
 * MainActivityTest.home, taps the Mine tab and one of its menu entries by id name, then waits.
 * Tests act through Screen and check the visible texts, the server store from TestServers.api() or
 * App's session and member view model. Tests that change the shared store or session undo the
 * change in finally, since the same member record serves every test. shown walks the view tree so
 * a test can pick one of several buttons sharing an id by position.
 */
package com.aldalix.onlineclassroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.aldalix.onlineclassroom.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's pages for the seeded member. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The tab is opened before its entry is clicked by id name, for example rb_settings, and the
     * wait comes last so callers assert on the opened page.
     */
    static MainActivity mine(String page) throws Exception {
        MainActivity m = MainActivityTest.home();
        Screen.act(m, "click:btn_tab_bar_mine");
        Screen.act(m, "click:" + page);
        Screen.idle(1.5);
        return m;
    }

    /** The shown views with the id, in layout order. */
    static java.util.List<android.view.View> shown(android.view.View v, int id, java.util.List<android.view.View> out) {
        // Depth-first with the parent before its children, so out follows layout order; isShown
        // also checks ancestors, so views under a hidden parent are left out.
        if (v.isShown() && v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) shown(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    @Test
    public void menuOpensInfoSwitchAndSettingsPages() throws Exception {
        MainActivity m = mine("rb_my_information");
        assertTrue(Screen.find(m, "btn_avatar").isShown());
        Screen.act(m, "click:rb_switch_student");
        Screen.idle(1);
        // After the switch the second student's name is among the visible texts.
        assertTrue(Screen.visibleTexts(m).contains("Li Xiaohong"));
        Screen.act(m, "click:rb_settings");
        assertTrue(Screen.find(m, "btn_logout").isShown());
    }

    @Test
    public void editedNameIsSavedOnTheServer() throws Exception {
        MainActivity m = mine("rb_my_information");
        Screen.act(m, "click:btn_name");
        Screen.act(m, "type:edit_text=LiMing");
        Screen.act(m, "click:btn_next_step");
        Screen.idle(2);
        // The finally puts the seeded name back so later tests reading it see the original.
        try {
            assertEquals("LiMing", TestServers.api().store.member("m1001").get("name").getAsString());
            assertTrue(Screen.visibleTexts(m).contains("LiMing"));
        } finally {
            TestServers.api().store.member("m1001").addProperty("name", "Li Hua");
        }
    }

    @Test
    public void pickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        MainActivity m = mine("rb_my_information");
        // a photo in the gallery
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888);
        // A 48x48 blue bitmap is compressed to PNG and registered under a gallery URI, so reading
        // that URI yields real image bytes.
        photo.eraseColor(android.graphics.Color.BLUE);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(m.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
        com.google.gson.JsonObject member = TestServers.api().store.member("m1001");
        try {
            Screen.act(m, "click:btn_avatar");
            shadowOf(m.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(com.aldalix.onlineclassroom.R.id.btn_gallery).performClick();
            // the storage permission allowed, the picker answers with the photo
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(m).getLastRequestedPermission();
            shadowOf(m.getApplication()).grantPermissions(asked.requestedPermissions);
            // A new int array holds only zeros, and zero is PERMISSION_GRANTED, so every requested
            // permission is reported granted.
            m.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            Screen.idle(0.2);
            org.robolectric.shadows.ShadowActivity.IntentForResult picker;
            do {
                picker = shadowOf(m).getNextStartedActivityForResult();
            } while (!Intent.ACTION_PICK.equals(picker.intent.getAction()));
            shadowOf(m).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
            Screen.idle(3);
            // the object store holds the upload under the member's folder, and the profile names it
            String avatar = member.get("profilePicUrl").getAsString();
            // The key is the profile folder for m1001 plus the URL's last segment; an avatar URL
            // ending in /abc.png gives oss-local/profile/m1001/abc.png.
            String key = "oss-local/profile/m1001/" + avatar.substring(avatar.lastIndexOf('/') + 1);
            assertTrue(avatar, avatar.endsWith(".png"));
            assertTrue(key, TestServers.api().store.files.containsKey(key));
            // The view model's avatar is expected to match the URL the server stored.
            assertEquals(avatar, App.Companion.getMemberViewModel().getAvatar().getValue());
        } finally {
            // Removing the field leaves the member without an avatar, as seeded.
            member.remove("profilePicUrl");
        }
    }

    @Test
    public void infoPageShowsTheServersProfile() throws Exception {
        MainActivity m = mine("rb_my_information");
        java.util.List<String> texts = Screen.visibleTexts(m);
        // The texts serve as the failure message, so a missing birth date shows what was on
        // screen.
        assertTrue(texts.toString(), texts.contains("1985-04-12"));
        assertTrue(texts.contains("Guangzhou"));
        assertTrue(texts.contains("Hua"));
    }

    @Test
    public void profileKeepsProvinceAndDistrictApart() throws Exception {
        mine("rb_my_information");
        app.classroom3.MemberViewModel vm = App.Companion.getMemberViewModel();
        // Province and district come back as separate Area values, each with its own name.
        assertEquals("Guangdong", ((app.model.Area) vm.getProvince().getValue()).getName());
        assertEquals("Tianhe", ((app.model.Area) vm.getDistrict().getValue()).getName());
    }

    @Test
    public void switchingStudentShowsTheirLessons() throws Exception {
        MainActivity m = mine("rb_switch_student");
        // The id is looked up by name at run time; shown lists every visible view with it, and
        // get(1) taps the second in layout order, which is expected to make s2002 the user.
        int btn = m.getResources().getIdentifier("btn", "id", m.getPackageName());
        try {
            shown(m.getWindow().getDecorView(), btn, new java.util.ArrayList<>()).get(1).performClick();
            Screen.idle(1);
            assertEquals("s2002", App.Companion.getSession().getUserId());
            Screen.act(m, "click:btn_tab_bar_lessons");
            Screen.idle(2);
            assertTrue(Screen.visibleTexts(m).toString(), Screen.visibleTexts(m).contains("19:30~20:15"));
        } finally {
            // Switches back to the first student in the list so later tests start as before.
            App.Companion.getMemberViewModel().switchStudent(App.Companion.getMemberViewModel().getStudents().getValue().get(0));
        }
    }

    @Test
    public void logoutGoesToTheLoginPage() throws Exception {
        MainActivity m = mine("rb_settings");
        // The token and member id are kept so finally can save the login again after logging out.
        String token = App.Companion.getLoginSession().getAccessToken();
        String memId = App.Companion.getLoginSession().memId;
        try {
            Screen.find(m, "btn_logout").performClick();
            Screen.idle(1);
            Intent next = shadowOf(m.getApplication()).getNextStartedActivity();
            assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("LoginActivity"));
            assertTrue(m.isFinishing());
        } finally {
            // Saving the kept token and member id restores the login for the tests that follow.
            App.Companion.getServices().saveLogin(token, memId, "");
        }
    }

    @Test
    public void clearCacheToastsTheSize() throws Exception {
        MainActivity m = mine("rb_settings");
        // Earlier toasts are cleared so the count covers only this click.
        ShadowToast.reset();
        Screen.act(m, "click:btn_clear_cache");
        Screen.idle(1);
        // first the size being cleared, then the result
        assertTrue(ShadowToast.shownToastCount() >= 2);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsDialsTheHotline() throws Exception {
        MainActivity m = mine("rb_settings");
        Screen.act(m, "click:btn_contact_us");
        Screen.find(m, "txt_phone").performClick();
        Intent dial = shadowOf(m.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline arrives as a tel: URI on ACTION_DIAL, which opens the dialer without placing
        // a call.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void changePhoneWithCodeAndPassword() throws Exception {
        MainActivity m = mine("rb_settings");
        Screen.act(m, "click:btn_bind_phone");
        Screen.idle(1);
        com.google.gson.JsonObject member = TestServers.api().store.member("m1001");
        try {
            // Steps in the form's order: new number, code request, captcha, SMS code, then
            // password.
            Screen.act(m, "type:edt_phone=13800000009");
            Screen.act(m, "click:btn_get_vf_code");
            Screen.act(m, "captcha");
            Screen.act(m, "sms:edt_vf_code");
            Screen.act(m, "type:edt_password=pass1234");
            Screen.act(m, "click:btn_next_step");
            Screen.idle(2);
            // The latest toast is the failure message, so a failed change shows what the app said.
            assertEquals(ShadowToast.getTextOfLatestToast(), "13800000009", member.get("mobile").getAsString());
        } finally {
            // Under the store's lock, every student that took the new number and the member itself
            // go back to 13800000001.
            synchronized (TestServers.api().store) {
                for (com.google.gson.JsonObject st : TestServers.api().store.students) {
                    if (st.get("mobile").getAsString().equals("13800000009")) st.addProperty("mobile", "13800000001");
                }
                member.addProperty("mobile", "13800000001");
            }
        }
    }

    @Test
    public void unbindWechatAfterConfirming() throws Exception {
        com.google.gson.JsonObject member = TestServers.api().store.member("m1001");
        // Bound before the page opens, so the refresh below reads a bound WeChat.
        member.addProperty("unionId", "wx-union-f10");
        try {
            MainActivity m = mine("rb_settings");
            // the profile's refresh (as the info page's pull does) reads the binding
            App.Companion.getMemberViewModel().getMemberInfoTask().start();
            Screen.idle(2);
            Screen.act(m, "click:btn_bind_wechat");
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Screen.idle(2);
            assertFalse(member.has("unionId"));
        } finally {
            // Removed again so the member is unbound even if the unbind failed.
            member.remove("unionId");
        }
    }

    @Test
    public void resetPasswordWhileLoggedIn() throws Exception {
        MainActivity m = mine("rb_settings");
        Screen.act(m, "click:btn_reset_pwd");
        Screen.idle(1);
        com.google.gson.JsonObject member = TestServers.api().store.member("m1001");
        try {
            Screen.act(m, "type:edt_phone=13800000001");
            Screen.act(m, "click:btn_get_vf_code");
            Screen.act(m, "captcha");
            Screen.act(m, "sms:edt_vf_code");
            Screen.act(m, "type:edt_password=hello5678");
            Screen.act(m, "type:edt_password_again=hello5678");
            Screen.act(m, "click:btn_confirm");
            Screen.idle(2);
            // The latest toast is the failure message if the password did not change.
            assertEquals(ShadowToast.getTextOfLatestToast(), "hello5678", member.get("password").getAsString());
        } finally {
            // Puts the seeded password back for later tests.
            member.addProperty("password", "pass1234");
        }
    }

    @Test
    public void addressListShowsTheSavedAddress() throws Exception {
        MainActivity m = mine("rb_settings");
        Screen.act(m, "click:btn_delivery_address");
        Screen.idle(1.5);
        // The row joins province, city, district and street with no separator.
        assertTrue(Screen.visibleTexts(m).contains("GuangdongGuangzhouTianhe88 Tianhe Road, Room 1203"));
    }

    @Test
    public void eyeCareLabelCountsFromTheStart() throws Exception {
        MainActivity m = mine("rb_settings");
        String label = ((android.widget.TextView) Screen.find(m, "txt_eye_care_mode")).getText().toString();
        // The time after the prefix changes as the run goes on, so only the prefix is checked.
        assertTrue(label, label.startsWith("Eye care on for "));
    }
}
