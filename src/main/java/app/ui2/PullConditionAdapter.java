package app.ui2;

import u5.l_2;
import app.collections.h_2;

public final class PullConditionAdapter implements Draggable.PullCondition {
   public final l_2 func;

   public PullConditionAdapter(l_2 func) {
      this.func = func;
   }

   @Override
   public boolean canPull(Draggable draggable) {
      h_2.e(draggable, "draggable");
      // The function must return a Boolean. A null result throws on unboxing.
      return ((Boolean)this.func.c(draggable)).booleanValue();
   }
}
