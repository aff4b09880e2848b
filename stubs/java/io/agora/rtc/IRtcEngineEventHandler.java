/*
 * Stand-in for the Agora RTC 3.x SDK (not served, native): channel events; callers override what
 * they need. Uid 0 is the local user; quality runs from 1 (excellent) to 6 (down).
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Volume from 0 to 255. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /** CPU as a fraction of 1, delay in ms, traffic in bytes, loss in percent. */
    public static class RtcStats {
        public double cpuAppUsage;
        public double cpuTotalUsage;
        public int lastmileDelay;
        public int txBytes;
        public int rxBytes;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public double memoryAppUsageRatio;
    }

    public static class LastmileProbeResult {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    /** state: 0 stopped, 1 recording. */
    public void onLocalAudioStateChanged(int state, int error) {
    }

    /** state: 0 stopped, 1 capturing. */
    public void onLocalVideoStateChanged(int state, int error) {
    }

    /** state: 0 stopped, 2 decoding. */
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    /** state: 0 stopped, 2 decoding. */
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }
}
