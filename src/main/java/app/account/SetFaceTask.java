/*
 * Uploads a face image for the signed-in member. It sends a JSON body with the "image" input and
 * the fixed device value "APP" to the setFace endpoint, with the app's auth token as
 * Authorization. Completion only signals start and stores no output; errors and failures are
 * forwarded with their request code.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpConfig;
import app.net.HttpRequester;
import com.google.gson.JsonObject;
import com.aldalix.onlineclassroom.App;

import kotlin.jvm.internal.Intrinsics;

public final class SetFaceTask extends ResultHub {
    public final HttpRequester request = new HttpRequester();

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

    @Override
    public void onActivate() {
        // Deactivates the shared request before it is reconfigured.
        onDeactivate();

        // No HTTP method is set here, so the request goes out with whatever method its HttpConfig
        // already holds.
        request.getConfig().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "mem/info/setFace");
        HttpConfig httpConfig = request.getConfig();
        JsonObject body = new JsonObject();
        body.addProperty("image", getImage());
        body.addProperty("device", "APP");
        httpConfig.setBody(body);

        request.getConfig().getHeaders().put("Authorization", App.Companion.getInstance().getAuthToken());
        ((HttpRequester) request.setCallback(listener)).execute();

    }

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }

    //
    //Properties
    //
    public final String getImage() {
        // Reading stores "" if no image was set, so an unset image is sent as an empty string.
        return (String) putInputIfAbsent("image", "");
    }

    public final void setImage(String value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("image", value);
    }

}
