/*
 * Filters messages before they reach android.util.Log, using an enabled switch and a minimum
 * level. Each method logs only when enabled is true and level is at or below that method's
 * threshold. The result is Log's return value when the message is logged and 0 when it is
 * suppressed. Both fields are volatile, so setLevel and setEnabled take effect for logging calls
 * on other threads.
 */
package app.display;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {
   public volatile int level;
   public volatile boolean enabled;
   public static final Logger.ConstructorMarker defaultInfo = new Logger.ConstructorMarker((DefaultConstructorMarker)null);

   public Logger() {
      // The default level 2 is below every threshold, so a new Logger passes debug, info and warn
      // messages.
      this.level = 2;
      this.enabled = true;
   }

   public final int debug(String tag, String msg) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");
      // The thresholds 3, 4 and 5 match Log.DEBUG, Log.INFO and Log.WARN. For example, after
      // setLevel(4) debug returns 0 while info and warn still log.
      return this.enabled && this.level <= 3 ? Log.d(tag, msg) : 0;
   }

   public final int info(String tag, String msg) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");
      return this.enabled && this.level <= 4 ? Log.i(tag, msg) : 0;
   }

   public final int warn(String tag, String msg) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");
      return this.enabled && this.level <= 5 ? Log.w(tag, msg) : 0;
   }

   public final int warnWithThrowable(String tag, String msg, Throwable tr) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");
      Intrinsics.checkNotNullParameter(tr, "tr");
      return this.enabled && this.level <= 5 ? Log.w(tag, msg, tr) : 0;
   }

   public final int warnThrowable(String tag, Throwable tr) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(tr, "tr");
      return this.enabled && this.level <= 5 ? Log.w(tag, tr) : 0;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public static final class ConstructorMarker {
      public ConstructorMarker(DefaultConstructorMarker marker) {
         this();
      }

      public ConstructorMarker() {
      }
   }
}
