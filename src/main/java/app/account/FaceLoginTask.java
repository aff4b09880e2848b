/*
 * Sends a face-image login request and turns the reply into a member login result stored as the
 * "result" output. onActivate first stops the shared requester through onDeactivate. It then
 * builds a JSON body from the image input with device "APP" and starts the requester with callback
 * attached. The callback passes errors and failures straight on; on completion it reads memId,
 * ticketValue, isLogin and tokenValue from the response, stores the result and calls sendStart.
 * The image must be set with setImage before onActivate, since the body is built from it at that
 * moment.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.MemberLoginResult;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class FaceLoginTask extends ResultHub {
    /**
     * One requester serves every activation; it is never replaced, only stopped and reconfigured.
     */
    public final HttpRequester requester = new HttpRequester();

    public final Listener callback = new Listener() {
        @Override
        public void onError(int tag, Exception e) {
            FaceLoginTask.this.sendError(tag, e);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            FaceLoginTask.this.sendFailure(errCode, errMsg);
        }

        @Override
        public void onComplete() {
            // The response object is read as the login payload itself, with each field looked up
            // by name in it.
            JsonObject data = requester.getResponse();
            MemberLoginResult result = new MemberLoginResult(
                    JsonUtilsKt.getString$default(data, "memId", null, 2, null),
                    JsonUtilsKt.getString$default(data, "ticketValue", null, 2, null),
                    JsonUtilsKt.getBoolean$default(data, "isLogin", false, 2, null),
                    JsonUtilsKt.getString$default(data, "tokenValue", null, 2, null),
                    null,
                    16,
                    null);
            FaceLoginTask.this.setResult(result);
            FaceLoginTask.this.sendStart();
        }
    };

    @Override
    public void onActivate() {

        // Stopping the requester before reconfiguring it keeps a second onActivate from running on
        // a requester that is still active.
        onDeactivate();
        requester.getConfig().setUrl(AppConfigHolder.getInstance().getApiUrl() + "mem/login/face");
        JsonObject body = new JsonObject();
        body.addProperty("image", getImage());
        body.addProperty("device", "APP");
        requester.getConfig().setBody(body);
        ((HttpRequester) requester.setListener(callback)).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    public String getImage() {
            // Reads the "image" input through putInputIfAbsent with an empty-string default; the
            // cast assumes anything stored under that key is a String.
            return (String) putInputIfAbsent("image", "");
    }

    public MemberLoginResult getResult() {
        return (MemberLoginResult) getOutputOrDefault("result", new MemberLoginResult(null, null, false, null, null, 31, null));
    }

    public void setImage(String v) {
        putInput("image", v);
    }

    public void setResult(MemberLoginResult v) {
        putOutput("result", v);
    }
}
