/*
 * Turns either a bitmap or a content URI into compressed image bytes and passes them to the
 * inherited uploadImage. The source is scaled or decoded with the task's processing config and
 * re-encoded through a temporary file. Any failure along the way ends with a toast and no upload.
 */
package app.blackboard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.imagecache.ImageFormat;
import app.imagecache.ImageFormatDetector;
import app.imagecache.ImageUtils;
import app.imagecache.ProcessConfig;
import app.util.ToastHelper;

import java.io.File;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 图片上传任务
 *
 */
public final class ImageUploadTask extends UploadTask {
    /**
     * Each constructor sets only one of uri and bitmap; run prefers bitmap if both are non-null.
     */
    public Uri uri;
    public Bitmap bitmap;
    public final ProcessConfig config;

    public ImageUploadTask(BlackboardUploadCallback listener, Context ctx, Uri uri) {
        super(ctx, listener);
        this.config = new ProcessConfig(1920, 0, 409600, 2, (DefaultConstructorMarker)null);
        this.uri = uri;
    }

    public ImageUploadTask(BlackboardUploadCallback listener, Context ctx, Bitmap bitmap) {
        super(ctx, listener);
        this.config = new ProcessConfig(1920, 0, 409600, 2, (DefaultConstructorMarker)null);
        this.bitmap = bitmap;
    }

    public final byte[] readUriBytes(Context context, Uri uri) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            // A null stream from the resolver yields null, which run reports as an unreadable
            // image; other errors are rethrown unchecked.
            byte[] bytes = input != null ? ByteStreamsKt.readBytes(input) : null;

            return bytes;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final byte[] compressBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        // Encodes via a temp file that is deleted after its bytes are read.
        File it = ImageUtils.saveToTempFile(context, bitmap, format);
        byte[] result;
        if (it == null) {
            ToastHelper.showShortToast(context, "无法上传图片！无法生成临时文件！", null);
            result = null;
        } else {
            File file = it;
            byte[] data = FilesKt.readBytes(file);

            file.delete();
            result = data;
        }

        return result;
    }

    @Override
    public void run() {
        // Nothing happens once the weakly held context has been collected.
        Context it = this.getContext();
        if (it != null) {
            Context ctx = it;
            Uri uri = this.uri;
            Bitmap bitmap = this.bitmap;
            // Bitmap sources are always encoded as JPEG; only URI sources take their detected
            // format.
            ImageFormat format = ImageFormatDetector.INSTANCE.getJpgFormat();
            Bitmap comp = bitmap;

            if (bitmap != null) {
                comp = ImageUtils.scaleToConfig(bitmap, this.config);
            } else if (uri != null) {
                byte[] data1 = this.readUriBytes(ctx, uri);

                if (data1 == null) {
                    ToastHelper.showShortToast(ctx, "无法上传图片！无法读取图片！", null);
                    return;
                }

                // Decoding runs before the format check, so an unsupported file is still decoded
                // before it is rejected.
                comp = ImageUtils.decodeProcessed(data1, this.config);
                format = ImageFormatDetector.INSTANCE.detect(data1);
                // Only JPEG and PNG pass; any other detected format is refused, with its extension
                // shown in the toast.
                boolean isExtSupport = format == ImageFormatDetector.INSTANCE.getJpgFormat()
                        || format == ImageFormatDetector.INSTANCE.getPngFormat();
                if (!isExtSupport) {
                    ToastHelper.showShortToast(ctx, "无法上传图片！暂不支持" + format.getExtension() + "格式！", null);
                    return;
                }
            }

            // Also reached when neither bitmap nor uri was given, or when decoding failed.
            if (comp == null) {
                ToastHelper.showShortToast(ctx, "无法上传图片！无法读取图片！", null);
            } else {
                byte[] data2 = this.compressBitmap(ctx, comp, format.getCompressFormat());

                if (data2 == null) {
                    ToastHelper.showShortToast(ctx, "无法上传图片！无法压缩图片！", null);
                } else {
                    this.uploadImage(data2, format);
                }
            }
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
