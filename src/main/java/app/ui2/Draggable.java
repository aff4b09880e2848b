/*
 * Turns touches on a drag handle view and a resize handle view into moves and resizes of a
 * floating target, driven by a DragState machine. DragTouchListener and ResizeTouchListener route
 * each masked action to handleDown, handleMove, handleUp and finishDrag, or to their resize
 * counterparts. These update the shared start, offset and current coordinates and the state, call
 * Floatable.moveToPercent or resizeTo, and notify each registered DragListener in list order. The
 * target and handle views are held weakly, so a handler returns false once any of them is gone.
 * After dock, a drag becomes a damped pull that turns into a drag when PullCondition agrees, or
 * snaps back to the docked spot on release.
 */
package app.ui2;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.display.AppUtilsKt;
import app.display.Logger;
import app.util.ViewExtensionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Draggable {
   /**
    * Function2 installed on the current drag handle view; created once in the constructor, so
    * swapping handles reuses the same object.
    */
   public final Function2 dragTouchListener;
   public final Function2 resizeTouchListener;
   /**
    * Gates drag, double tap and resize; changed through applyEnabled, which first ends a running
    * drag or resize.
    */
   public boolean enabled;
   public DragState state;
   /**
    * Raw down position in the handle's own coordinates; handleMove measures movement from it to
    * decide when a drag or pull begins.
    */
   public float startX;
   public float startY;
   /**
    * During a drag, the down position in target coordinates; during a resize, the distance from
    * the touch to the handle's right and bottom edges. Both modes share these fields, so a resize
    * down overwrites the drag offset.
    */
   public float offsetX;
   public float offsetY;
   /**
    * Target position at touch-down, or the x and y passed to dock; pull damping is anchored here
    * and a released pull moves back here.
    */
   public float viewStartX;
   public float viewStartY;
   /**
    * Latest target position in parent coordinates, written by handleMove and read by getRelativeX
    * and getRelativeY.
    */
   public float currentX;
   public float currentY;
   /**
    * Fraction of the finger's travel applied to the view while Pulling; 0.3 by default.
    */
   public float dampingX;
   public float dampingY;
   /**
    * Squared double-tap slop in pixels, set only when a drag handle with a view is applied. It
    * stays 0 until then, and since a squared distance is never below 0, isDoubleTap fails.
    */
   public int touchSlopSquared;
   public int doubleTapTimeout;
   /**
    * Starts as an EmptyDragHandle with a null view, so applyDragHandle always has a previous
    * handle to compare against and detach from.
    */
   public DragHandle dragHandle;
   public ResizeHandle resizeHandle;
   /**
    * Copies made with MotionEvent.obtain and owned here; each is recycled before it is replaced or
    * cleared. They pair with the next down to detect a double tap.
    */
   public MotionEvent upEvent;
   public MotionEvent downEvent;
   public WeakReference targetRef;
   /**
    * CopyOnWriteArrayList iterators walk a snapshot, so a listener can add or remove listeners
    * during a notification without breaking the loop.
    */
   public CopyOnWriteArrayList listeners;
   /**
    * Null means a pull never turns into a drag; it only snaps back on release.
    */
   public PullCondition pullCondition;
   public boolean resizable;
   public static final Draggable.Companion COMPANION = new Draggable.Companion(null);
   public static final Logger logger;

   static {
      Logger defaultLogger = new Logger();
      defaultLogger.setEnabled(false);
      logger = defaultLogger;
   }

   public Draggable(Floatable.FloatableHolder target, View dragger) {
      Intrinsics.checkNotNullParameter(target, "target");
      Intrinsics.checkNotNullParameter(dragger, "dragger");
      this.listeners = new CopyOnWriteArrayList();
      this.enabled = true;
      this.state = Draggable.DragState.StandBy;
      this.dampingX = 0.3F;
      this.dampingY = 0.3F;
      this.dragHandle = new Draggable.EmptyDragHandle();
      this.resizeHandle = new Draggable.EmptyResizeHandle();
      this.targetRef = new WeakReference((Object)null);
      this.resizable = true;
      // The touch listeners must exist before applyDragHandle runs, because that call installs
      // dragTouchListener on the handle view.
      this.dragTouchListener = new DragTouchListener(this);
      this.resizeTouchListener = new ResizeTouchListener(this);
      this.targetRef = new WeakReference(target);
      // Also reads touch slop and double-tap timeout from the dragger's context.
      this.applyDragHandle(new Draggable.DragHandleView(dragger));
   }

   /**
    * Same as the two-argument constructor, plus a resize handle wired to resizeTouchListener.
    */
   public Draggable(Floatable.FloatableHolder target, View dragger, View resizer) {
      Intrinsics.checkNotNullParameter(target, "target");
      Intrinsics.checkNotNullParameter(dragger, "dragger");
      Intrinsics.checkNotNullParameter(resizer, "resizer");
      this.listeners = new CopyOnWriteArrayList();
      this.enabled = true;
      this.state = Draggable.DragState.StandBy;
      this.dampingX = 0.3F;
      this.dampingY = 0.3F;
      this.dragHandle = new Draggable.EmptyDragHandle();
      this.resizeHandle = new Draggable.EmptyResizeHandle();
      this.targetRef = new WeakReference((Object)null);
      this.resizable = true;
      this.dragTouchListener = new DragTouchListener(this);
      this.resizeTouchListener = new ResizeTouchListener(this);
      this.targetRef = new WeakReference(target);
      this.applyDragHandle(new Draggable.DragHandleView(dragger));
      this.applyResizeHandle(new Draggable.ResizeHandleView(resizer));
   }

   /**
    * No handles are attached, so no touch reaches this object until setDragHandle or
    * setResizeHandle supplies a view.
    */
   public Draggable(Floatable.FloatableHolder target) {
      Intrinsics.checkNotNullParameter(target, "target");
      this.listeners = new CopyOnWriteArrayList();
      this.enabled = true;
      this.state = Draggable.DragState.StandBy;
      this.dampingX = 0.3F;
      this.dampingY = 0.3F;
      this.dragHandle = new Draggable.EmptyDragHandle();
      this.resizeHandle = new Draggable.EmptyResizeHandle();
      this.targetRef = new WeakReference((Object)null);
      this.resizable = true;
      this.dragTouchListener = new DragTouchListener(this);
      this.resizeTouchListener = new ResizeTouchListener(this);
      this.targetRef = new WeakReference(target);
   }

   /**
    * Unboxes the Boolean from the Function2 so the View.OnTouchListener lambda can return it.
    */
   public static final boolean dispatchDragTouch(Function2 function, View view, MotionEvent event) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (Boolean) function.invoke(view, event);
   }

   public static final boolean dispatchResizeTouch(Function2 function, View view, MotionEvent event) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (Boolean) function.invoke(view, event);
   }

   /**
    * Static bridges that the touch listener classes call; each one forwards to the matching
    * instance handler.
    */
   public static final boolean onCancel(Draggable draggable) {
      return draggable.finishDrag();
   }

   public static final boolean onDown(Draggable draggable, MotionEvent event) {
      return draggable.handleDown(event);
   }

   public static final boolean onMove(Draggable draggable, MotionEvent event) {
      return draggable.handleMove(event);
   }

   public static final boolean onUp(Draggable draggable, MotionEvent event) {
      return draggable.handleUp(event);
   }

   public static final boolean onResizeCancel(Draggable draggable) {
      return draggable.handleResizeCancel();
   }

   public static final boolean onResizeDown(Draggable draggable, MotionEvent event) {
      return draggable.handleResizeDown(event);
   }

   public static final boolean onResizeMove(Draggable draggable, MotionEvent event) {
      return draggable.handleResizeMove(event);
   }

   public static final boolean onResizeUp(Draggable draggable, MotionEvent event) {
      return draggable.handleResizeUp(event);
   }

   public final ResizeHandle getResizeHandle() {
      return this.resizeHandle;
   }

   /**
    * Null once the weakly held holder has been collected.
    */
   public final Floatable.FloatableHolder getTarget() {
      return (Floatable.FloatableHolder) this.targetRef.get();
   }

   /**
    * Parent of the target view, or null when the target is gone; handleMove measures positions
    * against it.
    */
   public final View getParentView() {
      View view = this.getTargetView();
      return (View) (view != null ? view.getParent() : null);
   }

   // The target host is expected to be the floating view itself
   public final View getTargetView() {
      // The cast throws ClassCastException if the holder is not a View.
      return (View) this.targetRef.get();
   }

   /**
    * A handle equal to the current one is ignored. Otherwise the old view loses its touch
    * listener, the new view gets dragTouchListener, and slop and timeout are refreshed from its
    * context. A handle with no view leaves the earlier slop values in place.
    */
   public final void applyDragHandle(DragHandle handle) {
      if (Intrinsics.areEqual(handle, this.dragHandle)) {
         return;
      }
      View oldView = this.dragHandle.getView();
      if (oldView != null) {
         oldView.setOnTouchListener(null);
      }
      this.dragHandle = handle;
      View newView = handle.getView();
      if (newView == null) {
         return;
      }
      Function2 touchListener = this.dragTouchListener;
      newView.setOnTouchListener((view, event) -> dispatchDragTouch(touchListener, view, event));
      ViewConfiguration configuration = ViewConfiguration.get(newView.getContext());
      // Example: a scaled double-tap slop of 100 px stores 10000, so a second down must land
      // strictly closer than 100 px to the first.
      this.touchSlopSquared = configuration.getScaledDoubleTapSlop() * configuration.getScaledDoubleTapSlop();
      this.doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
   }

   /**
    * Works like applyDragHandle for the resize view, without touching the double-tap settings.
    */
   public final void applyResizeHandle(ResizeHandle handle) {
      if (Intrinsics.areEqual(handle, this.resizeHandle)) {
         return;
      }
      View oldView = this.resizeHandle.getView();
      if (oldView != null) {
         oldView.setOnTouchListener(null);
      }
      this.resizeHandle = handle;
      View newView = handle.getView();
      if (newView == null) {
         return;
      }
      Function2 touchListener = this.resizeTouchListener;
      newView.setOnTouchListener((view, event) -> dispatchResizeTouch(touchListener, view, event));
   }

   /**
    * Needs the object enabled, all three events present, at most doubleTapTimeout ms between the
    * first up and the second down, and the two downs closer than the slop. Example: timeout 300,
    * up at 1000, second down at 1250 passes the time test; downs 30 and 40 px apart give 900 +
    * 1600 = 2500, under 10000, so it is a double tap.
    */
   public final boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
      if (!this.isEnabled()) {
         return false;
      }
      if (firstDown == null) {
         return false;
      }
      if (firstUp == null) {
         return false;
      }
      if (secondDown == null) {
         return false;
      }
      if (secondDown.getEventTime() - firstUp.getEventTime() > this.doubleTapTimeout) {
         return false;
      }
      float dx = firstDown.getX() - secondDown.getX();
      float dy = firstDown.getY() - secondDown.getY();
      return dx * dx + dy * dy < this.touchSlopSquared;
   }

   /**
    * Each call makes a fresh Builder with its own CallbackListener; nothing is registered until
    * build.
    */
   public final Builder builder() {
      return new Builder(this);
   }

   /**
    * Each notify method logs and then calls the matching DragListener method on every registered
    * listener in list order.
    */
   public final void notifyDoubleTap() {
      logger.debug("Draggable", "onDoubleTap");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onDoubleTap(this);
      }

   }

   public final void notifyDragBegin() {
      logger.debug("Draggable", "onDragBegin");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onDragBegin(this);
      }

   }

   public final void notifyDragEnd() {
      logger.debug("Draggable", "onDragEnd");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onDragEnd(this);
      }

   }

   /**
    * Runs on cancel or a second pointer and always returns false. Touch end is reported first.
    * Dragging returns to StandBy with onDragEnd. Pulling reports onPullCancel while the state is
    * still Pulling, then animates back to viewStart and becomes Docked; if the floatable is gone,
    * it returns early and the state stays Pulling.
    */
   public final boolean finishDrag() {
      this.notifyTouchEnd();
      DragState currentState = this.state;
      switch(currentState) {
      case Dragging:
         this.state = Draggable.DragState.StandBy;
         this.notifyDragEnd();
         break;
      case Pulling: {
         this.notifyPullCancel();
         Floatable floatable = this.getFloatable();
         if (floatable == null) {
            return false;
         }

         floatable.moveToPercent(this.viewStartX, this.viewStartY, true);
         this.state = Draggable.DragState.Docked;
         break;
      }
      default:
         break;
      }

      return false;
   }

   public final boolean handleDown(MotionEvent event) {
      // The double-tap test runs before anything else, against the previous down and up.
      if (this.isDoubleTap(this.downEvent, this.upEvent, event)) {
         this.notifyDoubleTap();
         MotionEvent lastDown = this.downEvent;
         if (lastDown != null) {
            lastDown.recycle();
         }
         MotionEvent lastUp = this.upEvent;
         if (lastUp != null) {
            lastUp.recycle();
         }
         // Clearing both stored events means a third quick tap cannot pair with the second as
         // another double tap.
         this.downEvent = null;
         this.upEvent = null;
         return false;
      }
      MotionEvent lastDown = this.downEvent;
      if (lastDown != null) {
         lastDown.recycle();
      }
      // Stored so the next down can be tested against it, even when the rest of this method bails
      // out.
      this.downEvent = MotionEvent.obtain(event);
      View handleView = this.dragHandle.getView();
      if (handleView == null) {
         return false;
      }
      View targetView = this.getTargetView();
      if (targetView == null) {
         return false;
      }
      // Start positions are recorded only when enabled and normalized; otherwise startX and startY
      // keep the previous gesture's values, and handleMove still measures from them.
      if (this.isEnabled()) {
         Floatable floatable = this.getFloatable();
         if (floatable != null && floatable.isNormalized()) {
            Point point = ViewExtensionsKt.getRelativeOffset(handleView, targetView);
            // Adds the point from getRelativeOffset(handle, target) to the touch position;
            // example: touch (5, 5) with that point (20, 10) gives offset (25, 15).
            this.offsetX = event.getX() + point.x;
            this.offsetY = event.getY() + point.y;
            this.viewStartX = targetView.getX();
            this.viewStartY = targetView.getY();
            this.startX = event.getX();
            this.startY = event.getY();
            this.notifyTouchBegin();
         }
      }
      // Returns true whenever both views exist, even when disabled or not normalized.
      return true;
   }

   /**
    * The first move beyond the threshold only changes state and returns true; later moves
    * reposition the view.
    */
   public final boolean handleMove(MotionEvent e) {
      if (this.isDisabled()) {
         return false;
      }
      DragState currentState = this.state;
      if (currentState != Draggable.DragState.Pulling && currentState != Draggable.DragState.Dragging) {
         // The threshold is the sum of the x and y distances, converted to dp; example: start
         // (100, 100) and move to (103, 101) gives 4 px, which stays ignored while pxToDp(4) is
         // under 5.
         if (5.0F > AppUtilsKt.pxToDp(Math.abs(this.startX - e.getX()) + Math.abs(this.startY - e.getY()))) {
            return false;
         }

         switch(this.state) {
         // A move on the drag handle during a resize ends the resize and starts a drag.
         case Resizing:
            this.notifyResizeEnd();
            this.state = Draggable.DragState.Dragging;
            this.notifyDragBegin();
            break;
         case Docked:
            this.state = Draggable.DragState.Pulling;
            this.notifyPullBegin();
            break;
         case StandBy:
            this.state = Draggable.DragState.Dragging;
            this.notifyDragBegin();
            break;
         default:
            // Other states get a warning and return true without any change.
            logger.warn("Draggable", "onDraggerTouchDown with state: " + this.state + "!");
            break;
         }
         return true;
      }

      Floatable normalizedCheck = this.getFloatable();
      // If the floatable is missing or stops being normalized mid-gesture, a drag ends with
      // StandBy, while a pull reports onPullCancel but stays in Pulling.
      if (normalizedCheck == null || !normalizedCheck.isNormalized()) {
         switch(this.state) {
         case Dragging:
            this.state = Draggable.DragState.StandBy;
            this.notifyDragEnd();
            break;
         case Pulling:
            this.state = Draggable.DragState.Pulling;
            this.notifyPullCancel();
            break;
         default:
            break;
         }

         return false;
      }

      View parentView = this.getParentView();
      if (parentView == null) {
         return false;
      }

      View handleView = this.dragHandle.getView();
      if (handleView == null) {
         return false;
      }

      Floatable floatable = this.getFloatable();
      if (floatable == null) {
         return false;
      }

      Point point = ViewExtensionsKt.getRelativeOffset(handleView, parentView);
      // Handle position in the parent, plus the touch, minus the down offset, gives the target's
      // top-left in parent coordinates; example: point (120, 200), touch (5, 5), offset (25, 15)
      // gives (100, 190).
      this.currentX = (float)point.x + e.getX() - this.offsetX;
      this.currentY = (float)point.y + e.getY() - this.offsetY;
      this.notifyTouching();
      switch(this.state) {
      case Dragging:
         floatable.moveToPercent(this.currentX, this.currentY, false);
         this.notifyDragging();
         break;
      case Pulling: {
         // The condition is asked on every pulling move. Once it agrees, pull end and drag begin
         // fire, the view animates to the finger, and only then does the state become Dragging, so
         // these listeners still see Pulling.
         PullCondition condition = this.pullCondition;
         if (condition != null && condition.canPull(this)) {
            this.notifyPullEnd();
            this.notifyDragBegin();
            floatable.moveToPercent(this.currentX, this.currentY, true);
            this.notifyDragging();
            this.state = Draggable.DragState.Dragging;
            break;
         }

         // Damped position is viewStart plus damping times the travel; example: viewStartX 100,
         // currentX 200, damping 0.3 gives 130.
         float pulledX = this.viewStartX + (this.currentX - this.viewStartX) * this.getDampingX();
         floatable.moveToPercent(pulledX, this.viewStartY + (this.currentY - this.viewStartY) * this.getDampingY(), false);
         this.notifyPulling();
         break;
      }
      default:
         logger.debug("Draggable", "onDraggerTouchMove with " + this.state);
         break;
      }

      return true;
   }

   /**
    * Does not check enabled. Always returns false.
    */
   public final boolean handleUp(MotionEvent event) {
      MotionEvent lastUp = this.upEvent;
      if (lastUp != null) {
         lastUp.recycle();
      }
      // Kept so the next handleDown can test for a double tap.
      this.upEvent = MotionEvent.obtain(event);
      this.notifyTouchEnd();
      switch(this.state) {
      case Dragging:
         this.state = Draggable.DragState.StandBy;
         this.notifyDragEnd();
         break;
      case Pulling: {
         // The state becomes Docked before onPullCancel here, so listeners see Docked, unlike in
         // finishDrag.
         this.state = Draggable.DragState.Docked;
         this.notifyPullCancel();
         Floatable floatable = this.getFloatable();
         if (floatable != null) {
            floatable.moveToPercent(this.viewStartX, this.viewStartY, true);
         }
         break;
      }
      default:
         // StandBy, Docked and Resizing all count as a tap, so any press that never passed the
         // move threshold is reported, including the up that ends a double tap.
         this.notifyTap();
         break;
      }
      return false;
   }

   public final void notifyDragging() {
      logger.debug("Draggable", "onDragging");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onDragging(this);
      }

   }

   public final void notifyPullBegin() {
      logger.debug("Draggable", "onPullBegin");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onPullBegin(this);
      }

   }

   public final void notifyPullCancel() {
      logger.debug("Draggable", "onPullCancel");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onPullCancel(this);
      }

   }

   public final void notifyPullEnd() {
      logger.debug("Draggable", "onPullEnd");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onPullEnd(this);
      }

   }

   public final void notifyPulling() {
      logger.debug("Draggable", "onPulling");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onPulling(this);
      }

   }

   public final void notifyResizeEnd() {
      logger.debug("Draggable", "onResizeEnd");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onResizeEnd(this);
      }

   }

   /**
    * Only a running resize is ended; any other state is left alone. Always returns false.
    */
   public final boolean handleResizeCancel() {
      switch(this.state) {
      case Resizing:
         this.state = Draggable.DragState.StandBy;
         this.notifyResizeEnd();
         break;
      default:
         break;
      }
      return false;
   }

   /**
    * Refused when resizing is off, the floatable is not normalized, or the state is Docked.
    */
   public final boolean handleResizeDown(MotionEvent event) {
      if (!this.isResizeEnabled()) {
         return false;
      }
      Floatable floatable = this.getFloatable();
      if (floatable == null || !floatable.isNormalized()) {
         return false;
      }
      if (Draggable.DragState.Docked == this.state) {
         return false;
      }
      View handleView = this.getResizeHandle().getView();
      if (handleView == null) {
         return false;
      }
      View targetView = this.getTargetView();
      if (targetView == null) {
         return false;
      }
      ViewExtensionsKt.getRelativeOffset(handleView, targetView);
      // Distance from the touch to the handle's right and bottom edges; example: handle width 48
      // and touch x 40 give 8.
      this.offsetX = handleView.getWidth() - event.getX();
      this.offsetY = handleView.getHeight() - event.getY();
      // No resize-start notification is sent here.
      this.state = Draggable.DragState.Resizing;
      return true;
   }

   public final boolean handleResizeMove(MotionEvent event) {
      if (!this.isResizeEnabled()) {
         return false;
      }
      Floatable normalizedCheck = this.getFloatable();
      if (normalizedCheck == null || !normalizedCheck.isNormalized()) {
         return false;
      }
      // Moves count only after handleResizeDown has set Resizing.
      if (Draggable.DragState.Resizing != this.state) {
         return false;
      }
      View handleView = this.getResizeHandle().getView();
      if (handleView == null) {
         return false;
      }
      View targetView = this.getTargetView();
      if (targetView == null) {
         return false;
      }
      Floatable floatable = this.getFloatable();
      if (floatable == null) {
         return false;
      }
      Point targetLocation = ViewExtensionsKt.getScreenLocation(targetView, 0, 0, 3, null);
      Point handleLocation = ViewExtensionsKt.getScreenLocation(handleView, 0, 0, 3, null);
      // New width is the handle's screen x plus the touch, minus the target's screen x, plus the
      // edge offset; example: target at 100, handle at 300, touch 40, offset 8 gives 248.
      floatable.resizeTo(handleLocation.x + event.getX() - targetLocation.x + this.getOffsetX(), handleLocation.y + event.getY() - targetLocation.y + this.getOffsetY(), false);
      return true;
   }

   /**
    * Same effect as handleResizeCancel; the event is not used.
    */
   public final boolean handleResizeUp(MotionEvent event) {
      switch(this.state) {
      case Resizing:
         this.state = Draggable.DragState.StandBy;
         this.notifyResizeEnd();
         break;
      default:
         break;
      }
      return false;
   }

   public final void notifyTap() {
      logger.debug("Draggable", "onTap");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onTap(this);
      }

   }

   public final void notifyTouchBegin() {
      logger.debug("Draggable", "onTouchBegin");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onTouchBegin(this);
      }

   }

   public final void notifyTouchEnd() {
      logger.debug("Draggable", "onTouchEnd");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onTouchEnd(this);
      }

   }

   public final void notifyTouching() {
      logger.debug("Draggable", "onTouching");
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((DragListener)iterator.next()).onTouching(this);
      }

   }

   /**
    * Null is ignored; ListenerMatcher removes every entry equal to the listener.
    */
   public final Draggable removeListener(DragListener listener) {
      if (listener == null) {
         return this;
      } else {
         CollectionsKt.removeAll(this.listeners, new ListenerMatcher(listener));
         return this;
      }
   }

   public final void setDragHandle(DragHandle handle) {
      Intrinsics.checkNotNullParameter(handle, "v");
      this.applyDragHandle(handle);
   }

   public final void setEnabled(boolean enabled) {
      this.applyEnabled(enabled);
   }

   /**
    * No range check; 0 freezes a pull at viewStart and 1 makes it follow the finger.
    */
   public final Draggable setDamping(float dampingX, float dampingY) {
      this.dampingX = dampingX;
      this.dampingY = dampingY;
      return this;
   }

   public final Draggable setResizable(boolean resizable) {
      this.resizable = resizable;
      return this;
   }

   /**
    * Null and any listener already present by equals are skipped, so each listener is notified
    * once per event.
    */
   public final Draggable addListener(DragListener listener) {
      if (listener == null) {
         return this;
      }
      Object existing = null;
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (Intrinsics.areEqual((DragListener) item, listener)) {
            existing = item;
            break;
         }
      }
      if (existing == null) {
         this.listeners.add(listener);
      }
      return this;
   }

   public final void setResizeHandle(ResizeHandle handle) {
      Intrinsics.checkNotNullParameter(handle, "v");
      this.applyResizeHandle(handle);
   }

   /**
    * Dropping the stored events keeps a tap made before docking from pairing into a double tap.
    * The docked x and y become the anchor for pulls and snap-backs. The state is set before
    * onDocked fires.
    */
   public final Draggable dock(float x, float y, float targetX, float targetY, boolean animate) {
      MotionEvent lastDown = this.downEvent;
      if (lastDown != null) {
         lastDown.recycle();
      }
      MotionEvent lastUp = this.upEvent;
      if (lastUp != null) {
         lastUp.recycle();
      }
      this.downEvent = null;
      this.upEvent = null;
      this.state = Draggable.DragState.Docked;
      this.viewStartX = x;
      this.viewStartY = y;
      Floatable floatable = this.getFloatable();
      if (floatable != null) {
         floatable.setStateValue(Floatable.State.Normalized);
      }
      Floatable dockingFloatable = this.getFloatable();
      if (dockingFloatable != null) {
         dockingFloatable.applyGeo(x, y, targetX, targetY, animate);
      }
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         ((DragListener)iterator.next()).onDocked(this);
      }
      return this;
   }

   /**
    * Null switches off pull-to-drag.
    */
   public final Draggable setPullCondition(PullCondition condition) {
      this.pullCondition = condition;
      return this;
   }

   /**
    * Clears the stored tap events and returns to StandBy, notifying only onReset; no drag or
    * resize end event is sent.
    */
   public final Draggable reset() {
      MotionEvent lastDown = this.downEvent;
      if (lastDown != null) {
         lastDown.recycle();
      }
      MotionEvent lastUp = this.upEvent;
      if (lastUp != null) {
         lastUp.recycle();
      }
      this.downEvent = null;
      this.upEvent = null;
      this.state = Draggable.DragState.StandBy;
      Iterator iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         ((DragListener)iterator.next()).onReset(this);
      }
      return this;
   }

   /**
    * Wraps func in a PullConditionAdapter, replacing any earlier condition.
    */
   public final Draggable pullWhen(Function1 func) {
      Intrinsics.checkNotNullParameter(func, "func");
      return this.setPullCondition(new PullConditionAdapter(func));
   }

   /**
    * Converts currentX with the floatable's pxToPercent; 0 when the target is gone.
    */
   public final float getRelativeX() {
      Floatable floatable = this.getFloatable();
      return floatable != null ? floatable.pxToPercent(this.getCurrentX()) : 0.0F;
   }

   // Ends a running drag or resize before the enabled flag changes
   public final void applyEnabled(boolean enabled) {
      // Pulling and Docked keep their state. The end callbacks run before the flag changes, so
      // listeners still see the old value.
      switch(this.state) {
      case Resizing:
         this.state = Draggable.DragState.StandBy;
         this.notifyResizeEnd();
         break;
      case Dragging:
         this.state = Draggable.DragState.StandBy;
         this.notifyDragEnd();
         break;
      default:
         break;
      }
      this.enabled = enabled;
   }

   public final float getRelativeY() {
      Floatable floatable = this.getFloatable();
      return floatable != null ? floatable.pxToPercent(this.getCurrentY()) : 0.0F;
   }

   public final float getCurrentX() {
      return this.currentX;
   }

   public final float getCurrentY() {
      return this.currentY;
   }

   public final boolean isDisabled() {
      return !this.isEnabled();
   }

   public final boolean isDocked() {
      return this.state == Draggable.DragState.Docked;
   }

   public final float getOffsetX() {
      return this.offsetX;
   }

   public final float getOffsetY() {
      return this.offsetY;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Null when the holder has been collected or has no floatable.
    */
   public final Floatable getFloatable() {
      Floatable.FloatableHolder host = (Floatable.FloatableHolder) this.targetRef.get();
      return host != null ? host.getFloatable() : null;
   }

   public final float getDampingX() {
      return this.dampingX;
   }

   public final float getDampingY() {
      return this.dampingY;
   }

   /**
    * Both the enabled flag and resizable must be true.
    */
   public final boolean isResizeEnabled() {
      return this.isEnabled() && this.resizable;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   /**
    * Receives every event from the notify methods, dock and reset, each time with the Draggable
    * that raised it.
    */
   public interface DragListener {
      void onDocked(Draggable draggable);

      void onDoubleTap(Draggable draggable);

      void onDragBegin(Draggable draggable);

      void onDragEnd(Draggable draggable);

      void onDragging(Draggable draggable);

      void onPullBegin(Draggable draggable);

      void onPullCancel(Draggable draggable);

      void onPullEnd(Draggable draggable);

      void onPulling(Draggable draggable);

      void onReset(Draggable draggable);

      void onResizeEnd(Draggable draggable);

      void onTap(Draggable draggable);

      void onTouchBegin(Draggable draggable);

      void onTouchEnd(Draggable draggable);

      void onTouching(Draggable draggable);

      /**
       * Static do-nothing bodies for seven callbacks; they only reject a null Draggable, and the
       * listener argument is not used.
       */
      abstract class DragListenerDefaults {
         public static void onPulling(DragListener listener, Draggable draggable) {
            Intrinsics.checkNotNullParameter(draggable, "draggable");
         }

         public static void onPullCancel(DragListener listener, Draggable draggable) {
            Intrinsics.checkNotNullParameter(draggable, "draggable");
         }

         public static void onDragging(DragListener listener, Draggable draggable) {
            Intrinsics.checkNotNullParameter(draggable, "draggable");
         }

         public static void onResizeEnd(DragListener listener, Draggable draggable) {
            Intrinsics.checkNotNullParameter(draggable, "draggable");
         }

         public static void onReset(DragListener listener, Draggable draggable) {
            Intrinsics.checkNotNullParameter(draggable, "draggable");
         }

         public static void onDoubleTap(DragListener listener, Draggable draggable) {
            Intrinsics.checkNotNullParameter(draggable, "draggable");
         }

         public static void onPullBegin(DragListener listener, Draggable draggable) {
            Intrinsics.checkNotNullParameter(draggable, "draggable");
         }
      }
   }

   /**
    * Each DragListener method rejects null and invokes the Function1 of the same name; all fields
    * start at shared no-op singletons. Only four fields have setters, and the rest are assigned
    * directly.
    */
   public static final class CallbackListener implements Draggable.DragListener {
      public Function1 onTap = DefaultTapCallback.INSTANCE;
      public Function1 onTouchBegin = DefaultTouchBeginCallback.INSTANCE;
      public Function1 onTouching = DefaultTouchingCallback.INSTANCE;
      public Function1 onTouchEnd = DefaultTouchEndCallback.INSTANCE;
      public Function1 onDragBegin = DefaultDragBeginCallback.INSTANCE;
      public Function1 onDragging = DefaultDraggingCallback.INSTANCE;
      public Function1 onDragEnd = DefaultDragEndCallback.INSTANCE;
      public Function1 onPullBegin = DefaultPullBeginCallback.INSTANCE;
      public Function1 onPulling = DefaultPullingCallback.INSTANCE;
      public Function1 onPullEnd = DefaultPullEndCallback.INSTANCE;
      public Function1 onPullCancel = DefaultPullCancelCallback.INSTANCE;
      public Function1 onDoubleTap = DefaultDoubleTapCallback.INSTANCE;
      public Function1 onDocked = DefaultDockedCallback.INSTANCE;
      public Function1 onReset = DefaultResetCallback.INSTANCE;
      public Function1 onResizeStart = DefaultResizeStartCallback.INSTANCE;
      public Function1 onResizing = DefaultResizingCallback.INSTANCE;
      public Function1 onResizeEnd = DefaultResizeEndCallback.INSTANCE;

      public void onDoubleTap(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onDoubleTap.invoke(draggable);
      }

      public void onTap(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onTap.invoke(draggable);
      }

      public void onDragging(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onDragging.invoke(draggable);
      }

      public void onPullCancel(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onPullCancel.invoke(draggable);
      }

      public void onTouchBegin(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onTouchBegin.invoke(draggable);
      }

      public void onTouching(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onTouching.invoke(draggable);
      }

      public void onTouchEnd(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onTouchEnd.invoke(draggable);
      }

      public void onDragBegin(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onDragBegin.invoke(draggable);
      }

      public void onPullBegin(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onPullBegin.invoke(draggable);
      }

      public void onPulling(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onPulling.invoke(draggable);
      }

      public void onPullEnd(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onPullEnd.invoke(draggable);
      }

      public void onResizeEnd(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onResizeEnd.invoke(draggable);
      }

      public void onDocked(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onDocked.invoke(draggable);
      }

      public void onDragEnd(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onDragEnd.invoke(draggable);
      }

      public void onReset(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.onReset.invoke(draggable);
      }

      public final void setOnDragBegin(Function1 callback) {
         Intrinsics.checkNotNullParameter(callback, "<set-?>");
         this.onDragBegin = callback;
      }

      public final void setOnPullBegin(Function1 callback) {
         Intrinsics.checkNotNullParameter(callback, "<set-?>");
         this.onPullBegin = callback;
      }

      public final void setOnResizeStart(Function1 callback) {
         Intrinsics.checkNotNullParameter(callback, "<set-?>");
         this.onResizeStart = callback;
      }

      public final void setOnTap(Function1 callback) {
         Intrinsics.checkNotNullParameter(callback, "<set-?>");
         this.onTap = callback;
      }
   }

   /**
    * Holds the view weakly; getView returns null once it is collected, and the handlers then
    * return false.
    */
   public static final class DragHandleView implements Draggable.DragHandle {
      public WeakReference view;

      public DragHandleView(View view) {
         this.view = new WeakReference(view);
      }

      public View getView() {
         return (View)this.view.get();
      }
   }

   /**
    * The view field is null unless assigned; used as the initial resize handle so
    * applyResizeHandle has a previous handle to detach from.
    */
   public static final class EmptyResizeHandle implements Draggable.ResizeHandle {
      public View view;

      public View getView() {
         return this.view;
      }
   }

   public static final class EmptyDragHandle implements Draggable.DragHandle {
      public View view;

      public View getView() {
         return this.view;
      }
   }

   public static final class ResizeHandleView implements Draggable.ResizeHandle {
      public WeakReference view;

      public ResizeHandleView(View view) {
         this.view = new WeakReference(view);
      }

      public View getView() {
         return (View)this.view.get();
      }
   }

   public interface ResizeHandle {
      View getView();
   }

   /**
    * Asked on every move while Pulling; true turns the pull into a drag.
    */
   public interface PullCondition {
      boolean canPull(Draggable draggable);
   }

   public interface HasDraggable {
      Draggable getDraggable();
   }

   /**
    * Setters fill one CallbackListener, and build registers it. A second build adds nothing
    * because addListener finds the same instance, and setters called after build still take effect
    * on the registered object.
    */
   public static final class Builder {
      public final Draggable draggable;
      public final Draggable.CallbackListener callbacks;

      public Builder(Draggable draggable) {
         Intrinsics.checkNotNullParameter(draggable, "draggable");
         this.draggable = draggable;
         this.callbacks = new Draggable.CallbackListener();
      }

      public final Draggable build() {
         this.draggable.addListener(this.callbacks);
         return this.draggable;
      }

      public final Draggable.Builder onDragBegin(Function1 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.callbacks.setOnDragBegin(cb);
         return this;
      }

      public final Draggable.Builder onPullBegin(Function1 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.callbacks.setOnPullBegin(cb);
         return this;
      }

      public final Draggable.Builder onTap(Function1 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.callbacks.setOnTap(cb);
         return this;
      }

      public final Draggable.Builder onResizeStart(Function1 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.callbacks.setOnResizeStart(cb);
         return this;
      }
   }

   public interface DragHandle {
      View getView();
   }

   /**
    * StandBy and Resizing become Dragging, and Docked becomes Pulling, after the move threshold;
    * Pulling becomes Dragging through PullCondition or returns to Docked on release; Dragging and
    * Resizing return to StandBy on release or cancel.
    */
   public static enum DragState {
      StandBy,
      Dragging,
      Resizing,
      Docked,
      Pulling;
   }
}
