package app.ui2;

import l5.m_2;
import u5.l_2;
import app.collections.h_2;
import app.collections.i_2;

/**
 * Shared default for CallbackListener.onPulling, called on every damped move. It takes no action.
 */
public final class DefaultPullingCallback extends i_2 implements l_2 {
   public static final DefaultPullingCallback INSTANCE = new DefaultPullingCallback();

   public DefaultPullingCallback() {
      super(1);
   }

   @Override
   public Object c(Object p1) {
      this.handle((Draggable)p1);
      return m_2.a;
   }

   public final void handle(Draggable draggable) {
      h_2.e(draggable, "<anonymous parameter 0>");
   }
}
