package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J5: a photo picked through the system picker comes back to the page that asked for it (the login's host here). */
@RunWith(RobolectricTestRunner.class)
public class NsbBaseActivityTest {
    private MemberLoginActivity activity;
    private final List<Uri> picked = new ArrayList<>();
    private int cancels;

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        activity = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        Screen.idle(0.5);
        activity.getPicture(uri -> {
            picked.add(uri);
            return Unit.INSTANCE;
        }, () -> {
            cancels++;
            return Unit.INSTANCE;
        });
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
    }

    /** Clicks a button of the picture source popup that getPicture shows. */
    private void choose(int id) throws InterruptedException {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        Screen.idle(0.2);
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    /** The system asks for the storage permission; the user allows it; the picker is started. */
    private ShadowActivity.IntentForResult pickerAllowed() throws InterruptedException {
        ShadowActivity page = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = page.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Screen.idle(0.2);
        ShadowActivity.IntentForResult picker = page.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
        assertTrue(activity.isTakingPicture().getValue() == Boolean.TRUE);
        return picker;
    }

    @Test
    public void photoPickedInTheSystemPickerComesBack() throws Exception {
        choose(R.id.btn_gallery);
        ShadowActivity.IntentForResult picker = pickerAllowed();
        Uri photo = Uri.parse("content://media/external/images/media/42");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Screen.idle(0.2);
        assertEquals(List.of(photo), picked);
        assertEquals(0, cancels);
        assertFalse(activity.isTakingPicture().getValue() == Boolean.TRUE);
    }

    @Test
    public void cancelledPickerOrPopupReportsCancel() throws Exception {
        choose(R.id.btn_gallery);
        ShadowActivity.IntentForResult picker = pickerAllowed();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        Screen.idle(0.2);
        assertEquals(1, cancels);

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
