/*
 * Checks that an image sent in chat can be opened in the viewer and saved. A picture goes from one
 * chat account to another. The receiver reads it back from its message history and hands it to
 * WatchImagesFragment. The test then checks the fetched file, what is on screen, the save button
 * and the broadcast that saving sends.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An image received in chat is shown in the image viewer and saved to the pictures. */
@RunWith(RobolectricTestRunner.class)
public class WatchImagesFragmentTest {
    /**
     * Ignores both outcomes of a login; a failed login shows up only later, as an empty history
     * when the first message is read.
     */
    private static final V2TIMCallback NONE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    /** The teacher sends a picture to the student; the student's copy of it, as their history gives it. */
    private static V2TIMImageElem receivedImage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writes the picture into the app's cache dir, because createImageMessage takes a file
        // path rather than a bitmap.
        File png = new File(app.getCacheDir(), "board.png");
        // A plain 40x30 image in one colour, so the decoded drawable can be checked for its type
        // without depending on any content.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Logs in as the sender first, then idles so the login has settled before the message is
        // created and sent.
        V2TIMManager.getInstance().login("t3001", "sig", NONE);
        Screen.idle(0.1);
        V2TIMMessage sent = V2TIMManager.getMessageManager().createImageMessage(png.getPath());
        // The send callback ignores every outcome; the history read below is what shows the
        // message arrived.
        V2TIMManager.getMessageManager().sendMessage(sent, "s2001", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        Screen.idle(0.1);
        // Switches to the receiving account, so the history below is the receiver's copy of the
        // message, not the sender's.
        V2TIMManager.getInstance().login("s2001", "sig", NONE);
        Screen.idle(0.1);
        List<V2TIMMessage> got = new ArrayList<>();
        // Asks for one message of the conversation with the sender; the result reaches the list
        // only through the callback, so the idle after it must run first.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("t3001", 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                got.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // If no message arrived by now, got.get(0) throws and the test fails here.
        Screen.idle(0.3);
        assertEquals("", got.get(0).getImageElem().getPath());
        return got.get(0).getImageElem();
    }

    /** Opens the image viewer on one image received in chat, as the chat does. */
    private WatchImagesFragment openViewerOnAReceivedImage() throws Exception {
        List<V2TIMImageElem> images = new ArrayList<>();
        images.add(receivedImage());
        // setup() creates, starts and resumes the activity, so a fragment can be committed into it
        // at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Sets the app theme before the fragment is added, so its views inflate with the app's
        // styles.
        activity.setTheme(R.style.AppTheme);
        WatchImagesFragment viewer = new WatchImagesFragment();
        // Gives the controller its images and start index before the fragment is attached, as the
        // chat would.
        viewer.getController().setImages(images, 0);
        // commitNow attaches the fragment right away, so its pages exist before the idle below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        // Leaves time for the large image to be fetched and for Glide to decode it into the page.
        Screen.idle(1.5);
        return viewer;
    }

    @Test
    public void receivedImageIsShownAndSaved() throws Exception {
        WatchImagesFragment viewer = openViewerOnAReceivedImage();
        FragmentActivity activity = viewer.requireActivity();

        // the large image was fetched into the pictures folder and is on screen
        ImageFragment page = ((app.ui.widget.ImagePagerAdapter) viewer.getController().getPagerAdapter()).getPageAt(0);
        assertNotNull(page.imageFile);
        // The fetched file must sit directly in the app's media dir, not just somewhere below it.
        assertTrue(page.imageFile.getParentFile().equals(AppUtilsKt.getMediaDir(activity)));
        // Glide has put it in the photo view: the progress label is gone
        assertEquals(View.GONE, page.getBinding().txtProgress.getVisibility());
        assertTrue(page.getBinding().image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Index 0 of one image shows as 1/1.
        assertEquals("1/1", viewer.getTitleView().getText().toString());

        // Screen.act clicks the view found by its id name, then idles 0.3 s before the toast and
        // broadcast are read.
        Screen.act(activity, "click:btn_save_to_gallery");
        assertEquals("已保存至相册。", ShadowToast.getTextOfLatestToast());
        // Takes the first broadcast this app has recorded, which here is the announcement made by
        // saving.
        Intent announced = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.camera.NEW_PICTURE", announced.getAction());
        assertEquals(View.VISIBLE, Screen.find(activity, "btn_save_to_gallery").getVisibility());
    }

    @Test
    public void buttonsComeBackAfterASwipe() throws Exception {
        WatchImagesFragment viewer = openViewerOnAReceivedImage();
        FragmentActivity activity = viewer.requireActivity();
        View save = activity.findViewById(R.id.btn_save_to_gallery);
        assertEquals(View.VISIBLE, save.getVisibility());

        // a swipe that ends on the same picture shows the buttons again
        View pager = activity.findViewById(R.id.pager);
        // A rightward swipe from 20% to 80% of the width at mid-height; with only one image there
        // is no page to its left, so the pager settles back on the same picture.
        Screen.drag(pager, pager.getWidth() * 0.2f, pager.getHeight() / 2f, pager.getWidth() * 0.8f, pager.getHeight() / 2f);
        Screen.idle(0.5);
        assertEquals(View.VISIBLE, save.getVisibility());
    }
}
