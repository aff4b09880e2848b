/*
 * Manages the classroom's camera windows. Each window is added to floater layer 2, recorded in the
 * activity's camera view list, and then kept in the docked list (slots in the camera zone) or the
 * fitted list (a grid over the main zone). Every method that moves views between these lists
 * re-runs the matching layout pass, and most then call releaseFloatables. The camera zone settings
 * decide whether either layout shows its views at all. The file also drives the member control
 * bar: a tap on a camera window toggles the bar, it follows that window, and drags or floatable
 * state changes hide it again.
 */
package app.classroom;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.LiveData;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;

import app.blackboard.image.Bounds;
import app.blackboard.image.CameraWindow;
import app.blackboard.image.MemberCtrlBarOptions;
import app.classroom2.Direction;
import app.welletro.RoomStateStore;
import app.config.AppConfigHolder;
import app.display.AppUtilsKt;
import app.ui2.Draggable;
import app.ui2.ExclusiveSelector;
import app.ui2.Floatable;
import app.ui2.SelectionAction;
import app.util.CollectionUtilsKt;
import app.util.ViewExtensionsKt;
import app.util.ViewGroupExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holder for static helpers that take the activity as their first argument. All shared state lives
 * on the activity: camera, docked, fitted and free view lists, zones, settings and the member
 * control bar.
 */
public abstract class CameraLayoutKt {
   /**
    * The view is sized to one camera-zone cell and added to layer 2 only if it is not already
    * there. That layer is brought in front of the other floater layers, and the view is added to
    * the camera view list without a duplicate. Docking is posted rather than run directly, so it
    * happens on a later pass of the view's message queue, after the add has taken effect.
    */
   public static final void addCameraView(ClassroomActivity activity, CameraWindow cameraView) {
      int width = (int)activity.getCameraZone().getCellWidth();
      int height = (int)activity.getCameraZone().getCellHeight();
      cameraView.getDraggable().setResizable(AppConfigHolder.getInstance().getCameraWindow().isResizable());
      FrameLayout container = activity.floaterContainer(2);
      ViewGroupExtensionsKt.addViewIfAbsentAt(container, cameraView, width, height);
      container.bringToFront();
      CollectionUtilsKt.addIfAbsent(activity.getCameraViews(), cameraView);
      cameraView.post(() -> {
         dockCameraViewLater(activity, cameraView);
      });
   }

   /**
    * Delegates to dockCameraView2 with this single view, which ignores the call if the view is
    * already docked.
    */
   public static final void dockCameraViewLater(ClassroomActivity activity, CameraWindow cameraView) {
      dockCameraView2(activity, cameraView);
   }

   /**
    * Rebuilds the docked list from scratch in the order of the activity's camera view list, and
    * also empties the fitted list. Only the docked layout is re-run afterwards.
    */
   public static final void dockAllCameraViews2(ClassroomActivity activity) {
      Log.d("ClassroomActivity", "dockAllCameraViews()");
      activity.getFittedCameraViews().clear();
      activity.getDockedCameraViews().clear();
      Iterator iterator = activity.getCameraViews().iterator();

      while(iterator.hasNext()) {
         activity.getDockedCameraViews().add((CameraWindow)iterator.next());
      }

      layoutDockedCameraViews2(activity);
      releaseFloatables(activity);
   }

   /**
    * Each non-null view that is not yet docked is appended to the docked list and taken out of the
    * fitted list if it was there. Views that are null or already docked are skipped, so repeated
    * calls with the same view do nothing.
    */
   public static final void dockCameraView2(ClassroomActivity activity, CameraWindow... cameraViews) {
      Log.d("ClassroomActivity", "dockCameraView(cameraViews=" + cameraViews + ")");
      boolean changed = false;
      boolean fittedChanged = false;

      for (CameraWindow cameraView : cameraViews) {
         if (cameraView != null && !activity.getDockedCameraViews().contains(cameraView)) {
            activity.getDockedCameraViews().add(cameraView);
            if (activity.getFittedCameraViews().remove(cameraView)) {
               fittedChanged = true;
            }

            changed = true;
         }
      }

      // Layout work happens only when some view actually moved. The fitted grid is recomputed only
      // if a view left it, so the remaining fitted views can close the gap.
      if (changed) {
         layoutDockedCameraViews2(activity);
         if (fittedChanged) {
            layoutFittedCameraViews2(activity);
         }

         // Example: docking view A into an empty docked list leaves the size at 1, so the
         // maximized floatables in the other layers are normalized. Docking a second view leaves
         // the size at 2 and skips this step.
         if (activity.getDockedCameraViews().size() == 1) {
            releaseFloatables(activity);
         }
      }
   }

   /**
    * Each non-null view that is not already fitted is removed from the docked list if present, and
    * marks a change. After any change, every view from getFreeCameraViews is appended to the
    * fitted list before the grid is laid out.
    */
   public static final void fitCameraView2(ClassroomActivity activity, CameraWindow... cameraViews) {
      Log.d("ClassroomActivity", "fitCameraView(cameraViews=" + cameraViews + ")");
      boolean changed = false;
      boolean dockedChanged = false;

      for (CameraWindow cameraView : cameraViews) {
         if (cameraView != null && !activity.getFittedCameraViews().contains(cameraView)) {
            if (activity.getDockedCameraViews().remove(cameraView)) {
               dockedChanged = true;
            }

            changed = true;
         }
      }

      // Nothing, not even releaseFloatables, runs when every argument was null or already fitted.
      if (changed) {
         Iterator iterator = activity.getFreeCameraViews().iterator();

         while(iterator.hasNext()) {
            activity.getFittedCameraViews().add((CameraWindow)iterator.next());
         }

         if (dockedChanged) {
            layoutDockedCameraViews2(activity);
         }

         layoutFittedCameraViews2(activity);
         releaseFloatables(activity);
      }
   }

   /**
    * A null view is ignored. Otherwise the view leaves both lists, and each layout is re-run only
    * for the list it was actually removed from. Its draggable is then reset.
    */
   public static final void freeCameraView2(ClassroomActivity activity, CameraWindow cameraView) {
      Log.d("ClassroomActivity", "freeCameraView(cameraView=" + cameraView + ")");
      if (cameraView == null) {
         return;
      } else {
         if (activity.getDockedCameraViews().remove(cameraView)) {
            layoutDockedCameraViews2(activity);
         }

         if (activity.getFittedCameraViews().remove(cameraView)) {
            layoutFittedCameraViews2(activity);
         }

         cameraView.getDraggable().reset();
         // The floatables in the other layers are normalized only once no view remains docked.
         if (activity.getDockedCameraViews().isEmpty()) {
            releaseFloatables(activity);
         }
      }
   }

   /**
    * Runs on a tap of a camera window and toggles the member control bar for it. The call is
    * ignored while the window's floatable is animating.
    */
   public static final void updateMemberCtrlBar(ClassroomActivity activity, CameraWindow cameraView) {
      if (cameraView.getFloatable().isAnimating()) {
         return;
      }

      app.classroom.data.LessonInfo lesson = (app.classroom.data.LessonInfo) App.Companion.getClassroomViewModel().getLessonInfoState().getValue();
      // No lesson info, or a lesson that is not self-study, both count as not self-study.
      boolean selfStudy = lesson != null && lesson.isSelfStudy();
      TrailModule.MemberRole studentRole = TrailModule.MemberRole.MEMBER_ROLE_STUDENT;
      LiveData selfRoleData = RoomStateStore.observeMemberRole(App.Companion.getSession().getUserId());
      boolean selfIsStudent;
      // The own role counts as student only if the role LiveData exists and its current value is
      // MEMBER_ROLE_STUDENT. A missing LiveData or a null value counts as not a student.
      if (studentRole == (selfRoleData != null ? (TrailModule.MemberRole)selfRoleData.getValue() : null)) {
         selfIsStudent = true;
      } else {
         selfIsStudent = false;
      }

      LiveData targetRoleData = RoomStateStore.observeMemberRole(cameraView.getUserId());
      TrailModule.MemberRole targetRole;
      if (targetRoleData != null) {
         targetRole = (TrailModule.MemberRole)targetRoleData.getValue();
      } else {
         targetRole = null;
      }

      // Teacher, class teacher and transactor roles are grouped as staff. A null target role is
      // not staff.
      boolean targetIsStaff = targetRole == TrailModule.MemberRole.MEMBER_ROLE_TEACHER
              || targetRole == TrailModule.MemberRole.MEMBER_ROLE_CLASS_TEACHER
              || targetRole == TrailModule.MemberRole.MEMBER_ROLE_TRANSACTOR;

      // A student hides the bar (8 is View.GONE) unless the lesson is self-study and the tapped
      // window belongs to staff. Example: a student in a normal lesson taps a teacher window, the
      // first clause is true, and the bar is hidden.
      if (selfIsStudent && (!selfStudy || !targetIsStaff)) {
         activity.getMemberCtrlBar().setVisibility(8);
         return;
      }

      if (selfStudy && selfIsStudent && !targetIsStaff) {
         return;
      }

      // Toggle: if the bar already follows this window and is visible (0 is View.VISIBLE), the
      // second tap hides it. Otherwise the bar is shown and attached to the tapped window.
      boolean following = Intrinsics.areEqual(activity.getMemberCtrlBar().getFollowing().get(), cameraView);
      if (following && activity.getMemberCtrlBar().getVisibility() == 0) {
         activity.getMemberCtrlBar().setVisibility(8);
         return;
      }

      showMemberCtrlBar(activity, cameraView);
   }

   /**
    * Clears the selection of every camera zone view with the helper's default arguments. The
    * layout passes then hide the docked and fitted views whenever the settings' isShow is false.
    */
   public static final void hideCameraZone2(ClassroomActivity activity) {
      Log.d("ClassroomActivity", "hideCameraZone()");
      ExclusiveSelector.deselectAllDefault(activity.getCameraZoneViews(), false, 1, null);
      layoutDockedCameraViews2(activity);
      layoutFittedCameraViews2(activity);
      releaseFloatables(activity);
   }

   /**
    * A null view means hide unconditionally. For a given view, the bar is hidden only if it
    * currently follows that view, so dragging an unrelated window leaves the bar alone. The follow
    * reference is cleared at once, and the visibility change is posted.
    */
   public static final void hideMemberCtrlBar(ClassroomActivity activity, CameraWindow cameraView) {
      if (cameraView == null || Intrinsics.areEqual(activity.getMemberCtrlBar().getFollowing().get(), cameraView)) {
         activity.getMemberCtrlBar().getFollowing().clear();
         activity.getMemberCtrlBar().post(() -> {
            hideMemberCtrlBarNow(activity);
         });
      }
   }

   /**
    * Kotlin default-argument bridge: bit 1 of the mask means the view argument was omitted, which
    * turns it into null and so hides the bar unconditionally. The marker is not used.
    */
   public static void hideMemberCtrlBar$default(ClassroomActivity activity, CameraWindow cameraView, int mask, Object marker) {
      if ((mask & 1) != 0) {
         cameraView = null;
      }

      hideMemberCtrlBar(activity, cameraView);
   }

   public static final void hideMemberCtrlBarNow(ClassroomActivity activity) {
      activity.getMemberCtrlBar().setVisibility(8);
   }

   /**
    * When the zone is shown and at least one view is docked, all docked views are made visible,
    * sorted, and each is placed in the slot given by its position in the sorted list. Otherwise
    * every docked view is set to View.GONE. The activity is returned for chaining.
    */
   public static final ClassroomActivity layoutDockedCameraViews2(final ClassroomActivity activity) {
      Log.d("ClassroomActivity", "layoutDockedCameraViews()");
      if (activity.getCameraZoneSettings().isShow() && !activity.getDockedCameraViews().isEmpty()) {
         Iterator iterator = activity.getDockedCameraViews().iterator();

         while(iterator.hasNext()) {
            ((CameraWindow)iterator.next()).setVisibility(0);
         }

         List<CameraWindow> dockedCameraViews = activity.getDockedCameraViews();
         if (dockedCameraViews.size() > 1) {
            // Docked views are ordered by their weighting
            CollectionsKt.sortWith(dockedCameraViews, new Comparator<CameraWindow>() {
               @Override
               public final int compare(CameraWindow first, CameraWindow second) {
                  return ComparisonsKt.compareValues(first.getWeighting(), second.getWeighting());
               }
            });
         }

         // The index passed on is the position after sorting, and placeDockedCameraView turns it
         // into a slot.
         Iterator indexedIterator = CollectionsKt.withIndex(activity.getDockedCameraViews()).iterator();

         while(indexedIterator.hasNext()) {
            IndexedValue indexed = (IndexedValue)indexedIterator.next();
            placeDockedCameraView(activity, indexed.getIndex(), (CameraWindow)indexed.getValue());
         }
      } else {
         Iterator iterator = activity.getDockedCameraViews().iterator();

         while(iterator.hasNext()) {
            ((CameraWindow)iterator.next()).setVisibility(8);
         }
      }

      return activity;
   }

   /**
    * An empty fitted list returns without touching visibility. When the zone is hidden, fitted
    * views are set to View.GONE. When it is shown, each gets one grid cell over the main zone.
    */
   public static final ClassroomActivity layoutFittedCameraViews2(ClassroomActivity activity) {
      Log.d("ClassroomActivity", "layoutFittedCameraViews()");
      int count = activity.getFittedCameraViews().size();
      if (count == 0) {
         return activity;
      } else {
         Iterator iterator;
         if (activity.getCameraZoneSettings().isShow()) {
            iterator = activity.getFittedCameraViews().iterator();

            while(iterator.hasNext()) {
               ((CameraWindow)iterator.next()).setVisibility(0);
            }

            float originX = activity.getMainZone().getX();
            float originY = activity.getMainZone().getY();
            // Each cell is read as [x, y, w, h] relative to the main zone and is shifted by the
            // main zone's origin below. Example: origin (100, 50) and cell [0, 0, 400, 300] give a
            // maximized rect at (100, 50) that is 400 by 300.
            List cells = AppUtilsKt.computeGridCells(count, activity.getMainZone().getW(), activity.getMainZone().getH());
            // On a cell count mismatch the views stay visible but are not repositioned, and the
            // error is logged.
            if (cells.size() != count) {
               Log.e("ClassroomActivity", "layoutFittedCameraViews, got wrong size!");
               return activity;
            } else {
               int cellCount = cells.size();

               // Cells map to fitted views by index, so the fitted list order decides the grid
               // order.
               for (int index = 0; index < cellCount; index++) {
                  Float[] cell = (Float[])cells.get(index);
                  ((CameraWindow)activity.getFittedCameraViews().get(index)).getFloatable().setMaximizedRect(cell[0] + originX, cell[1] + originY, cell[2], cell[3]).restore(true);
               }

               return activity;
            }
         } else {
            iterator = activity.getFittedCameraViews().iterator();

            while(iterator.hasNext()) {
               ((CameraWindow)iterator.next()).setVisibility(8);
            }

            return activity;
         }
      }
   }

   /**
    * Normalizes every maximized floatable in the floater layers -1, 0 and 1. Camera views live in
    * layer 2 (see addCameraView), so they are never touched here. Children that are not a
    * FloatableHolder are skipped.
    */
   public static final ClassroomActivity releaseFloatables(ClassroomActivity activity) {
      Iterator backIterator = ViewGroupKt.getChildren(activity.floaterContainer(-1)).iterator();

      while(backIterator.hasNext()) {
         View child = (View)backIterator.next();
         Floatable.FloatableHolder host;
         if (child instanceof Floatable.FloatableHolder) {
            host = (Floatable.FloatableHolder)child;
         } else {
            host = null;
         }

         // Only floatables that are currently maximized are normalized. normalize$default with
         // mask 1 uses the default for its boolean argument.
         if (host != null && host.getFloatable().isMaximized()) {
            Floatable.normalize$default(host.getFloatable(), false, 1, null);
         }
      }

      Iterator middleIterator = ViewGroupKt.getChildren(activity.floaterContainer(0)).iterator();

      while(middleIterator.hasNext()) {
         View child = (View)middleIterator.next();
         Floatable.FloatableHolder host;
         if (child instanceof Floatable.FloatableHolder) {
            host = (Floatable.FloatableHolder)child;
         } else {
            host = null;
         }

         if (host != null && host.getFloatable().isMaximized()) {
            Floatable.normalize$default(host.getFloatable(), false, 1, null);
         }
      }

      Iterator frontIterator = ViewGroupKt.getChildren(activity.floaterContainer(1)).iterator();

      while(frontIterator.hasNext()) {
         View child = (View)frontIterator.next();
         Floatable.FloatableHolder host;
         if (child instanceof Floatable.FloatableHolder) {
            host = (Floatable.FloatableHolder)child;
         } else {
            host = null;
         }

         if (host != null && host.getFloatable().isMaximized()) {
            Floatable.normalize$default(host.getFloatable(), false, 1, null);
         }
      }

      return activity;
   }

   /**
    * Creates a camera window for the given id and wires its draggable and floatable. The pull
    * condition gates pulling the view out. Drag begin, dragging, drag end and floatable state
    * changes hide the member bar if it follows this window, while a tap goes to
    * updateMemberCtrlBar.
    */
   public static final CameraWindow createCameraView(final ClassroomActivity activity, String id) {
      // True once the view is dragged out of the camera zone, as long as nothing is fitted or sub-streamed
      final class PullCondition extends Lambda implements Function1 {
         final ClassroomActivity activity;

         PullCondition(ClassroomActivity activity) {
            super(1);
            this.activity = activity;
         }

         @Override
         public Object invoke(Object it) {
            return invoke((Draggable)it);
         }

         /**
          * Pulling is never allowed while any sub-stream view or fitted view exists. Example with
          * the zone on TOP and a camera zone height of 120: current Y 100 plus offset Y 30 gives
          * 130, which is greater than 120, so the pull starts.
          */
         public final Boolean invoke(Draggable it) {
            boolean pull = false;
            if (this.activity.getSubStreamViews().isEmpty() && this.activity.getFittedCameraViews().isEmpty()) {
               Direction direction = this.activity.getCameraZoneSettings().getType();
               switch (direction) {
                  case TOP:
                     pull = it.getCurrentY() + it.getOffsetY() > this.activity.getCameraZone().getH();
                     break;
                  case BOTTOM:
                     pull = it.getCurrentY() + it.getOffsetY() < this.activity.getCameraZone().getY();
                     break;
                  case LEFT:
                     pull = it.getCurrentX() + it.getOffsetX() > this.activity.getCameraZone().getW();
                     break;
                  case RIGHT:
                     pull = it.getCurrentX() + it.getOffsetX() < this.activity.getCameraZone().getX();
                     break;
                  // Any direction other than the four sides disables pulling.
                  default:
                     pull = false;
               }
            }

            return pull;
         }
      }

      // A tap toggles or refreshes the member control bar through updateMemberCtrlBar.
      final class ClickListener extends Lambda implements Function1 {
         final ClassroomActivity activity;
         final CameraWindow cameraView;

         ClickListener(ClassroomActivity activity, CameraWindow cameraView) {
            super(1);
            this.activity = activity;
            this.cameraView = cameraView;
         }

         @Override
         public Object invoke(Object it) {
            invoke((Draggable)it);
            return Unit.INSTANCE;
         }

         public final void invoke(Draggable it) {
            updateMemberCtrlBar(this.activity, this.cameraView);
         }
      }

      // All three drag listeners hide the bar only when it follows this same window.
      final class DragEndListener extends Lambda implements Function1 {
         final ClassroomActivity activity;
         final CameraWindow cameraView;

         DragEndListener(ClassroomActivity activity, CameraWindow cameraView) {
            super(1);
            this.activity = activity;
            this.cameraView = cameraView;
         }

         @Override
         public Object invoke(Object it) {
            invoke((Draggable)it);
            return Unit.INSTANCE;
         }

         public final void invoke(Draggable it) {
            hideMemberCtrlBar(this.activity, this.cameraView);
         }
      }

      final class DragMoveListener extends Lambda implements Function1 {
         final ClassroomActivity activity;
         final CameraWindow cameraView;

         DragMoveListener(ClassroomActivity activity, CameraWindow cameraView) {
            super(1);
            this.activity = activity;
            this.cameraView = cameraView;
         }

         @Override
         public Object invoke(Object it) {
            invoke((Draggable)it);
            return Unit.INSTANCE;
         }

         public final void invoke(Draggable it) {
            hideMemberCtrlBar(this.activity, this.cameraView);
         }
      }

      final class DragStartListener extends Lambda implements Function1 {
         final ClassroomActivity activity;
         final CameraWindow cameraView;

         DragStartListener(ClassroomActivity activity, CameraWindow cameraView) {
            super(1);
            this.activity = activity;
            this.cameraView = cameraView;
         }

         @Override
         public Object invoke(Object it) {
            invoke((Draggable)it);
            return Unit.INSTANCE;
         }

         public final void invoke(Draggable it) {
            hideMemberCtrlBar(this.activity, this.cameraView);
         }
      }

      // The floatable itself is passed in, but it is not used. Any state change hides the bar for
      // this window.
      final class StateChangeListener extends Lambda implements Function1 {
         final ClassroomActivity activity;
         final CameraWindow cameraView;

         StateChangeListener(ClassroomActivity activity, CameraWindow cameraView) {
            super(1);
            this.activity = activity;
            this.cameraView = cameraView;
         }

         @Override
         public Object invoke(Object it) {
            invoke((Floatable)it);
            return Unit.INSTANCE;
         }

         public final void invoke(Floatable it) {
            hideMemberCtrlBar(this.activity, this.cameraView);
         }
      }

      PullCondition pullCondition = new PullCondition(activity);
      CameraWindow cameraView = new CameraWindow(activity, id);
      Draggable.Builder dragBuilder = cameraView.getDraggable().pullWhen(pullCondition).builder().onDragBegin(new DragStartListener(activity, cameraView)).onTap(new ClickListener(activity, cameraView));
      // onDragging and onDragEnd are set directly on the builder's callbacks, before build() is
      // called.
      dragBuilder.callbacks.onDragging = new DragMoveListener(activity, cameraView);
      dragBuilder.callbacks.onDragEnd = new DragEndListener(activity, cameraView);
      dragBuilder.build();
      Floatable floatable = cameraView.getFloatable();
      // Both bounds are scaled by the for-zone window width taken from config. Example: a camera
      // window of 16 by 9 with a for-zone width of 160 gives bounds of 10 by 5.625.
      float width = AppConfigHolder.getInstance().getCameraWindow().getW() * 100.0F;
      floatable.setBounds(width / AppConfigHolder.getInstance().getForZoneWindow().getW(), AppConfigHolder.getInstance().getCameraWindow().getH() * 100.0F / AppConfigHolder.getInstance().getForZoneWindow().getW()).setMaximizedZone(activity.getMainZone()).setForZone(activity.getForZone()).setNormalZone(new Bounds() {
         public float x;
         public float y;
         public final float w;
         public final float h;

         // 100 units wide, keeping the aspect ratio of the for-zone
         {
            this.w = 100.0F;
            // Example: a for-zone of 1600 by 900 gives h = 900 * 100 / 1600 = 56.25. The x and y
            // fields start at 0.
            this.h = activity.getForZone().getH() * 100.0F / activity.getForZone().getW();
         }

         @Override
         public float bottom() {
            return Bounds.BoundsHelper.bottomOf(this);
         }

         @Override
         public float left() {
            return Bounds.BoundsHelper.leftOf(this);
         }

         @Override
         public float top() {
            return Bounds.BoundsHelper.topOf(this);
         }

         @Override
         public float right() {
            return Bounds.BoundsHelper.rightOf(this);
         }

         @Override
         public float getH() {
            return this.h;
         }

         @Override
         public float getW() {
            return this.w;
         }

         @Override
         public float getX() {
            return this.x;
         }

         @Override
         public float getY() {
            return this.y;
         }
      }).addStateListener((from, to) -> new StateChangeListener(activity, cameraView).invoke(floatable));
      return cameraView;
   }

   /**
    * A null view is ignored. If the zone is shown and views are docked, the view is docked into
    * its slot. Otherwise its visible switcher is only deselected.
    */
   public static final void placeDockedCameraView(ClassroomActivity activity, int index, CameraWindow cameraView) {
      if (cameraView == null) {
         return;
      } else {
         if (activity.getCameraZoneSettings().isShow() && !activity.getDockedCameraViews().isEmpty()) {
            // A selected visible switcher is deselected before docking.
            if (cameraView.getVisibleSwitcher().isSelected()) {
               cameraView.getVisibleSwitcher().onDeselected(false);
            }

            int count = activity.getDockedCameraViews().size();
            // The slot position depends on both the index and the total docked count, so adding or
            // removing one docked view can move all the others.
            Bounds.Point2 position = activity.getCameraZone().getSlotPosition(index, count, activity.getCameraZoneSettings().getGravity());
            float x = position.getPosX();
            float y = position.getPosY();
            float width = activity.getCameraZone().getCellWidth();
            float height = activity.getCameraZone().getCellHeight();
            float resistanceX;
            float resistanceY;
            // A horizontal zone type gets half damping on x and full damping on y, and a vertical
            // type gets the reverse. The values are passed to setDamping before dock is called.
            if (activity.getCameraZoneSettings().getType().isHorizontal()) {
               resistanceX = 0.5F;
               resistanceY = 1.0F;
            } else {
               resistanceX = 1.0F;
               resistanceY = 0.5F;
            }

            Log.d("ClassroomActivity", "placeDockedCameraView: idx=" + index + ", x=" + x + ", y=" + y + ", w=" + width + ", h=" + height + ", resistanceX=" + resistanceX + ", resistanceX=" + resistanceY);
            cameraView.getDraggable().setDamping(resistanceX, resistanceY).dock(x, y, width, height, true);
         } else {
            cameraView.getVisibleSwitcher().onDeselected(false);
         }
      }
   }

   /**
    * Stores the new settings, then updates each side's hidden transition state. The selected side
    * ends hidden as View.INVISIBLE (4) and every other side as View.GONE (8), while alpha,
    * translation, size and begin visibility are copied unchanged.
    */
   public static final void setCameraZoneSettings2(ClassroomActivity activity, CameraZoneSettings settings) {
      Log.d("ClassroomActivity", "setCameraZoneSettings(settings=" + activity.getCameraZoneSettings() + ")");
      activity.setCameraZoneSettings(settings);
      Iterator iterator = activity.getCameraZoneViews().getActions().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         ViewAnimData hs = ((ViewTransition)entry.getValue()).getHiddenState();
         ((ViewTransition)entry.getValue()).setHiddenState(hs.copy(hs.getAlpha(), hs.getTranslationY(), hs.getWidth(), hs.getHeight(), hs.getBeginVisibility(), entry.getKey() == settings.getType() ? 4 : 8));
      }

      // The camera zone's side, the animated switch and the selected key all follow the new type.
      // Only then does show or hide run, so the layout passes read the new zone geometry.
      activity.getCameraZone().setSide(activity.getCameraZoneSettings().getType());
      activity.getCameraZoneViews().switchTo(activity.getCameraZoneSettings().getType(), true);
      ExclusiveSelector.setSelectedKeyDefault(activity.getCameraZoneViews(), activity.getCameraZoneSettings().getType(), false, 2, null);
      if (activity.getCameraZoneSettings().isShow()) {
         showCameraZone2(activity);
      } else {
         hideCameraZone2(activity);
      }
   }

   /**
    * Delays the selected zone transition by 100, if any transition is selected, before re-running
    * both layouts and normalizing the other layers' maximized floatables.
    */
   public static final void showCameraZone2(ClassroomActivity activity) {
      Log.d("ClassroomActivity", "showCameraZone()");
      ViewTransition transition = (ViewTransition)activity.getCameraZoneViews().getSelectedAction();
      if (transition != null) {
         transition.withDelay(100);
      }

      layoutDockedCameraViews2(activity);
      layoutFittedCameraViews2(activity);
      releaseFloatables(activity);
   }

   /**
    * The bar is first made View.INVISIBLE, so it still takes part in layout while it is configured
    * and attached to the window. It becomes visible in a posted step. Options are built from the
    * target window's role, the own role and the self-study flag.
    */
   public static final void showMemberCtrlBar(ClassroomActivity activity, CameraWindow cameraView) {
      activity.getMemberCtrlBar().getUi().getRoot().setOrientation(0);
      activity.getMemberCtrlBar().setVisibility(4);
      TrailModule.MemberRole targetRole = cameraView.getRole();
      TrailModule.MemberRole selfRole = (TrailModule.MemberRole)RoomStateStore.trackMemberRole(App.Companion.getSession().getUserId()).getValue();
      // An unknown own role falls back to MEMBER_ROLE_INVALID, so MemberCtrlBarOptions never
      // receives null for it.
      if (selfRole == null) {
         selfRole = TrailModule.MemberRole.MEMBER_ROLE_INVALID;
      }

      app.classroom.data.LessonInfo lesson = (app.classroom.data.LessonInfo) App.Companion.getClassroomViewModel().getLessonInfoState().getValue();
      boolean selfStudy = lesson != null && lesson.isSelfStudy();
      MemberCtrlBarOptions options = new MemberCtrlBarOptions(targetRole, selfRole, selfStudy);
      activity.getMemberCtrlBar().setUid(cameraView.getUserId());
      activity.getMemberCtrlBar().setOptions(options);
      // A student in a self-study lesson gets a different set of followView arguments from every
      // other case.
      if (options.isSelfStudy() && options.getOperatorRole() == TrailModule.MemberRole.MEMBER_ROLE_STUDENT) {
         ViewExtensionsKt.followView(activity.getMemberCtrlBar(), cameraView, 0.0F, 0.0F, 1.0F, 0.0F, null, 1.0F);
      } else {
         ViewExtensionsKt.followView(activity.getMemberCtrlBar(), cameraView, 0.5F, 0.0F, 0.5F, 0.0F, null, null, 96, null);
      }

      // The bar keeps only a WeakReference to the window. After the window is collected, get()
      // returns null, and the equality checks above treat the bar as following nothing.
      activity.getMemberCtrlBar().setFollowing(new WeakReference<>(cameraView));
      activity.getMemberCtrlBar().post(() -> {
         showMemberCtrlBarNow(activity);
      });
   }

   /**
    * Sets the bar to View.VISIBLE and is run from the task that showMemberCtrlBar posts.
    */
   public static final void showMemberCtrlBarNow(ClassroomActivity activity) {
      activity.getMemberCtrlBar().setVisibility(0);
   }
}
