/*
 * No-op reached through CallbackListener on every release in handleUp and every cancel in
 * finishDrag, before any drag or pull end event.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared default for CallbackListener.onTouchEnd. It ignores the Draggable and returns Unit.INSTANCE.
 */
public final class DefaultTouchEndCallback extends Lambda implements Function1 {
   public static final DefaultTouchEndCallback INSTANCE = new DefaultTouchEndCallback();

   public DefaultTouchEndCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object draggable) {
      // The cast fails for any argument that is not a Draggable.
      this.handle((Draggable)draggable);
      return Unit.INSTANCE;
   }

   public final void handle(Draggable draggable) {
      Intrinsics.checkNotNullParameter(draggable, "<anonymous parameter 0>");
   }
}
