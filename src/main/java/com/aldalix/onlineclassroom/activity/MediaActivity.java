/*
 * Plays a video from the launching intent's "uri" or "url" extra in a VideoView, with an optional
 * title, a play/pause toggle, a seek bar and elapsed/total time labels. The view binding and a
 * spinner on the refresh button are built lazily on first use. onCreate inflates the binding,
 * registers the activity as the player's prepared, completion and error listener, wires the
 * controls and starts the spinner; onPrepared fades the spinner out and sizes the seek bar to the
 * video's duration. While the activity is attached to its window, a tick registered with the
 * CountdownTimer copies the player's position and buffer level into the seek bar and time label,
 * and detaching resets the timer.
 */
package com.aldalix.onlineclassroom.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.animation.CountdownTimer;
import app.binding.ActivityMediaBinding;
import app.ui2.SpinAnimator;
import app.util.ToastHelper;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * The activity is its own MediaPlayer listener; onCreate registers it on the VideoView for the
 * prepared, completion and error callbacks.
 */
public final class MediaActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Every view access goes through getUi, so the first call, which is setContentView in
     * onCreate, inflates the binding and later calls reuse that same instance.
     */
    public final Lazy uiLazy;
    /**
     * The spinner wraps btnRefresh. Calling getRefreshController inflates the binding as well if
     * getUi has not run yet.
     */
    public final Lazy refreshControllerLazy;
    /**
     * Scheduled in onAttachedToWindow and reset in onDetachedFromWindow, so ticks only update the
     * UI while the window is attached.
     */
    public final CountdownTimer ticker;

    public MediaActivity() {
        final class UiFactory extends Lambda implements Function0 {
            public UiFactory() {
                super(0);
            }

            @Override
            public final ActivityMediaBinding invoke() {
                return ActivityMediaBinding.inflate(MediaActivity.this.getLayoutInflater());
            }
        }
        uiLazy = LazyKt.lazy(new UiFactory());
        final class RefreshControllerFactory extends Lambda implements Function0 {
            public RefreshControllerFactory() {
                super(0);
            }

            @Override
            public final SpinAnimator invoke() {
                ImageButton imageButton = MediaActivity.this.getUi().btnRefresh;
                Intrinsics.checkNotNullExpressionValue(imageButton, "ui.btnRefresh");
                SpinAnimator spinAnimator = new SpinAnimator(imageButton);
                // 8 is the value of View.GONE, passed as the end visibility for the refresh
                // button.
                spinAnimator.setEndVisibility(8);
                return spinAnimator;
            }
        }
        refreshControllerLazy = LazyKt.lazy(new RefreshControllerFactory());
        ticker = new CountdownTimer();
    }

    public final SpinAnimator getRefreshController() {
        return (SpinAnimator) this.refreshControllerLazy.getValue();
    }

    public final ActivityMediaBinding getUi() {
        return (ActivityMediaBinding) this.uiLazy.getValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final class TickHandler extends Lambda implements Function1 {
            public TickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((CountdownTimer) o);
                return Unit.INSTANCE;
            }

            public final void invoke(CountdownTimer countdownTimer) {
                Intrinsics.checkNotNullParameter(countdownTimer, "it");
                // The seek bar's max is the duration in milliseconds, so the position in
                // milliseconds can be used directly as progress.
                int currentPosition = MediaActivity.this.getUi().videoView.getCurrentPosition();
                MediaActivity.this.getUi().txtCurrent.setText(MediaActivity.this.formatTime(currentPosition));
                MediaActivity.this.getUi().seekBar.setProgress(currentPosition);
                // Buffered milliseconds are duration × percent / 100, multiplied before dividing
                // so integer division keeps precision; 120000 ms at 25% gives 30000.
                MediaActivity.this.getUi().seekBar.setSecondaryProgress((MediaActivity.this.getUi().videoView.getDuration() * MediaActivity.this.getUi().videoView.getBufferPercentage()) / 100);
            }
        }
        this.ticker.scheduleOnActivity(this, 1000L, 0L, new TickHandler());
    }

    public static final void onBackClick(MediaActivity mediaActivity, View view) {
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        // Clicks that arrive while the button is not in the pressed state are ignored.
        if (mediaActivity.getUi().btnTopBarBack.isPressed()) {
            mediaActivity.finish();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        getUi().btnTogglePlay.setChecked(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getUi().getRoot());
        // "uri" takes precedence over "url". If the key is present but holds null, or neither key
        // is present, no video source is set.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("uri")) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String uri = extras.getString("uri");
                if (uri != null) {
                    getUi().videoView.setVideoURI(Uri.parse(uri));
                }
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url")) {
            Bundle extras2 = getIntent().getExtras();
            if (extras2 != null) {
                String url = extras2.getString("url");
                if (url != null) {
                    getUi().videoView.setVideoURI(Uri.parse(url));
                }
            }
        }
        Bundle extras3 = getIntent().getExtras();
        if (extras3 != null) {
            // The title is optional; without it, txtTitle keeps its layout text.
            String string = extras3.getString("title");
            if (string != null) {
                getUi().txtTitle.setText(string);
            }
        }
        getUi().videoView.setOnPreparedListener(this);
        getUi().videoView.setOnCompletionListener(this);
        getUi().videoView.setOnErrorListener(this);
        getUi().btnTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MediaActivity.onBackClick(MediaActivity.this, view);
            }
        });
        // Seeking happens only when a drag ends. Progress changes, including the tick's own
        // setProgress calls, trigger nothing.
        getUi().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                MediaActivity.this.seekTo(seekBar.getProgress());
            }
        });
        getUi().btnTogglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MediaActivity.onToggleClick(MediaActivity.this, view);
            }
        });
        // The spinner runs until onPrepared fades it out.
        startRefresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.ticker.resetTimer();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String str;
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED /* -1010 */:
                str = "[MEDIA_ERROR_UNSUPPORTED]";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED /* -1007 */:
                str = "[MEDIA_ERROR_MALFORMED]";
                break;
            case MediaPlayer.MEDIA_ERROR_IO /* -1004 */:
                str = "[MEDIA_ERROR_IO]";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT /* -110 */:
                str = "[MEDIA_ERROR_TIMED_OUT]";
                break;
            case 1:
                str = "[MEDIA_ERROR_UNKNOWN]";
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED /* 100 */:
                str = "[MEDIA_ERROR_SERVER_DIED]";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK /* 200 */:
                str = "[MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK]";
                break;
            default:
                str = "[" + what + "][" + extra + "]";
                break;
        }
        ToastHelper.showShortToast(this, "音视频播放器错误" + str, null);
        // Returning false reports the error as not handled, which leaves the player's default
        // error handling in place.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Once prepared, the duration is known. For example, 90500 ms sets the seek bar max to
        // 90500 and the total label to "00:01:30".
        prepareRefresh();
        getUi().seekBar.setMax(getUi().videoView.getDuration());
        getUi().txtTotal.setText(formatTime(getUi().videoView.getDuration()));
    }

    /**
     * A checked toggle means play was requested. At position 0 (never started, or rewound by
     * onCompletion) playback restarts from the beginning; otherwise it resumes. An unchecked
     * toggle pauses.
     */
    public static final void onToggleClick(MediaActivity mediaActivity, View view) {
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        if (mediaActivity.getUi().btnTogglePlay.isPressed()) {
            if (mediaActivity.getUi().btnTogglePlay.isChecked()) {
                if (mediaActivity.getUi().videoView.getCurrentPosition() == 0) {
                    mediaActivity.playFromStart();
                    return;
                } else {
                    mediaActivity.resumePlayback();
                    return;
                }
            }
            mediaActivity.pausePlayback();
        }
    }

    public final void prepareRefresh() {
        getRefreshController().fadeOutSpin();
    }

    // Formats milliseconds as HH:mm:ss
    public final String formatTime(int millis) {
        // Trace: 3725400 ms is 3725 s, which is 1 h with 125 s left over, which is 2 min 5 s,
        // giving "01:02:05". Hours are not capped, and %02d is only a minimum width, so 100 h
        // prints "100:00:00".
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int remainder = totalSeconds - (hours * 3600);
        int minutes = remainder / 60;
        int seconds = remainder - (minutes * 60);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    public final void pausePlayback() {
        getUi().videoView.pause();
        getUi().btnTogglePlay.setChecked(false);
    }

    public final void playFromStart() {
        getUi().videoView.seekTo(0);
        getUi().videoView.start();
        getUi().btnTogglePlay.setChecked(true);
    }

    public final void resumePlayback() {
        getUi().videoView.start();
        getUi().btnTogglePlay.setChecked(true);
    }

    public final void seekTo(long position) {
        // Narrowed to int because VideoView.seekTo takes an int; callers pass seek bar progress,
        // which is already an int.
        getUi().videoView.seekTo((int) position);
    }

    public final void startRefresh() {
        getRefreshController().startSpin();
    }
}
