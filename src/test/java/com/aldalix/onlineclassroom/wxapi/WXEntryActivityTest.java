package com.aldalix.onlineclassroom.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Login with the WeChat app. The app is absent here, so its answer (an auth response with a code)
 * is handed to the entry activity as the WeChat SDK hands it; the server knows the account by its unionId.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void authCodeOfABoundAccountLogsInAndGoesHome() throws Exception {
        TestServers.start();
        JsonObject m = TestServers.api().store.memberByPhone("86", "13800000002");
        m.addProperty("unionId", "wx-code5"); // the member bound WeChat earlier
        try {
            ActivityController<WXEntryActivity> c = Robolectric.buildActivity(WXEntryActivity.class).setup();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = "code5";
            c.get().onResp(resp);
            Screen.idle(3);
            Intent home = shadowOf(c.get().getApplication()).getNextStartedActivity();
            assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", home.getComponent().getClassName());
            assertEquals("m1002", TestServers.api().store.owner(App.Companion.getLoginSession().getAccessToken()));
            assertTrue(c.get().isFinishing());
            c.pause().stop().destroy();
        } finally {
            m.remove("unionId");
        }
    }
}
