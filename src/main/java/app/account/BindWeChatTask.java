/*
 * Sends the stored unionId to the account binding endpoint as a POST, authorised with the app's
 * current auth token. It reports success through sendStart without storing any output. Errors and
 * failures are forwarded with their request code.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import com.aldalix.onlineclassroom.App;

import kotlin.jvm.internal.Intrinsics;

public final class BindWeChatTask extends ResultHub {
    public final Listener listener = new Listener() {
        @Override
        public void onError(int requestCode, Exception err) {
            Intrinsics.checkNotNullParameter(err, "err");
            sendError(requestCode, err);
        }

        @Override
        public void onFailure(int requestCode, String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            sendFailure(requestCode, msg);
        }

        @Override
        public void onComplete() {
            sendStart();
        }

    };

    public final HttpRequester request = new HttpRequester();

    @Override
    public void onActivate() {
        // Deactivates the shared request before reusing it for a new call.
        onDeactivate();

        request.getConfig().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "mem/info/tp/bindWx");

        request.getConfig().getHeaders().put("Authorization", App.Companion.getInstance().getAuthToken());
        // unionId travels as a request parameter rather than a JSON body; it is "" when setUnionId
        // was never called.
        request.getConfig().getParams().put("unionId", getUnionId());
        request.getConfig().setMethod("POST");
        ((HttpRequester) request.setCallback(listener)).execute();

    }

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }

    //
    //Properties
    //
    public final String getUnionId() {
        // The default "" is returned but not stored as an input.
        return (String) getInputOrDefault("unionId", "");
    }

    public final void setUnionId(String value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("unionId", value);
    }

}
