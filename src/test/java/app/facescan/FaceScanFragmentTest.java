package app.facescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.TextureView;

import app.classroom.AppNavigator;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowView;

/**
 * Bind a face to the logged-in member, then log in with it. Robolectric's camera service has a
 * front camera; the preview's frames, which no GPU draws here, are a plain picture of the preview's size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceScanFragmentTest.PreviewFrames.class)
public class FaceScanFragmentTest {

    /** The camera preview's frame as TextureView hands it on; the same picture each time. */
    @Implements(TextureView.class)
    public static class PreviewFrames extends ShadowView {
        @Implementation
        protected Bitmap getBitmap(int width, int height) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFFC89F7A);
            return frame;
        }
    }

    @After
    public void closePages() {
        LoginPages.closeAll();
    }

    private static void frontCamera() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        if (cameras.getCameraIdList().length > 0) return;
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(cameras).addCamera("1", front);
    }

    /** The preview's surface comes up and shows frames, as the display does once the page is laid out. */
    private static void showFrames(Activity a) throws Exception {
        TextureView preview = (TextureView) Screen.find(a, "camera_view");
        TextureView.SurfaceTextureListener l = preview.getSurfaceTextureListener();
        SurfaceTexture surface = new SurfaceTexture(false);
        l.onSurfaceTextureAvailable(surface, Math.max(preview.getWidth(), 320), Math.max(preview.getHeight(), 320));
        Screen.idle(1);
        for (int i = 0; i < 3; i++) {
            l.onSurfaceTextureUpdated(surface);
            Screen.idle(1);
        }
    }

    @Test
    public void boundFaceThenLogsIn() throws Exception {
        frontCamera();
        // A logged-in member binds the face the camera shows
        Activity a = LoginPages.passwordPage("13800000002", "hello5678");
        LoginPages.clickAndWait(a, "btn_login", 3);
        Activity b = LoginPages.start();
        AppNavigator.gotoScanFaceBind(b);
        Screen.idle(1);
        showFrames(b);
        assertEquals("Resolved", App.Companion.getBindRepository().getBindState().getValue().getClass().getSimpleName());
        Screen.idle(1);
        assertEquals(true, App.Companion.getUserManager().getFacePassed().getValue()); // what Settings shows

        // From the SMS login page to the face login, which the same face logs in
        App.Companion.getLoginSession().saveLogin("", "", "");
        Activity c = LoginPages.passwordPage("", "");
        c = Screen.act(c, "click:btn_goto_sms_login");
        Screen.idle(1);
        c = Screen.act(c, "click:btn_goto_face_login");
        Screen.idle(1);
        showFrames(c);
        Intent home = null;
        for (Intent i; (i = shadowOf(c.getApplication()).getNextStartedActivity()) != null; ) home = i;
        assertNotNull(home);
        assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", home.getComponent().getClassName());
        assertEquals("m1002", App.Companion.getLoginSession().memId);
    }
}
