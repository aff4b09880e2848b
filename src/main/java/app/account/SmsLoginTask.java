/*
 * Logs in with area code, mobile number and an SMS code, and stores the reply as a member login
 * result in the "result" output. onActivate stops the shared requester, then posts areaCode with
 * "+" removed, mobile, smsCode, unionId and device "APP". On completion the callback reads memId,
 * ticketValue, isLogin and tokenValue from the response, stores them and calls sendStart. Errors
 * and failures are forwarded unchanged. The smsCode sent is whatever setSmsCode stored before
 * activation, typically after a VerifyCodeTask of type LOGIN has run.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.MemberLoginResult;
import app.net.HttpRequester;
import kotlin.text.StringsKt;
import app.util.JsonUtilsKt;

public final class SmsLoginTask extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final Listener callback = new Listener() {
        @Override
        public void onError(int tag, Exception e) {
            SmsLoginTask.this.sendError(tag, e);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            SmsLoginTask.this.sendFailure(errCode, errMsg);
        }

        @Override
        public void onComplete() {
            // Fields are looked up by name directly in the response object, exactly as in the
            // other login tasks.
            JsonObject data = requester.getResponse();
            MemberLoginResult result = new MemberLoginResult(
                    JsonUtilsKt.getString$default(data, "memId", null, 2, null),
                    JsonUtilsKt.getString$default(data, "ticketValue", null, 2, null),
                    JsonUtilsKt.getBoolean$default(data, "isLogin", false, 2, null),
                    JsonUtilsKt.getString$default(data, "tokenValue", null, 2, null),
                    null,
                    16,
                    null);
            SmsLoginTask.this.setResult(result);
            SmsLoginTask.this.sendStart();
        }
    };

    @Override
    public void onActivate() {
        // The requester is shared across activations, so it is stopped before its URL and body are
        // replaced.
        onDeactivate();
        requester.getConfig().setUrl(AppConfigHolder.getInstance().getApiUrl() + "mem/login/sms");
        JsonObject body = new JsonObject();
        // StringsKt.replace removes every "+"; for example "+44" becomes "44" in the request.
        body.addProperty("areaCode", StringsKt.replace(getAreaCode(), "+", "", false));
        body.addProperty("mobile", getPhone());
        // An unset code is read through putInputIfAbsent as "" and still included in the body.
        body.addProperty("smsCode", getSmsCode());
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
            // Returns the area code as stored, with any "+" still present; only the request body
            // strips it.
            return (String) putInputIfAbsent("areaCode", "");
    }

    public String getPhone() {
        return (String) putInputIfAbsent("phone", "");
    }

    public MemberLoginResult getResult() {
        return (MemberLoginResult) getOutputOrDefault("result", new MemberLoginResult(null, null, false, null, null, 31, null));
    }

    public String getSmsCode() {
      return (String) putInputIfAbsent("smsCode", "");
    }

    public String getUnionId() {
        return (String) putInputIfAbsent("unionId", "");
    }

    public void setAreaCode(String v) {
        putInput("areaCode", v);
    }

    public void setPhone(String v) {
        putInput("phone", v);
    }

    public void setResult(MemberLoginResult v) {
        putOutput("result", v);
    }

    public void setSmsCode(String v) {
        putInput("smsCode", v);
    }

    public void setUnionId(String v) {
        putInput("unionId", v);
    }
}
