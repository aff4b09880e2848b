/*
 * Asks the server to send a verification code to a mobile number, for the purpose chosen by a
 * VerifyCodeType. onActivate stops the shared requester and builds its URL from the type's path.
 * It adds each captcha value as a param only when it is non-empty. It then posts a body with
 * areaCode ("+" removed), mobile and the type's bizType. On completion it only calls sendStart and
 * stores no output, so success is the only result. Errors and failures are forwarded unchanged.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import kotlin.text.StringsKt;
import java.util.Map;

public final class VerifyCodeTask extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final Listener callback = new Listener() {
        @Override
        public void onError(int tag, Exception e) {
            VerifyCodeTask.this.sendError(tag, e);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            VerifyCodeTask.this.sendFailure(errCode, errMsg);
        }

        @Override
        public void onComplete() {
            VerifyCodeTask.this.sendStart();
        }
    };

    @Override
    public void onActivate() {
        // The requester is reused, so it is stopped before its URL, params and body are replaced.
        onDeactivate();
        // Example: with SIGN_UP the URL ends in "mem/vfcode/register" and the body's type is
        // "REG".
        requester.getConfig().setUrl(AppConfigHolder.getInstance().getApiUrl() + getType().getPath());
        // Params are added to the requester's existing map; a captcha value that is empty now is
        // not put again, so it is not overwritten.
        Map params = requester.getConfig().getParams();
        if (!getCaptchaAppId().isEmpty()) {
            params.put("captchaAppId", getCaptchaAppId());
        }
        if (!getCaptchaRandStr().isEmpty()) {
            // The param is spelled "captchaRandstr", while the input key is "captchaRandStr".
            params.put("captchaRandstr", getCaptchaRandStr());
        }
        if (!getCaptchaTicket().isEmpty()) {
            params.put("captchaTicket", getCaptchaTicket());
        }
        JsonObject body = new JsonObject();
        body.addProperty("areaCode", StringsKt.replace(getAreaCode(), "+", "", false));
        body.addProperty("mobile", getMobile());
        body.addProperty("type", getType().getBizType());
        requester.getConfig().setBody(body);
        // The method is set explicitly to POST because the body carries the request data.
        requester.getConfig().setMethod("POST");
        ((HttpRequester) requester.setListener(callback)).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    public String getAreaCode() {
        return (String) putInputIfAbsent("areaCode", "");
    }

    public String getCaptchaAppId() {
        return (String) putInputIfAbsent("captchaAppId", "");
    }

    public String getCaptchaRandStr() {
        return (String) putInputIfAbsent("captchaRandStr", "");
    }

    public String getCaptchaTicket() {
        return (String) putInputIfAbsent("captchaTicket", "");
    }

    public String getMobile() {
        return (String) putInputIfAbsent("mobile", "");
    }

    public VerifyCodeType getType() {
        // An unset type becomes INVALID, whose path ends in "unknown" and whose bizType is
        // "LOGIN".
        return (VerifyCodeType) putInputIfAbsent("type", VerifyCodeType.INVALID);
    }

    public void setAreaCode(String v) {
        putInput("areaCode", v);
    }

    public void setCaptchaAppId(String v) {
        putInput("captchaAppId", v);
    }

    public void setCaptchaRandStr(String v) {
        putInput("captchaRandStr", v);
    }

    public void setCaptchaTicket(String v) {
        putInput("captchaTicket", v);
    }

    public void setMobile(String v) {
        putInput("mobile", v);
    }

    public void setType(VerifyCodeType v) {
        putInput("type", v);
    }

    /**
     * Each constant pairs the bizType sent in the body with the path appended to the API URL; the
     * two do not always share a name, as with SIGN_UP and "REG".
     */
    public enum VerifyCodeType {
        INVALID("LOGIN", "mem/vfcode/unknown"),
        LOGIN("LOGIN", "mem/vfcode/login"),
        SIGN_UP("REG", "mem/vfcode/register"),
        RETRIEVE_PWD("RETRIEVE_PWD", "mem/vfcode/retrievePwd"),
        BIND_ACCOUNT("BIND_ACCOUNT", "mem/vfcode/bindAccount"),
        UPDATE_TEL("UPDATE_TEL", "mem/vfcode/updateTel"),
        SIGN_UP_FEEDBACK("SIGN_UP_FEEDBACK", "mem/vfcode/signUpFeedBack");

        public final String bizType;
        public final String path;

        VerifyCodeType(String bizType, String path) {
            this.bizType = bizType;
            this.path = path;
        }

        public final String getBizType() {
            return this.bizType;
        }

        public final String getPath() {
            return this.path;
        }
    }
}
