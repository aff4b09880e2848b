/*
 * Stateless no-op that each new CallbackListener holds for onDragging, which handleMove fires
 * after each move while dragging; invoke casts to Draggable, handle only rejects null, and Unit is
 * returned.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultDraggingCallback extends Lambda implements Function1 {
   public static final DefaultDraggingCallback INSTANCE = new DefaultDraggingCallback();

   public DefaultDraggingCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object draggable) {
      this.handle((Draggable)draggable);
      return Unit.INSTANCE;
   }

   public final void handle(Draggable draggable) {
      Intrinsics.checkNotNullParameter(draggable, "<anonymous parameter 0>");
   }
}
