/*
 * Holds shared, process-wide state for a room: per-key observable values in KeyedStore instances,
 * each given a default value or a function of the key, plus plain maps for members and volume
 * totals. Callers reach a key's value in one of three forms: the writable MutableLiveValue from
 * getOrCreate, a LiveData from getLiveData, or a TrackingLiveData from getTrackedLiveData. Volume
 * totals are kept twice under "uid-index" keys, as ints in volumeByKey and mirrored into
 * volumeStore; setActiveSpeaker overwrites a total, addVolume adds to it and resetVolumes clears
 * them all. resetAll clears the member state and returns most stores to their initial values, then
 * calls resetCamAndMic. All fields are static, so every caller sees the same state.
 */
package app.welletro;

import androidx.lifecycle.LiveData;

import com.aldalix.common.module.trail.proto.TrailModule;

import app.classroom.data.ClassEnterStatus;
import app.classroom.data.ClassroomMemberM;

import app.classroom2.ConnectionState;
import app.classroom2.MicState;
import app.classroom2.MuteScope;
import app.classroom2.OnlineState;
import app.classroom2.StageStatus;

import app.animation.KeyedStore;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class RoomStateStore {

    // Keyed by "IS_BACK_CAM", "IS_CAM_ENABLED", "IS_CAM_MIRROR" and "IS_MIC_ENABLED"
    public static final KeyedStore flagStore = new KeyedStore(DefaultFlag.INSTANCE);
    /**
     * Its default comes from ZeroVolumeProvider, which gives 0 for any key; the only key used in
     * this class is "CAM_ROTATION".
     */
    public static final KeyedStore camRotationStore = new KeyedStore(ZeroVolumeProvider.INSTANCE);
    /**
     * Only handed out by getMemberInfoMap; nothing in this class writes it or clears it, so
     * resetAll leaves its entries in place.
     */
    public static final Map memberInfoMap = new LinkedHashMap<>();
    public static final Map extraInfoMap = new LinkedHashMap<>();
    /**
     * Starts at Long.MAX_VALUE - 1, the same value resetAll writes back into this store and
     * invalidTimestamp, so the two places must stay equal.
     */
    public static final KeyedStore timestamp = new KeyedStore(Long.valueOf(Long.MAX_VALUE - 1));
    public static final KeyedStore invalidTimestamp = new KeyedStore(Long.valueOf(Long.MAX_VALUE - 1));
    public static final KeyedStore primaryDeviceStatus = new KeyedStore(TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
    public static final KeyedStore secondaryDeviceStatus = new KeyedStore(TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
    public static final KeyedStore tertiaryDeviceStatus = new KeyedStore(TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
    /**
     * nickname, avatarUrl and sessionKey start as empty strings, and no reset method here touches
     * them.
     */
    public static final KeyedStore nickname = new KeyedStore("");
    public static final KeyedStore avatarUrl = new KeyedStore("");
    public static final KeyedStore sessionKey = new KeyedStore("");
    /**
     * Starts as an empty map, and resetAll puts an empty map back.
     */
    public static final MutableLiveValue roomsState = new MutableLiveValue(MapsKt.emptyMap());
    /**
     * Read by MemberLookup to give activeSpeaker its per-key default; resetAll clears it first.
     */
    public static final Map pendingMembers = new LinkedHashMap<>();
    // Defaults to the member registered in pendingMembers under the same key
    public static final KeyedStore activeSpeaker = new KeyedStore(MemberLookup.INSTANCE);
    public static final KeyedStore memberRole = new KeyedStore(TrailModule.MemberRole.MEMBER_ROLE_INVALID);
    public static final KeyedStore camState = new KeyedStore(MuteScope.NONE);
    public static final KeyedStore networkState = new KeyedStore(MicState.INVALID);
    public static final KeyedStore memberDeviceStatus = new KeyedStore(TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
    public static final KeyedStore speakingState = new KeyedStore(StageStatus.NOT_SURE);
    public static final KeyedStore volumeLevel = new KeyedStore(Integer.valueOf(0));
    public static final KeyedStore micVolume = new KeyedStore(Integer.valueOf(0));
    public static final KeyedStore netStatus = new KeyedStore(ClassEnterStatus.OFFLINE);
    public static final KeyedStore camZoom = new KeyedStore(Float.valueOf(0.0F));
    public static final KeyedStore isMuted = new KeyedStore(Boolean.FALSE);
    public static final KeyedStore audioLevel = new KeyedStore(Integer.valueOf(0));
    public static final KeyedStore sharingState = new KeyedStore(ConnectionState.OFFLINE);
    public static final KeyedStore circleMember = new KeyedStore(OnlineState.OFFLINE);
    // Keyed by "<uid>-<index>"
    public static final Map volumeByKey = new LinkedHashMap<>();
    /**
     * Mirrors volumeByKey: each write in this class updates the map and this store together,
     * because addVolume reads totals from the map while observers read them from the store.
     */
    public static final KeyedStore volumeStore = new KeyedStore(Integer.valueOf(0));
    public static final KeyedStore micConnectionStatus = new KeyedStore(TrailModule.MicConnectionStatus.MIC_CONNECTION_STATUS_INVALID);
    /**
     * Starts at 0; no reset method here touches it.
     */
    public static final KeyedStore updateTime = new KeyedStore(Long.valueOf(0L));

    /** The room's students in the order the members list shows them. */
    public static final MutableLiveValue studentList = new MutableLiveValue(kotlin.collections.CollectionsKt.emptyList());

    public static final MutableLiveValue getStudentList() {
        return studentList;
    }

    public static final Map getPendingMembers() {
        return pendingMembers;
    }

    public static final KeyedStore getUpdateTime() {
        return updateTime;
    }

    public static final KeyedStore getMicConnectionStatus() {
        return micConnectionStatus;
    }

    public static final KeyedStore getAvatarUrl() {
        return avatarUrl;
    }

    public static final KeyedStore getSecondaryDeviceStatus() {
        return secondaryDeviceStatus;
    }

    public static final KeyedStore getAudioLevel() {
        return audioLevel;
    }

    public static final TrackingLiveData trackAudioLevel(Object obj) {
        return audioLevel.getTrackedLiveData(obj);
    }

    /**
     * Reads camState, the same store behind getMicNetworkStatusFlow and observeCamState.
     */
    public static final TrackingLiveData getBackCamFlow(Object obj) {
        return camState.getTrackedLiveData(obj);
    }

    public static final TrackingLiveData trackSpeakingState(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return speakingState.getTrackedLiveData(uid);
    }

    /**
     * Uses the same "uid-index" key that setActiveSpeaker and addVolume write, so uid "u7" with
     * index 1 tracks "u7-1".
     */
    public static final TrackingLiveData trackVolume(String uid, int index) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return volumeStore.getTrackedLiveData(uid + "-" + index);
    }

    public static final TrackingLiveData trackMemberRole(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return memberRole.getTrackedLiveData(uid);
    }

    public static final KeyedStore getSharingState() {
        return sharingState;
    }

    public static final TrackingLiveData trackNetworkState(Object obj) {
        return networkState.getTrackedLiveData(obj);
    }

    public static final KeyedStore getSessionKey() {
        return sessionKey;
    }

    public static final KeyedStore getTertiaryDeviceStatus() {
        return tertiaryDeviceStatus;
    }

    public static final MutableLiveValue getRoomsState() {
        return roomsState;
    }

    public static final Map getExtraInfoMap() {
        return extraInfoMap;
    }

    public static final TrackingLiveData trackMuted(Object obj) {
        return isMuted.getTrackedLiveData(obj);
    }

    public static final TrackingLiveData trackCamZoom(Object obj) {
        return camZoom.getTrackedLiveData(obj);
    }

    /**
     * Overwrites the volume total for one key rather than adding to it. For example, ("u7", 1, 40)
     * stores 40 under "u7-1", and a later addVolume("u7", 1, 5) then yields 45.
     */
    public static final void setActiveSpeaker(String uid, int index, int value) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        String key = uid + "-" + index;
        Integer boxed = value;
        volumeByKey.put(key, boxed);
        volumeStore.getOrCreate(key).updateValue(value);
    }

    /**
     * With DefaultFlag as the default, a new "IS_BACK_CAM" entry starts false; the four flag
     * getters differ only in the key they pass.
     */
    public static final MutableLiveValue getFirstVideoFlowFor() {
        return flagStore.getOrCreate("IS_BACK_CAM");
    }

    public static final MutableLiveValue getSecondVideoFlowFor() {
        return flagStore.getOrCreate("IS_CAM_ENABLED");
    }

    public static final MutableLiveValue getThirdVideoFlow() {
        return flagStore.getOrCreate("IS_CAM_MIRROR");
    }

    public static final MutableLiveValue getFourthVideoFlow() {
        return flagStore.getOrCreate("IS_MIC_ENABLED");
    }

    /**
     * Returns the writable volumeLevel value; observeVolumeLevel and getVolumeLevelValue read the
     * same store, and resetAll sets it back to 0.
     */
    public static final MutableLiveValue getMicStatusFlowFor(Object obj) {
        return volumeLevel.getOrCreate(obj);
    }

    public static final MutableLiveValue getMicVolumeFlow(Object obj) {
        return micVolume.getOrCreate(obj);
    }

    /**
     * Adds delta to the stored total for "uid-index" and pushes the sum to observers. For example,
     * with 5 stored under "a-2", addVolume("a", 2, 3) stores and publishes 8.
     */
    public static final void addVolume(String uid, int index, int delta) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        String key = uid + "-" + index;
        Map map = volumeByKey;
        Integer current = (Integer) map.get(key);
        // A key with no entry counts as 0, so the first call stores delta itself. The sum is plain
        // int addition and wraps past Integer.MAX_VALUE.
        int total = (current != null ? current.intValue() : 0) + delta;
        map.put(key, total);
        volumeStore.getOrCreate(key).updateValue(total);
    }

    public static final MutableLiveValue getCurrentSpeaker(Object obj) {
        return activeSpeaker.getOrCreate(obj);
    }

    /**
     * Clearing the map makes the next addVolume start again from 0, and setAll(0) makes the values
     * observers already hold show that same 0.
     */
    public static final void resetVolumes() {
        volumeByKey.clear();
        volumeStore.setAll(0);
    }

    public static final MutableLiveValue getNetStatusFlow(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return netStatus.getOrCreate(uid);
    }

    /**
     * Clears members and speakers, then writes each listed store's initial value back. Volume
     * totals, micVolume, the device status stores, the flags and the string stores are left
     * unchanged; volumes need resetVolumes.
     */
    public static final void resetAll() {
        pendingMembers.clear();
        KeyedStore speakers = activeSpeaker;
        // Writes null to the existing speaker values while they are still in the store; clearAll
        // runs only after roomsState has been emptied.
        speakers.setAll(null);
        roomsState.updateValue(MapsKt.emptyMap());
        speakers.clearAll();
        memberRole.setAll(TrailModule.MemberRole.MEMBER_ROLE_INVALID);
        camState.setAll(MuteScope.NONE);
        networkState.setAll(MicState.INVALID);
        memberDeviceStatus.setAll(TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
        speakingState.setAll(StageStatus.NOT_SURE);
        volumeLevel.setAll(0);
        netStatus.setAll(ClassEnterStatus.OFFLINE);
        // Must equal the Long.MAX_VALUE - 1 that timestamp and invalidTimestamp are built with.
        Long initialTimestamp = Long.MAX_VALUE - 1;
        timestamp.setAll(initialTimestamp);
        invalidTimestamp.setAll(initialTimestamp);

        // Handles the five camera and microphone stores, so resetAll and resetCamAndMic leave
        // those stores in the same state.
        resetCamAndMic();
    }

    public static final MutableLiveValue getAudioLevelFlow(Object obj) {
        return audioLevel.getOrCreate(obj);
    }

    /**
     * Writes the same values that resetDefaults writes entry by entry, but through each store's
     * setAll.
     */
    public static final void resetCamAndMic() {
        camZoom.setAll(0.0F);
        audioLevel.setAll(0);
        isMuted.setAll(Boolean.FALSE);
        sharingState.setAll(ConnectionState.OFFLINE);
        circleMember.setAll(OnlineState.OFFLINE);
    }

    public static final MutableLiveValue getMicNetworkStatusFlow(Object obj) {
        return camState.getOrCreate(obj);
    }

    public static final LiveData observeVolumeLevel(Object obj) {
        return volumeLevel.getLiveData(obj);
    }

    /**
     * Returns the speakingState value for uid, the same store that trackSpeakingState and
     * observeMember use.
     */
    public static final MutableLiveValue getZoomFlow(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return speakingState.getOrCreate(uid);
    }

    public static final LiveData getMicVolumeLiveData(Object obj) {
        return micVolume.getLiveData(obj);
    }

    public static final MutableLiveValue getCircleMemberFlow(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return circleMember.getOrCreate(uid);
    }

    public static final LiveData observeNetStatus(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return netStatus.getLiveData(uid);
    }

    public static final MutableLiveValue getSharingStateFlow(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return sharingState.getOrCreate(uid);
    }

    public static final LiveData observeCamState(Object obj) {
        return camState.getLiveData(obj);
    }

    public static final MutableLiveValue getNetworkStateFlow(Object obj) {
        return networkState.getOrCreate(obj);
    }

    public static final LiveData observeMember(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return speakingState.getLiveData(uid);
    }

    /**
     * Returns the isMuted store's value, which resetCamAndMic and resetDefaults set back to false.
     */
    public static final MutableLiveValue getRemoteVideoFlow(Object obj) {
        return isMuted.getOrCreate(obj);
    }

    /**
     * Read-only view of the same "uid-index" volume entry that trackVolume tracks.
     */
    public static final LiveData observeVolume(String uid, int index) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return volumeStore.getLiveData(uid + "-" + index);
    }

    public static final MutableLiveValue getCamZoomFlow(Object obj) {
        return camZoom.getOrCreate(obj);
    }

    public static final LiveData observeMemberRole(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return memberRole.getLiveData(uid);
    }

    /**
     * Visits every entry of the five stores and has a reset lambda write that store's initial
     * value, so each value already handed out receives the same value that resetCamAndMic would
     * write.
     */
    public static final void resetDefaults() {
        camZoom.forEachEntry(ResetCamZoom.INSTANCE);
        audioLevel.forEachEntry(ResetZeroInt.INSTANCE);
        isMuted.forEachEntry(ResetMuted.INSTANCE);
        sharingState.forEachEntry(ResetConnection.INSTANCE);
        circleMember.forEachEntry(ResetRoomState.INSTANCE);
    }

    public static final LiveData observeNetworkState(Object obj) {
        return networkState.getLiveData(obj);
    }

    public static final Map getMemberInfoMap() {
        return memberInfoMap;
    }

    public static final KeyedStore getNickname() {
        return nickname;
    }

    /**
     * Key "CAM_ROTATION" gets 0 as its first value from ZeroVolumeProvider.
     */
    public static final MutableLiveValue getCamRotationFlow() {
        return camRotationStore.getOrCreate("CAM_ROTATION");
    }

    public static final KeyedStore getPrimaryDeviceStatus() {
        return primaryDeviceStatus;
    }

    public static final TrackingLiveData getVolumeLevelValue(Object obj) {
        return volumeLevel.getTrackedLiveData(obj);
    }

    public static final TrackingLiveData observeMicVolume(Object obj) {
        return micVolume.getTrackedLiveData(obj);
    }

    public static final TrackingLiveData trackActiveSpeaker(Object obj) {
        return activeSpeaker.getTrackedLiveData(obj);
    }

    public static final KeyedStore getTimestamp() {
        return timestamp;
    }

    public static final KeyedStore getSpeakingState() {
        return speakingState;
    }

    public static final KeyedStore getMemberRole() {
        return memberRole;
    }

    public static final KeyedStore getNetworkState() {
        return networkState;
    }

    public static final TrackingLiveData trackNetStatus(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return netStatus.getTrackedLiveData(uid);
    }

    /**
     * Returns the netStatus store itself, the same one behind getNetStatusFlow, observeNetStatus
     * and trackNetStatus.
     */
    public static final KeyedStore getDevicePersonStatusFlow() {
        return netStatus;
    }

    public static final KeyedStore getInvalidTimestamp() {
        return invalidTimestamp;
    }

    // Camera and microphone are enabled by default, other flags are off
    public static final class DefaultFlag extends Lambda implements Function1 {
        public static final DefaultFlag INSTANCE = new DefaultFlag();

        public DefaultFlag() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The key is cast to String, so any key of another type fails here, and a null key
            // fails the check in checkFlag.
            return checkFlag((String) o);
        }

        /**
         * Gives true for "IS_CAM_ENABLED" and, for any other key, whether it equals
         * "IS_MIC_ENABLED"; "IS_CAM_MIRROR" therefore gives false.
         */
        public final Boolean checkFlag(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Intrinsics.areEqual(it, "IS_CAM_ENABLED") ?
                    true : Intrinsics.areEqual(it, "IS_MIC_ENABLED");
        }
    }

    /**
     * Default provider for camRotationStore; the key is cast to String and then ignored.
     */
    public static final class ZeroVolumeProvider extends Lambda implements Function1 {
        public static final ZeroVolumeProvider INSTANCE = new ZeroVolumeProvider();

        public ZeroVolumeProvider() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            return zeroFor((String) o);
        }

        public final Integer zeroFor(String unused) {
            Intrinsics.checkNotNullParameter(unused, "<anonymous parameter 0>");
            return 0;
        }
    }

    /**
     * Default provider for activeSpeaker: a missing key yields null, and a value that is not a
     * ClassroomMemberM fails the cast.
     */
    public static final class MemberLookup extends Lambda implements Function1 {
        public static final MemberLookup INSTANCE = new MemberLookup();

        public MemberLookup() {
            super(1);
        }

        @Override
        public final ClassroomMemberM invoke(Object obj) {
            return (ClassroomMemberM) RoomStateStore.getPendingMembers().get(obj);
        }
    }

    /**
     * Reset lambdas like this one are passed to forEachEntry by resetDefaults. Each one writes its
     * store's initial value into the MutableLiveValue held by an entry, here 0.0F for camZoom.
     */
    public static final class ResetCamZoom extends Lambda implements Function1 {
        public static final ResetCamZoom INSTANCE = new ResetCamZoom();

        public ResetCamZoom() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // Function1 needs a return value, so the reset result is Unit.INSTANCE.
            reset((Map.Entry) o);
            return Unit.INSTANCE;
        }

        /**
         * The entry's value must be a MutableLiveValue; any other type fails the cast.
         */
        public final void reset(Map.Entry entry) {
            Intrinsics.checkNotNullParameter(entry, "it");
            ((MutableLiveValue) entry.getValue()).updateValue(0.0F);
        }
    }

    /**
     * Writes 0 into each audioLevel entry, the same value resetCamAndMic writes.
     */
    public static final class ResetZeroInt extends Lambda implements Function1 {
        public static final ResetZeroInt INSTANCE = new ResetZeroInt();

        public ResetZeroInt() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            reset((Map.Entry) o);
            return Unit.INSTANCE;
        }

        public final void reset(Map.Entry entry) {
            Intrinsics.checkNotNullParameter(entry, "it");
            ((MutableLiveValue) entry.getValue()).updateValue(0);
        }
    }

    /**
     * Writes Boolean.FALSE into each isMuted entry.
     */
    public static final class ResetMuted extends Lambda implements Function1 {
        public static final ResetMuted INSTANCE = new ResetMuted();

        public ResetMuted() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            reset((Map.Entry) o);
            return Unit.INSTANCE;
        }

        public final void reset(Map.Entry entry) {
            Intrinsics.checkNotNullParameter(entry, "it");
            ((MutableLiveValue) entry.getValue()).updateValue(Boolean.FALSE);
        }
    }

    /**
     * Writes ConnectionState.OFFLINE into each sharingState entry.
     */
    public static final class ResetConnection extends Lambda implements Function1 {
        public static final ResetConnection INSTANCE = new ResetConnection();

        public ResetConnection() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            reset((Map.Entry) o);
            return Unit.INSTANCE;
        }

        public final void reset(Map.Entry entry) {
            Intrinsics.checkNotNullParameter(entry, "it");
            ((MutableLiveValue) entry.getValue()).updateValue(ConnectionState.OFFLINE);
        }
    }

    /**
     * Writes OnlineState.OFFLINE into each circleMember entry, matching that store's initial
     * value.
     */
    public static final class ResetRoomState extends Lambda implements Function1 {
        public static final ResetRoomState INSTANCE = new ResetRoomState();

        public ResetRoomState() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            reset((Map.Entry) o);
            return Unit.INSTANCE;
        }

        public final void reset(Map.Entry entry) {
            Intrinsics.checkNotNullParameter(entry, "it");
            ((MutableLiveValue) entry.getValue()).updateValue(OnlineState.OFFLINE);
        }
    }
}
