/*
 * Uploads one object to an OSS bucket, taking the bucket, the remote path and either a local file
 * path or a byte array from the task's stored inputs. The PutObjectRequest is built once from
 * those inputs and cached. onActivate attaches the progress callback and starts an asynchronous
 * put, whose completion reaches onUploadSuccess or onUploadFailure. Either outcome drops the
 * cached request, so the next activation rebuilds it from the inputs as they are then.
 */
package app.classroom3;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import kotlin.jvm.internal.Intrinsics;

public final class OssUploadTask2 extends OssUploadTask
{
    public PutObjectRequest request;
    public final String getBucket() {
        // Each getter falls back to an empty string, or an empty array for the bytes, when that
        // input was never set.
        String res = (String) getInputOrDefault("bucket", "");
        return res;
    }

    public final String getLocalPath() {
        String res = (String) getInputOrDefault("localPath", "");
        return res;
    }

    public final String getRemotePath() {
        String res = (String) getInputOrDefault("remotePath", "");
        return res;
    }

    public final byte[] getByteArray() {
        return (byte[]) getInputOrDefault("byteArray", new byte[0]);
    }

    public final PutObjectRequest getOrCreateRequest()
    {
        if (request == null) {
            // Upload from a file when a local path is set, else from memory
            if (hasInput("localPath")) {
                request = new PutObjectRequest(getBucket(), getRemotePath(), getLocalPath());
            }
            else {
                request = new PutObjectRequest(getBucket(), getRemotePath(), getByteArray());
            }
        }
        return request;
    }

    @Override
    public void onActivate()
    {
        onDeactivate();
        PutObjectRequest req = getOrCreateRequest();
        req.setProgressCallback(getProgressCallback());
        // Both calls return the same cached request, so the progress callback set above belongs to
        // the request that is uploaded.
        setAsyncTask(getOssClient().asyncPutObject(getOrCreateRequest(), getCompletedCallback()));
    }

    public void onUploadFailed(PutObjectRequest request, ClientException ce, ServiceException se)
    {
        Intrinsics.checkNotNullParameter(request, "request");
        super.onUploadFailure(request, ce, se);
        // Dropping the cached request means a retry builds a new one from the current inputs.
        this.request = null;
    }

    public final void setBucket(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        putInput("bucket", v);
    }

    public final void setRemotePath(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        putInput("remotePath", v);
    }

    public final void setByteArray(byte[] v) {
        Intrinsics.checkNotNullParameter(v, "v");
        putInput("byteArray", v);
    }

    public void onUploadSucceeded(PutObjectRequest request, PutObjectResult result)
    {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(result, "result");
        request.getUploadUri();
        super.onUploadSuccess(request, result);
        this.request = null;
    }


    /**
     * These two overrides cast the generic OSS request and result to their put types and forward
     * to the typed handlers; this task only creates put requests.
     */
    @Override
    public void onUploadFailure(OSSRequest request, ClientException ce, ServiceException se) {
        onUploadFailed((PutObjectRequest) request, ce, se);
    }

    @Override
    public void onUploadSuccess(OSSRequest request, OSSResult result) {
        onUploadSucceeded((PutObjectRequest) request, (PutObjectResult) result);
    }

}
