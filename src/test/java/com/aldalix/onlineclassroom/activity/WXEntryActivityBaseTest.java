/*
 * Builds WeChat login answers as the WeChat app delivers them, through the SDK's MMessageActV2
 * channel, and starts each of three entry activities with them. answer captures the intent the SDK
 * starts and adds the token extra, and deliver builds the entry activity from that intent and
 * waits. The first test runs three cases in turn: an unbound user from every entry, a user bound
 * to member 1, and then a second WeChat bound while logged in. Edits to the shared server store
 * are made and undone under its lock. The second test checks the toast and closing for each
 * refusal code.
 */
package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a login request, sent to each entry activity, reaches the login's result. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityBaseTest {
    /**
     * The same entry activity class in three packages; the first test sends an answer through each
     * of them.
     */
    private static final Class<?>[] ENTRIES = {
            com.aldalix.onlineclassroom.wxapi.WXEntryActivity.class,
            com.aldalix.onlineclassroom.dev.wxapi.WXEntryActivity.class,
            com.aldalix.onlineclassroom.test.wxapi.WXEntryActivity.class};

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    /** The intent that the WeChat app starts with its answer: the SDK's message channel, with WeChat's token. */
    private static Intent answer(Class<?> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, and the SDK's args carry that bundle to the target
        // class.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + App.Companion.getWechat().getAppId();
        MMessageActV2.send(app, args);
        // send starts an activity, which the application shadow records; the test takes that
        // intent as WeChat would send it and adds the token extra.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @SuppressWarnings("unchecked")
    private static Activity deliver(Class<?> entry, BaseResp resp) throws InterruptedException {
        // The cast is unchecked; every class in ENTRIES is an activity.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) entry, answer(entry, resp)).setup().get();
        Screen.idle(1);
        return activity;
    }

    @Test
    public void wechatLoginAnswerReachesTheLoginFromEachEntry() throws Exception {
        for (Class<?> entry : ENTRIES) {
            // a WeChat user that no member has bound: the phone login opens, to bind that WeChat
            MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
            Screen.idle(1);
            // Before any answer the phone-number prompt is not on the login page.
            assertFalse(Screen.visibleTexts(login).contains("Enter your phone number"));
            // The code differs per entry, for example new-com.aldalix.onlineclassroom.wxapi, and
            // the sms login key is expected to be wx- plus that code.
            String code = "new-" + entry.getPackage().getName();
            Activity activity = deliver(entry, auth(BaseResp.ErrCode.ERR_OK, code));
            assertTrue(activity.isFinishing());
            assertTrue(Screen.visibleTexts(login).contains("Enter your phone number"));
            assertEquals("wx-" + code, App.Companion.getAccount().smsLoginKey);
        }

        // a WeChat user bound to a member: logged in, home
        JsonObject member = TestServers.api().store.members.get(1);
        // Member 1 gets unionId wx-bound, matching the code bound sent next; the edit holds the
        // store's lock, as the other store edits here do.
        synchronized (TestServers.api().store) {
            member.addProperty("unionId", "wx-bound");
        }
        Activity activity = deliver(ENTRIES[0], auth(BaseResp.ErrCode.ERR_OK, "bound"));
        assertTrue(activity.isFinishing());
        // The home screen is read from the application's queue of started activities.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", home.getComponent().getClassName());
        assertEquals(member.get("memId").getAsString(), App.Companion.getLoginSession().memId);
        assertFalse(App.Companion.getLoginSession().getAccessToken().isEmpty());

        // once logged in, another WeChat's answer binds it to the member
        Screen.idle(1);
        // Sent again through the first entry; the code other is expected to leave the member bound
        // as wx-other.
        deliver(ENTRIES[0], auth(BaseResp.ErrCode.ERR_OK, "other"));
        synchronized (TestServers.api().store) {
            assertEquals("wx-other", member.get("unionId").getAsString());
            // The binding is removed so later tests sharing the store see the member unbound.
            member.remove("unionId");
        }
    }

    @Test
    public void refusedAnswersSayWhyAndClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each row pairs an SDK error code with the string id expected in the toast; the code sent
        // with it is null.
        int[][] cases = {
                {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.user_cancel_wechat_login},
                {BaseResp.ErrCode.ERR_AUTH_DENIED, R.string.user_denied_wechat_login},
                {BaseResp.ErrCode.ERR_SENT_FAILED, R.string.wechat_login_failed}};
        for (int[] c : cases) {
            Activity activity = deliver(ENTRIES[0], auth(c[0], null));
            assertTrue(activity.isFinishing());
            assertEquals(app.getString(c[1]), ShadowToast.getTextOfLatestToast());
        }
    }
}
