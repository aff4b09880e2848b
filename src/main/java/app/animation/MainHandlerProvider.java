/*
 * Builds a Handler on the main looper; each invoke returns a new Handler, so KeyedStore wraps it
 * in lazy to create it once.
 */
package app.animation;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerProvider extends Lambda implements Function0 {
   public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

   public MainHandlerProvider() {
      super(0);
   }

   @Override
   public final Handler invoke() {
      return new Handler(Looper.getMainLooper());
   }
}
