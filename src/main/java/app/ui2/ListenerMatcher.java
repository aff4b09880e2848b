/*
 * Predicate for Draggable.removeListener: removeAll drops every list entry for which
 * isSameListener is true.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListenerMatcher extends Lambda implements Function1 {
   public final Draggable.DragListener listener;

   public ListenerMatcher(Draggable.DragListener listener) {
      super(1);
      this.listener = listener;
   }

   public final boolean isSameListener(Draggable.DragListener it) {
      // Intrinsics.areEqual accepts nulls and otherwise uses equals, the same test addListener
      // uses for duplicates.
      return Intrinsics.areEqual(it, this.listener);
   }

   @Override
   public Object invoke(Object item) {
      return this.isSameListener((Draggable.DragListener)item);
   }
}
