/*
 * Keeps an in-memory list of timestamped log lines and publishes a snapshot of it to an observable
 * value after every change. The list and the observable are both created lazily, on first access,
 * by singleton factory lambdas. log and clear lock on the list itself, so appends and clears run
 * one at a time, and each published snapshot is a copy taken inside the lock rather than the live
 * list.
 */
package app.classroom3;

import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.util.DateUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class LogRepository {
    public final Lazy logLines;
    public final LogFlowHolder liveHolder;

    public LogRepository() {
        logLines = LazyKt.lazy(LogListFactory.INSTANCE);
        liveHolder = new LogFlowHolder();
    }

    public final void log(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The timestamp is the current local time to the second, so tag "Net" with msg "ok"
        // becomes "[<timestamp>] Net ok".
        Calendar cal = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(cal, "getInstance()");
        Calendar v = cal;
        String msg2 = DateUtilsKt.formatCalendar(v, "yyyy-MM-dd HH:mm:ss");
        // getLines returns the same lazily created instance every time, so all callers synchronize
        // on one object.
        synchronized (getLines()) {
            getLines().add("[" + msg2 + "] " + tag + " " + msg);
            // A copy is published so that observers never iterate the list while another thread
            // appends to it.
            liveHolder.getLive().updateValue(CollectionsKt.toList(getLines()));
            Unit n = Unit.INSTANCE;
        }
    }

    public final void clear() {
        synchronized (getLines()) {
            getLines().clear();
            // Clearing also publishes, so observers receive an empty list instead of keeping the
            // old lines.
            liveHolder.getLive().updateValue(CollectionsKt.toList(getLines()));
            Unit n = Unit.INSTANCE;
        }
    }

    public final TrackingLiveData getLiveData() {
        return liveHolder.getLive().asTrackingLiveData();
    }

    public final List getLines() {
        return (List) logLines.getValue();
    }

    /**
     * Wraps the observable so it is only constructed the first time getLive is called.
     */
    public static final class LogFlowHolder {
        public final Lazy lazyLive;

        public LogFlowHolder() {
            lazyLive = LazyKt.lazy(LogFlowFactory.INSTANCE);
        }

        public final MutableLiveValue getLive() {
            return (MutableLiveValue) lazyLive.getValue();
        }

        private static final class LogFlowFactory extends Lambda implements Function0 {
            public static final LogFlowFactory INSTANCE;

            static {
                INSTANCE = new LogFlowFactory();
            }

            @Override
            public Object invoke() {
                return new MutableLiveValue();
            }

            private LogFlowFactory() {
                super(0);
            }
        }
    }

    private static final class LogListFactory extends Lambda implements Function0 {
        public static final LogListFactory INSTANCE;

        static {
            INSTANCE = new LogListFactory();
        }

        @Override
        public Object invoke() {
            return new ArrayList();
        }

        private LogListFactory() {
            super(0);
        }
    }
}
