/*
 * Wraps the Agora RtcEngine behind the AgoraWrapper interface: init creates the engine, enterRoom
 * joins a channel, exitRoom leaves it and release destroys it. Engine events arrive at the
 * anonymous eventHandler. It updates per-uid state maps and turns each event into a small
 * Function1 object, which forEachListener runs against every live, weakly held RtcEventListener.
 * Setters store their flag even when no engine exists and call the engine only when one does.
 * Camera and screen views are looked up through VideoViewManager, and starting a camera view is
 * queued on the view with View.post.
 */
package app.rtc;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.internal.LastmileProbeConfig;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AgoraRtcWrapper implements AgoraWrapper {
    public static final Companion Companion = new Companion();
    /**
     * Set by setVideoMuted, which setVideoEnabled calls with the opposite of its argument; read
     * back by isVideoMuted.
     */
    public boolean localVideoMuted;
    /**
     * Only stored by setRotation and returned by getRotation; no engine call uses it.
     */
    public int configValue;
    /**
     * Last value passed to setBackCamera; switchCamera is called only when a new value differs
     * from this one.
     */
    public boolean cameraSwitched;
    /**
     * Desired local-audio state, pushed with enableLocalAudio by applyMicEnabled both from
     * setAudioEnabled and whenever the engine reports a local-audio change.
     */
    public boolean micEnabled;
    public boolean micMuted;
    /**
     * Set by enterRoom before joining and reset to 0 by release; innerStartCameraView and
     * innerStopCameraView treat this uid, 0 and null as the local user.
     */
    public int localUid;
    /**
     * Applied to the engine by setRemoteAudioMuted and again by enterRoom before joining;
     * onLeaveChannel resets it to false.
     */
    public boolean allRemoteAudioMuted;
    /**
     * lastmileTestEnabled stops enableLastmileTest from being called again after one success;
     * lastmileProbeStarted blocks a second probe until onLastmileProbeResult or release clears it.
     */
    public boolean lastmileTestEnabled;
    public boolean lastmileProbeStarted;
    public final Runtime runtime = Runtime.getRuntime();
    /**
     * One shared instance, overwritten on every onRtcStats and handed to listeners by reference,
     * so a listener that keeps it sees the next report's values.
     */
    public final RtcStatsInfo rtcStats = new RtcStatsInfo();
    /**
     * Passed to RtcEngine.create in init. Each handler filters its event, updates the matching
     * state map if there is one, and notifies listeners. For mapped states it notifies only when
     * the stored value actually changes, and the null key stands for the local user.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            // A null array ends the handler with no notification at all.
            if (speakers == null) {
                return;
            }
            ArrayList<SpeakerVolume> volumes = new ArrayList<>(speakers.length);
            for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                SpeakerVolume speakerVolume = new SpeakerVolume();
                // For example a volume of 128 becomes 128 / 2.55 = 50.19, truncated to 50, and 255
                // becomes 100. A uid of -1 becomes null; any other uid, 0 included, is passed as
                // is.
                int uid = info.uid;
                speakerVolume.setUid(uid == -1 ? null : Integer.valueOf(uid));
                // Agora reports 0..255; listeners get 0..100
                speakerVolume.setVolume((int) (info.volume / 2.55));
                volumes.add(speakerVolume);
            }
            // One callback carries the whole list, so every listener receives the same ArrayList
            // instance.
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new AudioVolumeCallback(volumes));
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            Log.d("AgoraWrapper", "onConnectionStateChanged(state:" + state + ", reason:" + reason + ")");
            // Only reason 4 reaches listeners; every other connection change is only logged.
            if (4 == reason) {
                AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new ConnectionStateCallback(reason));
            }
        }

        @Override
        public void onError(int error) {
            // The text comes from the engine's static lookup, so listeners get both the code and a
            // readable description.
            String errorDescription = RtcEngine.getErrorDescription(error);
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new ErrorCallback(error, errorDescription));
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d("AgoraWrapper", "onJoinChannelSuccess(channel:" + channel + ", uid:" + uid + ", elapsed:" + elapsed + ")");
            // A uid of -1 is dropped; listeners receive only the elapsed time, not the channel or
            // uid.
            if (uid == -1) {
                return;
            }
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new JoinChannelCallback(elapsed));
        }

        @Override
        public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
            super.onLastmileProbeResult(result);
            // Clearing the flag lets the next startSpeedTest start a new probe; the probe result
            // itself is not forwarded to listeners.
            lastmileProbeStarted = false;
        }

        @Override
        public void onLastmileQuality(int quality) {
            // LastmileQualityInfo converts the engine value through
            // QualityInfo.Companion.fromAgoraQuality and leaves its uid null.
            LastmileQualityInfo qualityInfo = new LastmileQualityInfo(quality);
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new LastmileQualityCallback(qualityInfo));
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            Log.d("AgoraWrapper", "onLeaveChannel(stats:" + stats + ")");
            // Resetting the flag means the next enterRoom, which applies isRemoteAudioMuted()
            // before joining, starts with remote audio unmuted.
            AgoraRtcWrapper.accessSetAllRemoteAudioMuted(AgoraRtcWrapper.this, false);
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, LeaveChannelCallback.INSTANCE);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d("AgoraWrapper", "onLocalAudioStateChanged(state:" + state + ", error:" + error + ")");
            boolean enabled;
            // State 0 maps to disabled and 1 to enabled; any other state returns early without
            // touching the map or listeners. The first report always notifies, because get(null)
            // returns null on an empty map and null never equals a Boolean.
            if (state != 0) {
                enabled = true;
                if (state != 1) {
                    return;
                }
            } else {
                enabled = false;
            }
            // The local user is stored under the null key
            if (!Intrinsics.areEqual(enabled, AgoraRtcWrapper.accessAudioStates(AgoraRtcWrapper.this).get(null))) {
                Boolean value = enabled;
                AgoraRtcWrapper.accessAudioStates(AgoraRtcWrapper.this).put(null, value);
                AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new LocalAudioStateCallback(enabled));
                // After a real change the stored micEnabled and micMuted flags are pushed to the
                // engine again, so it matches what setAudioEnabled and setAudioMuted last asked
                // for.
                AgoraRtcWrapper.accessApplyMicEnabled(AgoraRtcWrapper.this);
                AgoraRtcWrapper.accessApplyMicMuted(AgoraRtcWrapper.this);
            }
        }

        @Override
        public void onLocalVideoStateChanged(int state, int error) {
            Log.d("AgoraWrapper", "onLocalVideoStateChanged(state:" + state + ", error:" + error + ")");
            boolean enabled;
            if (state != 0) {
                enabled = true;
                if (state != 1) {
                    return;
                }
            } else {
                enabled = false;
            }
            // Same null-key change check as local audio, but no engine setting is reapplied.
            if (!Intrinsics.areEqual(enabled, AgoraRtcWrapper.accessVideoStates(AgoraRtcWrapper.this).get(null))) {
                Boolean value = enabled;
                AgoraRtcWrapper.accessVideoStates(AgoraRtcWrapper.this).put(null, value);
                AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new LocalVideoStateCallback(enabled));
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            // Takes the larger of the two values: tx 2 and rx 5 give 5, and equal values give that
            // value.
            int worstQuality = txQuality <= rxQuality ? rxQuality : txQuality;
            NetworkQualityInfo qualityInfo = new NetworkQualityInfo(uid, worstQuality);
            // Uid 0 goes to onQualityInfo as a single object; any other uid goes to
            // onQualityInfoList wrapped in a one-element list.
            if (uid == 0) {
                AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new NetworkQualityLocalCallback(qualityInfo));
            } else {
                AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new NetworkQualityRemoteCallback(qualityInfo));
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            Log.d("AgoraWrapper",
                    "onRemoteAudioStateChanged(uid:" + uid + ", state:" + state + ", reason:" + reason + ", elapsed:" + elapsed + ")");
            Integer key;
            // -1 maps to the null key, the same key that local audio uses, so both share that
            // entry.
            if (-1 == uid) {
                key = null;
            } else {
                key = uid;
            }
            // States 1 and 2 both count as started and 0 as stopped; other states change nothing.
            // Listeners hear only when the stored value flips, so repeated reports of the same
            // state are ignored.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    Boolean value = Boolean.TRUE;
                    if (!Intrinsics.areEqual(value, AgoraRtcWrapper.accessAudioStates(AgoraRtcWrapper.this).get(key))) {
                        AgoraRtcWrapper.accessAudioStates(AgoraRtcWrapper.this).put(key, value);
                        AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new RemoteAudioStartedCallback(key));
                    }
                }
            } else {
                Boolean value = Boolean.FALSE;
                if (!Intrinsics.areEqual(value, AgoraRtcWrapper.accessAudioStates(AgoraRtcWrapper.this).get(key))) {
                    AgoraRtcWrapper.accessAudioStates(AgoraRtcWrapper.this).put(key, value);
                    AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new RemoteAudioStoppedCallback(key));
                }
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            Log.d("AgoraWrapper",
                    "onRemoteVideoStateChanged(uid:" + uid + ", state:" + state + ", reason:" + reason + ", elapsed:" + elapsed + ")");
            // A sub-stream (screen) uses the owner's uid + 1
            if (uid % 10 == 1) {
                // For example uid 1001 gives 1001 % 10 == 1, so it is tracked in subStreamStates
                // under 1001 and listeners are told about owner 1000. Any uid ending in 1, such as
                // 21, takes this branch.
                int ownerUid = uid - 1;
                if (state != 0) {
                    if (state == 1 || state == 2) {
                        Boolean value = Boolean.TRUE;
                        if (!Intrinsics.areEqual(value, AgoraRtcWrapper.accessSubStreamStates(AgoraRtcWrapper.this).get(uid))) {
                            Integer key = uid;
                            AgoraRtcWrapper.accessSubStreamStates(AgoraRtcWrapper.this).put(key, value);
                            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new ScreenVideoStartedCallback(ownerUid));
                        }
                    }
                } else {
                    Boolean value = Boolean.FALSE;
                    if (!Intrinsics.areEqual(value, AgoraRtcWrapper.accessSubStreamStates(AgoraRtcWrapper.this).get(uid))) {
                        Integer key = uid;
                        AgoraRtcWrapper.accessSubStreamStates(AgoraRtcWrapper.this).put(key, value);
                        AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new ScreenVideoStoppedCallback(ownerUid));
                    }
                }
            } else if (state != 0) {
                if (state == 1 || state == 2) {
                    Boolean value = Boolean.TRUE;
                    if (!Intrinsics.areEqual(value, AgoraRtcWrapper.accessVideoStates(AgoraRtcWrapper.this).get(uid))) {
                        Integer key = uid;
                        AgoraRtcWrapper.accessVideoStates(AgoraRtcWrapper.this).put(key, value);
                        AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new CameraVideoStartedCallback(uid));
                    }
                }
            } else {
                Boolean value = Boolean.FALSE;
                if (!Intrinsics.areEqual(value, AgoraRtcWrapper.accessVideoStates(AgoraRtcWrapper.this).get(uid))) {
                    Integer key = uid;
                    AgoraRtcWrapper.accessVideoStates(AgoraRtcWrapper.this).put(key, value);
                    AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new CameraVideoStoppedCallback(uid));
                }
            }
        }

        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
            if (stats == null) {
                return;
            }
            // The shared rtcStats object is updated field by field. The CPU values are multiplied
            // by 100, so a cpuAppUsage of 0.35 becomes 35 after truncation.
            RtcStatsInfo statsInfo = AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this);
            double cpuAppUsage = stats.cpuAppUsage;
            double percent = 100;
            statsInfo.setCpuAppUsage((int) (cpuAppUsage * percent));
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setCpuTotalUsage((int) (stats.cpuTotalUsage * percent));
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setLastmileDelay(stats.lastmileDelay);
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setRxBytes(stats.rxBytes);
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setTxBytes(stats.txBytes);
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setTxPacketLossRate(stats.txPacketLossRate);
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setRxPacketLossRate(stats.rxPacketLossRate);
            // memoryAppUsageRatio is truncated to int without scaling, unlike the two CPU values.
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setMemoryAppUsageRatio((int) stats.memoryAppUsageRatio);
            // Max and total memory come from this process's Java Runtime, not from the engine
            // stats.
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setMaxMemory(AgoraRtcWrapper.accessRuntime(AgoraRtcWrapper.this).maxMemory());
            AgoraRtcWrapper.accessRtcStats(AgoraRtcWrapper.this).setTotalMemory(AgoraRtcWrapper.accessRuntime(AgoraRtcWrapper.this).totalMemory());
            AgoraRtcWrapper wrapper = AgoraRtcWrapper.this;
            // RtcStatsCallback reads the shared object back through accessRtcStats when each
            // listener runs.
            AgoraRtcWrapper.accessForEachListener(wrapper, new RtcStatsCallback(wrapper));
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.d("AgoraWrapper", "onUserJoined(uid:" + uid + ", elapsed:" + elapsed + ")");
            if (uid == -1) {
                return;
            }
            // exitRoom later walks joinedUsers to send a removal for every user still present.
            joinedUsers.put(uid, Boolean.TRUE);
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new UserJoinedCallback(uid, elapsed));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Log.d("AgoraWrapper", "onUserOffline(uid:" + uid + ", reason:" + reason + ")");
            if (uid == -1) {
                return;
            }
            // Removing the uid here means exitRoom will not report this user again.
            joinedUsers.remove(uid);
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new UserOfflineCallback(uid, reason));
        }

        @Override
        public void onWarning(int warning) {
            // Handled like onError, with the description taken from the same lookup.
            String errorDescription = RtcEngine.getErrorDescription(warning);
            AgoraRtcWrapper.accessForEachListener(AgoraRtcWrapper.this, new WarningCallback(warning, errorDescription));
        }
    };
    /**
     * Listeners are held weakly, so one with no other strong reference can be collected;
     * forEachListener then skips it, but the dead entry stays in the list. Adding or clearing
     * listeners from inside a callback makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public List<WeakReference<RtcEventListener>> listeners = new ArrayList<>();
    /**
     * Empty until init succeeds and cleared by release, so getEngine() may return null and
     * every caller checks for that.
     */
    public WeakReference<RtcEngine> engineRef = new WeakReference<>(null);
    public final VideoEncoderConfiguration encoderConfig;
    public boolean cameraEnabled;
    public boolean mirrored;
    /**
     * Uids seen by onUserJoined and not yet by onUserOffline, each mapped to TRUE; insertion order
     * decides the order of exitRoom's notifications.
     */
    public Map<Integer, Boolean> joinedUsers;
    /**
     * Per-uid on/off state, with the null key standing for the local user. LinkedHashMap makes
     * exitRoom notify in first-seen order.
     */
    public final Map<Integer, Boolean> audioStates;
    /**
     * Camera state per uid, with the null key for local video.
     */
    public final Map<Integer, Boolean> videoStates;
    /**
     * Keyed by the sub-stream uid (owner + 1); exitRoom subtracts 1 again when notifying.
     */
    public final Map<Integer, Boolean> subStreamStates;

    public AgoraRtcWrapper() {
        VideoEncoderConfiguration videoEncoderConfiguration = new VideoEncoderConfiguration();
        // This single instance is later mutated by setLocalMirror and enterRoom, and startSpeedTest
        // reuses its bitrate as the probe's expected rate.
        videoEncoderConfiguration.frameRate = 12;
        videoEncoderConfiguration.bitrate = 400;
        VideoEncoderConfiguration.VideoDimensions dimensions = videoEncoderConfiguration.dimensions;
        dimensions.width = 480;
        dimensions.height = 360;
        this.encoderConfig = videoEncoderConfiguration;
        this.cameraEnabled = true;
        this.mirrored = true;
        this.joinedUsers = new LinkedHashMap<>();
        this.audioStates = new LinkedHashMap<>();
        this.videoStates = new LinkedHashMap<>();
        this.subStreamStates = new LinkedHashMap<>();
    }

    /**
     * These static accessors let the anonymous eventHandler and the callback classes reach wrapper
     * state and methods through a wrapper argument.
     */
    public static final void accessForEachListener(AgoraRtcWrapper wrapper, Function1 action) {
        wrapper.forEachListener(action);
    }

    public static final Map<Integer, Boolean> accessAudioStates(AgoraRtcWrapper wrapper) {
        return wrapper.audioStates;
    }

    public static final Runtime accessRuntime(AgoraRtcWrapper wrapper) {
        return wrapper.runtime;
    }

    public static final RtcStatsInfo accessRtcStats(AgoraRtcWrapper wrapper) {
        return wrapper.rtcStats;
    }

    public static final Map<Integer, Boolean> accessSubStreamStates(AgoraRtcWrapper wrapper) {
        return wrapper.subStreamStates;
    }

    public static final Map<Integer, Boolean> accessVideoStates(AgoraRtcWrapper wrapper) {
        return wrapper.videoStates;
    }

    public static final void accessSetAllRemoteAudioMuted(AgoraRtcWrapper wrapper, boolean muted) {
        wrapper.allRemoteAudioMuted = muted;
    }

    public static final void accessApplyMicEnabled(AgoraRtcWrapper wrapper) {
        wrapper.applyMicEnabled();
    }

    public static final void accessApplyMicMuted(AgoraRtcWrapper wrapper) {
        wrapper.applyMicMuted();
    }

    /**
     * Runs through View.post from innerStartCameraView. Mirror mode is 1 when mirrored and 2
     * otherwise, matching setLocalMirror; failures are only logged.
     */
    public static final void startLocalPreview(View view, AgoraRtcWrapper wrapper, RtcEngine engine) {
        // 0 is View.VISIBLE; render mode 1 is used for every camera canvas here.
        view.setVisibility(0);
        VideoCanvas canvas = new VideoCanvas(view);
        canvas.renderMode = 1;
        canvas.mirrorMode = !wrapper.isLocalMirror() ? 2 : 1;
        int setupLocalVideo = engine.setupLocalVideo(canvas);
        if (setupLocalVideo != 0) {
            Log.w("AgoraWrapper", "setupLocalVideo(vc) = " + setupLocalVideo);
        }
        // startPreview runs even if setupLocalVideo failed; each failure is only logged.
        int startPreview = engine.startPreview();
        if (startPreview != 0) {
            Log.w("AgoraWrapper", "startPreview() = " + startPreview);
        }
    }

    /**
     * Posted by innerStartCameraView only after an instanceof Integer check, so the Number cast
     * holds. Makes the view visible and binds it to that remote uid; a non-zero result is only
     * logged.
     */
    public static final void showRemoteVideo(View view, Object userId, RtcEngine engine) {
        view.setVisibility(0);
        VideoCanvas canvas = new VideoCanvas(view);
        canvas.renderMode = 1;
        canvas.uid = ((Number) userId).intValue();
        int resultSetupRemoteVideo = engine.setupRemoteVideo(canvas);
        if (resultSetupRemoteVideo != 0) {
            Log.d("AgoraWrapper", "setupRemoteVideo() = " + resultSetupRemoteVideo);
        }
    }

    @Override
    public boolean isRemoteAudioMuted() {
        return allRemoteAudioMuted;
    }

    @Override
    public boolean isVideoMuted() {
        return localVideoMuted;
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        // Stores the flag, enables or disables local capture, mutes the stream to the opposite of
        // enabled, then starts or stops the local preview. With no engine the log shows a null
        // result, but the flags are still set.
        this.cameraEnabled = enabled;
        RtcEngine engine = getEngine();
        Integer result;
        if (engine != null) {
            result = engine.enableLocalVideo(enabled);
        } else {
            result = null;
        }
        if (result == null || result.intValue() != 0) {
            Log.w("AgoraWrapper", "enableLocalVideo(" + enabled + ") = " + result);
        }
        setVideoMuted(!enabled);
        if (enabled) {
            startView(null);
        } else {
            stopPreview(null);
        }
    }

    @Override
    public void setAudioMuted(boolean muted) {
        Log.d("AgoraWrapper", "isAudioMuted = " + muted);
        // Stored first so that onLocalAudioStateChanged can reapply it later through
        // applyMicMuted.
        micMuted = muted;
        applyMicMuted();
    }

    /**
     * Returns -2 for a non-Integer id, -3 with no engine, -4 when no screen view exists, and
     * otherwise the engine's setupRemoteVideo result; in innerStartCameraView, by contrast, -2
     * means no engine. The canvas uses render mode 2 and the sub-stream uid, so owner 1000 binds
     * uid 1001, matching onRemoteVideoStateChanged.
     */
    @Override
    public int startRemoteSubStreamView(Object userId) {
        Log.d("AgoraWrapper", "startRemoteSubStreamView(userId:" + userId + ")");
        Integer uid;
        if (userId instanceof Integer) {
            uid = (Integer) userId;
        } else {
            uid = null;
        }
        if (uid != null) {
            int intValue = uid;
            RtcEngine engine = getEngine();
            if (engine == null) {
                return -3;
            }
            View view = getViewManager().findView(StreamSource.ScreenCapture, intValue);
            if (view == null) {
                return -4;
            }
            return engine.setupRemoteVideo(new VideoCanvas(view, 2, intValue + 1));
        }
        return -2;
    }

    @Override
    public boolean isVideoEnabled() {
        return cameraEnabled;
    }

    @Override
    public boolean isLocalMirror() {
        return mirrored;
    }

    /**
     * Always returns 0. The result of innerStartCameraView, including -2, -3 or -4, is discarded,
     * and the view setup itself runs later on the view.
     */
    @Override
    public int startView(Object userId) {
        Log.d("AgoraWrapper", "startView(userId:" + userId + ")");
        innerStartCameraView(userId);
        return 0;
    }

    /**
     * Runs the action on each listener that is still reachable, in registration order.
     */
    public final void forEachListener(Function1 action) {
        Iterator<WeakReference<RtcEventListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RtcEventListener listener = iterator.next().get();
            if (listener != null) {
                action.invoke(listener);
            }
        }
    }

    public final RtcEngine getEngine() {
        return engineRef.get();
    }

    public final VideoViewManager getViewManager() {
        return VideoViewManager.Companion.getInstance();
    }

    /**
     * Returns -2 with no engine, -4 when no view is found, -3 for an id that is neither local nor
     * an Integer, and 0 once the work is posted. A 0 therefore only means the setup was queued;
     * failures inside startLocalPreview or showRemoteVideo are only logged.
     */
    public final int innerStartCameraView(Object userId) {
        Log.d("AgoraWrapper", "innerStartCameraView(userId:" + userId + ")");
        RtcEngine engine = getEngine();
        if (engine == null) {
            return -2;
        }
        int result = 0;
        // null, 0 and the own uid all mean the local user
        if (userId == null ? true : Intrinsics.areEqual(userId, Integer.valueOf(0)) ? true : Intrinsics.areEqual(userId, Integer.valueOf(localUid))) {
            // For the local user the camera view is looked up without a uid, using the provider's
            // default.
            View view = VideoViewProvider.DefaultImpls.findView$default(getViewManager(), StreamSource.Camera, null, 2, null);
            if (view == null) {
                Log.d("AgoraWrapper", "innerStartCameraView view not found! local user!");
                return -4;
            }
            AgoraRtcWrapper wrapper = this;
            // Engine calls that touch the view run through View.post, so they happen after this
            // method has returned.
            view.post(() -> startLocalPreview(view, wrapper, engine));
        } else if (userId instanceof Integer) {
            View view = getViewManager().findView(StreamSource.Camera, userId);
            if (view == null) {
                Log.d("AgoraWrapper", "innerStartCameraView view not found! userId=" + userId);
                return -4;
            }
            view.post(() -> showRemoteVideo(view, userId, engine));
        } else {
            result = -3;
        }
        return result;
    }

    /**
     * Unlike the start path, this runs at once. The local branch hides the view, stops the preview
     * and unbinds the local canvas. The remote branch hides the view and binds a canvas with no
     * view to that uid, returning that call's result.
     */
    public final int innerStopCameraView(Object userId) {
        Log.d("AgoraWrapper", "innerStopCameraView(userId:" + userId + ")");
        RtcEngine engine = getEngine();
        if (engine == null) {
            return -2;
        }
        int result = 0;
        if (userId == null ? true : Intrinsics.areEqual(userId, Integer.valueOf(0)) ? true : Intrinsics.areEqual(userId, Integer.valueOf(localUid))) {
            View view = VideoViewProvider.DefaultImpls.findView$default(getViewManager(), StreamSource.Camera, null, 2, null);
            if (view != null) {
                // 4 is View.INVISIBLE, so the view keeps its layout space.
                view.setVisibility(4);
            }
            int stopPreview = engine.stopPreview();
            if (stopPreview != 0) {
                Log.w("AgoraWrapper", "stopPreview() = " + stopPreview);
            }
            int localVideo = engine.setupLocalVideo(null);
            if (localVideo != 0) {
                Log.w("AgoraWrapper", "setupLocalVideo(null) = " + localVideo);
            }
        } else if (userId instanceof Integer) {
            View view = getViewManager().findView(StreamSource.Camera, userId);
            if (view != null) {
                view.setVisibility(4);
            }
            result = engine.setupRemoteVideo(new VideoCanvas(null, 1, ((Number) userId).intValue()));
        } else {
            result = -3;
        }
        return result;
    }

    /**
     * Same return codes as startRemoteSubStreamView, but there is no view lookup: a canvas with no
     * view is bound to uid + 1 to detach the screen stream.
     */
    @Override
    public int stopRemoteSubStreamView(Object userId) {
        Log.d("AgoraWrapper", "stopRemoteSubStreamView(userId:" + userId + ")");
        Integer uid;
        if (userId instanceof Integer) {
            uid = (Integer) userId;
        } else {
            uid = null;
        }
        if (uid != null) {
            int intValue = uid;
            RtcEngine engine = getEngine();
            if (engine == null) {
                return -3;
            }
            return engine.setupRemoteVideo(new VideoCanvas(null, 2, intValue + 1));
        }
        return -2;
    }

    /**
     * Called from setAudioEnabled and from onLocalAudioStateChanged. A null result means no engine
     * exists and is logged as a warning, like a failure.
     */
    public final void applyMicEnabled() {
        RtcEngine engine = getEngine();
        Integer result;
        if (engine != null) {
            result = engine.enableLocalAudio(micEnabled);
        } else {
            result = null;
        }
        if (result == null || result.intValue() != 0) {
            Log.w("AgoraWrapper", "enableLocalAudio(" + micEnabled + ") = " + result);
        } else {
            Log.d("AgoraWrapper", "enableLocalAudio(" + micEnabled + ") = " + result);
        }
    }

    /**
     * Fixed at 100; no engine value is read.
     */
    @Override
    public int getAudioPlayoutVolume() {
        return 100;
    }

    /**
     * Pushes micMuted with muteLocalAudioStream; onLocalAudioStateChanged pairs it with
     * applyMicEnabled so both flags are reapplied together.
     */
    public final void applyMicMuted() {
        RtcEngine engine = getEngine();
        Integer result;
        if (engine != null) {
            result = engine.muteLocalAudioStream(micMuted);
        } else {
            result = null;
        }
        if (result == null || result.intValue() != 0) {
            Log.w("AgoraWrapper", "muteLocalAudioStream(" + micMuted + ") = " + result);
        } else {
            Log.d("AgoraWrapper", "muteLocalAudioStream(" + micMuted + ") = " + result);
        }
    }

    @Override
    public void setRotation(int value) {
        configValue = value;
    }

    /**
     * With no engine it returns -1 and leaves every map untouched. Otherwise it reports audio,
     * camera, screen and user removals, in that order, for each entry whose value is TRUE, clears
     * each map, and returns the leaveChannel result; onLeaveChannel later sends onLeave.
     */
    @Override
    public int exitRoom() {
        RtcEngine engine = getEngine();
        if (engine == null) {
            return -1;
        }
        Map<Integer, Boolean> audioMap = audioStates;
        ArrayList<Integer> audioUids = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : audioMap.entrySet()) {
            // Entries holding FALSE map to null and are skipped. The null key of the local user
            // also yields null, so it is never reported. Keys are copied out before any listener
            // runs.
            Integer key = entry.getValue() ? entry.getKey() : null;
            if (key != null) {
                audioUids.add(key);
            }
        }
        for (Integer uid : audioUids) {
            forEachListener(new RemoteAudioRemovedCallback(uid.intValue()));
        }
        audioStates.clear();
        Map<Integer, Boolean> videoMap = videoStates;
        ArrayList<Integer> videoUids = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : videoMap.entrySet()) {
            Integer key = entry.getValue() ? entry.getKey() : null;
            if (key != null) {
                videoUids.add(key);
            }
        }
        for (Integer uid : videoUids) {
            forEachListener(new RemoteVideoRemovedCallback(uid.intValue()));
        }
        videoStates.clear();
        Map<Integer, Boolean> subStreamMap = subStreamStates;
        ArrayList<Integer> subStreamUids = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : subStreamMap.entrySet()) {
            Integer key = entry.getValue() ? entry.getKey() : null;
            if (key != null) {
                subStreamUids.add(key);
            }
        }
        for (Integer uid : subStreamUids) {
            // Stored keys are sub-stream uids, so 1001 is reported as screen owner 1000.
            forEachListener(new RemoteScreenRemovedCallback(uid.intValue() - 1));
        }
        subStreamStates.clear();
        Map<Integer, Boolean> userMap = joinedUsers;
        ArrayList<Integer> userUids = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : userMap.entrySet()) {
            Integer key = entry.getValue() ? entry.getKey() : null;
            if (key != null) {
                userUids.add(key);
            }
        }
        for (Integer uid : userUids) {
            forEachListener(new UserRemovedCallback(uid.intValue()));
        }
        joinedUsers.clear();
        return engine.leaveChannel();
    }

    /**
     * Fixed at 100, like the playout volume.
     */
    @Override
    public int getAudioCaptureVolume() {
        return 100;
    }

    /**
     * The flag is always stored. With an engine, true gives mirror mode 1 and false gives mode 2;
     * the mode is applied to the local render and to the shared encoderConfig, which is then sent
     * again.
     */
    @Override
    public void setLocalMirror(boolean mirror) {
        mirrored = mirror;
        RtcEngine engine = getEngine();
        if (engine == null) {
            return;
        }
        int mirrorMode;
        if (mirror) {
            mirrorMode = 1;
        } else {
            mirrorMode = 2;
        }
        int setLocalRenderMode = engine.setLocalRenderMode(1, mirrorMode);
        if (setLocalRenderMode != 0) {
            Log.w("AgoraWrapper", "result of setLocalRenderMode = " + setLocalRenderMode);
        }
        VideoEncoderConfiguration config = encoderConfig;
        config.mirrorMode = mirrorMode;
        int videoEncoderConfiguration = engine.setVideoEncoderConfiguration(config);
        if (videoEncoderConfiguration != 0) {
            Log.w("AgoraWrapper", "result of setVideoEncoderConfiguration = " + videoEncoderConfiguration);
        }
    }

    /**
     * Called only when the requested value differs from the stored one, since each switchCamera
     * call switches once; the flag is stored even when no engine exists.
     */
    @Override
    public void setBackCamera(boolean switched) {
        if (cameraSwitched != switched) {
            RtcEngine engine = engineRef.get();
            if (engine != null) {
                engine.switchCamera();
            }
        }
        cameraSwitched = switched;
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        Log.d("AgoraWrapper", "isAudioEnabled = " + enabled);
        micEnabled = enabled;
        applyMicEnabled();
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void setVideoMuted(boolean muted) {
        // Stored even without an engine; a null or non-zero result is only logged.
        localVideoMuted = muted;
        RtcEngine engine = getEngine();
        Integer result;
        if (engine != null) {
            result = engine.muteLocalVideoStream(muted);
        } else {
            result = null;
        }
        if (result == null || result.intValue() != 0) {
            Log.w("AgoraWrapper", "muteLocalVideoStream(" + muted + ") = " + result);
        }
    }

    @Override
    public int stopPreview(Object userId) {
        Log.d("AgoraWrapper", "stopPreview(userId:" + userId + ")");
        // Always returns 0, like startView.
        innerStopCameraView(userId);
        return 0;
    }

    /**
     * Returns -2 with no engine; otherwise starts the engine's echo test with argument 2 and
     * returns its result.
     */
    @Override
    public int startEchoTest() {
        RtcEngine engine = getEngine();
        if (engine == null) {
            return -2;
        }
        return engine.startEchoTest(2);
    }

    /**
     * Both steps are guarded by flags: enableLastmileTest runs until it succeeds once, and a new
     * probe starts only when none is running. The probe checks uplink and downlink at the encoder
     * bitrate, 400 by default. It returns 0 even if either engine call fails; failures are only
     * logged.
     */
    @Override
    public int startSpeedTest(Map params) {
        RtcEngine engine = getEngine();
        if (engine == null) {
            return -2;
        }
        if (!lastmileTestEnabled) {
            int enableLastmileTest = engine.enableLastmileTest();
            if (enableLastmileTest != 0) {
                Log.w("AgoraWrapper", "enableLastmileTest() = " + enableLastmileTest);
            } else {
                lastmileTestEnabled = true;
            }
        }
        if (!lastmileProbeStarted) {
            LastmileProbeConfig config = new LastmileProbeConfig();
            config.probeUplink = true;
            config.probeDownlink = true;
            config.expectedUplinkBitrate = config.expectedDownlinkBitrate = encoderConfig.bitrate;
            int startLastmileProbeTest = engine.startLastmileProbeTest(config);
            if (startLastmileProbeTest != 0) {
                Log.w("AgoraWrapper", "startLastmileProbeTest() = " + startLastmileProbeTest);
            } else {
                lastmileProbeStarted = true;
            }
        }
        return 0;
    }

    @Override
    public int stopEchoTest() {
        RtcEngine engine = getEngine();
        if (engine == null) {
            return -2;
        }
        return engine.stopEchoTest();
    }

    /**
     * Disables audio and video, drops the engine reference, clears every state map, both probe
     * flags and localUid, then destroys the engine. Listeners and the mic, camera and mirror flags
     * are kept, and init must run again before engine calls take effect.
     */
    @Override
    public int release() {
        RtcEngine engine = getEngine();
        if (engine != null) {
            engine.disableAudio();
        }
        RtcEngine engine2 = getEngine();
        if (engine2 != null) {
            engine2.disableVideo();
        }
        engineRef.clear();
        joinedUsers.clear();
        audioStates.clear();
        videoStates.clear();
        subStreamStates.clear();
        lastmileTestEnabled = false;
        lastmileProbeStarted = false;
        localUid = 0;
        RtcEngine.destroy();
        return 0;
    }

    /**
     * Each element is cast to RtcEventListener, so a list holding another type fails with
     * ClassCastException; addListener drops duplicates.
     */
    @Override
    public void addListeners(List listenerList) {
        Iterator iterator = listenerList.iterator();
        while (iterator.hasNext()) {
            addListener((RtcEventListener) iterator.next());
        }
    }

    /**
     * The key checks come first and throw IllegalStateException even when no engine exists; with
     * no engine the method then returns -1. Values must be a String token, a String channelName
     * and an Integer uid, so a uid given as the string "5" or as a Long throws. localUid is set
     * before joining so that the camera-view methods recognise the user's own uid.
     */
    @Override
    public int enterRoom(Map params) {
        if (!params.containsKey("token")) {
            throw new IllegalStateException("AgoraRTCWrapper.enterRoom() need token!");
        }
        if (!params.containsKey("channelName")) {
            throw new IllegalStateException("AgoraRTCWrapper.enterRoom() need channelName!");
        }
        if (!params.containsKey("uid")) {
            throw new IllegalStateException("AgoraRTCWrapper.enterRoom() need uid!");
        }
        if (getEngine() == null) {
            Log.w("AgoraWrapper", "AgoraRTCWrapper.enterRoom() inner is null!");
        }
        RtcEngine engine = getEngine();
        if (engine == null) {
            return -1;
        }
        Object tokenValue = params.get("token");
        String token;
        if (tokenValue instanceof String) {
            token = (String) tokenValue;
        } else {
            token = null;
        }
        if (token == null) {
            throw new IllegalStateException("AgoraRTCWrapper.enterRoom() token is not String!");
        }
        Object channelValue = params.get("channelName");
        String channelName;
        if (channelValue instanceof String) {
            channelName = (String) channelValue;
        } else {
            channelName = null;
        }
        if (channelName == null) {
            throw new IllegalStateException("AgoraRTCWrapper.enterRoom() channelName is not String!");
        }
        Object uidValue = params.get("uid");
        Integer uidNumber = null;
        if (uidValue instanceof Integer) {
            uidNumber = (Integer) uidValue;
        }
        if (uidNumber == null) {
            throw new IllegalStateException("AgoraRTCWrapper.enterRoom() uid is not Int!");
        }
        int uid = localUid = uidNumber;
        // The shared encoder config gets fixed landscape orientation and the current mirror mode.
        // The stored remote-audio mute is applied before joinChannel, whose optional-info argument
        // is empty.
        VideoEncoderConfiguration config = encoderConfig;
        config.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE;
        config.mirrorMode = isLocalMirror() ? 1 : 2;
        engine.muteAllRemoteAudioStreams(isRemoteAudioMuted());
        engine.setVideoEncoderConfiguration(encoderConfig);
        return engine.joinChannel(token, channelName, "", uid);
    }

    @Override
    public int getRotation() {
        return configValue;
    }

    @Override
    public boolean isAudioEnabled() {
        return micEnabled;
    }

    /**
     * The flag is kept when no engine exists and is applied later by enterRoom.
     */
    @Override
    public void setRemoteAudioMuted(boolean muted) {
        allRemoteAudioMuted = muted;
        RtcEngine engine = getEngine();
        if (engine == null) {
            return;
        }
        engine.muteAllRemoteAudioStreams(muted);
    }

    @Override
    public boolean isBackCamera() {
        return cameraSwitched;
    }

    /**
     * Reads the app id from string resources, creates the engine with eventHandler, and enables
     * audio, video and volume reports every 200 ms with smoothing 3. Only then is the engine
     * stored, so getEngine() stays null until setup ends. Returns -2 if create returns null; any
     * thrown exception is rethrown unchecked through sneakyThrow.
     */
    @Override
    public int init() {
        try {
            Context context = App.Companion.getContext();
            String appId = context.getResources().getString(R.string.CONFIG_AGORA_APP_ID);
            RtcEngine engine = RtcEngine.create(context, appId, eventHandler);
            if (engine == null) {
                return -2;
            }
            int enableAudio = engine.enableAudio();
            if (enableAudio != 0) {
                Log.w("AgoraWrapper", "enableAudio() = " + enableAudio);
            }
            int enableVideo = engine.enableVideo();
            if (enableVideo != 0) {
                Log.w("AgoraWrapper", "enableVideo() = " + enableVideo);
            }
            int enableAudioVolumeIndication = engine.enableAudioVolumeIndication(200, 3, false);
            if (enableAudioVolumeIndication != 0) {
                Log.w("AgoraWrapper", "enableAudioVolumeIndication() = " + enableAudioVolumeIndication);
            }
            engineRef = new WeakReference<>(engine);
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always returns false; the getEngine call does not affect the result.
     */
    @Override
    public boolean isPublishing() {
        getEngine();
        return false;
    }

    @Override
    public boolean isAudioMuted() {
        return micMuted;
    }

    /**
     * Scans for a reference whose referent equals the listener and appends a new weak reference
     * only when none is found, so adding the same listener twice keeps one entry.
     */
    @Override
    public void addListener(RtcEventListener listener) {
        Iterator<WeakReference<RtcEventListener>> iterator = listeners.iterator();
        WeakReference<RtcEventListener> found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(found.get(), listener));
        if (found == null) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Always returns false, like isPublishing.
     */
    @Override
    public boolean isCapturing() {
        getEngine();
        return false;
    }

    // Rethrows checked exceptions (RtcEngine.create) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original Throwable is thrown as is and
        // no value is ever returned.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {}
    }
}
