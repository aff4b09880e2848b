/*
 * Lets Draggable.pullWhen accept a Function1 as a PullCondition, asked on each pulling move.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PullConditionAdapter implements Draggable.PullCondition {
   public final Function1 func;

   public PullConditionAdapter(Function1 func) {
      this.func = func;
   }

   @Override
   public boolean canPull(Draggable draggable) {
      Intrinsics.checkNotNullParameter(draggable, "draggable");
      // The function must return a Boolean; any other result fails this cast.
      return ((Boolean)this.func.invoke(draggable)).booleanValue();
   }
}
