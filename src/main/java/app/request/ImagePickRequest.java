/*
 * Opens the system image picker for an activity and reports the outcome through four replaceable
 * callbacks. The constructor gives PermissionRequest2 only the READ_EXTERNAL_STORAGE permission
 * and registers PickerStarter with addDenyCallback; that callback opens the picker through
 * launchPicker. launchPicker runs the launch callback, then starts the PICK intent under the
 * request code. The caller must pass the activity result to onActivityResult, which picks the
 * result or error callback and then runs the complete callback. Every callback starts as a NoOp
 * singleton, and each setter returns this so setters can be chained.
 */
package app.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.util.ToastHelper;

import app.ui2.PermissionRequest2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ImagePickRequest extends PermissionRequest2<ImagePickRequest> {
    /**
     * completeCallback runs last on every onActivityResult path, whatever the outcome.
     */
    public Function1 completeCallback;
    public Function1 launchCallback;
    public Function2 errorCallback;
    public Function2 resultCallback;

    /**
     * Fits the Function1 shape addDenyCallback expects: the argument is cast and must be non-null,
     * yet the picker is opened on the enclosing request, not on the argument.
     */
    final class PickerStarter extends Lambda implements Function1 {
        public PickerStarter() {
            super(1);
        }

        @Override
        public Object invoke(Object object) {
            start((ImagePickRequest) object);
            return Unit.INSTANCE;
        }

        public final void start(ImagePickRequest it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ImagePickRequest.startPicker(ImagePickRequest.this);
        }
    }

    public ImagePickRequest(Activity activity_, int code) {
        // Only the permission array goes to super, so the activity and request code are set
        // afterwards through setters.
        super(new String[] {"android.permission.READ_EXTERNAL_STORAGE"});
        Intrinsics.checkNotNullParameter(activity_, "activity_");
        setActivity(activity_);
        setRequestCode(code);
        addDenyCallback(new PickerStarter());
        launchCallback = NoOpLaunchCallback.INSTANCE;
        resultCallback = NoOpResultCallback.INSTANCE;
        errorCallback = NoOpErrorCallback.INSTANCE;
        completeCallback = NoOpCompleteCallback.INSTANCE;
    }

    public static final void startPicker(ImagePickRequest request) {
        request.launchPicker();
    }

    public static final void showPickerError(ImagePickRequest request) {
        Intrinsics.checkNotNullParameter(request, "this$0");
        ToastHelper.showShortToast(request.getActivity(), "无法打开图片选择器！", null);
    }

    public final void onActivityResult(int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other code, such as a cancel (0), goes to the error
        // callback unchanged.
        if (resultCode != -1) {
            errorCallback.invoke(this, resultCode);
            completeCallback.invoke(this);
            return;
        }
        Uri uri = null;
        if (data != null) {
            uri = data.getData();
        }
        // A RESULT_OK reply with no intent or no Uri still counts as an error and reports code -1.
        if (uri == null) {
            errorCallback.invoke(this, resultCode);
            completeCallback.invoke(this);
        } else {
            resultCallback.invoke(this, uri);
            completeCallback.invoke(this);
        }
    }

    public final ImagePickRequest setLaunchCallback(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        launchCallback = callback;
        return this;
    }

    public final ImagePickRequest setCompleteCallback(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        completeCallback = callback;
        return this;
    }

    public final ImagePickRequest setErrorCallback(Function2 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        errorCallback = callback;
        return this;
    }

    public final ImagePickRequest setResultCallback(Function2 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        resultCallback = callback;
        return this;
    }

    public final void launchPicker() {
        Activity activity = getActivity();
        // With no activity, nothing happens: no callback runs and no toast is shown.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.PICK", (Uri) null);
        // setDataAndType sets both at once, because Intent.setData clears the type and setType
        // clears the data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/png;image/jpeg;image/jpg");

        try {
            // The launch callback runs first, so it has already run if startActivityForResult then
            // throws; an exception from the callback itself skips the start and leads to the
            // toast.
            launchCallback.invoke(this);
            activity.startActivityForResult(intent, getRequestCode());
        } catch (Exception exception) {
            exception.printStackTrace();
            Activity currentActivity = getActivity();
            if (currentActivity != null) {
                // The toast is posted to the UI thread, and showPickerError reads the activity
                // again when it runs.
                currentActivity.runOnUiThread(() -> showPickerError(this));
            }
        }
    }
}
