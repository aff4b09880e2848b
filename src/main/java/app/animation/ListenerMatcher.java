/*
 * Predicate used by ResultHub.addListener with removeAll: it returns true for any list item equal
 * to the listener it was built with, so earlier registrations of that listener are dropped.
 */
package app.animation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListenerMatcher extends Lambda implements Function1 {
   public final ResultHub.Listener listener;

   public ListenerMatcher(ResultHub.Listener listener) {
      super(1);
      this.listener = listener;
   }

   @Override
   public Object invoke(Object item) {
      return this.matches((ResultHub.Listener)item);
   }

   public final Boolean matches(ResultHub.Listener it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Intrinsics.areEqual(it, this.listener);
   }
}
