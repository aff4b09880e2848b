package app.ui2;

import u5.l_2;
import app.collections.h_2;
import app.collections.i_2;

/**
 * Predicate built by removeListener. c casts each list entry and returns isSameListener boxed.
 */
public final class ListenerMatcher extends i_2 implements l_2 {
   public final Draggable.DragListener listener;

   public ListenerMatcher(Draggable.DragListener listener) {
      super(1);
      this.listener = listener;
   }

   public final boolean isSameListener(Draggable.DragListener it) {
      return h_2.a(it, this.listener);
   }

   @Override
   public Object c(Object item) {
      return this.isSameListener((Draggable.DragListener)item);
   }
}
