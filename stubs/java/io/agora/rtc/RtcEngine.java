/*
 * Stand-in for the Agora RTC 3.x SDK (not served: native media engine that talks to Agora's
 * servers): a device and renderer stand-in with no media. Channels are kept in this process, so every
 * engine in it that joins a channel sees the others come and go, and whether each one sends audio
 * (enabled, not muted) and video (enabled, not muted). While in a channel the handler hears the
 * statistics and network quality every 2 s and, when asked for, the volumes; with no microphone every
 * volume is 0, and the network is the loopback (quality 1, no loss, no delay). Views that show a
 * user's video are filled with a colour of that user. Callbacks come on the main thread. Besides the
 * engine of create() a test may make more with new RtcEngine(handler) {}.
 */
package io.agora.rtc;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import io.agora.rtc.internal.LastmileProbeConfig;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc.video.ViETextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RtcEngine {
    private static final int QUALITY_EXCELLENT = 1;
    private static final int STATE_STOPPED = 0;
    private static final int STATE_ON = 1;
    private static final int STATE_DECODING = 2;
    private static final long REPORT_INTERVAL_MS = 2000;
    private static final int[] COLOURS = {0xFF3F7FBF, 0xFF3FA35F, 0xFFBF7F3F, 0xFF8F5FBF, 0xFFBF3F5F, 0xFF3FA3A3};
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static RtcEngine engine;
    private static int lastUid = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean audioEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean audioMuted;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean videoMuted;
    private boolean previewing;
    private int volumeInterval;
    private View localView;
    private final Map<Integer, View> remoteViews = new HashMap<>();
    private final Runnable report = this::report;
    private final Runnable volumes = this::volumes;

    protected RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (engine == null) {
            engine = new RtcEngine(handler) {
            };
        }
        engine.handler = handler;
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) {
            engine.leave();
            engine.handler = null;
            engine = null;
        }
    }

    /**
     * Returns a plain View that can only show a solid colour, whereas the SDK's CreateTextureView
     * returns a TextureView that renders the decoded video.
     */
    public static View CreateTextureView(Context context) {
        return new ViETextureView(context);
    }

    /**
     * Returns only the code as text, whereas the SDK returns a description of the error.
     */
    public static String getErrorDescription(int error) {
        return "error " + error;
    }

    /**
     * Posts the callback to the main thread and drops it if the handler has been cleared by the
     * time it runs, whereas the SDK calls its handler on a thread of its own.
     */
    private void tell(Event event) {
        mainHandler.post(() -> {
            if (handler != null) {
                event.on(handler);
            }
        });
    }

    private interface Event {
        void on(IRtcEngineEventHandler handler);
    }

    private boolean capturesAudio() {
        return channel != null && audioEnabled && localAudioEnabled;
    }

    private boolean capturesVideo() {
        return videoEnabled && localVideoEnabled && (previewing || channel != null);
    }

    private boolean sendsAudio() {
        return capturesAudio() && !audioMuted;
    }

    private boolean sendsVideo() {
        return channel != null && capturesVideo() && !videoMuted;
    }

    private List<RtcEngine> others() {
        List<RtcEngine> list = new ArrayList<>(channels.getOrDefault(channel, new ArrayList<>()));
        list.remove(this);
        return list;
    }

    /** Applies a change of settings, telling this handler and the others in the channel what changed. */
    private int change(Runnable settings) {
        boolean capturedAudio = capturesAudio();
        boolean capturedVideo = capturesVideo();
        boolean sentAudio = sendsAudio();
        boolean sentVideo = sendsVideo();
        settings.run();
        boolean audio = capturesAudio();
        boolean video = capturesVideo();
        if (audio != capturedAudio) {
            tell(h -> h.onLocalAudioStateChanged(audio ? STATE_ON : STATE_STOPPED, 0));
        }
        if (video != capturedVideo) {
            tell(h -> h.onLocalVideoStateChanged(video ? STATE_ON : STATE_STOPPED, 0));
        }
        if (localView != null) {
            localView.setBackgroundColor(video ? colourOf(uid) : Color.BLACK);
        }
        announce(sentAudio, sentVideo, others());
        return 0;
    }

    private void announce(boolean sentAudio, boolean sentVideo, List<RtcEngine> to) {
        boolean audio = sendsAudio();
        boolean video = sendsVideo();
        int id = uid;
        for (RtcEngine other : to) {
            if (audio != sentAudio) {
                other.tell(h -> h.onRemoteAudioStateChanged(id, audio ? STATE_DECODING : STATE_STOPPED, 0, 0));
            }
            if (video != sentVideo) {
                other.tell(h -> h.onRemoteVideoStateChanged(id, video ? STATE_DECODING : STATE_STOPPED, 0, 0));
            }
        }
    }

    /** uid 0 gets a uid of its own. Returns -2 without a channel name. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        long start = SystemClock.elapsedRealtime();
        leave();
        // A uid of 0 takes the next number from a process-wide counter, so the first such join
        // gets 10001, whereas the SDK assigns the uid itself and reports it in
        // onJoinChannelSuccess.
        int id = optionalUid != 0 ? optionalUid : ++lastUid;
        List<RtcEngine> others = new ArrayList<>(channels.getOrDefault(channelName, new ArrayList<>()));
        int elapsed = (int) (SystemClock.elapsedRealtime() - start);
        tell(h -> h.onConnectionStateChanged(3, 1));
        tell(h -> h.onJoinChannelSuccess(channelName, id, elapsed));
        for (RtcEngine other : others) {
            int otherUid = other.uid;
            boolean audio = other.sendsAudio();
            boolean video = other.sendsVideo();
            tell(h -> h.onUserJoined(otherUid, 0));
            if (audio) {
                tell(h -> h.onRemoteAudioStateChanged(otherUid, STATE_DECODING, 0, 0));
            }
            if (video) {
                tell(h -> h.onRemoteVideoStateChanged(otherUid, STATE_DECODING, 0, 0));
            }
            other.tell(h -> h.onUserJoined(id, 0));
        }
        change(() -> {
            uid = id;
            channel = channelName;
            channels.computeIfAbsent(channelName, name -> new ArrayList<>()).add(this);
        });
        mainHandler.postDelayed(report, REPORT_INTERVAL_MS);
        if (volumeInterval > 0) {
            mainHandler.postDelayed(volumes, volumeInterval);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            leave();
            // Every field of these stats is zero, whereas the SDK reports figures for the call
            // just left, such as its duration.
            tell(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
            tell(h -> h.onConnectionStateChanged(1, 5));
        }
        return 0;
    }

    private void leave() {
        if (channel == null) {
            return;
        }
        List<RtcEngine> others = others();
        boolean sentAudio = sendsAudio();
        boolean sentVideo = sendsVideo();
        int id = uid;
        change(() -> {
            channels.get(channel).remove(this);
            channel = null;
        });
        for (RtcEngine other : others) {
            if (sentAudio) {
                other.tell(h -> h.onRemoteAudioStateChanged(id, STATE_STOPPED, 0, 0));
            }
            if (sentVideo) {
                other.tell(h -> h.onRemoteVideoStateChanged(id, STATE_STOPPED, 0, 0));
            }
            other.tell(h -> h.onUserOffline(id, 0));
        }
        mainHandler.removeCallbacks(report);
        mainHandler.removeCallbacks(volumes);
    }

    private void report() {
        if (channel == null || handler == null) {
            return;
        }
        // Every field of these stats is zero, whereas the SDK fills them with the call's measured
        // figures.
        handler.onRtcStats(new IRtcEngineEventHandler.RtcStats());
        handler.onNetworkQuality(0, QUALITY_EXCELLENT, QUALITY_EXCELLENT);
        for (RtcEngine other : others()) {
            handler.onNetworkQuality(other.uid, QUALITY_EXCELLENT, QUALITY_EXCELLENT);
        }
        mainHandler.postDelayed(report, REPORT_INTERVAL_MS);
    }

    private void volumes() {
        if (channel == null || volumeInterval <= 0) {
            return;
        }
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        if (sendsAudio()) {
            speakers.add(new IRtcEngineEventHandler.AudioVolumeInfo());
        }
        for (RtcEngine other : others()) {
            if (other.sendsAudio()) {
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = other.uid;
                speakers.add(info);
            }
        }
        if (handler != null) {
            // Local and remote speakers arrive in one callback, the local entry keeping uid 0,
            // whereas the SDK reports the local user and the remote speakers in separate
            // callbacks.
            handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), 0);
        }
        mainHandler.postDelayed(volumes, volumeInterval);
    }

    /** Volumes are reported every interval ms while in a channel; 0 or less stops them. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = interval;
        mainHandler.removeCallbacks(volumes);
        if (channel != null && interval > 0) {
            mainHandler.postDelayed(volumes, interval);
        }
        return 0;
    }

    public int enableAudio() {
        return change(() -> audioEnabled = true);
    }

    public int disableAudio() {
        return change(() -> audioEnabled = false);
    }

    public int enableLocalAudio(boolean enabled) {
        return change(() -> localAudioEnabled = enabled);
    }

    public int muteLocalAudioStream(boolean muted) {
        return change(() -> audioMuted = muted);
    }

    public int enableVideo() {
        return change(() -> videoEnabled = true);
    }

    public int disableVideo() {
        return change(() -> videoEnabled = false);
    }

    public int enableLocalVideo(boolean enabled) {
        return change(() -> localVideoEnabled = enabled);
    }

    public int muteLocalVideoStream(boolean muted) {
        return change(() -> videoMuted = muted);
    }

    public int startPreview() {
        return change(() -> previewing = true);
    }

    public int stopPreview() {
        return change(() -> previewing = false);
    }

    /** A null canvas unbinds the local view. */
    public int setupLocalVideo(VideoCanvas canvas) {
        return change(() -> {
            if (localView != null) {
                localView.setBackgroundColor(Color.BLACK);
            }
            localView = canvas != null ? canvas.view : null;
        });
    }

    /** A canvas without a view unbinds the view of canvas.uid. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        View old = remoteViews.remove(canvas.uid);
        if (old != null) {
            old.setBackgroundColor(Color.BLACK);
        }
        if (canvas.view != null) {
            canvas.view.setBackgroundColor(colourOf(canvas.uid));
            remoteViews.put(canvas.uid, canvas.view);
        }
        return 0;
    }

    private static int colourOf(int uid) {
        return COLOURS[Math.floorMod(uid, COLOURS.length)];
    }

    /** Only the volume of what is received would change; there is none. */
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    /** Answers with the loopback's quality. */
    public int enableLastmileTest() {
        tell(h -> h.onLastmileQuality(QUALITY_EXCELLENT));
        return 0;
    }

    public int startLastmileProbeTest(LastmileProbeConfig config) {
        tell(h -> h.onLastmileQuality(QUALITY_EXCELLENT));
        // The probe result is an empty object posted at once, whereas the SDK posts measured
        // uplink and downlink figures after the probe has run.
        tell(h -> h.onLastmileProbeResult(new IRtcEngineEventHandler.LastmileProbeResult()));
        return 0;
    }

    /** There is no sound to echo. */
    public int startEchoTest(int intervalInSeconds) {
        return 0;
    }

    public int stopEchoTest() {
        return 0;
    }

    // Camera, encoder and view settings: there is no camera, encoder or picture to apply them to.

    public int switchCamera() {
        return 0;
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }
}
