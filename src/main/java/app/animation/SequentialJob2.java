/*
 * Runs ResultHub sub-jobs one after another, feeding each one this job's inputs plus the outputs
 * gathered so far. Every resolved job's outputs are collected into this job's own outputs. A
 * rejection or fatal result from any sub-job is passed up through sendFailure or sendError with
 * the same code, and sendStart follows the last resolution. Deactivation reaches every sub-job.
 */
package app.animation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class SequentialJob2 extends ResultHub {
   public List jobs;
   public int index;

   /**
    * Each element goes through addSubJob, whose parameter check rejects a null entry.
    */
   public SequentialJob2(ResultHub... subJobs) {
      super();
      Intrinsics.checkNotNullParameter(subJobs, "subJobs");
      this.jobs = (List)(new ArrayList());

      for(int i = 0; i < subJobs.length; ++i) {
         ResultHub element = subJobs[i];
         this.addSubJob(element);
      }

   }

   /**
    * Each activation restarts at index 0 and seeds the first job with this job's inputs; an empty
    * list fails at once with code -1.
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
    * Deactivates every stored sub-job, whether it has finished, is running or has not started.
    */
   @Override
   public void onDeactivate() {
      Iterator iterator = this.jobs.iterator();

      while(iterator.hasNext()) {
         ResultHub job = (ResultHub)iterator.next();
         job.onDeactivate();
      }

   }

   /**
    * The order of addSubJob calls sets the order of execution. Resolved results route to
    * onSubJobDone, and rejected or fatal ones are passed on with their code unchanged.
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
            SequentialJob2.this.onSubJobDone(subJob);
         }
      }).onRejected(new Function2() {
         public Object invoke(Object source, Object state) {
            this.handle(source, (JobState.Rejected)state);
            return Unit.INSTANCE;
         }

         public final void handle(Object source, JobState.Rejected it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SequentialJob2.this.sendFailure(it.getCode(), it.getMessage());
         }
      }).onFatal(new Function2() {
         public Object invoke(Object source, Object state) {
            this.handle(source, (JobState.Fatal)state);
            return Unit.INSTANCE;
         }

         public final void handle(Object source, JobState.Fatal it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SequentialJob2.this.sendError(it.getCode(), it.getError());
         }
      }).build();
      this.jobs.add(subJob);
   }

   // Collects the finished job's outputs and starts the next job, or finishes after the last one.
   public final void onSubJobDone(ResultHub subJob) {
      // Example with two jobs: after job 0 resolves, index is 1 and job 1's inputs are cleared,
      // then refilled with this job's inputs and the collected outputs. After job 1 resolves,
      // index is 2, which equals the size, so sendStart runs.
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
