/*
 * Launches the system camera to save a photo into a new timestamped file in the app's media
 * directory and reports the outcome through four replaceable callbacks, each a no-op by default.
 * startCapture creates the file, stores its FileProvider URI in photoUri and starts the capture
 * activity under the request code. onActivityResult, given the result code, calls onCaptured or
 * onFailed and then onFinished. Setters return this so they can be chained.
 */
package app.classroom.monitor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Calendar;

import app.display.AppUtilsKt;
import app.ui2.PermissionRequest2;
import app.util.DateUtilsKt;
import app.util.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CameraCapture extends PermissionRequest2<CameraCapture> {
    public Function2 onCaptured;
    public Function2 onFailed;
    public Uri photoUri;

    public final CameraCapture setCapturedCallback(Function2 callback) {
        this.onCaptured = callback;
        return this;
    }

    public final CameraCapture setFailedCallback(Function2 callback) {
        this.onFailed = callback;
        return this;
    }

    /**
     * Returns null when no activity is attached or file creation throws. Names are stamped to the
     * second, so an existing file of the same name is deleted and recreated empty.
     */
    public final File createImageFile() {
        Activity app = this.getActivity();
        File result = null;
        if (app == null) {
            return null;
        } else {
            Calendar cld = Calendar.getInstance();
            String fileName = "img_" + DateUtilsKt.formatCalendar(cld, "yyyyMMdd_HHmmss") + ".jpg";
            File picDir = AppUtilsKt.getMediaDir(app);
            File imageFile = new File(picDir, fileName);
            if (imageFile.exists()) {
                imageFile.delete();
            }

            try {
                imageFile.createNewFile();
                result = imageFile;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    public final void onActivityResult(int resultCode) {
        // -1 is Activity.RESULT_OK. A success without a photo URI still goes to onFailed, which
        // gets the result code on both failure paths.
        if (resultCode == -1) {
            if (this.photoUri == null) {
                this.onFailed.invoke(this, resultCode);
            } else {
                this.onCaptured.invoke(this, this.photoUri);
            }
        } else {
            this.onFailed.invoke(this, resultCode);
        }

        this.onFinished.invoke(this);
    }

    public Function1 onBeforeCapture;
    public Function1 onFinished;

    public CameraCapture(Activity app, int reqCode) {
        super(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
        this.setActivity(app);
        this.setRequestCode(reqCode);
        this.addDenyCallback(it -> {
            startCapture();
            return Unit.INSTANCE;
        });
        this.onBeforeCapture = (Function1)NoopCameraCallback.INSTANCE;
        this.onCaptured = (Function2)NoopUriCallback.INSTANCE;
        this.onFailed = (Function2)NoopResultCallback.INSTANCE;
        this.onFinished = (Function1)NoopCameraDismissCallback.INSTANCE;
    }

    public final CameraCapture setBeforeCaptureCallback(Function1 callback) {
        this.onBeforeCapture = callback;
        return this;
    }

    public final CameraCapture setFinishedCallback(Function1 callback) {
        this.onFinished = callback;
        return this;
    }

    public final void startCapture() {
        final Activity app = this.getActivity();
        if (app == null) {
            return;
        }
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File imageFile = this.createImageFile();
        // Without a file nothing is launched and no callback runs.
        if (imageFile == null) {
            this.photoUri = null;
        } else {
            // onBeforeCapture runs only after the file exists and before the camera is launched.
            this.onBeforeCapture.invoke(this);
            // The authority is the package name plus ".provider" and must match the app's
            // FileProvider declaration. The URI goes in the output extra so the camera writes into
            // this file.
            this.photoUri = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", imageFile);
            captureIntent.putExtra("output", this.photoUri);

            try {
                app.startActivityForResult(captureIntent, this.getRequestCode());
            } catch (Exception e) {
                e.printStackTrace();
                Activity current = this.getActivity();
                if (current != null) {
                    final CameraCapture _this = this;
                    current.runOnUiThread(new Runnable() {
                        public final void run() {
                            ToastHelper.showShortToast(_this.getActivity(), "无法打开拍照程序！", null);
                        }
                    });
                }
            }
        }
    }
}
