/*
 * Predicate that returns whether a wrapper's inner observer equals the wrapper itself; the untyped
 * invoke casts its argument, so any other type throws ClassCastException.
 */
package app.animation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ObserverFilter extends Lambda implements Function1 {
   public static final ObserverFilter INSTANCE = new ObserverFilter();

   public ObserverFilter() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      return this.invoke((TrackingLiveData.ObserverWrapper) o);
   }

   public final Boolean invoke(TrackingLiveData.ObserverWrapper it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Intrinsics.areEqual(it.getInner(), it);
   }
}
