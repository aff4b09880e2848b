/*
 * No-op reached through CallbackListener when handleUp sees a release that was neither a drag nor
 * a pull.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared default for CallbackListener.onTap until Builder.onTap replaces it. Returns Unit.INSTANCE.
 */
public final class DefaultTapCallback extends Lambda implements Function1 {
   public static final DefaultTapCallback INSTANCE = new DefaultTapCallback();

   public DefaultTapCallback() {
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
