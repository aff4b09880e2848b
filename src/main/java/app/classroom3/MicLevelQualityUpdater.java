package app.classroom3;

import app.welletro.RoomStateStore;
import app.rtc.QualityInfo;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class MicLevelQualityUpdater extends i_2 implements l_2 {

    public final QualityInfo qualityInfo;

    public MicLevelQualityUpdater(QualityInfo qualityInfo) {
        super(1);
        this.qualityInfo = qualityInfo;
    }

    @Override
    public Object c(Object obj) {
        apply((String) obj);
        return m_2.a;
    }

    public final void apply(String it) {
        h_2.e(it, "it");
        // The quality is fixed at construction, so every id passed in gets the same value.
        RoomStateStore.micLevelFlowFor(it).setValue(this.qualityInfo.getQuality());
    }
}
