/*
 * Adapts a View touch callback on the resize handle to Draggable's resize handlers, keyed on the
 * masked action; the result goes back to the view through Draggable.dispatchResizeTouch.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResizeTouchListener extends Lambda implements Function2 {
   public final Draggable draggable;

   public ResizeTouchListener(Draggable draggable) {
      super(2);
      this.draggable = draggable;
   }

   @Override
   public Object invoke(Object view, Object event) {
      return this.onTouch((View)view, (MotionEvent)event);
   }

   public final boolean onTouch(View view, MotionEvent e) {
      Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(e, "e");
      boolean handled;
      switch(e.getActionMasked()) {
      // Only a down that handleResizeDown accepts sets Resizing; moves are ignored until then.
      case 0:
         handled = Draggable.onResizeDown(this.draggable, e);
         break;
      case 1:
         handled = Draggable.onResizeUp(this.draggable, e);
         break;
      case 2:
         handled = Draggable.onResizeMove(this.draggable, e);
         break;
      // Cancel and a second pointer going down end a resize, returning it to StandBy.
      case 3:
      case 5:
         handled = Draggable.onResizeCancel(this.draggable);
         break;
      case 4:
      default:
         handled = false;
      }

      return handled;
   }
}
