package app.classroom3;

import app.welletro.RoomStateStore;
import app.rtc.AudioVolumeInfo;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class AudioVolumeUpdater extends i_2 implements l_2 {

    public final AudioVolumeInfo audioVolumeInfo;

    public AudioVolumeUpdater(AudioVolumeInfo audioVolumeInfo) {
        super(1);
        this.audioVolumeInfo = audioVolumeInfo;
    }

    @Override
    public Object c(Object obj) {
        apply((String) obj);
        return m_2.a;
    }

    public final void apply(String it) {
        h_2.e(it, "it");
        // Scales the volume by 0.01, so a volume of 80 is stored as 0.8f. One captured value
        // serves every id.
        RoomStateStore.camZoomFlowFor(it).setValue(this.audioVolumeInfo.getVolume() * 0.01f);
    }
}
