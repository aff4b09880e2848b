/*
 * Loads a user's profile by user id and token and stores it as the "userInfo" output. onActivate
 * stops the shared requester, switches it to GET and puts userId and access_token into its params.
 * It then starts the requester with callback. On completion the callback reads name, gender,
 * grade, mobile, birthday, organisation and head-image fields from the response. It combines them
 * with the task's own userId and token inputs into a UserInfo, stores it and calls sendStart.
 * Errors and failures are passed on unchanged.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.classroom.data.UserInfo;
import app.classroom2.Gender;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class UserInfoTask extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final Listener callback = new Listener() {
        @Override
        public void onError(int tag, Exception e) {
            UserInfoTask.this.sendError(tag, e);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            UserInfoTask.this.sendFailure(errCode, errMsg);
        }

        @Override
        public void onComplete() {
            JsonObject data = requester.getResponse();

            // The id is taken from the task's input, not the response, so the stored UserInfo
            // carries the id that was requested.
            String id = UserInfoTask.this.getUserId();

            String name = JsonUtilsKt.getString$default(data, "name", null, 2, null);

            int genderCode = JsonUtilsKt.getInt$default(data, "gender", 0, 2, null);
            // The integer gender code from the response is mapped to a Gender through
            // findByCodeWithDefaults.
            Gender gender = Gender.Companion.findByCodeWithDefaults(Gender.Companion, genderCode, null, 2, null);

            String grade = JsonUtilsKt.getString$default(data, "grade", null, 2, null);

            String mobile = JsonUtilsKt.getString$default(data, "mobile", null, 2, null);

            String birthday = JsonUtilsKt.getString$default(data, "birthday", null, 2, null);

            String orgId = JsonUtilsKt.getString$default(data, "orgId", null, 2, null);

            String orgName = JsonUtilsKt.getString$default(data, "orgName", null, 2, null);

            String headImageUrl = JsonUtilsKt.getString$default(data, "headImageUrl", null, 2, null);

            // The token is also copied from the input, so the output holds the same token that was
            // sent as access_token.
            UserInfo userInfo = new UserInfo(id, name, null, gender, null, grade, mobile, birthday, orgId, orgName, headImageUrl, getToken(), null, null, 12308, null);
            UserInfoTask.this.setUserInfo(userInfo);

            UserInfoTask.this.sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getConfig().setUrl(AppConfigHolder.getInstance().getLiveUrl() + "live/user/userInfo");
        // The method is set explicitly, and the values go into params, so this request sends no
        // JSON body.
        requester.getConfig().setMethod("GET");
        requester.getConfig().getParams().put("userId", getUserId());
        // The "token" input is sent under the param name access_token.
        requester.getConfig().getParams().put("access_token", getToken());
        ((HttpRequester) requester.setListener(callback)).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    public String getToken() {
        return (String) putInputIfAbsent("token", "");
    }

    public String getUserId() {
        return (String) putInputIfAbsent("userId", "");
    }

    public UserInfo getUserInfo() {
        return (UserInfo) getOutputOrDefault("userInfo", new UserInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null));
    }

    public void setToken(String v) {
        putInput("token", v);
    }

    public void setUserId(String v) {
        putInput("userId", v);
    }

    public void setUserInfo(UserInfo v) {
        putOutput("userInfo", v);
    }
}
