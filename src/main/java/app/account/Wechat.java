package app.account;

import android.content.Context;

import com.aldalix.onlineclassroom.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK's API for the app id of the settings, registered once. Requests sent through it
 * go to the WeChat app; its answers come back through the wxapi entry activities.
 */
public final class Wechat {
    public final String appId;
    public final IWXAPI api;

    public Wechat(Context context) {
        appId = context.getString(R.string.CONFIG_WECHAT_APPID);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public final String getAppId() {
        return appId;
    }

    public final IWXAPI getApi() {
        return api;
    }

    /**
     * Whether the WeChat app is on the device; the login pages offer WeChat only then.
     */
    public final boolean isInstalled() {
        return api.isWXAppInstalled();
    }
}
