/*
 * Reads an image from a content Uri, downsamples and compresses it, writes it to a temporary file,
 * and hands the file's path to a callback on the activity's UI thread. Only JPEG and WebP input is
 * accepted; other formats, or a temp file that can't be created, produce a short toast through
 * reportError. The activity is held weakly, and the task returns quietly if the activity is gone
 * or the resolver gives no stream. Any throwable is rethrown unchecked from run.
 */
package app.blackboard.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.imagecache.ImageFormat;
import app.imagecache.ImageFormatDetector;
import app.imagecache.ImageUtils;

import kotlin.io.ByteStreamsKt;
import app.util.ToastHelper;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function1;

/*
 * 作用：
 * -对图像的大小进行压缩。
 * 效果：
 * -将图片保存到临时文件中。
 */
public final class ImageDecodeTask implements Runnable {
    public WeakReference<Activity> activityRef;
    public Uri uri;
    /**
     * Images wider than this are subsampled by an integer factor when decoded.
     */
    public int maxWidth=4096;
    /**
     * The limit is in kilobytes and is multiplied into bytes when passed to compressToMaxSize, so
     * 10*1024 kb is 10 MB.
     */
    public int maxSizeKb=10*1024;
    /**
     * A raw Function1 that receives the temp file's path string; if it is null, the result is
     * dropped.
     */
    public Function1 callback;

    public ImageDecodeTask(
            Activity activity,
            @NonNull Uri uri_,
            Function1 callback_
    ){
        callback=callback_;
        activityRef=new WeakReference<>(activity);
        uri=uri_;
    }

    public final void reportError(
            @NonNull String text
    ){
        Activity activity=activityRef.get();
        if(null==activity){
            return;
        }
        // runOnUiThread is used because run may execute off the UI thread, and toasts are shown on
        // the UI thread.
        activity.runOnUiThread(()->showMessage(activity,text));
    }
    private static void showMessage(
            @NonNull Activity activity,
            @NonNull String text
    ){
        ToastHelper.showShortToast(
                activity,
                text,
                null
        );
    }

    @Override
    public void run() {
        try {
            Activity activity=activityRef.get();
            if(null==activity){
                return;
            }
            InputStream inStream=activity.getContentResolver().openInputStream(uri);
            if(null==inStream){
                return;
            }

            byte[] bytes;
            try {
                // The whole stream is read into memory so the same bytes can be format-sniffed and
                // decoded twice; the finally block closes the stream even if the read fails.
                bytes= ByteStreamsKt.readBytes(inStream);
            } finally {
                inStream.close();
            }

            ImageFormatDetector formatDetector = ImageFormatDetector.INSTANCE;
            ImageFormat format=formatDetector.detect(bytes);
            if (!(format == formatDetector.getJpgFormat() ||
                    format == formatDetector.getWebpFormat())) {
                reportError("暂不支持"+format.getExtension()+"！");
                return;
            }
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight, without pixels; the flag is then
            // reset so the second pass decodes fully.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bitmapOptions);
            bitmapOptions.inJustDecodeBounds = false;

            // 按最大宽度采样
            if (bitmapOptions.outWidth > maxWidth) {
                // The factor comes from integer division: a 10000-pixel-wide image with maxWidth
                // 4096 gives 2.
                bitmapOptions.inSampleSize = Math.max(1, bitmapOptions.outWidth / maxWidth);
            }

            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bitmapOptions);
            // 压缩并保存
            bitmap = ImageUtils.compressToMaxSize(bitmap, maxSizeKb * 1024);
            // The output keeps the input's format through its compress format.
            File file=ImageUtils.saveToTempFile(activity,bitmap,format.getCompressFormat());
            if(null==file){
                reportError("无法生成临时文件！");
                return;
            }

            activity.runOnUiThread(()->deliverFile(file));
        } catch (Throwable thrown) {
            // rethrowUnchecked throws by itself, so the outer throw is never reached and only lets
            // the catch block end in a throw.
            throw rethrowUnchecked(thrown);
        }
    }
    private void deliverFile(
            @NonNull File file
    ){
        if(null!=callback){
            callback.invoke(file.getPath());
        }
    }

    // 以非受检方式重新抛出异常（包括受检异常）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked ones included, propagates unwrapped.
        throw (T) thrown;
    }
}
