/*
 * Gives view models a keyed store of job states, each entry starting from the standby state, plus
 * a way to bind a running job's reports to one named entry. observeJob resets the named entry to
 * standby and then registers a forwarder on the job that writes each JobState it reports into that
 * same entry, so observers of the store follow the job's progress by name.
 */
package app.classroom3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.animation.JobState;
import app.animation.KeyedStore;
import app.animation.MutableLiveValue;
import app.animation.ResultHub;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseJobViewModel extends AndroidViewModel {
    public final KeyedStore jobs;

    public BaseJobViewModel(App app) {
        super(app);
        jobs = new KeyedStore(JobState.COMPANION.getStandby());
    }

    public final App getApp() {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<App>()");
        return (App) application;
    }

    public final KeyedStore getJobs() {
        return jobs;
    }

    public final void observeJob(String jobName, ResultHub job) {
        Intrinsics.checkNotNullParameter(jobName, "jobName");
        Intrinsics.checkNotNullParameter(job, "job");
        MutableLiveValue store = jobs.getOrCreate(jobName);
        // Resetting before observing stops a reused name from showing the previous job's final
        // state until the new job reports.
        store.updateValue(JobState.COMPANION.getStandby());
        job.observeOnStartAndStop(new JobResultForwarder(store));
    }

    /**
     * Adapts the two-argument callback of observeOnStartAndStop: the first argument is ignored and
     * only the state is written to the bound entry.
     */
    private static final class JobResultForwarder extends Lambda implements Function2 {
        private final MutableLiveValue state;

        public JobResultForwarder(MutableLiveValue state) {
            super(2);
            this.state = state;
        }

        public final void postResult(Object unused, JobState it) {
            Intrinsics.checkNotNullParameter(it, "it");
            state.updateValue(it);
        }

        @Override
        public Object invoke(Object data, Object jobState) {
            postResult(data, (JobState) jobState);
            return Unit.INSTANCE;
        }
    }
}
