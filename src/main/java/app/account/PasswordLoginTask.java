/*
 * Logs in with area code, mobile number and password, and stores the reply as a member login
 * result in the "result" output. onActivate stops the shared requester and loads an RSA public key
 * from the app's string resources. It then posts areaCode, mobile, the encrypted password, unionId
 * and device "APP". On completion the callback reads memId, ticketValue, isLogin and tokenValue,
 * stores the result and calls sendStart; errors and failures are passed on unchanged. All inputs
 * are read while the body is built, so they must be set before onActivate.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.display.RsaCrypto;
import app.model.MemberLoginResult;
import app.net.HttpRequester;
import kotlin.text.StringsKt;
import app.util.JsonUtilsKt;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

public final class PasswordLoginTask extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final Listener callback = new Listener() {
        @Override
        public void onError(int tag, Exception e) {
            PasswordLoginTask.this.sendError(tag, e);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            PasswordLoginTask.this.sendFailure(errCode, errMsg);
        }

        @Override
        public void onComplete() {
            // The whole response object is used as the payload, with fields found by name.
            JsonObject data = requester.getResponse();
            MemberLoginResult result = new MemberLoginResult(
                    JsonUtilsKt.getString$default(data, "memId", null, 2, null),
                    JsonUtilsKt.getString$default(data, "ticketValue", null, 2, null),
                    JsonUtilsKt.getBoolean$default(data, "isLogin", false, 2, null),
                    JsonUtilsKt.getString$default(data, "tokenValue", null, 2, null),
                    null,
                    16,
                    null);
            PasswordLoginTask.this.setResult(result);
            PasswordLoginTask.this.sendStart();
        }
    };

    @Override
    public void onActivate() {
        // Stopping the reused requester before reconfiguring it keeps one activation from running
        // on top of another.
        onDeactivate();
        requester.getConfig().setUrl(AppConfigHolder.getInstance().getApiUrl() + "mem/login/pwd");
        JsonObject body = new JsonObject();
        // The key comes from the application instance's resources, so onActivate depends on that
        // instance being available.
        String publicKey = App.Companion.getInstance().getString(R.string.pwd_ras_public_key);
        // Every "+" is removed, not just a leading one; for example "+86" is sent as "86".
        body.addProperty("areaCode", StringsKt.replace(getAreaCode(), "+", "", false));
        body.addProperty("mobile", getPhone());
        // The password goes into the body only as RsaCrypto output under the resource key; the
        // stored input stays unencrypted.
        body.addProperty("password", RsaCrypto.encrypt(getPassword(), publicKey));
        // Read through getUnionId, whose default is "", so an unset value is still sent as an
        // empty string.
        body.addProperty("unionId", getUnionId());
        body.addProperty("device", "APP");
        requester.getConfig().setBody(body);
        ((HttpRequester) requester.setListener(callback)).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    public String getAreaCode() {
        return (String) putInputIfAbsent("areaCode", "");
    }

    public String getPassword() {
            // Reads the "password" input with an empty-string default; that is the value
            // RsaCrypto.encrypt receives in onActivate.
            return (String) putInputIfAbsent("password", "");
    }

    public String getPhone() {
        return (String) putInputIfAbsent("phone", "");
    }

    public MemberLoginResult getResult() {
        return (MemberLoginResult) getOutputOrDefault("result", new MemberLoginResult(null, null, false, null, null, 31, null));
    }

    public String getUnionId() {
        return (String) putInputIfAbsent("unionId", "");
    }

    public void setAreaCode(String v) {
        putInput("areaCode", v);
    }

    public void setPassword(String v) {
        putInput("password", v);
    }

    public void setPhone(String v) {
        putInput("phone", v);
    }

    public void setResult(MemberLoginResult v) {
        putOutput("result", v);
    }
}
