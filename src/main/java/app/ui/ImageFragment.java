/*
 * Shows one chat image message full screen and can save it to the device gallery. setImageElem
 * stores the message element and calls loadImage. loadImage tries, in order, the element's local
 * path, a cached original file and a cached large-or-thumbnail file, and finally downloads the
 * large-or-thumbnail image into the media directory. Whatever file is shown is recorded in
 * imageFile, and displayImageFile renders it with Glide once the view binding exists;
 * onViewCreated shows a recorded file or retries loadImage. A single download callback holds the
 * target path and, when saveToAlbum is set, saves the downloaded file after showing it.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.ImageViewerBinding;
import app.display.AppUtilsKt;
import app.util.ToastHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImageFragment extends BaseNavFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until onViewCreated. Display steps still record the file while it is null but skip
     * drawing.
     */
    public ImageViewerBinding binding;
    /**
     * Set true when the local path or a cached original is shown, or when downloadOriginal starts.
     * Set false before the large-or-thumbnail step, and cleared by a download error.
     */
    public boolean downloading;
    public final ImageFragment.ImageDownloadCallback downloadCallback;
    public final ImageFragment.GlideImageListener glideListener;
    public V2TIMImageElem imageElem;
    /**
     * Last existing file passed to displayImageFile. It is kept even when the binding is absent,
     * so onViewCreated can draw it later.
     */
    public File imageFile;
    /**
     * Asks the download callback to save the file it receives. onSuccess and onError both clear
     * it.
     */
    public boolean saveToAlbum;

    public ImageFragment() {
        super(R.layout.fragment_image);
        this.downloadCallback = new ImageFragment.ImageDownloadCallback();
        this.glideListener = new ImageFragment.GlideImageListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("ImageFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        binding = ImageViewerBinding.bind(view);
        // A file recorded before the view existed is drawn now; otherwise loading restarts from
        // the message element.
        if (!displayImageFile(imageFile)) {
            loadImage();
        }
    }

    public final void showPlaceholder() {
        ImageViewerBinding binding = this.binding;
        if (binding != null) {
            PhotoView image = binding.image;
            if (image != null) {
                image.setImageResource(R.drawable.img_not_selected_yet);
            }
        }

    }

    /**
     * Maps an image record to a file in the app media directory, or returns null when the record,
     * its UUID or the directory is null. A UUID with exactly one dot gets the image type inserted
     * before its extension, so different types get different file names; for example "abc.jpg"
     * with type 2 becomes "abc_2.jpg". Any other UUID is used unchanged.
     */
    public final File getImageFile(V2TIMImageElem.V2TIMImage image) {
        if (image == null) {
            return null;
        } else {
            String imageName = image.getUUID();
            if (imageName == null) {
                return null;
            } else {
                List parts = StringsKt.split(imageName, new String[]{"."}, false, 0);
                if (parts.size() == 2) {
                    imageName = (String)parts.get(0) + "_" + image.getType() + "." + (String)parts.get(1);
                }

                File picturesDir = AppUtilsKt.getMediaDir(App.Companion.getAppContext());
                return picturesDir == null ? null : new File(picturesDir, imageName);
            }
        }
    }

    // Prefers the large image and falls back to the thumbnail.
    public final V2TIMImageElem.V2TIMImage findLargeOrThumbImage() {
        // Returns the first large entry in list order, else the first thumbnail. Returns null when
        // the element or its list is missing, or when neither type is present.
        V2TIMImageElem elem = imageElem;
        if (elem != null) {
            List<V2TIMImageElem.V2TIMImage> imageList = elem.getImageList();
            if (imageList != null) {
                for (V2TIMImageElem.V2TIMImage image : imageList) {
                    if (image.getType() == TIMImageType.Large.value()) {
                        return image;
                    }
                }
            }
        }

        elem = imageElem;
        if (elem != null) {
            List<V2TIMImageElem.V2TIMImage> imageList = elem.getImageList();
            if (imageList != null) {
                for (V2TIMImageElem.V2TIMImage image : imageList) {
                    if (image.getType() == TIMImageType.Thumb.value()) {
                        return image;
                    }
                }
                return null;
            }
        }

        return null;
    }

    /**
     * Returns the first entry of the original type, or null when the element, its list or such an
     * entry is missing.
     */
    public final V2TIMImageElem.V2TIMImage findOriginalImage() {
        V2TIMImageElem elem = imageElem;
        if (elem != null) {
            List<V2TIMImageElem.V2TIMImage> imageList = elem.getImageList();
            if (imageList != null) {
                for (V2TIMImageElem.V2TIMImage image : imageList) {
                    if (image.getType() == TIMImageType.Original.value()) {
                        return image;
                    }
                }
                return null;
            }
        }

        return null;
    }

    public final boolean isDownloading() {
        return downloading;
    }

    /**
     * Returns false without writing when the file is null or missing, or when there is no
     * activity, no content resolver, or the media store refuses the new row. The bitmap is
     * re-encoded at quality 100 in WEBP, PNG or JPEG according to the MIME type taken from the
     * file extension, with JPEG as the default.
     */
    public final boolean saveToGallery(File imageFile) {
        try {
            if (imageFile == null) {
                return false;
            }
            if (!imageFile.exists()) {
                return false;
            }
            Context context = this.getActivity();
            if (context == null) {
                return false;
            }
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return false;
            }
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(imageFile));
            if (mimeType == null) {
                mimeType = "image/jpeg";
            }
            ContentValues values = new ContentValues();
            values.put("mime_type", mimeType);
            // Inserts an empty gallery row first to get a URI to write into. If the write below
            // fails, that row is deleted again so no empty entry remains, and the failure is
            // rethrown.
            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (imageUri == null) {
                return false;
            }
            OutputStream outputStream = contentResolver.openOutputStream(imageUri);
            if (outputStream != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                    if (Intrinsics.areEqual(mimeType, "image/webp")) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
                    } else if (Intrinsics.areEqual(mimeType, "image/png")) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                    outputStream.flush();
                    outputStream.close();
                } catch (Throwable writeFailure) {
                    try {
                        outputStream.close();
                    } catch (Throwable ignored) {
                    }
                    contentResolver.delete(imageUri, null, null);
                    throw writeFailure;
                }
                // Broadcasts the new image URI and shows a short toast only after the write has
                // completed.
                context.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", imageUri));
                ToastHelper.showShortToast(context, "已保存至相册。", null);
            }
            return true;
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged to the caller.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * If the recorded file can already be saved, nothing more is done. Otherwise the flag is set
     * and loading starts, and the download callback saves the file when a download finishes.
     */
    public final void saveOriginalToAlbum() {
        if (this.saveToGallery(this.imageFile)) {
            return;
        }
        this.saveToAlbum = true;
        this.loadImage();
    }

    public final void setImageElem(V2TIMImageElem image) {
        this.imageElem = image;
        this.loadImage();
    }

    /**
     * Returns true when an image was shown or a download was started. Returns false when there is
     * no element, no image metadata, or no target file for the large-or-thumbnail entry.
     */
    public final boolean loadImage() {
        V2TIMImageElem imageElem = this.imageElem;
        if (imageElem == null) {
            return false;
        }
        V2TIMImageElem.V2TIMImage orgImage = this.findOriginalImage();
        V2TIMImageElem.V2TIMImage largeOrThumbImage = this.findLargeOrThumbImage();
        String path = imageElem.getPath();
        // A non-blank local path that exists on disk wins over any server copy.
        if (path != null && !StringsKt.isBlank(path) && this.displayImagePath(imageElem.getPath())) {
            this.downloading = true;
            return true;
        }

        if (orgImage == null && largeOrThumbImage == null) {
            Log.d("ImageFragment", "image data not found from V2TIMImageElem");
            ToastHelper.showShortToast(this.getContext(), "无法呈现图片，无大图信息也无原图信息！", null);
            return false;
        }

        // A cached original file is preferred. When it is absent, the large-or-thumbnail entry is
        // used and the original is not downloaded here.
        if (this.displayImageFile(this.getImageFile(orgImage))) {
            this.downloading = true;
            return true;
        }
        this.downloading = false;
        File imageFile = this.getImageFile(largeOrThumbImage);
        if (imageFile == null) {
            return false;
        }
        // Downloads only when the target file is not on disk yet. The callback is pointed at the
        // same path first, so onSuccess shows that file.
        if (!this.displayImageFile(imageFile)) {
            String imageFilePath = imageFile.getPath();
            ImageDownloadCallback callback = this.downloadCallback;
            callback.setPath(imageFilePath);
            if (largeOrThumbImage != null) {
                largeOrThumbImage.downloadImage(imageFilePath, callback);
            }
        }

        return true;
    }

    /**
     * Only existence is checked here. Glide keeps the current drawable as placeholder, so the
     * previous image stays visible until the new one loads, and glideListener updates the progress
     * text.
     */
    public final boolean displayImageFile(File imageFile) {
        if (imageFile != null && imageFile.exists()) {
            this.imageFile = imageFile;
            ImageViewerBinding binding = this.binding;
            if (binding != null) {
                ImageView image = binding.image;
                if (image != null) {
                    RequestBuilder<Drawable> request = Glide.with(image).load(imageFile).placeholder(image.getDrawable());
                    request.listener(this.glideListener).into(image);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean displayImagePath(String imagePath) {
        return imagePath == null ? false : this.displayImageFile(new File(imagePath));
    }

    /**
     * Shows the original at once when its file is cached; otherwise it downloads the original into
     * that path through the shared callback. Returns false only when there is no original entry or
     * no media directory, and downloading is set true even then.
     */
    public final boolean downloadOriginal() {
        this.downloading = true;
        File existsOriImageFile = this.getImageFile(this.findOriginalImage());
        String imageFilePath = existsOriImageFile != null ? existsOriImageFile.getPath() : null;
        if (imageFilePath == null) {
            return false;
        } else {
            if (!this.displayImageFile(existsOriImageFile)) {
                ImageDownloadCallback callback = this.downloadCallback;
                callback.setPath(imageFilePath);
                V2TIMImageElem.V2TIMImage image = this.findOriginalImage();
                if (image != null) {
                    image.downloadImage(imageFilePath, callback);
                }
            }

            return true;
        }
    }

    public final ImageViewerBinding getBinding() {
        return this.binding;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * One instance serves every download, so starting a second download replaces path, and
     * onSuccess then shows only the latest target. Each callback returns early once the activity
     * is gone or destroyed, leaving the view untouched.
     */
    private final class ImageDownloadCallback implements V2TIMDownloadCallback {
        public String path = "";

        public final void setPath(String path) {
            this.path = path;
        }

        @Override
        public void onError(int code, String desc) {
            Activity activity = ImageFragment.this.getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            if (ImageFragment.this.downloading) {
                ImageFragment.this.downloading = false;
            }

            Log.w("ImageFragment", "failed to download image, [" + code + "]" + desc + ".");
            ImageFragment.this.saveToAlbum = false;
        }

        @Override
        public void onProgress(V2TIMElem.V2ProgressInfo progress) {
            if (progress == null) {
                return;
            }

            Activity activity = ImageFragment.this.getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            // Integer percent of bytes received. For example, 512 of 2048 gives 25%, and 1 of 3
            // gives 33% because the division truncates.
            String progressText = 100 * progress.getCurrentSize() / progress.getTotalSize() + "%";
            ImageViewerBinding binding = ImageFragment.this.getBinding();
            TextView txtProgress = binding != null ? binding.txtProgress : null;
            if (txtProgress != null) {
                txtProgress.setVisibility(View.VISIBLE);
            }

            binding = ImageFragment.this.getBinding();
            TextView txtProgress1 = binding != null ? binding.txtProgress : null;
            if (txtProgress1 != null) {
                txtProgress1.setText(progressText);
            }

        }

        @Override
        public void onSuccess() {
            Log.d("ImageFragment", "success to download image.");
            Activity activity = ImageFragment.this.getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            // Shows the downloaded file, then saves it to the gallery if a save was requested, and
            // clears the request either way.
            ImageFragment.this.displayImagePath(this.path);
            if (ImageFragment.this.saveToAlbum) {
                ImageFragment.this.saveToGallery(new File(this.path));
            }
            ImageFragment.this.saveToAlbum = false;
        }
    }

    /**
     * Both handlers return false, so Glide still applies its own result to the view. A failure
     * shows a fixed error text in the progress label, and a success hides that label.
     */
    private final class GlideImageListener implements RequestListener<Drawable> {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            (e == null ? new Exception() : e).printStackTrace();
            ImageViewerBinding binding = ImageFragment.this.getBinding();
            TextView txtProgress = binding != null ? binding.txtProgress : null;
            if (txtProgress != null) {
                txtProgress.setVisibility(View.VISIBLE);
            }

            binding = ImageFragment.this.getBinding();
            TextView txtProgress1 = binding != null ? binding.txtProgress : null;
            if (txtProgress1 != null) {
                txtProgress1.setText("获取图片失败");
            }

            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Log.d("ImageFragment", "GlideListener onResourceReady");
            ImageViewerBinding binding = ImageFragment.this.getBinding();
            TextView txtProgress = binding != null ? binding.txtProgress : null;
            if (txtProgress != null) {
                txtProgress.setVisibility(View.GONE);
            }

            return false;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
