/*
 * Runs an action at most once per delay window: the first start call invokes it and sets running,
 * and later calls return false until the scheduler calls back and clears the flag. The action is
 * either the one passed in or, when that is null, the stored callback. runCallback makes the same
 * choice of action but ignores the window.
 */
package app.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Debouncer {
   /**
    * Used whenever start or runCallback receive null; if this is null too, nothing is invoked, but
    * start still opens a window.
    */
   public Function0 callback;
   public long delayMillis;
   /**
    * True from a successful start until ResetRunning runs; start refuses to run while it is set.
    */
   public boolean running;
   public CountdownTimer scheduler;

   public Debouncer(long delayMillis, Function0 callback) {
      this.delayMillis = delayMillis;
      this.callback = callback;
      this.scheduler = new CountdownTimer();
   }

   // Default-argument constructor: bit 1 selects a 1000 ms delay, bit 2 no callback.
   public Debouncer(long delayMillis, Function0 callback, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 1000L : delayMillis, (mask & 2) != 0 ? null : callback);
   }

   public static final void setRunning(Debouncer debouncer, boolean running) {
      debouncer.running = running;
   }

   /**
    * Bit 1 of mask discards the given action, so start falls back to the stored callback.
    */
   public static boolean start$default(Debouncer debouncer, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         action = null;
      }

      return debouncer.start(action);
   }

   public static void runCallback$default(Debouncer debouncer, Function0 action, int mask, Object marker) {
      if ((mask & 1) != 0) {
         action = null;
      }

      debouncer.runCallback(action);
   }

   public final long getDelayMillis() {
      return this.delayMillis;
   }

   public final boolean isRunning() {
      return this.running;
   }

   public final void setCallback(Function0 callback) {
      this.callback = callback;
   }

   // Runs the given action (or the stored callback) at once and ignores further calls until the delay has passed.
   public final boolean start(Function0 action) {
      // A call made inside an open window returns false and neither runs anything nor re-arms the
      // scheduler.
      if (this.isRunning()) {
         return false;
      } else {
         // The flag is set before the action runs, so a start call made from inside the action
         // returns false instead of recursing.
         this.running = true;
         if (action != null || (action = this.callback) != null) {
            action.invoke();
         }

         final class ResetRunning extends Lambda implements Function1 {
            public ResetRunning() {
               super(1);
            }

            @Override
            public Object invoke(Object timer) {
               this.onElapsed((CountdownTimer)timer);
               return Unit.INSTANCE;
            }

            public final void onElapsed(CountdownTimer it) {
               Intrinsics.checkNotNullParameter(it, "it");
               Debouncer.setRunning(Debouncer.this, false);
            }
         }

         // The scheduler is armed only after the action returns; if the action throws, running
         // stays true and no reset is ever scheduled.
         this.scheduler.scheduleOnce(this.getDelayMillis(), new ResetRunning());
         return true;
      }
   }

   /**
    * Unlike start, this never reads or changes running, so it runs even inside an open window.
    */
   public final void runCallback(Function0 action) {
      if (action == null) {
         action = this.callback;
         if (action == null) {
            return;
         }
      }

      action.invoke();
   }
}
