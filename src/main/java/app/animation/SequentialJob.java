/*
 * Runs a list of sub-jobs one after another as a single job, calling sendStart once the last one
 * resolves. The constructor registers resolve, reject and fatal handlers on each sub-job.
 * Activating this job hands its inputs to the first sub-job, and each resolution merges that
 * sub-job's outputs into this job's and activates the next. A rejection or fatal error from any
 * sub-job is forwarded as this job's failure or error, and no further sub-job is activated. The
 * index field is the cursor shared by activation and the handlers.
 */
package app.animation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class SequentialJob extends ResultHub {

    /**
     * Initialised before the constructor body runs, so addSubJob can append to it from there.
     */
    public List subJobs = new ArrayList();
    public int index;

    public SequentialJob(List subJobs) {
        Intrinsics.checkNotNullParameter(subJobs, "subJobs");
        Iterator iterator = subJobs.iterator();
        while (iterator.hasNext()) {
            addSubJob((ResultHub) iterator.next());
        }
    }

    @Override
    public void onActivate() {
        // Resetting the cursor lets a later activation restart from the first sub-job.
        this.index = 0;
        if (!this.subJobs.isEmpty()) {
            ResultHub result = (ResultHub) this.subJobs.get(0);
            result.putAllInputs(getInputs());
            result.onActivate();
        } else {
            // An empty list fails at once with code -1 instead of waiting for a sub-job that never
            // comes.
            sendFailure(-1, "subJobs is empty.");
        }
    }

    public final void addSubJob(final ResultHub result) {

        final class ResolvedHandler extends Lambda implements Function2 {
            ResolvedHandler() {
                super(2);
            }

            /**
             * The resolved state is ignored; the captured sub-job is what gets its outputs merged.
             */
            public final void handle(Object it, JobState.Resolved resolved) {
                Intrinsics.checkNotNullParameter(resolved, "<anonymous parameter 1>");
                advance(SequentialJob.this, result);
            }

            @Override
            public Object invoke(Object job, Object resolved) {
                handle(job, (JobState.Resolved) resolved);
                return Unit.INSTANCE;
            }
        }

        final class RejectedHandler extends Lambda implements Function2 {
            RejectedHandler() {
                super(2);
            }

            public final void handle(Object it, JobState.Rejected rejected) {
                Intrinsics.checkNotNullParameter(rejected, "it");
                // The sub-job's code and message are passed on unchanged.
                SequentialJob.this.sendFailure(rejected.getCode(), rejected.getMessage());
            }

            @Override
            public Object invoke(Object job, Object rejected) {
                handle(job, (JobState.Rejected) rejected);
                return Unit.INSTANCE;
            }
        }

        final class FatalHandler extends Lambda implements Function2 {
            FatalHandler() {
                super(2);
            }

            public final void handle(Object it, JobState.Fatal fatal) {
                Intrinsics.checkNotNullParameter(fatal, "it");
                SequentialJob.this.sendError(fatal.getCode(), fatal.getError());
            }

            @Override
            public Object invoke(Object job, Object fatal) {
                handle(job, (JobState.Fatal) fatal);
                return Unit.INSTANCE;
            }
        }

        result.newBuilder()
            .onResolved(new ResolvedHandler())
            .onRejected(new RejectedHandler())
            .onFatal(new FatalHandler())
            .build();

        this.subJobs.add(result);
    }

    public static final void advance(SequentialJob sequentialJob, ResultHub result) {
        sequentialJob.onSubJobDone(result);
    }

    public final void onSubJobDone(ResultHub result) {
        // Outputs are cleared only before the first merge, so one run's outputs never mix with the
        // previous run's.
        if (this.index == 0) {
            clearOutputs();
        }
        this.index++;
        putAllOutputs(result.getOutputs());
        // With three sub-jobs, index reaches 1 and 2 and activates the next each time, and at 3 it
        // equals the size and sendStart is called.
        if (this.index == this.subJobs.size()) {
            sendStart();
        } else {
            ((ResultHub) this.subJobs.get(this.index)).onActivate();
        }
    }

    /**
     * Deactivates every sub-job in list order, including ones not yet activated.
     */
    @Override
    public void onDeactivate() {
        Iterator iterator = this.subJobs.iterator();
        while (iterator.hasNext()) {
            ((ResultHub) iterator.next()).onDeactivate();
        }
    }
}
