/*
 * Runs ResultHub sub-jobs one after another. Each resolved job's outputs are added to this job's
 * outputs and, together with this job's inputs, are fed to the next job. A rejection or fatal
 * result from any sub-job is passed up through sendFailure or sendError with its code, and
 * sendStart follows the last resolution. Null entries given to the constructor are dropped.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class NullSafeSequentialJob extends ResultHub {
   public List jobs;
   public int index;

   /**
    * Only non-null entries are added, so the job count can be smaller than subJobs.length.
    */
   public NullSafeSequentialJob(ResultHub... subJobs) {
      super();
      Intrinsics.checkNotNullParameter(subJobs, "subJobs");
      this.jobs = (List)(new ArrayList());

      for(int i = 0; i < subJobs.length; ++i) {
         ResultHub element = subJobs[i];
         if (element != null) {
            this.addSubJob(element);
         }
      }

   }

   /**
    * Every activation restarts at the first job, seeded with this job's inputs; an empty list
    * fails at once with code -1.
    */
   @Override
   public void onActivate() {
      this.index = 0;
      if (!this.jobs.isEmpty()) {
         ResultHub first = (ResultHub)this.jobs.get(0);
         first.putAllInputs(this.getInputs());
         first.onActivate();
      } else {
         this.sendFailure(-1, "subJobs is empty.");
      }

   }

   /**
    * The order of addSubJob calls sets the order of execution. The result callbacks are attached
    * through the sub-job's builder before it is stored.
    */
   public final void addSubJob(ResultHub subJob) {
      Intrinsics.checkNotNullParameter(subJob, "subJob");
      subJob.newBuilder().onResolved(new Function2() {
         public Object invoke(Object source, Object state) {
            this.handle(source, (JobState.Resolved)state);
            return Unit.INSTANCE;
         }

         public final void handle(Object source, JobState.Resolved it) {
            Intrinsics.checkNotNullParameter(it, "<anonymous parameter 1>");
            NullSafeSequentialJob.this.onSubJobDone(subJob);
         }
      }).onRejected(new Function2() {
         public Object invoke(Object source, Object state) {
            this.handle(source, (JobState.Rejected)state);
            return Unit.INSTANCE;
         }

         public final void handle(Object source, JobState.Rejected it) {
            Intrinsics.checkNotNullParameter(it, "it");
            NullSafeSequentialJob.this.sendFailure(it.getCode(), it.getMessage());
         }
      }).onFatal(new Function2() {
         public Object invoke(Object source, Object state) {
            this.handle(source, (JobState.Fatal)state);
            return Unit.INSTANCE;
         }

         public final void handle(Object source, JobState.Fatal it) {
            Intrinsics.checkNotNullParameter(it, "it");
            NullSafeSequentialJob.this.sendError(it.getCode(), it.getError());
         }
      }).build();
      this.jobs.add(subJob);
   }

   public final void clearJobs() {
      this.jobs.clear();
   }

   // Collects the finished job's outputs and starts the next job, or finishes after the last one.
   public final void onSubJobDone(ResultHub subJob) {
      // Outputs are cleared only when the first job resolves. Example with three jobs: after job
      // 0, index is 1 and job 1 starts with the inputs plus job 0's outputs; after job 2, index
      // equals 3 and sendStart runs.
      if (this.index == 0) {
         this.clearOutputs();
      }

      ++this.index;
      this.putAllOutputs(subJob.getOutputs());
      if (this.index == this.jobs.size()) {
         this.sendStart();
      } else {
         ResultHub next = (ResultHub)this.jobs.get(this.index);
         next.clearInputs();
         next.putAllInputs(this.getInputs());
         next.putAllInputs(this.getOutputs());
         next.onActivate();
      }

   }
}
