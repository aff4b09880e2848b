/*
 * Schedules callbacks on a java.util.Timer and delivers them once, at a fixed period, or as a
 * countdown. Delivery happens on the timer's own thread, through a Handler, or on an Activity's UI
 * thread. Each scheduling method first replaces the Timer through resetTimer or reset, so only the
 * latest schedule on an instance stays live. The nested TimerTasks hold only weak references to
 * this object and to the Activity or Handler, and they log and skip a tick when one of them has
 * been collected. Countdown tasks lower currentTime by period on each tick, clamp it at zero and
 * cancel themselves at zero.
 */
package app.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CountdownTimer {
   /**
    * Tick length in milliseconds for repeating schedules; reset sets it to 0, so one-shot
    * schedules report 0.
    */
   public long period;
   /**
    * Remaining countdown value; after scheduling only the countdown tasks change it, lowering it
    * by period per tick and never below zero.
    */
   public long currentTime;
   /**
    * Start value of the current countdown; set together with currentTime and not touched by ticks.
    */
   public long initialTime;
   public long delay;
   /**
    * Replaced rather than reused because a cancelled java.util.Timer throws IllegalStateException
    * on any new schedule; each Timer runs its own background thread.
    */
   public Timer timer;
   public static final CountdownTimer.Companion Companion = new CountdownTimer.Companion((DefaultConstructorMarker)null);

   public CountdownTimer() {
      this.timer = new Timer();
   }

   /**
    * Cancelling drops every task still queued on the old Timer, which is how a new schedule
    * supersedes the previous one.
    */
   public final void resetTimer() {
      this.timer.cancel();
      this.timer = new Timer();
   }

   public final long getPeriod() {
      return this.period;
   }

   public final long getCurrentTime() {
      return this.currentTime;
   }

   /**
    * Beyond a fresh Timer it zeroes both countdown fields and period, which is why getPeriod reads
    * 0 after any one-shot schedule.
    */
   public final void reset() {
      this.resetTimer();
      this.currentTime = this.initialTime = this.period = 0L;
   }

   /**
    * Runs func once after delay milliseconds, passing this timer. A null handler only logs and
    * returns, and the earlier schedule keeps running because reset is never reached.
    */
   public final CountdownTimer runOnceOnHandler(Handler handler, final long delay, final Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      if (handler == null) {
         Log.w("NsbTimer", "singleShot wont work! cause: handler == null");
         return this;
      } else {
         this.reset();
         this.delay = delay;
         // The task runs on the Timer thread and only posts func to the Handler, so func itself
         // runs on the handler's looper.
         CountdownTimer.HandlerTimerTask task = new CountdownTimer.HandlerTimerTask(this, handler, func);
         this.timer.schedule(task, delay);
         return this;
      }
   }

   /**
    * Only a context that is itself an Activity passes the instanceof test; a null view, or a
    * context wrapper around an Activity, only logs and leaves any earlier schedule running.
    */
   public final CountdownTimer runOnceOnView(View view, long delay, Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      Activity activity = null;
      Context context;
      if (view != null) {
         context = view.getContext();
      } else {
         context = null;
      }

      if (context instanceof Activity) {
         activity = (Activity) context;
      }

      if (activity == null) {
         Log.w("NsbTimer", "singleShot wont work! cause: view.context == null");
         return this;
      } else {
         return this.runOnceOnUi(activity, delay, func);
      }
   }

   /**
    * One-shot delivery on the activity's UI thread; a null activity logs and keeps the earlier
    * schedule, as in runOnceOnHandler.
    */
   public final CountdownTimer runOnceOnUi(Activity activity, final long delay, final Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      if (activity == null) {
         Log.w("NsbTimer", "singleShot wont work! cause: activity == null");
         return this;
      } else {
         this.reset();
         this.delay = delay;
         CountdownTimer.ActivityTimerTask task = new CountdownTimer.ActivityTimerTask(this, activity, func);
         this.timer.schedule(task, delay);
         return this;
      }
   }

   /**
    * Uses the same Activity lookup as runOnceOnView, then hands off to scheduleOnActivity; a
    * failed lookup cancels nothing.
    */
   public final CountdownTimer scheduleOnView(View view, long period, long delay, Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      Context context;
      if (view != null) {
         context = view.getContext();
      } else {
         context = null;
      }

      Activity activity = context instanceof Activity ? (Activity) context : null;
      if (activity == null) {
         Log.w("NsbTimer", "schedule wont work! cause: view.context == null");
         return this;
      } else {
         return this.scheduleOnActivity(activity, period, delay, func);
      }
   }

   /**
    * Default-argument bridge: the 4 bit of mask marks an omitted delay, which becomes 0 so the
    * first run starts at once; marker is ignored.
    */
   public static CountdownTimer scheduleOnActivityDefault(CountdownTimer target, Activity activity, long period, long delay, Function1 func, int mask, Object marker) {
      if ((mask & 4) != 0) {
         delay = 0L;
      }

      return target.scheduleOnActivity(activity, period, delay, func);
   }

   /**
    * Timer.schedule with a period is fixed-delay, so a late run pushes back the runs after it; a
    * period of zero or less, or a negative delay, makes Timer throw IllegalArgumentException.
    */
   public final CountdownTimer scheduleOnActivity(Activity activity, final long period, final long delay, final Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      // The Timer is reset before the null check, so a null activity still cancels whatever was
      // scheduled before.
      this.resetTimer();
      if (activity == null) {
         Log.w("NsbTimer", "schedule wont work! cause: activity == null");
         return this;
      } else {
         this.currentTime = this.initialTime = 0L;
         this.delay = delay;
         this.period = period;
         CountdownTimer.ActivityTimerTask task = new CountdownTimer.ActivityTimerTask(this, activity, func);
         this.timer.schedule(task, delay, period);
         return this;
      }
   }

   /**
    * Same bridge pattern; here the 2 bit marks the omitted delay.
    */
   public static CountdownTimer scheduleOnTimerDefault(CountdownTimer target, long period, long delay, Function1 function, int mask, Object marker) {
      if ((mask & 2) != 0) {
         delay = 0L;
      }

      return target.scheduleOnTimer(period, delay, function);
   }

   /**
    * Repeating schedule whose func runs directly on the Timer thread rather than the UI thread;
    * period must be positive, as Timer requires.
    */
   public final CountdownTimer scheduleOnTimer(final long period, final long delay, final Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.resetTimer();
      this.currentTime = this.initialTime = 0L;
      this.delay = delay;
      this.period = period;
      CountdownTimer.ScheduledTask task = new CountdownTimer.ScheduledTask(this, function);
      this.timer.schedule(task, delay, period);
      return this;
   }

   /**
    * One-shot form of scheduleOnTimer; func runs on the Timer thread after delay.
    */
   public final CountdownTimer scheduleOnce(final long delay, final Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      this.reset();
      this.delay = delay;
      CountdownTimer.ScheduledTask task = new CountdownTimer.ScheduledTask(this, func);
      this.timer.schedule(task, this.delay);
      return this;
   }

   /**
    * The 4 bit of mask marks an omitted initialDelay, which becomes 0, so counting starts at once.
    */
   public static CountdownTimer scheduleRepeatingDefault(CountdownTimer target, long delay, long period, long initialDelay, Function1 func, int mask, Object marker) {
      if ((mask & 4) != 0) {
         initialDelay = 0L;
      }

      return target.scheduleRepeating(delay, period, initialDelay, func);
   }

   // Counts currentTime down from the given start value by period on every tick.
   public final CountdownTimer scheduleRepeating(long delay, final long period, final long initialDelay, final Function1 func) {
      // Here delay is the start value and initialDelay the wait before the first tick. Example:
      // delay 3000 and period 1000 leave func seeing 2000, 1000 and then 0, after which the task
      // cancels; a start value of 0 gives a single tick at 0.
      Intrinsics.checkNotNullParameter(func, "func");
      this.resetTimer();
      this.currentTime = this.initialTime = delay;
      this.period = period;
      this.delay = initialDelay;
      CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(this, period, func);
      this.timer.schedule(task, initialDelay, period);
      return this;
   }

   /**
    * UI-thread countdown that resets the Timer even when activity is null. Example: initialTimer
    * 2500 and period 1000 leave currentTime at 1500, 500 and then 0, clamped up from -500.
    */
   public final CountdownTimer scheduleOnUi(Activity activity, final long initialTimer, final long period, final long delay, final Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      this.resetTimer();
      if (activity == null) {
         Log.w("NsbTimer", "countdown wont work! cause: activity == null");
         return this;
      } else {
         this.currentTime = this.initialTime = initialTimer;
         this.period = period;
         this.delay = delay;
         CountdownTimer.ActivityCountdownTask task = new CountdownTimer.ActivityCountdownTask(this, activity, period, func);
         this.timer.schedule(task, delay, period);
         return this;
      }
   }

   /**
    * The nested tasks use these static accessors to read and write currentTime on the outer
    * instance they hold weakly.
    */
   public static final long access$getCurrentTime$p(CountdownTimer timer) {
      return timer.currentTime;
   }

   public static final void access$setCurrentTime$p(CountdownTimer timer, long value) {
      timer.currentTime = value;
   }

   /**
    * Factories that build a fresh CountdownTimer and arm a one-shot run; the View and Activity
    * forms accept null and just log, while the Handler form rejects null in its parameter check.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      public final CountdownTimer create(View view, long delay, Function1 func) {
         Intrinsics.checkNotNullParameter(func, "func");
         return (new CountdownTimer()).runOnceOnView(view, delay, func);
      }

      public final CountdownTimer create(Activity activity, long delay, Function1 func) {
         Intrinsics.checkNotNullParameter(func, "func");
         return (new CountdownTimer()).runOnceOnUi(activity, delay, func);
      }

      public final CountdownTimer create(Handler handler, long delay, Function1 func) {
         Intrinsics.checkNotNullParameter(handler, "handler");
         Intrinsics.checkNotNullParameter(func, "func");
         return (new CountdownTimer()).runOnceOnHandler(handler, delay, func);
      }

      public Companion() {
      }
   }

   /**
    * Runs func on the Timer thread with the outer CountdownTimer. If that object has been
    * collected, the tick only logs and the task stays scheduled, so a repeating schedule keeps
    * firing.
    */
   public static final class ScheduledTask extends TimerTask {
      public static final CountdownTimer.ScheduledTask.Companion Companion = new CountdownTimer.ScheduledTask.Companion((DefaultConstructorMarker)null);
      public final Function1 callback;
      public final WeakReference timerRef;

      public ScheduledTask(CountdownTimer o, Function1 f) {
         super();
         Intrinsics.checkNotNullParameter(o, "o");
         Intrinsics.checkNotNullParameter(f, "f");
         this.callback = f;
         this.timerRef = new WeakReference(o);
      }

      @Override
      public void run() {
         CountdownTimer countdown = (CountdownTimer) this.timerRef.get();
         if (countdown == null) {
            Log.w("InnerTimerTask", "wont work! cause: NsbTimer is recycled");
         } else {
            this.callback.invoke(countdown);
         }
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
         }

         public Companion() {
         }
      }
   }

   /**
    * Countdown delivered on an Activity's UI thread. A collected or destroyed activity cancels the
    * task for good instead of skipping one tick, and isFinishing is not checked here.
    */
   public static final class ActivityCountdownTask extends TimerTask {
      public static final CountdownTimer.ActivityCountdownTask.Companion Companion = new CountdownTimer.ActivityCountdownTask.Companion((DefaultConstructorMarker)null);
      public final long period;
      public final Function1 callback;
      public final WeakReference activityRef;
      public final WeakReference timerRef;

      public ActivityCountdownTask(CountdownTimer o, Activity activity, long period, Function1 f) {
         super();
         Intrinsics.checkNotNullParameter(o, "o");
         Intrinsics.checkNotNullParameter(activity, "a");
         Intrinsics.checkNotNullParameter(f, "f");
         this.period = period;
         this.callback = f;
         this.activityRef = new WeakReference(activity);
         this.timerRef = new WeakReference(o);
      }

      /**
       * Runs on the UI thread; func receives the CountdownTimer and reads the remaining time from
       * it when it runs.
       */
      public static final void deliverTick(ActivityCountdownTask task, CountdownTimer countdown) {
         Intrinsics.checkNotNullParameter(task, "this$0");
         task.callback.invoke(countdown);
      }

      @Override
      public void run() {
         Activity activity = (Activity) this.activityRef.get();
         if (activity == null) {
            Log.w("InnerUiCountdownTask", "wont work and auto cancel! cause: activity is recycled");
            this.cancel();
         } else if (activity.isDestroyed()) {
            Log.w("InnerUiCountdownTask", "wont work and auto cancel! cause: activity is destroyed");
            this.cancel();
         } else {
            CountdownTimer countdown = (CountdownTimer) this.timerRef.get();
            if (countdown == null) {
               Log.w("InnerUiCountdownTask", "wont work! cause: NsbTimer is recycled");
            } else {
               // The decrement happens on the Timer thread before posting, and the clamp at zero
               // lets the equality test below end the countdown even when period does not divide
               // the start value.
               CountdownTimer.access$setCurrentTime$p(countdown, RangesKt.coerceAtLeast(0L, CountdownTimer.access$getCurrentTime$p(countdown) - this.period));
               activity.runOnUiThread(() -> deliverTick(this, countdown));
               // Cancelling after the post means the zero tick is still delivered; this stops only
               // this task, not the Timer.
               if (CountdownTimer.access$getCurrentTime$p(countdown) == 0L) {
                  this.cancel();
               }
            }
         }
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
         }

         public Companion() {
         }
      }
   }

   /**
    * Each run checks both weak references, and a collected CountdownTimer or Handler skips that
    * tick without cancelling.
    */
   public static final class HandlerTimerTask extends TimerTask {
      public static final CountdownTimer.HandlerTimerTask.Companion Companion = new CountdownTimer.HandlerTimerTask.Companion((DefaultConstructorMarker)null);
      public final Function1 callback;
      public final WeakReference handlerRef;
      public final WeakReference timerRef;

      public HandlerTimerTask(CountdownTimer o, Handler h, Function1 f) {
         super();
         Intrinsics.checkNotNullParameter(o, "o");
         Intrinsics.checkNotNullParameter(h, "h");
         Intrinsics.checkNotNullParameter(f, "f");
         this.callback = f;
         this.handlerRef = new WeakReference(h);
         this.timerRef = new WeakReference(o);
      }

      public static final void deliverTick(HandlerTimerTask task, CountdownTimer countdown) {
         Intrinsics.checkNotNullParameter(task, "this$0");
         task.callback.invoke(countdown);
      }

      @Override
      public void run() {
         CountdownTimer countdown = (CountdownTimer) this.timerRef.get();
         if (countdown == null) {
            Log.w("HandlerTimerTask", "wont work! cause: NsbTimer is recycled");
         } else {
            Handler handler = (Handler) this.handlerRef.get();
            if (handler == null) {
               Log.w("HandlerTimerTask", "wont work! cause: handler is recycled");
            } else {
               handler.post(() -> deliverTick(this, countdown));
            }
         }
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
         }

         public Companion() {
         }
      }
   }

   /**
    * Countdown whose func runs on the Timer thread itself; it uses the same decrement, clamp and
    * stop-at-zero steps as ActivityCountdownTask, with no Activity check.
    */
   public static final class CountdownTask extends TimerTask {
      public static final CountdownTimer.CountdownTask.Companion Companion = new CountdownTimer.CountdownTask.Companion((DefaultConstructorMarker)null);
      public final long period;
      public final Function1 callback;
      public final WeakReference timerRef;

      public CountdownTask(CountdownTimer o, long period, Function1 f) {
         super();
         Intrinsics.checkNotNullParameter(o, "o");
         Intrinsics.checkNotNullParameter(f, "f");
         this.period = period;
         this.callback = f;
         this.timerRef = new WeakReference(o);
      }

      @Override
      public void run() {
         CountdownTimer countdown = (CountdownTimer) this.timerRef.get();
         if (countdown == null) {
            Log.w("InnerCountdownTask", "wont work! cause: NsbTimer is recycled");
         } else {
            CountdownTimer.access$setCurrentTime$p(countdown, RangesKt.coerceAtLeast(0L, CountdownTimer.access$getCurrentTime$p(countdown) - this.period));
            // Called after the decrement, so the last call sees currentTime 0 before the task
            // cancels itself.
            this.callback.invoke(countdown);
            if (CountdownTimer.access$getCurrentTime$p(countdown) == 0L) {
               this.cancel();
            }
         }
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
         }

         public Companion() {
         }
      }
   }

   /**
    * Non-countdown UI delivery. It checks in turn for a collected, finishing or destroyed activity
    * and then a collected CountdownTimer. Each case skips only this tick and leaves the task
    * scheduled, so a repeating schedule tries again next period.
    */
   public static final class ActivityTimerTask extends TimerTask {
      public static final CountdownTimer.ActivityTimerTask.Companion Companion = new CountdownTimer.ActivityTimerTask.Companion((DefaultConstructorMarker)null);
      public final Function1 callback;
      public final WeakReference activityRef;
      public final WeakReference timerRef;

      public ActivityTimerTask(CountdownTimer o, Activity activity, Function1 f) {
         super();
         Intrinsics.checkNotNullParameter(o, "o");
         Intrinsics.checkNotNullParameter(activity, "a");
         Intrinsics.checkNotNullParameter(f, "f");
         this.callback = f;
         this.activityRef = new WeakReference(activity);
         this.timerRef = new WeakReference(o);
      }

      public static final void deliverTick(ActivityTimerTask task, CountdownTimer countdown) {
         Intrinsics.checkNotNullParameter(task, "this$0");
         task.callback.invoke(countdown);
      }

      @Override
      public void run() {
         Activity activity = (Activity) this.activityRef.get();
         if (activity == null) {
            Log.w("InnerUiTimerTask", "wont work! cause: activity is recycled");
         } else if (activity.isFinishing()) {
            Log.w("InnerUiTimerTask", "wont work! cause: activity is finished");
         } else if (activity.isDestroyed()) {
            Log.w("InnerUiTimerTask", "wont work! cause: activity is destroyed");
         } else {
            CountdownTimer countdown = (CountdownTimer) this.timerRef.get();
            if (countdown == null) {
               Log.w("InnerUiTimerTask", "wont work! cause: NsbTimer is recycled");
            } else {
               activity.runOnUiThread(() -> deliverTick(this, countdown));
            }
         }
      }

      public static final class Companion {
         public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
         }

         public Companion() {
         }
      }
   }
}
