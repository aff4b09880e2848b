/*
 * Receives WeChat SDK callbacks: handleIntent, called from onCreate and onNewIntent, dispatches
 * the intent to onReq or onResp. An auth request's extData is parsed into pendingAuthData. An auth
 * response with errCode 0 passes its code to the shared LoginViewModel. Any other errCode shows a
 * mapped or generic toast and finishes the activity. The observer on the login flow is registered
 * in onCreate before handleIntent runs, so it is in place when onResp starts the login. Its
 * resolved handler routes by the returned MemberLoginResult, and its done handler finishes the
 * activity.
 */
package com.aldalix.onlineclassroom.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.classroom.AppNavigator;
import app.classroom3.LoginViewModel;
import app.model.MemberLoginResult;
import app.util.JsonUtilsKt;
import app.util.ToastHelper;

import kotlin.text.StringsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class WXEntryActivityBase extends AppCompatActivity implements IWXAPIEventHandler {
    public static final Companion Companion = new Companion(null);
    public final Lazy errorMessagesLazy;
    public JsonObject pendingAuthData;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public WXEntryActivityBase() {
        this.errorMessagesLazy = LazyKt.lazy(WXEntryActivityBase$ErrorMessagesInitializer.instance);
        // Starts as a new JsonObject and is replaced by parseExtData.
        this.pendingAuthData = new JsonObject();
    }

    /**
     * Entries exist only for ERR_USER_CANCEL and ERR_AUTH_DENIED; get returns null for every other
     * code.
     */
    public final Map<Integer, Integer> getErrorMessages() {
        return (Map) this.errorMessagesLazy.getValue();
    }

    /**
     * Text that is valid JSON and converts to an object replaces pendingAuthData with that object.
     * Text that makes the parser or the conversion throw leaves an empty object instead.
     */
    public final void parseExtData(SendAuth.Req req) {
        JsonObject jsonObject;
        // Any failure while reading extData yields a new JsonObject instead, so pendingAuthData is always
        // replaced.
        try {
            jsonObject = JsonUtilsKt.toJsonObject(JsonParser.parseString(req.extData));
        } catch (Exception e) {
            jsonObject = new JsonObject();
        }
        this.pendingAuthData = jsonObject;
    }

    public final void handleAuthResp(SendAuth.Resp resp) {
        // 0 is BaseResp.ErrCode.ERR_OK. On success the activity stays open; the flow's onDone
        // handler finishes it later.
        if (resp.errCode == 0) {
            Log.d("WXEntryActivity", "onSendAuthResp ok");
            LoginViewModel loginViewModel = App.Companion.getLoginViewModel();
            String code = resp.code;
            Intrinsics.checkNotNullExpressionValue(code, "resp.code");
            loginViewModel.loginWithWechat(code);
            return;
        }
        Log.d("WXEntryActivity", "onSendAuthResp failed");
        // For example, ERR_USER_CANCEL shows user_cancel_wechat_login, while an unmapped code
        // shows wechat_login_failed.
        Integer messageRes = getErrorMessages().get(Integer.valueOf(resp.errCode));
        ToastHelper.showShortResToast(this, messageRes != null ? messageRes.intValue() : R.string.wechat_login_failed, null);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final class DoneHandler extends Lambda implements Function1 {
            public DoneHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((JobState) o);
                return Unit.INSTANCE;
            }

            public final void invoke(JobState jobState) {
                Intrinsics.checkNotNullParameter(jobState, "it");
                WXEntryActivityBase.this.finish();
            }
        }
        final class ResolvedHandler extends Lambda implements Function1 {
            public ResolvedHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((JobState.Resolved) o);
                return Unit.INSTANCE;
            }

            public final void invoke(JobState.Resolved resolved) {
                Intrinsics.checkNotNullParameter(resolved, "it");
                Object extra = resolved.getExtra();
                // A resolved state whose extra is not a MemberLoginResult causes no navigation.
                MemberLoginResult memberLoginResult = extra instanceof MemberLoginResult ? (MemberLoginResult) extra : null;
                if (memberLoginResult == null) {
                    return;
                }
                // StringsKt.isBlank on the token decides whether to go home. After that, StringsKt.isBlank on the
                // session's phone number decides between binding the union id and the SMS phone
                // login.
                if (!StringsKt.isBlank(memberLoginResult.getToken())) {
                    AppNavigator.gotoHome(WXEntryActivityBase.this);
                } else if (!StringsKt.isBlank(App.Companion.getLoginSession().getPhoneNumber())) {
                    App.Companion.getLoginSession().bindWechat(memberLoginResult.getWxUnionId());
                } else {
                    AppNavigator.gotoSmsLoginPhone(memberLoginResult.getWxUnionId());
                }
            }
        }
        // Resolved results navigate, rejected and fatal states use the shared singleton handlers,
        // and every finished job closes the activity.
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getLoginViewModel().getLoginWithWechatFlow(), this)
                .onResolved(new ResolvedHandler())
                .onRejected(WXEntryActivityBase$RejectedHandler.instance)
                .onFatal(WXEntryActivityBase$FatalHandler.instance)
                .onDone(new DoneHandler()), false, 1, null);
        App.Companion.getWechat().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent rather than getIntent(), so a reused activity handles the latest
        // callback.
        App.Companion.getWechat().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Other request types are ignored.
        if (baseReq instanceof SendAuth.Req) {
            parseExtData((SendAuth.Req) baseReq);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A null response finishes at once. Non-auth responses are ignored, and the activity stays
        // open.
        if (baseResp == null) {
            finish();
        } else if (baseResp instanceof SendAuth.Resp) {
            handleAuthResp((SendAuth.Resp) baseResp);
        }
    }
}
