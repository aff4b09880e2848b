/*
 * Sends an authorized POST to the member service's unbind endpoint and reports only success or
 * error. It uses no inputs or outputs: on completion the listener just signals start, and errors
 * and failures pass through unchanged.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import com.aldalix.onlineclassroom.App;

public final class WxUnbinder extends ResultHub {
    public final HttpRequester requester = new HttpRequester();
    public final ResultHub.Listener listener = new ResultHub.Listener() {
        @Override
        public void onError(int i, Exception err) {
            sendError(i, err);
        }

        @Override
        public void onFailure(int i, String msg) {
            sendFailure(i, msg);
        }

        @Override
        public void onComplete() {
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getMemberBaseUrl() + "mem/info/tp/unBindWx");
        // The access token is read from the login store on each activation, so a refreshed token
        // is used on the next call.
        requester.getRequest().getHeaders().put("Authorization", App.Companion.getLoginStore().getAccessToken());
        requester.getRequest().setMethod("POST");
        requester.addListener(listener).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }
}
