/*
 * Exercises the photo request MemberLoginActivity offers through getPicture. setUp calls it with
 * callbacks that append each returned URI to picked and count cancels, and the source popup it
 * shows dims the window to alpha 0.5. Each test then clicks a popup button with choose, answers
 * the permission request with answer, finds the next screen with started, and feeds a result back
 * through receiveResult. The helpers run in that order because answer reads the last permission
 * request and started drains the queue of activities started for a result. The asserts then check
 * picked, cancels and the taking-picture flag.
 */
package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A photo picked through the system picker comes back to the page that asked for it (the login's host here). */
@RunWith(RobolectricTestRunner.class)
public class NsbBaseActivityTest {
    private MemberLoginActivity activity;
    /**
     * Every URI the success callback received, in call order; tests compare it with a one-element
     * list or expect it empty.
     */
    private final List<Uri> picked = new ArrayList<>();
    /**
     * How many times the cancel callback ran; starts at zero since JUnit makes a new test object
     * for each test.
     */
    private int cancels;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        // each test has its own files folder; FileProvider keeps the first one's roots in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it is opened with setAccessible and read with
        // a null target before it is cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        activity = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        Screen.idle(0.5);
        // Both callbacks return Unit.INSTANCE because they implement Kotlin function types that
        // return Unit.
        activity.getPicture(uri -> {
            picked.add(uri);
            return Unit.INSTANCE;
        }, () -> {
            cancels++;
            return Unit.INSTANCE;
        });
        // An alpha of 0.5 shows the popup is up and dimming the window; choose checks it is back
        // to 1 afterwards.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
    }

    /** Clicks a button of the picture source popup that getPicture shows. */
    private void choose(int id) throws InterruptedException {
        // The popup is found through the application shadow, as the activity exposes no reference
        // to it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        Screen.idle(0.2);
        // Whatever button was clicked, the popup must close and the dimming be undone.
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    /** The system asks for the permissions; the user answers; the activity is told as the system tells it. */
    private ShadowActivity.PermissionsRequest answer(int result) throws InterruptedException {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same answer; for the camera's two permissions and a
        // denial, results is {DENIED, DENIED}.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // A grant is also recorded on the application shadow so later permission checks agree with
        // the answer; a denial leaves the shadow untouched.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // The result goes to the activity by hand, with the request code and permissions the
        // activity itself asked with.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Screen.idle(0.2);
        return asked;
    }

    /** The next screen the activity started for a result with the action (the system's permission asks skipped). */
    private ShadowActivity.IntentForResult started(String action) {
        ShadowActivity.IntentForResult next;
        // Earlier starts with another action, such as the system's permission screen, are skipped;
        // if the queue runs dry next is null and the assert fails, naming the action.
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && !action.equals(next.intent.getAction()));
        assertNotNull(action, next);
        return next;
    }

    /** The storage permission is allowed; the picker is started. */
    private ShadowActivity.IntentForResult pickerAllowed() throws InterruptedException {
        // The picker path asks first for reading external storage, and the grant is what lets the
        // picker start.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, answer(PackageManager.PERMISSION_GRANTED).requestedPermissions[0]);
        ShadowActivity.IntentForResult picker = started(Intent.ACTION_PICK);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
        // The value is compared with Boolean.TRUE, so a null flag counts as not taking a picture.
        assertTrue(activity.isTakingPicture().getValue() == Boolean.TRUE);
        return picker;
    }

    @Test
    public void photoPickedInTheSystemPickerComesBack() throws Exception {
        choose(R.id.btn_gallery);
        ShadowActivity.IntentForResult picker = pickerAllowed();
        // Any content URI serves here; the test checks it reaches the callback unchanged.
        Uri photo = Uri.parse("content://media/external/images/media/42");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Screen.idle(0.2);
        assertEquals(List.of(photo), picked);
        assertEquals(0, cancels);
        // Once the result is handled, the taking-picture flag is no longer true.
        assertFalse(activity.isTakingPicture().getValue() == Boolean.TRUE);
    }

    @Test
    public void photoTakenWithTheCameraComesBack() throws Exception {
        choose(R.id.btn_camera);
        // The camera path asks for write storage and camera together, in that order.
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(answer(PackageManager.PERMISSION_GRANTED).requestedPermissions));
        ShadowActivity.IntentForResult camera = started(MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera writes the photo where the app asked
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Three bytes are written to the target the camera intent named, so the later read proves
        // picked points at that same file.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff});
        }
        // The camera returns no data intent; the test expects the callback to receive the output
        // URI the activity supplied.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Screen.idle(0.2);
        assertEquals(List.of(output), picked);
        try (InputStream in = activity.getContentResolver().openInputStream(picked.get(0))) {
            assertEquals(3, in.readAllBytes().length);
        }
    }

    @Test
    public void permissionRefusedForGoodLeadsToTheSettings() throws Exception {
        choose(R.id.btn_gallery);
        // Denying every permission is expected to bring up a dialog with the strong-denial text
        // instead of the picker.
        answer(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pls_access_pick_photo_permission_strong_denied_student),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the app's details settings, whose data is package: followed by
        // this app's package name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle(0.2);
        Intent settings = started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).intent;
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }

    @Test
    public void cancelledPickerOrPopupReportsCancel() throws Exception {
        choose(R.id.btn_gallery);
        ShadowActivity.IntentForResult picker = pickerAllowed();
        // A cancelled picker calls the cancel callback once and adds nothing to picked.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        Screen.idle(0.2);
        assertEquals(1, cancels);

        // A second getPicture call is needed because the first popup has already closed; the same
        // counters keep counting, so the popup's cancel button brings cancels to 2.
        activity.getPicture(uri -> {
            picked.add(uri);
            return Unit.INSTANCE;
        }, () -> {
            cancels++;
            return Unit.INSTANCE;
        });
        choose(R.id.btn_cancel);
        assertEquals(2, cancels);
        assertTrue(picked.isEmpty());
    }
}
