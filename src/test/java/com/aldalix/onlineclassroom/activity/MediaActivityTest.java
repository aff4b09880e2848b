/*
 * Opens a short file through AppUtilsKt.openFile, catches the intent that call starts, and builds
 * MediaActivity from it. Robolectric's ShadowVideoView lets each test fire the player's prepared,
 * completion and error listeners itself and read back the URI and play state. setUp clears
 * FileProvider's static root cache before every test, and tap marks a view pressed around the
 * click because the activity ignores unpressed ones.
 */
package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.core.content.FileProvider;

import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.Screen;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** A video opened from a file plays in MediaActivity (Robolectric's video view stands in for the player). */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {
    @Before
    public void setUp() throws Exception {
        // each test has its own files folder; FileProvider keeps the first one's roots in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is made accessible and read with a null
        // receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A finger's tap: the activity acts only on pressed buttons. */
    private static void tap(View v) throws InterruptedException {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        // Idling lets the UI updates the click posted run before the caller asserts.
        Screen.idle(0.2);
    }

    private static MediaActivity openVideo(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File video = new File(AppUtilsKt.getDownloadDir(app), name);
        // The download folder may not exist yet; without mkdirs, Files.write would throw.
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        AppUtilsKt.openFile(video);
        // openFile starts the activity from the application context, so the intent is read from
        // the application's shadow, not from an activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        // The file is handed over as a content URI under the app's provider authority, not as a
        // file path.
        assertTrue(next.getStringExtra("uri").startsWith("content://com.aldalix.onlineclassroom.provider/"));
        // Building with the caught intent gives the activity the same uri extra that the player is
        // then checked against.
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, next).setup().get();
        Screen.idle(0.2);
        return activity;
    }

    @Test
    public void videoFilePlaysPausesAndCloses() throws Exception {
        MediaActivity activity = openVideo("fractions.mp4");
        ShadowVideoView player = shadowOf(activity.getUi().videoView);
        assertEquals(activity.getIntent().getStringExtra("uri"), player.getVideoURIString());
        assertTrue(Screen.visibleTexts(activity).contains("fractions.mp4"));

        // the player has read the file: 65 s long
        player.setDuration(65000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        // 65000 ms is 65 s, shown as hours, minutes and seconds: 00:01:05; the seek bar counts
        // milliseconds.
        assertEquals("00:01:05", activity.getUi().txtTotal.getText().toString());
        assertEquals(65000, activity.getUi().seekBar.getMax());

        tap(activity.getUi().btnTogglePlay);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertTrue(activity.getUi().btnTogglePlay.isChecked());
        // The shadow's seekTo sets the current position; the idle after it lets the activity's
        // posted progress update read 12000 ms as 00:00:12.
        activity.getUi().videoView.seekTo(12000); // playback has gone on
        Screen.idle(1.2);
        assertEquals("00:00:12", activity.getUi().txtCurrent.getText().toString());

        tap(activity.getUi().btnTogglePlay);
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertFalse(activity.getUi().btnTogglePlay.isChecked());

        tap(activity.getUi().btnTopBarBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theEndOfTheVideoResetsThePlayButtonAndTheNextPressPlays() throws Exception {
        MediaActivity activity = openVideo("song.mp4");
        ShadowVideoView player = shadowOf(activity.getUi().videoView);
        player.setDuration(65000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        tap(activity.getUi().btnTogglePlay);
        // The position is put at the end, as it would be when playback finishes.
        activity.getUi().videoView.seekTo(65000);

        // the video has played to its end
        player.getOnCompletionListener().onCompletion(null);
        Screen.idle(0.2);
        assertFalse(activity.getUi().btnTogglePlay.isChecked());

        tap(activity.getUi().btnTogglePlay);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertTrue(activity.getUi().btnTogglePlay.isChecked());
    }

    @Test
    public void playerErrorsAreShownByName() throws Exception {
        MediaActivity activity = openVideo("broken.mp4");
        ShadowVideoView player = shadowOf(activity.getUi().videoView);
        // The listener must return false for MEDIA_ERROR_IO, and the toast names that code by its
        // constant.
        assertFalse(player.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_IO, 0));
        Screen.idle(0.2);
        assertEquals("音视频播放器错误[MEDIA_ERROR_IO]", ShadowToast.getTextOfLatestToast());
        // An error code with no name is shown by number, followed by its extra value: 3 and -5
        // give [3][-5].
        player.getOnErrorListener().onError(null, 3, -5);
        Screen.idle(0.2);
        assertEquals("音视频播放器错误[3][-5]", ShadowToast.getTextOfLatestToast());
    }
}
