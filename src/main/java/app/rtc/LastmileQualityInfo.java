/*
 * Last-mile quality converted from the engine's value by QualityInfo.Companion.fromAgoraQuality at
 * construction; uid is never set here, so getUid returns null.
 */
package app.rtc;

public final class LastmileQualityInfo implements QualityInfo {

    public Integer uid;

    public final int quality;

    public LastmileQualityInfo(int quality) {
        this.quality = QualityInfo.Companion.fromAgoraQuality(quality);
    }

    @Override
    public int getQuality() {
        return this.quality;
    }

    @Override
    public Integer getUid() {
        return this.uid;
    }
}
