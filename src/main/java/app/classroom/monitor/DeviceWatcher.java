/*
 * Tracks device information for reporting in two DeviceStats maps: pendingInfo, which callers
 * fill, and committedInfo, a copy taken when a report job resolves. sendReport packs the code,
 * message and reason into a DeviceReportJob together with either the whole pending map or its diff
 * from the committed map. It then attaches a commit callback and a logger and activates the job.
 * When the job resolves, the callback calls commit, which makes committedInfo a copy of
 * pendingInfo. Callers share one watcher obtained through Companion.getOrCreate.
 */
package app.classroom.monitor;

import android.util.Log;

import app.account.DeviceReportJob;
import app.animation.JobState;
import app.classroom2.ClassroomEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class DeviceWatcher {
    public static DeviceWatcher instance;
    public static final Companion Companion = new Companion(null);

    public static final DeviceWatcher getInstance() {
        return instance;
    }

    /**
     * Static route into commit, used by the job callback declared inside sendReport.
     */
    public static final void notifyCommitSuccess(DeviceWatcher deviceWatcher) {
        deviceWatcher.commit();
    }

    public static final void setInstance(DeviceWatcher deviceWatcher) {
        instance = deviceWatcher;
    }

    public final DeviceStats pendingInfo = new DeviceStats();
    public final DeviceStats committedInfo = new DeviceStats();

    /**
     * Default-argument entry: bit 2 of i11 replaces the code with 0 and bit 4 replaces the message
     * with the empty string, so i11 = 6 ends in sendReport(event, 0, "") whatever i10 and str
     * hold.
     */
    public static /* synthetic */ void sendReport$default(DeviceWatcher deviceWatcher, ClassroomEvent classroomEvent, int i10, String str, int i11, Object obj) {
        int i12;
        if ((i11 & 2) != 0) {
            i12 = 0;
        } else {
            i12 = i10;
        }
        deviceWatcher.sendReport(classroomEvent, i12, (i11 & 4) != 0 ? "" : str);
    }

    public final void sendReport(ClassroomEvent reason, int i10, String msg_) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(msg_, "msg_");
        // z10 is true when pendingInfo already has entries; an empty map is first filled through
        // withDefaults, and the job is flagged as a first commit.
        boolean z10 = !this.pendingInfo.isEmpty();
        if (!z10) {
            this.pendingInfo.withDefaults();
        }
        DeviceReportJob job = new DeviceReportJob();
        job.setCode(i10);
        job.setMsg(msg_);
        job.setReason(reason);
        job.setFirstCommit(!z10);
        // With prior entries only the pending map's diff against the committed map is sent;
        // otherwise the whole pending map is sent.
        job.setCollection(z10 ? this.committedInfo.diff(this.pendingInfo) : this.pendingInfo);
        // Commits the pending info once the job reports success
        final class CommitSuccessCallback extends Lambda implements Function2 {
            public CommitSuccessCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((DeviceReportJob) o, (JobState.Resolved) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(DeviceReportJob it, JobState.Resolved success) {
                Intrinsics.checkNotNullParameter(it, "it");
                Intrinsics.checkNotNullParameter(success, "<anonymous parameter 1>");
                DeviceWatcher.notifyCommitSuccess(DeviceWatcher.this);
            }
        }
        ((DeviceReportJob) ((DeviceReportJob) job.observeOnCreate(new CommitSuccessCallback())).observeAlways(CommitJobLogger.INSTANCE)).onActivate();
    }

    public final DeviceStats getPendingInfo() {
        return this.pendingInfo;
    }

    public final DeviceStats getCommittedInfo() {
        return this.committedInfo;
    }

    public final void commit() {
        Log.d("DeviceWatcher", "onCommitSuccess");
        // Clearing first means keys dropped from pendingInfo do not linger in committedInfo; the
        // copy is of pendingInfo as it stands when the job resolves, not as it was when sent.
        this.committedInfo.clear();
        for (Map.Entry entry : (java.util.Set<Map.Entry>) this.pendingInfo.entrySet()) {
            this.committedInfo.put(entry.getKey(), entry.getValue());
        }
    }

    public static final class Companion {
        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final DeviceWatcher getOrCreate() {
            DeviceWatcher instance = DeviceWatcher.getInstance();
            // Lazily creates and stores the shared watcher on first use; later calls return the
            // stored one.
            if (instance == null) {
                instance = new DeviceWatcher();
                DeviceWatcher.setInstance(instance);
            }
            return instance;
        }
    }
}
