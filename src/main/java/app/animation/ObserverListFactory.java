/*
 * Returns a fresh empty ArrayList on each invoke; TrackingLiveData passes the shared INSTANCE to
 * lazy so its observer list is built on first use.
 */
package app.animation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObserverListFactory extends Lambda implements Function0 {
   public static final ObserverListFactory INSTANCE = new ObserverListFactory();

   public ObserverListFactory() {
      super(0);
   }

   @Override
   public final List invoke() {
      return (List)(new ArrayList());
   }
}
