package app.facescan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.animation.CountdownTimer;
import app.animation.Debouncer;
import app.animation.JobState;
import app.animation.JobBindingsKt;
import app.animation.ResultBinder;
import app.animation.ResultHub;
import app.binding.FaceScanBinding;
import app.classroom.AppNavigator;
import app.classroom.RoundedOutlineProvider;
import app.display.AppUtilsKt;
import app.request.CameraPermissionRequest;
import app.ui.BaseNavFragment;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.aldalix.onlineclassroom.App;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binding, host context, activity, arguments and navigation are inherited from BaseHostDelegate;
 * the camera state lives in the fields below, which the lifecycle methods and the camera callbacks
 * all share.
 */
public final class FaceScanFragment extends BaseHostDelegate {
    public static final Companion Companion = new Companion(null);

    /**
     * Held weakly and empty until the constructor receives a non-null request, so every start call
     * below checks get() for null first.
     */
    private WeakReference<CameraPermissionRequest> permissionRequestRef = new WeakReference<>(null);

    /**
     * Reused on every configureTransform call: reset, rebuilt and handed to the TextureView.
     */
    private final Matrix transformMatrix = new Matrix();
    /**
     * Characteristics of the chosen front camera, set by openCamera and read by chooseFpsRange;
     * null until a camera has been chosen.
     */
    private CameraCharacteristics cameraInfo;
    /**
     * 0 x 0 means no size has been chosen yet: frame sampling skips while either side is not
     * positive, and createPreviewSession then falls back to the view's size.
     */
    private Size previewSize = new Size(0, 0);
    private String cameraId;
    /**
     * Degrees read from SENSOR_ORIENTATION, 0 when absent; decides whether sampled bitmaps swap
     * width and height and whether configureTransform swaps its scales.
     */
    private int sensorOrientation;
    /**
     * Replaced in onResume by the "mode" argument and copied into the FrameScanner, which only
     * uploads for "login" or "bind".
     */
    private String mode = "login";

    /**
     * Started on first use; its looper backs cameraHandler, which receives device callbacks,
     * capture callbacks and, below API 28, session callbacks.
     */
    private final Lazy<HandlerThread> cameraThread = LazyKt.lazy(() -> {
        HandlerThread t = new HandlerThread("camera");
        t.start();
        return t;
    });

    private final Lazy<Handler> cameraHandler = LazyKt.lazy(() -> new Handler(getCameraThread().getLooper()));

    /**
     * Registers a callback that calls openCamera and keeps the returned request weakly. This
     * lambda is the only caller of openCamera, so the camera opens only through the permission
     * request; with a null activity no camera is ever opened.
     */
    public FaceScanFragment(CameraPermissionRequest activity, BaseNavFragment fragment) {
        super(fragment);

        if (activity != null) {
            permissionRequestRef = new WeakReference<>((CameraPermissionRequest) activity.addDenyCallback((it) -> {
                openCamera();
                return Unit.INSTANCE;
            }));
        }
    }

    /**
     * Created lazily and installed on cameraView in onCreateView; it drives camera start, teardown
     * and frame sampling from the TextureView's surface lifecycle.
     */
    private final Lazy<TextureView.SurfaceTextureListener> surfaceListener = LazyKt.lazy(() -> new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture s, int width, int height) {
            Log.d("FaceScan", "onSurfaceTextureAvailable width=" + width + " width=" + height);
            // A newly available surface starts the permission request, whose callback opens the
            // camera; the preview is then attached to this surface in createPreviewSession.
            CameraPermissionRequest permissionRequest = permissionRequestRef.get();
            if (permissionRequest != null) {
                permissionRequest.start(null);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture s) {
            Log.d("FaceScan", "onSurfaceTextureDestroyed");
            closeCamera();
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // camera has been closed.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture s, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture s) {
            // Runs for each new preview frame; a frame is sampled only while the scanner thread
            // exists and no upload is marked busy.
            if (frameScanner.isRunning() && !frameScanner.isBusy()) {
                FaceScanBinding o = (FaceScanBinding) getBinding();
                if (o == null) return;

                int requestWidth = previewSize.getWidth();
                int requestHeight = previewSize.getHeight();
                if (requestWidth <= 0 || requestHeight <= 0) {
                    return;
                }
                // Scale the frame down so that its shorter side is at most 400 pixels.
                float factor = 1.0f;
                // Example: a 1280 x 720 preview has height 720, at least 401 and below the width,
                // so factor = 400/720 ≈ 0.556 and the bitmap becomes about 711 x 400. A square
                // size such as 1080 x 1080 matches neither branch and keeps factor 1.
                if (400 + 1 <= requestHeight && requestHeight < requestWidth) {
                    factor = 400f / requestHeight;
                } else if (400 + 1 <= requestWidth && requestWidth < requestHeight) {
                    factor = 400f / requestWidth;
                }
                // The cast truncates toward zero, so a side can come out one pixel below the exact
                // product.
                int newWidth = (int) (requestWidth * factor);
                int newHeight = (int) (requestHeight * factor);

                Bitmap bm;
                // For a sensor at 90 or 270 degrees the requested bitmap dimensions are swapped,
                // e.g. 711 x 400 is requested as 400 x 711.
                if (sensorOrientation == 90 || sensorOrientation == 270) {
                    bm = o.cameraView.getBitmap(newHeight, newWidth);
                } else {
                    bm = o.cameraView.getBitmap(newWidth, newHeight);
                }
                // A null bitmap drops this frame without marking the scanner busy.
                if (bm == null) return;
                frameScanner.scheduleFrame(bm);
            }
        }
    });

    /**
     * Shared by the surface listener, the lifecycle methods and the login observer; its thread
     * field is the on/off switch for sampling.
     */
    private final FrameScanner frameScanner = new FrameScanner();

    /**
     * Turns sampled bitmaps into upload calls: scheduleFrame debounces and posts message 1, the
     * main-looper handler receives it, and uploadFrame calls the repository for the current mode
     * and clears busy when the result callback runs.
     */
    public static final class FrameScanner {
       public static final Defaults defaults = new Defaults(null);

       private HandlerThread thread;
       private Handler handler;
       /**
        * Set by the debounced block just before it posts a frame and cleared only by the result
        * callback in uploadFrame; while it is set, the listener samples no frames.
        */
       private boolean busy;
       private Debouncer timeout;
       private String mode;

       public FrameScanner() {
           // Debouncer configured with 3000 ms, its remaining parameters left at their defaults.
           timeout = new Debouncer(3000L, null, 2, null);
           mode = "login";
       }

       /**
        * Quits any previous thread first, so repeated onResume calls never leave two scanner
        * threads behind.
        */
       public final void startThread() {
           HandlerThread thread = this.thread;
           if (thread != null) thread.quit();

           HandlerThread thread2 = new HandlerThread("face_scan");
           thread2.start();
           this.thread = thread2;
           // The handler is bound to the main looper, not to the new thread, so uploadFrame and
           // the repository calls run on the main thread; the new thread's field is what isRunning
           // checks.
           this.handler = new Handler(Looper.getMainLooper()) {
               @Override
               public void handleMessage(Message msg) {
                   // Only message code 1, posted by scheduleFrame, carries a frame; a payload that
                   // is not a Bitmap becomes null and uploadFrame ignores it.
                   if (msg.what != 1) return;
                   uploadFrame(msg.obj instanceof Bitmap ?  (Bitmap)msg.obj: null);
               }
           };
       }

       private final void uploadFrame(Bitmap bm) {
           if (bm == null) return;
              ResultHub result = null;

              // Only "login" and "bind" produce a request; any other mode sends nothing and leaves
              // result null.
              if (Intrinsics.areEqual(this.mode, "login"))
                result = App.Companion.getLoginRepository().loginWithFace(encodeToDataUrl(bm));
              else if (Intrinsics.areEqual(this.mode, "bind"))
                result = App.Companion.getBindRepository().bindByFace(encodeToDataUrl(bm));

              // The observer clears busy when the result calls it, which lets
              // onSurfaceTextureUpdated sample the next frame.
              if (result != null ) {
                    result.observeOnStartAndStop((ob, state) -> {
                        busy = false;
                        return Unit.INSTANCE;
                    });
              }

       }

       private final String encodeToDataUrl(Bitmap bm) {
           ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
           // JPEG at quality 70, then Base64 with flag 0 (Base64.DEFAULT), prefixed as a data URL
           // of type image/jpeg.
           bm.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
           byte[] byteArray = byteArrayOutputStream.toByteArray();
           return "data:image/jpeg;base64," + Base64.encodeToString(byteArray, 0);
       }

       public final void setMode(String mode1) {
           this.mode = mode1;
       }

       /**
        * Only quits and forgets the thread; handler and busy stay as they are, so a frame already
        * posted to the main looper is still uploaded.
        */
       public final void stopThread() {
           HandlerThread thread = this.thread;
           if (thread != null) {
               thread.quit();
           }
           this.thread = null;
       }

       public final boolean isRunning() {
           return this.thread != null;
       }

       public final boolean isBusy() {
           return this.busy;
       }

       /**
        * Returns whatever the Debouncer's start reports, which callers here ignore. The debounced
        * block sets busy before posting, and posts nothing when startThread has never run and no
        * handler exists.
        */
       public final boolean scheduleFrame(final Bitmap bm) {
           return timeout.start(new Function0() {
               @Override
               public final Object invoke() {
                    busy = true;
                    Handler handler = FaceScanFragment.FrameScanner.this.handler;
                    if (handler != null) {
                        Message m = handler.obtainMessage();
                        if (m != null) {
                            m.what = 1;
                            m.obj = bm;
                            m.sendToTarget();
                        }
                    }

                    return Unit.INSTANCE;
                }

           });
       }

       /**
        * Empty holder whose marker-taking constructor delegates to the no-argument one.
        */
       public static final class Defaults {
           public Defaults(DefaultConstructorMarker marker) {
               this();
           }

           public Defaults() { }
        }
   }

    /**
     * Returns null when no camera has been chosen, the key is missing or every range starts below
     * 10 fps; createPreviewSession then leaves the AE fps range unset.
     */
    private final Range<Integer> chooseFpsRange() {
        CameraCharacteristics info1 = cameraInfo;
        if (info1 == null) return null;

        Range<Integer>[] supports = (Range<Integer>[])info1.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (supports == null) return null;

        // Prefer the widest range that starts between 10 and 15 fps.
        Range<Integer> result = null;
        for (Range<Integer> range: supports) {
             if (range.getLower().intValue() < 10) continue;
             if (result != null) {
                // Example: [7,30], [15,15], [15,30], [24,30] yields [15,30]: [7,30] is skipped,
                // [15,15] is taken as the first accepted, [15,30] is wider (15 > 0), and [24,30]
                // starts above 15. The first accepted range is kept even if it starts above 15,
                // and equal widths keep the earlier range.
                if (range.getLower().intValue() <= 15 && range.getUpper().intValue() - range.getLower().intValue() > result.getUpper().intValue() - result.getLower().intValue()) {
                    result = range;
                }
             } else {
                 result = range;
             }
        }
        return result;
    }

    private final Size chooseOptimalSize(Size[] sizes) {
       FaceScanBinding o = (FaceScanBinding) getBinding();
       // Without a binding a 1 x 1 size is returned.
       if (o == null) return new Size(1, 1);

       // With no advertised sizes the view's current size is used, which is 0 x 0 if the view has
       // not been laid out.
       if (sizes == null || sizes.length == 0) {
           return new Size(o.cameraView.getWidth(), o.cameraView.getHeight());
       }

        // Pick the size whose aspect ratio is closest to square.
        int index = 0;
        // Starting diff at 1 means only sizes with |w/h − 1| below 1 can win; if none does, index
        // 0 is returned. Example: 1920x1080 gives 0.78, 1440x1080 gives 0.33 and 1080x1080 gives
        // 0, so 1080x1080 is chosen; ties keep the earlier size.
        float diff = 1.0f;

        for (int i = 0; i < sizes.length; ++i) {
            Size s = sizes[i];
            if (s.getWidth() <= 0 || s.getHeight() <= 0) continue;
            float diff2 = Math.abs((float) s.getWidth() / (float) s.getHeight() - 1);
            if (diff > diff2) {
                index = i;
                diff = diff2;
            }
        }
        return sizes[index];
    }

    private final Lazy<CameraDevice.StateCallback> deviceCallback = LazyKt.lazy(() -> new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera_) {
            Log.w("FaceScan", "onOpened onOpened id=" + camera_.getId());
            // Stored so closeCamera can close it; the preview session is built at once on the
            // camera thread.
            cameraDevice = camera_;
            createPreviewSession(camera_);
        }

        @Override
        public void onDisconnected(CameraDevice camera_) {
            Log.w("FaceScan", "onDisconnected onDisconnected id=" + camera_.getId());
            // Closed and forgotten here, so a later closeCamera has no device to close.
            camera_.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera_, int error) {
            Log.w("FaceScan", "CameraDevice onError id=" + camera_.getId() + " error=" + error);
            camera_.close();
            cameraDevice = null;
        }
    });

    /**
     * Returns null both when no camera service is reachable and when listing throws; openCamera
     * treats null like an empty list.
     */
    private final String[] getCameraIdList() {
        CameraManager manager = getCameraManager();
        if (manager == null) return null;

        try {
            return manager.getCameraIdList();
        } catch (Exception e) {
            return null;
        }
    }

    private final CameraManager getCameraManager() {
        Context context = getHostContext();
        // "camera" is the value of Context.CAMERA_SERVICE; a missing context or a service of
        // another type yields null.
        Object obj = context != null ? context.getSystemService("camera") : null;
        return obj instanceof CameraManager ? (CameraManager)obj: null;
    }

    /**
     * No-op callbacks; they are passed only because capture and setRepeatingRequest take one.
     */
    private final Lazy<CameraCaptureSession.CaptureCallback> captureCallback = LazyKt.lazy(() -> new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        }
    });

    private final Lazy<CameraCaptureSession.StateCallback> sessionCallback = LazyKt.lazy(() -> new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
            Log.d("FaceScan", "onConfigured session=" + session);
            try {
                // previewRequestBuilder is null if closeCamera ran between session creation and
                // configuration; then no request is started.
                CaptureRequest.Builder builder = previewRequestBuilder;
                if (builder != null) {
                      CaptureRequest request = builder.build();
                    if (request != null) {
                            // A single capture is sent before the repeating preview request; both
                            // report to the no-op capture callback on the camera thread.
                            session.capture(request, getCaptureCallback(), getCameraHandler());
                            session.setRepeatingRequest(request, getCaptureCallback(), getCameraHandler());
                    }
                }
            } catch (Exception e) {
                Log.e("FaceScan", "onConfigured catch " + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Log.w("FaceScan", "onConfigureFailed session=" + session);
        }
    });

    /**
     * Called from onOpened; returns early without a session if the binding, context or surface
     * texture is gone, leaving the opened device for closeCamera to close.
     */
    private void createPreviewSession(CameraDevice camera_) {
        FaceScanBinding o2 = (FaceScanBinding) getBinding();
        if (o2 == null) return;

        Context context = getHostContext();
        if (context == null) return;

        SurfaceTexture s = o2.cameraView.getSurfaceTexture();
        if (s == null) return;

        Size o;
        // The buffer takes the previewSize chosen in openCamera; if none is set, the view's
        // current size is used instead.
        if (previewSize.getWidth() > 0 && previewSize.getHeight() > 0) {
            o = new Size(previewSize.getWidth(), previewSize.getHeight());
        } else {
            o = new Size(o2.cameraView.getWidth(), o2.cameraView.getHeight());
        }
        s.setDefaultBufferSize(o.getWidth(), o.getHeight());
        Surface surface = new Surface(s);
        // Kept so closeCamera can detach it from the builder and release it.
        previewSurface = surface;

        CaptureRequest.Builder builder;
        try {
            // TEMPLATE_RECORD aims for a stable frame rate for the repeating stream; if creating
            // the request fails, no session is created.
            builder = camera_.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            previewRequestBuilder = builder;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (builder != null) {
            builder.addTarget(surface);
        }

        if (builder != null) {
            // Auto 3A with continuous-picture autofocus and an idle AF trigger; the AE fps range
            // is set only when chooseFpsRange found one.
            builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        }
        if (builder != null) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        }
        Range<Integer> range = chooseFpsRange();
        if (range != null) {
            if (builder != null) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
            }
        }
        if (builder != null) {
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        }

        try {
            CameraCaptureSession.StateCallback callback = getSessionCallback();
            // From API 28 a SessionConfiguration of type 0 (SESSION_REGULAR) delivers session
            // callbacks through the main executor; older devices receive them on the camera
            // handler thread.
            if (Build.VERSION.SDK_INT >= 28) {
                OutputConfiguration output = new OutputConfiguration(surface);
                SessionConfiguration config = new SessionConfiguration(0, CollectionsKt.listOf(output), context.getMainExecutor(), callback);
                camera_.createCaptureSession(config);
            } else {
                camera_.createCaptureSession(CollectionsKt.listOf(surface), callback, getCameraHandler());
           }
        } catch (Exception e) {
            e.printStackTrace();
            // Ask for the permissions again after a delay, which reopens the camera.
            new CountdownTimer().runOnceOnUi(getHostActivity(), 5000L, (it) -> {
                CameraPermissionRequest permissionRequest = permissionRequestRef.get();
                if (permissionRequest != null) {
                    permissionRequest.start(null);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Surface and builder of the current preview; both are null after closeCamera.
     */
    private Surface previewSurface;
    private CaptureRequest.Builder previewRequestBuilder;

    private CameraDevice cameraDevice;
    /**
     * Reset in onStart and used by onResume to schedule configureTransform with 3000 ms.
     */
    private CountdownTimer timeoutTimer = new CountdownTimer();

    /**
     * Rotates the view content by 360 minus the display rotation and stretches one axis by the
     * preview's aspect ratio, both around the view's center.
     */
    public void configureTransform() {
        FaceScanBinding o = (FaceScanBinding) getBinding();
        if (o == null) return;

        float w2;
        FragmentActivity act = getHostActivity();
        if (act == null) return;

        float h1 = (float)o.cameraView.getWidth() / (float)o.cameraView.getHeight();
        float h2 = (float)previewSize.getWidth() / previewSize.getHeight();

        float scale2, scale1;
        // Example: a 1280x720 preview gives h2 ≈ 1.78; a 1080x1920 view gives h1 = 0.5625 < h2, so
        // x scales by 1.78 and y by 1. With display rotation 0 and sensor 270, |0 − 270| / 90 = 3
        // is odd, so the scales swap to x 1 and y 1.78. A square preview (h2 = 1) on a portrait
        // view keeps both scales at 1.
        if (h1 < h2) {
            scale2 = h2;
            scale1 = 1.0f;
        } else {
            scale2 = 1.0f;
            scale1 = 1 / h2;
        }

        w2 = o.cameraView.getWidth() * 0.5f;
        float h3 = o.cameraView.getHeight() * 0.5f;

        // Display rotation constants 0 to 3 times 90 give 0, 90, 180 or 270 degrees.
        int rot = AppUtilsKt.getDefaultDisplay2(act).getRotation() * 90;
        // Swap the scales when display and sensor are rotated by a quarter turn to each other.
        if (1 == (Math.abs(rot - sensorOrientation) / 90) % 2) {
            float sw = scale1;
            scale1 = scale2;
            scale2 = sw;
        }
        // At rotation 0 this turns by 360 degrees, which leaves the image unrotated.
        float rotDist = 360 - rot;
        transformMatrix.reset();
        transformMatrix.postRotate(rotDist, w2, h3);
        transformMatrix.postScale(scale2, scale1, w2, h3);
        o.cameraView.setTransform(transformMatrix);
    }

    private CameraCaptureSession.StateCallback getSessionCallback() {
        return sessionCallback.getValue();
    }

    private CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return captureCallback.getValue();
    }

    private Handler getCameraHandler() {
        return cameraHandler.getValue();
    }

    private HandlerThread getCameraThread() {
        return cameraThread.getValue();
    }

    private TextureView.SurfaceTextureListener getSurfaceListener() {
        return surfaceListener.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeCamera();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any camera left from before is closed, so the later permission request opens a fresh
        // device; this also stops the scanner thread, which onResume starts again.
        closeCamera();
        timeoutTimer.resetTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseBundle bundle = getHostArguments();
        // The mode falls back to "login" both when the argument is missing and when there are no
        // arguments at all.
        String value = bundle != null ? bundle.getString("mode", "login") : null;
        mode = value != null ? value : "login";
        frameScanner.setMode(mode);
        frameScanner.startThread();

        FaceScanBinding o = (FaceScanBinding) getBinding();
        if (o == null) return;

        // An existing surface will not report availability again, so the permission request is
        // started here instead of in onSurfaceTextureAvailable.
        if (o.cameraView.getSurfaceTexture() != null) {
            CameraPermissionRequest permissionRequest = permissionRequestRef.get();
            if (permissionRequest != null) {
                permissionRequest.start(null);
            }
        }
        // configureTransform is not applied directly here but scheduled on timeoutTimer with 3000
        // ms.
        CountdownTimer.scheduleOnActivityDefault(timeoutTimer, getHostActivity(), 3000L, 0L, (it) -> {
            configureTransform();
            return Unit.INSTANCE;
        }, 4, null);
    }

    /**
     * Each step checks its field for null and nulls it afterwards, so onStart, onDestroyView and
     * surface destruction can each call this in any order; afterwards onConfigured finds no
     * builder.
     */
    private void closeCamera() {
        frameScanner.stopThread();
        if (previewSurface != null && previewRequestBuilder != null) {
            previewRequestBuilder.removeTarget(previewSurface);
        }
        previewRequestBuilder = null;
        if (previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = null;
        if (cameraDevice != null) {
            cameraDevice.close();
        }
        cameraDevice = null;

    }

    private CameraDevice.StateCallback getDeviceCallback() {
        return deviceCallback.getValue();
    }

    /**
     * Wires the back button, the surface listener and rounded clipping, then observes both the
     * face-login flow and the bind state, whatever the mode.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final FaceScanBinding ui = FaceScanBinding.inflate(inflater, container, false);
        setBinding(ui);
        final FaceScanBinding it = ui;
        {
            View btnBack = it.btnBack;
            ViewExtensionsKt.setClickListener(btnBack, (View view) -> {
                goBack();
                return Unit.INSTANCE;
            });

            it.cameraView.setSurfaceTextureListener(getSurfaceListener());
            it.cameraView.setOutlineProvider(new RoundedOutlineProvider());
            it.cameraView.setClipToOutline(true);

            ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getLoginRepository().getLoginWithFaceFlow(), getLifecycleOwner())
                    .onResolved((ob) -> {
                        // A resolved login stops frame scanning before leaving.
                        frameScanner.stopThread();
                        AppNavigator.gotoHome(getHostActivity());
                        return Unit.INSTANCE;
                    })
                    .onRejected((ob) -> {
                        TextView textView = it.txtMessage;
                        TextViewKt.setTextString(textView, ((JobState.Rejected) ob).getMessage());
                        return Unit.INSTANCE;
                    }).onFatal((ob) -> {
                        TextView textView = it.txtMessage;
                        // A fatal state shows as "[code]error" in txtMessage.
                        TextViewKt.setTextString(textView, "[" + ((JobState.Fatal) ob).getCode() + "]" + ((JobState.Fatal) ob).getError());
                        return Unit.INSTANCE;
                    }), false, 1, null);

            ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getBindRepository().getBindState(), getLifecycleOwner())
                    .onResolved((ob) -> {
                        // A successful binding returns to the previous screen, while a successful
                        // login goes home.
                        goBack();
                        return Unit.INSTANCE;
                    })
                    .onRejected((ob) -> {
                        TextView textView = it.txtMessage;
                        TextViewKt.setTextString(textView, ((JobState.Rejected) ob).getMessage());
                        return Unit.INSTANCE;
                    }).onFatal((ob) -> {
                        TextView textView = it.txtMessage;
                        TextViewKt.setTextString(textView, "[" + ((JobState.Fatal) ob).getCode() + "]" + ((JobState.Fatal) ob).getError());
                        return Unit.INSTANCE;
                    }), false, 1, null);

            ConstraintLayout root = it.getRoot();
            return root;
        }
    }

    /**
     * Each failed check shows a short toast and returns without opening anything; the first camera
     * that reports LENS_FACING_FRONT is used.
     */
    private void openCamera() {
        try {
            int permit = ContextCompat.checkSelfPermission(getApp(), "android.permission.CAMERA");
            if (permit != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.showShortToast(getHostContext(), "没有相机权限！", null);
                return;
            }

            CameraManager cameraMgr = getCameraManager();
            if (cameraMgr == null) {
                ToastHelper.showShortToast(getHostContext(), "无法访问相机服务！", null);
                return;
            }

            final String[] cameraIds = getCameraIdList();
            if (cameraIds == null || cameraIds.length == 0) {
                ToastHelper.showShortToast(getHostContext(), "没有找到摄像头！", null);
                return;
            }

            // Look for the front-facing camera.
            String target = null;
            for (String id: cameraIds) {
                CameraCharacteristics info = cameraMgr.getCameraCharacteristics(id);
                Integer facing = info.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing.intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
                    target = id;
                    break;
                }
            }
            if (target != null) {
                cameraId = target;
            }
            if (target == null) {
                ToastHelper.showShortToast(getHostContext(), "没有找到前置相机！", null);
                return;
            }

            // The chosen camera's characteristics, orientation and preview size are stored before
            // opening, since createPreviewSession and chooseFpsRange read them once the device is
            // open.
            CameraCharacteristics info = cameraMgr.getCameraCharacteristics(target);
            cameraInfo = info;
            Integer sensorOrientation = info.get(CameraCharacteristics.SENSOR_ORIENTATION);
            this.sensorOrientation = sensorOrientation != null ? sensorOrientation.intValue() : 0;
            StreamConfigurationMap streamConfigMap = info.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            this.previewSize = chooseOptimalSize(streamConfigMap != null ? streamConfigMap.getOutputSizes(SurfaceTexture.class) : null);

            try {
                // Device callbacks arrive on the camera thread; an exception from opening is only
                // printed, and no device is stored.
                cameraMgr.openCamera(target, getDeviceCallback(), getCameraHandler());
            } catch (Exception it) {
                it.printStackTrace();
            }
        } catch (CameraAccessException e) {
            // A CameraAccessException, for instance from getCameraCharacteristics, leaves the
            // method unwrapped and undeclared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object propagates as is;
        // the RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Empty companion using the same marker-constructor pattern as Defaults.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() { }
    }
}
