/*
 * Pairs a uid with a network quality converted by QualityInfo.Companion.fromAgoraQuality at
 * construction; the wrapper passes in the larger of the transmit and receive values.
 */
package app.rtc;

public final class NetworkQualityInfo implements QualityInfo {

    public final int uid;

    public final int quality;

    public NetworkQualityInfo(int uid, int quality) {
        this.uid = uid;
        this.quality = QualityInfo.Companion.fromAgoraQuality(quality);
    }

    @Override
    public int getQuality() {
        return this.quality;
    }

    @Override
    public Integer getUid() {
        return Integer.valueOf(this.uid);
    }
}
