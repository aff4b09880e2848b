/*
 * Base for upload jobs to Alibaba Cloud OSS that keep their connection settings as named inputs of
 * the ResultHub they extend, each defaulting to "". getOssClient resolves a cached client for
 * those settings through the application's OssViewModel. The two exposed callbacks forward SDK
 * progress, success and failure to overridable hooks that emit ResultHub events. The task stored
 * with setAsyncTask is what onDeactivate cancels.
 */
package app.classroom3;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.aldalix.onlineclassroom.App;

import app.animation.ResultHub;

public abstract class OssUploadTask extends ResultHub {

    public OSSAsyncTask asyncTask;
    public final OSSProgressCallback progressCallback = new OSSProgressCallback() {

        @Override
        public void onProgress(Object o, long currentSize, long totalSize) {
            // The SDK passes the request as an untyped Object, so it is cast to OSSRequest before
            // forwarding. Only the byte counts reach onUploadProgress.
            onProgress((OSSRequest) o, currentSize, totalSize);
        }

        public final void onProgress(OSSRequest request, long currentSize, long totalSize) {
            OssUploadTask.this.onUploadProgress(currentSize, totalSize);
        }
    };
    public final OSSCompletedCallback completedCallback = new OSSCompletedCallback<OSSRequest, OSSResult>() {

        @Override
        public void onSuccess(OSSRequest request, OSSResult result) {
            OssUploadTask.this.onUploadSuccess(request, result);
        }

        @Override
        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
            OssUploadTask.this.onUploadFailure(request, clientException, serviceException);
        }
    };
    public final String getEndpoint() {
        return (String) getInputOrDefault("endpoint", "");
    }

    public final void setEndpoint(String v) {
        putInput("endpoint", v);
    }

    public final String getAccessKeyId() {
        return (String) getInputOrDefault("accessKeyId", "");
    }

    public final void setAccessKeyId(String v) {
        putInput("accessKeyId", v);
    }

    public final String getSecretKeyId() {
        return (String) getInputOrDefault("secretKeyId", "");
    }

    public final void setSecretKeyId(String v) {
        putInput("secretKeyId", v);
    }

    public final String getSecurityToken() {
        return (String) getInputOrDefault("securityToken", "");
    }

    public final void setSecurityToken(String v) {
        putInput("securityToken", v);
    }

    public final void setRequestId(String v) {
        putOutput("requestId", v);
    }

    public final OSSProgressCallback getProgressCallback() {
        return this.progressCallback;
    }

    public final OSSCompletedCallback getCompletedCallback() {
        return this.completedCallback;
    }

    public final void setAsyncTask(OSSAsyncTask task) {
        this.asyncTask = task;
    }

    public final OSS getOssClient() {
        // The same four inputs form the cache key, so tasks with identical settings share one
        // client.
        return App.Companion.getOssViewModel().getOssClient(getEndpoint(), getAccessKeyId(), getSecretKeyId(), getSecurityToken());
    }

    public void onUploadProgress(long position, long total) {
        sendProgress(position, total);
    }

    /**
     * The request ID from the OSS result is stored as the requestId output before sendStart is
     * called.
     */
    public void onUploadSuccess(OSSRequest request, OSSResult result) {
        String requestId = result.getRequestId();
        setRequestId(requestId);
        sendStart();
    }

    public void onUploadFailure(OSSRequest request, ClientException e, ServiceException e2) {
        // The client exception wins when both are present and is reported as -1, a service
        // exception alone as -2, and neither as -1 with a generic exception.
        if (e != null) {
            sendError(-1, e);
        } else if (e2 != null) {
            sendError(-2, e2);
        } else {
            sendError(-1, new Exception("asyncPutObject Unknown Failure!"));
        }
    }

    @Override
    public void onDeactivate() {
        // Nothing is cancelled unless setAsyncTask was called first.
        OSSAsyncTask it = this.asyncTask;
        if (it != null) {
            it.cancel();
        }
    }
}
