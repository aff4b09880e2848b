/*
 * Obtains temporary upload credentials for an upload type and keeps them in a process-wide cache.
 * onActivate records the type and the app's current auth token. It reuses a cached StsCredentials
 * when that entry belongs to the same token and still has at least five minutes left; otherwise it
 * calls the type's path with the type's method. For MEMBER_PROFILE the callback parses the JSON
 * reply into StsCredentials and stores it as the "info" input and in the cache. It then signals
 * start for every type, and errors and failures are forwarded with their request code.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.google.gson.JsonObject;
import com.aldalix.onlineclassroom.App;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class OssUploadTokenLoader extends ResultHub {
    public static final Companion companion = new Companion(null);

    /**
     * Static, so it is shared by every loader instance in the process. Keys are UploadType values
     * and values are the last StsCredentials fetched for that type.
     */
    public static final Map cache = new LinkedHashMap();

    /**
     * Auth token captured at activation. The callback writes it into the new credentials so the
     * cache check can later match them against the token then in use.
     */
    public String authToken = "";
    /**
     * Type captured at activation, so the callback parses by the type the request was made for
     * even if setType is called while the request is in flight.
     */
    public UploadType type = UploadType.INVALID;
    public final HttpRequester request = new HttpRequester();

    public final Listener callback = new Listener() {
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
            // Only MEMBER_PROFILE replies are parsed. For INVALID, info and the cache are left as
            // they were, yet start is still sent below.
            switch (type) {
                case MEMBER_PROFILE:
                    JsonObject response = request.getResponseJson();
                    // Expiration is read as a long and later compared with
                    // System.currentTimeMillis, so it is treated as epoch milliseconds.
                    setInfo(new StsCredentials(
                            JsonUtilsKt.getString$default(response, "StatusCode", null, 2, null), JsonUtilsKt.getString$default(response, "AccessKeyId", null, 2, null), JsonUtilsKt.getString$default(response, "AccessKeySecret", null, 2, null), JsonUtilsKt.getString$default(response, "SecurityToken", null, 2, null),
                            JsonUtilsKt.getString$default(response, "EndPoint", null, 2, null), JsonUtilsKt.getString$default(response, "BucketName", null, 2, null), JsonUtilsKt.getString$default(response, "host", null, 2, null),
                            JsonUtilsKt.getString$default(response, "dir", null, 2, null), JsonUtilsKt.getLong$default(response, "Expiration", 0L, 2, null), authToken));
                    // The new entry replaces any earlier one for the same type.
                    cache.put(getUploadType(), getInfo());
                    break;
                case INVALID:
                default:
                    break;
            }
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        // Deactivates the shared request before deciding whether to reuse a cached entry or fetch
        // again.
        onDeactivate();

        type = getUploadType();
        authToken = App.Companion.getInstance().getAuthToken();
        StsCredentials info = (StsCredentials) cache.get(type);
        // Reuse needs all three conditions: an entry exists, its nsbToken equals the current auth
        // token, and expiration minus now is at least 300000 ms. For example, an entry expiring 4
        // minutes from now leaves 240000 ms, so a new request is made; with 6 minutes left (360000
        // ms) the cached entry is used. A changed auth token never matches an old entry.
        if (info != null && Intrinsics.areEqual(info.getNsbToken(), authToken) && info.getExpiration() - System.currentTimeMillis() >= 5*60*1000L /* 剩余有效时间不少于5分钟*/) {
            // A cache hit copies the cached object into "info" and signals start without any
            // network call.
            setInfo(info);
            sendStart();
        } else {
            // The endpoint comes from the enum; MEMBER_PROFILE appends its path to the API base
            // URL and uses GET.
            request.getConfig().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + type.getPath());
            request.getConfig().setMethod(type.getMethod());
            // Uses the token captured above, so the header matches the nsbToken the reply will be
            // stored with.
            request.getConfig().getHeaders().put("Authorization", this.authToken);
            ((HttpRequester) request.setCallback(callback)).execute();
        }
    }

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }

    //
    //Properties
    //
    public final StsCredentials getInfo() {
        // Mask 1023 (0x3FF) sets all ten low bits, so the defaulting constructor fills every
        // string with "" and expiration with 0. This placeholder is returned but not stored.
        return (StsCredentials) getInputOrDefault("info", new StsCredentials(null, null, null, null, null, null, null, null, 0L, null, 1023, null));
    }

    public final UploadType getUploadType() {
        // Defaults to MEMBER_PROFILE, not INVALID, when no type was set.
        return (UploadType) getInputOrDefault("type", UploadType.MEMBER_PROFILE);
    }

    public final void setInfo(StsCredentials value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("info", value);
    }

    public final void setType(UploadType value) {
        Intrinsics.checkNotNullParameter(value, "v");
        putInput("type", value);
    }


    //
    //nested types
    //
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Each constant carries the HTTP method and the path appended to the API base URL. The
     * constructor takes the method first and the path second.
     */
    public static enum UploadType {
        INVALID("",""),
        MEMBER_PROFILE("GET", "mem/oss/sts/upload/profilePic") /* 个人头像 */;

        public final String path;
        public final String method;

        public final String getPath() {
            return this.path;
        }

        public final String getMethod() {
            return this.method;
        }

        private UploadType(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    /**
     * Immutable value holding one set of temporary credentials plus the auth token (nsbToken) they
     * were fetched with. equals compares all ten fields, so two instances are equal only when
     * every field matches.
     */
    public static final class StsCredentials {
        public final String statusCode;
        public final String accessKeyId;
        public final String accessKeySecret;
        public final String securityToken;
        public final String endPoint;
        public final String bucket;
        public final String host;
        public final String dir;
        public final long expiration;
        public final String nsbToken;

        /**
         * Every string argument must be non-null; a null fails its Intrinsics check before any
         * field is assigned.
         */
        public StsCredentials(String statusCode, String accessKeyId, String accessKeySecret, String securityToken, String endPoint, String bucket, String host, String dir, long expiration, String nsbToken) {
            super();
            Intrinsics.checkNotNullParameter(statusCode, "statusCode");
            Intrinsics.checkNotNullParameter(accessKeyId, "accessKeyId");
            Intrinsics.checkNotNullParameter(accessKeySecret, "accessKeySecret");
            Intrinsics.checkNotNullParameter(securityToken, "securityToken");
            Intrinsics.checkNotNullParameter(endPoint, "endPoint");
            Intrinsics.checkNotNullParameter(bucket, "bucket");
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(dir, "dir");
            Intrinsics.checkNotNullParameter(nsbToken, "nsbToken");
            this.statusCode = statusCode;
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.securityToken = securityToken;
            this.endPoint = endPoint;
            this.bucket = bucket;
            this.host = host;
            this.dir = dir;
            this.expiration = expiration;
            this.nsbToken = nsbToken;
        }

        public final String getAccessKeyId() {
            return this.accessKeyId;
        }

        public final String getAccessKeySecret() {
            return this.accessKeySecret;
        }

        public final String getBucket() {
            return this.bucket;
        }

        public final String getDir() {
            return this.dir;
        }

        public final String getEndPoint() {
            return this.endPoint;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StsCredentials)) {
                return false;
            }
            StsCredentials _other = (StsCredentials) other;
            if (!Intrinsics.areEqual(statusCode, _other.statusCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(accessKeyId, _other.accessKeyId)) {
                return false;
            }
            if (!Intrinsics.areEqual(accessKeySecret, _other.accessKeySecret)) {
                return false;
            }
            if (!Intrinsics.areEqual(securityToken, _other.securityToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(endPoint, _other.endPoint)) {
                return false;
            }
            if (!Intrinsics.areEqual(bucket, _other.bucket)) {
                return false;
            }
            if (!Intrinsics.areEqual(host, _other.host)) {
                return false;
            }
            if (!Intrinsics.areEqual(dir, _other.dir)) {
                return false;
            }
            if (expiration != _other.expiration) {
                return false;
            }
            if (!Intrinsics.areEqual(nsbToken, _other.nsbToken)) {
                return false;
            }
            return true;
        }

        public final long getExpiration() {
            return this.expiration;
        }

        public final String getNsbToken() {
            return this.nsbToken;
        }

        public final String getSecurityToken() {
            return this.securityToken;
        }

        @Override
        public int hashCode() {
            // Combines the fields in declaration order with the usual 31 multiplier, consistent
            // with equals. Calling hashCode directly on each string is possible because the
            // constructor rejects nulls.
            int result = statusCode.hashCode();
            result = 31*result + accessKeyId.hashCode();
            result = 31*result + accessKeySecret.hashCode();
            result = 31*result + securityToken.hashCode();
            result = 31*result + endPoint.hashCode();
            result = 31*result + bucket.hashCode();
            result = 31*result + host.hashCode();
            result = 31*result + dir.hashCode();
            result = 31*result + Long.hashCode(expiration);
            result = 31*result + nsbToken.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Prints all ten fields in declaration order under the label Info.
            StringBuilder b = new StringBuilder();
            b.append("Info(statusCode=");
            b.append(statusCode);
            b.append(", accessKeyId=");
            b.append(accessKeyId);
            b.append(", accessKeySecret=");
            b.append(accessKeySecret);
            b.append(", securityToken=");
            b.append(securityToken);
            b.append(", endPoint=");
            b.append(endPoint);
            b.append(", bucket=");
            b.append(bucket);
            b.append(", host=");
            b.append(host);
            b.append(", dir=");
            b.append(dir);
            b.append(", expiration=");
            b.append(expiration);
            b.append(", nsbToken=");
            b.append(nsbToken);
            b.append(')');
            return b.toString();
        }

        // 按mask位把未给出的参数替换为默认值
        public StsCredentials(String statusCode, String accessKeyId, String accessKeySecret, String securityToken, String endPoint, String bucket, String host, String dir, long expiration, String nsbToken, int mask, DefaultConstructorMarker marker) {
            // For example, mask 0x100 alone resets only expiration to 0 and keeps the nine given
            // strings, while mask 1023 resets all ten.
            this((mask & 1) != 0 ? "" : statusCode, (mask & 2) != 0 ? "" : accessKeyId, (mask & 4) != 0 ? "" : accessKeySecret, (mask & 8) != 0 ? "" : securityToken,
                    (mask & 0x10) != 0 ? "" : endPoint, (mask & 0x20) != 0 ? "" : bucket, (mask & 0x40) != 0 ? "" : host,
                    (mask & 0x80) != 0 ? "" : dir, (mask & 0x100) != 0 ? 0L : expiration, (mask & 0x200) != 0 ? "" : nsbToken);
        }
    }
}
