/*
 * Base for runnable upload jobs. It holds the caller's context weakly along with the upload
 * callback. It posts prepared image bytes as a multipart form to the image upload endpoint,
 * reporting progress and the result to that same callback.
 */
package app.blackboard.image;

import android.content.Context;

import app.config.AppConfigHolder;
import app.imagecache.ImageFormat;
import io.github.lizhangqu.coreprogress.ProgressHelper;
import app.util.DateUtilsKt;

import com.aldalix.onlineclassroom.App;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传任务基类
 *
 */
public abstract class UploadTask implements Runnable {
    public final BlackboardUploadCallback listener;
    /**
     * Weak, so a pending task does not keep the context alive; getContext returns null once it is
     * collected.
     */
    public final WeakReference contextRef;

    public UploadTask(Context ctx, BlackboardUploadCallback listener) {
        this.listener = listener;
        this.contextRef = new WeakReference<>(ctx);
    }

    public final Context getContext() {
        return (Context)this.contextRef.get();
    }

    public final void uploadImage(byte[] data, ImageFormat format) {
        String url = AppConfigHolder.getInstance().getApiBaseUrl() + "live/upload/imageUpload";
        OkHttpClient client = new OkHttpClient();
        Calendar now = Calendar.getInstance();
        // Named from the current local time in the form img_yyyyMMdd_HHmmss followed by the
        // format's extension, such as .png.
        String imageName = "img_" + DateUtilsKt.formatCalendar(now, "yyyyMMdd_HHmmss") + "." + format.getExtension();
        RequestBody imgBody = RequestBody.create(format.getMimeType(), data);
        MultipartBody multipartBody = (new MultipartBody.Builder())
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", App.Companion.getUserInfo().getUserId())
                .addFormDataPart("file", imageName, imgBody)
                .build();
        // The listener receives both upload progress and, via enqueue, the asynchronous response
        // or failure.
        RequestBody body = ProgressHelper.withProgress(multipartBody, this.listener);
        Request request = (new Request.Builder()).url(url).post(body).build();
        client.newCall(request).enqueue(this.listener);
    }
}
