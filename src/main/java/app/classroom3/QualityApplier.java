/*
 * Writes one captured quality reading into a user's audio-level flow in RoomStateStore. The
 * QualityInfo is fixed at construction. invoke casts its argument to a String id and passes it to
 * apply, which sets that id's flow to the captured quality.
 */
package app.classroom3;

import app.welletro.RoomStateStore;
import app.rtc.QualityInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QualityApplier extends Lambda implements Function1 {

    public final QualityInfo qualityInfo;

    public QualityApplier(QualityInfo qualityInfo) {
        super(1);
        this.qualityInfo = qualityInfo;
    }

    @Override
    public Object invoke(Object obj) {
        apply((String) obj);
        return Unit.INSTANCE;
    }

    public final void apply(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The quality is fixed at construction, so every id passed in gets the same value.
        RoomStateStore.getAudioLevelFlow(it).setValue(this.qualityInfo.getQuality());
    }
}
