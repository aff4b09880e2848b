/*
 * Adapts a View touch callback to Draggable's drag handlers: the masked action picks the handler,
 * and its boolean goes back to the view through Draggable.dispatchDragTouch.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DragTouchListener extends Lambda implements Function2 {
   public final Draggable draggable;

   public DragTouchListener(Draggable draggable) {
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
      case 0:
         handled = Draggable.onDown(this.draggable, e);
         break;
      case 1:
         handled = Draggable.onUp(this.draggable, e);
         break;
      case 2:
         handled = Draggable.onMove(this.draggable, e);
         break;
      // ACTION_CANCEL and ACTION_POINTER_DOWN both end the gesture through finishDrag, so a second
      // finger stops a drag or snaps a pull back.
      case 3:
      case 5:
         handled = Draggable.onCancel(this.draggable);
         break;
      // ACTION_OUTSIDE and every other action go unhandled.
      case 4:
      default:
         handled = false;
      }

      return handled;
   }
}
