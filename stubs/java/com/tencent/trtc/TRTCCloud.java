/*
 * Stand-in for the Tencent TRTC SDK (not served: native media engine that talks to Tencent's
 * servers): a device and renderer stand-in with no media. Rooms are kept in this process, so every
 * client in it that enters a room sees the others come and go, and whether each one sends audio
 * (started, not muted) and video (preview started, not muted). While in a room the listener hears
 * the network quality and statistics every 2 s and, when asked for, the volumes; with no microphone
 * every volume is 0, and the network is the loopback (quality 1, no loss). Views that show a user's
 * video are filled with a colour of that user. Callbacks come on the main thread. Besides the shared
 * instance a test may make more clients with new TRTCCloud() {}.
 */
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TRTCCloud {
    private static final int QUALITY_EXCELLENT = 1;
    private static final long REPORT_INTERVAL_MS = 2000;
    private static final int[] COLOURS = {0xFF3F7FBF, 0xFF3FA35F, 0xFFBF7F3F, 0xFF8F5FBF, 0xFFBF3F5F, 0xFF3FA3A3};
    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<>();
    private static TRTCCloud shared;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private Integer roomId;
    private String userId;
    private boolean audioStarted;
    private boolean audioMuted;
    private boolean previewStarted;
    private boolean videoMuted;
    private int volumeInterval;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Runnable report = this::report;
    private final Runnable volumes = this::volumes;

    protected TRTCCloud() {
    }

    public static TRTCCloud sharedInstance(Context context) {
        if (shared == null) {
            shared = new TRTCCloud() {
            };
        }
        return shared;
    }

    public static void destroySharedInstance() {
        if (shared != null) {
            shared.leave();
            shared.listener = null;
            shared = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private void post(Runnable task) {
        handler.post(task);
    }

    private void tell(Event event) {
        post(() -> {
            if (listener != null) {
                event.on(listener);
            }
        });
    }

    private interface Event {
        void on(TRTCCloudListener listener);
    }

    private boolean sendsAudio() {
        return roomId != null && audioStarted && !audioMuted;
    }

    private boolean sendsVideo() {
        return roomId != null && previewStarted && !videoMuted;
    }

    private List<TRTCCloud> others() {
        List<TRTCCloud> list = new ArrayList<>(rooms.getOrDefault(roomId, new ArrayList<>()));
        list.remove(this);
        return list;
    }

    /** Enters at once; onEnterRoom gets the time taken, or -1 without a user id. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        leave();
        if (params.userId == null || params.userId.isEmpty()) {
            tell(l -> l.onError(-1, "a user id is needed to enter a room", null));
            tell(l -> l.onEnterRoom(-1));
            return;
        }
        userId = params.userId;
        roomId = params.roomId;
        List<TRTCCloud> others = others();
        rooms.computeIfAbsent(roomId, id -> new ArrayList<>()).add(this);
        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
        tell(l -> l.onEnterRoom(elapsed));
        for (TRTCCloud other : others) {
            String id = other.userId;
            boolean audio = other.sendsAudio();
            boolean video = other.sendsVideo();
            tell(l -> l.onRemoteUserEnterRoom(id));
            if (audio) {
                tell(l -> l.onUserAudioAvailable(id, true));
            }
            if (video) {
                tell(l -> l.onUserVideoAvailable(id, true));
            }
            other.tell(l -> l.onRemoteUserEnterRoom(params.userId));
        }
        announce(false, false);
        handler.postDelayed(report, REPORT_INTERVAL_MS);
        if (volumeInterval > 0) {
            handler.postDelayed(volumes, volumeInterval);
        }
    }

    public void exitRoom() {
        leave();
        tell(l -> l.onExitRoom(0));
    }

    private void leave() {
        if (roomId == null) {
            return;
        }
        boolean audio = sendsAudio();
        boolean video = sendsVideo();
        String id = userId;
        rooms.get(roomId).remove(this);
        for (TRTCCloud other : others()) {
            if (audio) {
                other.tell(l -> l.onUserAudioAvailable(id, false));
            }
            if (video) {
                other.tell(l -> l.onUserVideoAvailable(id, false));
            }
            other.tell(l -> l.onRemoteUserLeaveRoom(id, 0));
        }
        roomId = null;
        handler.removeCallbacks(report);
        handler.removeCallbacks(volumes);
    }

    /** Tells the others in the room when this client starts or stops sending audio or video. */
    private void announce(boolean audioBefore, boolean videoBefore) {
        boolean audio = sendsAudio();
        boolean video = sendsVideo();
        String id = userId;
        for (TRTCCloud other : others()) {
            if (audio != audioBefore) {
                other.tell(l -> l.onUserAudioAvailable(id, audio));
            }
            if (video != videoBefore) {
                other.tell(l -> l.onUserVideoAvailable(id, video));
            }
        }
    }

    private void setSending(boolean audioStarted, boolean audioMuted, boolean previewStarted, boolean videoMuted) {
        boolean audio = sendsAudio();
        boolean video = sendsVideo();
        this.audioStarted = audioStarted;
        this.audioMuted = audioMuted;
        this.previewStarted = previewStarted;
        this.videoMuted = videoMuted;
        announce(audio, video);
    }

    private void report() {
        if (roomId == null) {
            return;
        }
        TRTCCloudDef.TRTCQuality local = new TRTCCloudDef.TRTCQuality();
        local.userId = "";
        local.quality = QUALITY_EXCELLENT;
        ArrayList<TRTCCloudDef.TRTCQuality> remote = new ArrayList<>();
        for (TRTCCloud other : others()) {
            TRTCCloudDef.TRTCQuality quality = new TRTCCloudDef.TRTCQuality();
            quality.userId = other.userId;
            quality.quality = QUALITY_EXCELLENT;
            remote.add(quality);
        }
        TRTCStatistics statistics = new TRTCStatistics();
        if (listener != null) {
            listener.onNetworkQuality(local, remote);
            listener.onStatistics(statistics);
        }
        handler.postDelayed(report, REPORT_INTERVAL_MS);
    }

    private void volumes() {
        if (roomId == null || volumeInterval <= 0) {
            return;
        }
        ArrayList<TRTCCloudDef.TRTCVolumeInfo> list = new ArrayList<>();
        List<TRTCCloud> speakers = others();
        speakers.add(this);
        for (TRTCCloud speaker : speakers) {
            if (speaker.sendsAudio()) {
                TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
                info.userId = speaker.userId;
                list.add(info);
            }
        }
        if (listener != null) {
            listener.onUserVoiceVolume(list, 0);
        }
        handler.postDelayed(volumes, volumeInterval);
    }

    /** Volumes are reported every interval ms while in a room; 0 stops them. */
    public void enableAudioVolumeEvaluation(int interval) {
        volumeInterval = interval;
        handler.removeCallbacks(volumes);
        if (roomId != null && interval > 0) {
            handler.postDelayed(volumes, interval);
        }
    }

    public void startLocalAudio() {
        setSending(true, audioMuted, previewStarted, videoMuted);
    }

    public void startLocalAudio(int quality) {
        startLocalAudio();
    }

    public void stopLocalAudio() {
        setSending(false, audioMuted, previewStarted, videoMuted);
    }

    public void muteLocalAudio(boolean mute) {
        setSending(audioStarted, mute, previewStarted, videoMuted);
    }

    public void muteLocalVideo(boolean mute) {
        setSending(audioStarted, audioMuted, previewStarted, mute);
    }

    /** Only the volume of what is received would change; there is none. */
    public void muteAllRemoteAudio(boolean mute) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        if (localView != null && localView != view) {
            localView.setBackgroundColor(Color.BLACK);
        }
        localView = view;
        if (view != null) {
            view.setBackgroundColor(colourOf(userId));
        }
        setSending(audioStarted, audioMuted, true, videoMuted);
    }

    public void stopLocalPreview() {
        if (localView != null) {
            localView.setBackgroundColor(Color.BLACK);
            localView = null;
        }
        setSending(audioStarted, audioMuted, false, videoMuted);
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        stopRemoteView(userId);
        if (view != null) {
            view.setBackgroundColor(colourOf(userId));
            remoteViews.put(userId, view);
        }
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            view.setBackgroundColor(Color.BLACK);
        }
    }

    /** Nobody shares a screen here, so there is nothing to show. */
    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    private static int colourOf(String userId) {
        return COLOURS[Math.floorMod(String.valueOf(userId).hashCode(), COLOURS.length)];
    }

    /** Answers at once with the loopback's quality. */
    public void startSpeedTest(int sdkAppId, String userId, String userSig) {
        TRTCCloudDef.TRTCSpeedTestResult result = new TRTCCloudDef.TRTCSpeedTestResult();
        result.quality = QUALITY_EXCELLENT;
        tell(l -> l.onSpeedTest(result, 1, 1));
    }

    public int getAudioCaptureVolume() {
        return 100;
    }

    public int getAudioPlayoutVolume() {
        return 100;
    }

    // Camera, encoder and view settings: there is no camera, encoder or picture to apply them to.

    public void switchCamera() {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderRotation(int rotation) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void setAudioQuality(int quality) {
    }

    public void setGSensorMode(int mode) {
    }
}
