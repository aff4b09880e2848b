/*
 * Logs a user in against the live service. onActivate posts the user type code, account name and
 * password as UTF-8 JSON to the login endpoint on the live base URL, with no Authorization header.
 * On completion parseUserInfo reads the ids, name, organisation and access token from the reply.
 * It combines them with the locally set user type into a UserInfo output, and only then signals
 * start. Errors and failures are forwarded with their request code.
 */
package app.account;

import app.animation.ResultHub;
import app.classroom.data.UserInfo;
import app.classroom2.UserType;
import app.config.AppConfigHolder;
import app.net.HttpConfig;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class UserLoginTask extends ResultHub {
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
                // Success is signalled inside parseUserInfo, after the output has been stored.
                parseUserInfo(request.getResponseJson());
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();

        // Uses getLiveBaseUrl rather than the API base URL used by the other tasks here.
        request.getConfig().setUrl(AppConfigHolder.getInstance().getLiveBaseUrl() + "live/user/login");

            request.getConfig().setMethod("POST");
            request.getConfig().setContentType("application/json");

            HttpConfig httpConfig = request.getConfig();

            JsonObject body = new JsonObject();
            body.addProperty("userType", getUserType().getCode());
            body.addProperty("userName", getAccount());
            body.addProperty("password", getPassword());

            // The body is serialised to a string and encoded as UTF-8 bytes, so non-ASCII names or
            // passwords reach the server as UTF-8, matching the declared JSON content type.
            String data = body.toString();
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            httpConfig.setBodyBytes(bytes);

            ((HttpRequester) request.setCallback(listener)).execute();

    }

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }

    //
    //Properties
    //
    public final String getAccount() {
        // Reading stores "" if unset, so an unset account is sent as an empty userName.
        return (String) putInputIfAbsent("account", "");
    }

    public final String getPassword() {
        return (String) putInputIfAbsent("password", "");
    }

    public final UserInfo getUserInfo() {
        // Until a login result is stored, this returns a new placeholder UserInfo on each call
        // without storing it.
        return (UserInfo) getOutputOrDefault( "userInfo", new UserInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383,null));
    }

    public final UserType getUserType() {
        // Defaults to UserType.INVALID, stored on first read; its code is what the login body
        // carries.
        return (UserType) putInputIfAbsent("userType", UserType.INVALID);
    }

    public final void parseUserInfo(JsonObject jsonObject) {
        // The user type comes from the task's input, not from the reply, so the output reflects
        // the type that was requested.
        UserType userType = getUserType();
        String userId = JsonUtilsKt.getString$default(jsonObject, "userId", null, 2, null);
        String name = JsonUtilsKt.getString$default(jsonObject, "name", null, 2, null);
        String accessToken = JsonUtilsKt.getString$default(jsonObject, "accessToken", null, 2, null);
        String orgId = JsonUtilsKt.getString$default(jsonObject, "orgId", null, 2, null);
        String orgName = JsonUtilsKt.getString$default(jsonObject, "orgName", null, 2, null);

        setUserInfo(new UserInfo(userId, name, userType,null,null,null,null,null,orgId, orgName,null,accessToken,null,null,13560,null));
        sendStart();
    }

    public final void setAccount(String value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("account", value);
    }

    public final void setPassword(String value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("password", value);
    }

    public final void setUserInfo(UserInfo value) {
        putOutput("userInfo", value);
    }

    public final void setUserType(UserType value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("userType", value);
    }

}
