/*
 * Drives the camera floating window between docked, maximized and free states. Local gestures
 * (drag, pull, double tap) change the layout through the CameraLayoutKt helpers. They then
 * broadcast a WindowControl message carrying the camera type and the new status. Remote messages
 * arriving through applyStatus change the layout the same way but send nothing back. Each outgoing
 * message is assembled in the shared TrailBuilders window control builder, which each update
 * clears before filling. The camera zone view is hidden while a drag or pull is in progress and
 * shown again when it ends.
 */
package app.blackboard.image;

import app.classroom.CameraLayoutKt;
import app.classroom.CameraZoneView;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;
import app.ui2.Draggable;
import app.ui2.Floatable;
import app.ui2.Hideable;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import trail.builder.TrailBuilders;

/**
 * 摄像头浮窗控制器
 *
 */
public final class CameraWindowController extends WindowController {
    public CameraWindowController(CidHolder cidHolder, Floatable floatable, Draggable draggable) {
        super(cidHolder, floatable, draggable);
    }

    /**
     * Docks the camera view into the zone and announces MINIMIZED. With no classroom activity the
     * layout change is skipped, but the message is still sent.
     */
    public final void minimize() {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            CameraLayoutKt.dockCameraView2(activity, getCameraWindow());
        }
        sendWindowControl(new Function0() {
            @Override
            public Object invoke() {
                update();
                return Unit.INSTANCE;
            }

            public void update() {
                // Clearing first keeps position and size fields from an earlier NORMALIZED message
                // out of this one.
                TrailBuilders.getWindowControlBuilder().clear();
                TrailBuilders.getWindowControlBuilder().setWid(getCidHolder().getCid());
                TrailBuilders.getWindowControlBuilder().setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_MINIMIZED);
                TrailBuilders.getWindowControlBuilder().setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_CAMERA);
            }
        });
    }

    /**
     * Fits the camera view to full size and announces MAXIMIZED, with the same no-activity
     * behaviour as minimize.
     */
    public final void maximize2() {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            CameraLayoutKt.fitCameraView2(activity, getCameraWindow());
        }
        sendWindowControl(new Function0() {
            @Override
            public Object invoke() {
                update();
                return Unit.INSTANCE;
            }

            public void update() {
                TrailBuilders.getWindowControlBuilder().clear();
                TrailBuilders.getWindowControlBuilder().setWid(getCidHolder().getCid());
                TrailBuilders.getWindowControlBuilder().setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_MAXIMIZED);
                TrailBuilders.getWindowControlBuilder().setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_CAMERA);
            }
        });
    }

    /**
     * Frees the camera view from the dock, moves it to a position derived from configuration, and
     * announces NORMALIZED with its new position and size.
     */
    public final void normalize2() {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            // Shows the camera zone again, as at the end of a drag or pull.
            CameraZoneView zoneView = (CameraZoneView) activity.getCameraZoneViews().getSelectedAction();
            if (zoneView != null) {
                Hideable.DefaultImpls.show$default(zoneView, false, 1, null);
            }
        }
        activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            CameraLayoutKt.freeCameraView2(activity, getCameraWindow());
        }
        Floatable floatable = getFloatable();
        // Both coordinates are divided by the zone window's width. A 320-wide, 180-high camera
        // window in a 1280-wide zone window gives x = 25 and y = 14.0625.
        float percent = 100;
        float x = AppConfigHolder.getInstance().getCameraWindow().getW() * percent / AppConfigHolder.getInstance().getForZoneWindow().getW();
        float y = percent * AppConfigHolder.getInstance().getCameraWindow().getH() / AppConfigHolder.getInstance().getForZoneWindow().getW();
        floatable.moveToPercent(x, y, false);
        sendWindowControl(new Function0() {
            @Override
            public Object invoke() {
                update();
                return Unit.INSTANCE;
            }

            public void update() {
                TrailBuilders.getWindowControlBuilder().clear();
                TrailBuilders.getWindowControlBuilder().setWid(getCidHolder().getCid());
                TrailBuilders.getWindowControlBuilder().setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_NORMALIZED);
                TrailBuilders.getWindowControlBuilder().setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_CAMERA);
                // Position comes from the drag state and size from the float geometry, both read
                // after the move above.
                TrailBuilders.getWindowControlBuilder().setX(getDraggable2().getRelativeX());
                TrailBuilders.getWindowControlBuilder().setY(getDraggable2().getRelativeY());
                TrailBuilders.getWindowControlBuilder().setW(getFloatable().getGeo().getWidth());
                TrailBuilders.getWindowControlBuilder().setH(getFloatable().getGeo().getHeight());
            }
        });
    }

    /**
     * Null when the drag target is not a CameraWindow; callers hand that null straight to the
     * layout helpers.
     */
    public final CameraWindow getCameraWindow() {
        Floatable.FloatableHolder host = getDraggable2().getTarget();
        return host instanceof CameraWindow ? (CameraWindow)host : null;
    }

    /**
     * The builder must run before build(), since it is what fills the shared window control
     * builder. The message type is the active mode from configuration.
     */
    public final void sendWindowControl(Function0 builder) {
        builder.invoke();
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short type = AppConfigHolder.getInstance().getModeActive();
        WindowControlModule.WindowControl control = TrailBuilders.getWindowControlBuilder().build();
        viewModel.sendMessage(type, control);
    }

    /**
     * A cancelled pull only restores the zone view, with no layout change or message.
     */
    @Override
    public void onPullCancel(Draggable draggable) {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            CameraZoneView zoneView = (CameraZoneView) activity.getCameraZoneViews().getSelectedAction();
            if (zoneView != null) {
                Hideable.DefaultImpls.show$default(zoneView, false, 1, null);
            }
        }

    }

    /**
     * On each drag step, checks whether the dragged position plus its offset lies inside the
     * camera zone on the side the zone occupies, and docks the window if so.
     */
    @Override
    public void onDragging(Draggable draggable) {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            boolean hit = false;
            switch (activity.getCameraZoneSettings().getType()) {
                case TOP:
                    // TOP compares against the zone's height as its bottom edge. For example, a
                    // zone height of 200 with y 150 plus offset 30 gives 180, so the window docks.
                    if (draggable.getCurrentY() + draggable.getOffsetY() <= activity.getCameraZone().getH()) {
                        hit = true;
                    }
                    break;
                case BOTTOM:
                    // BOTTOM: inside once y reaches the zone's top edge.
                    if (draggable.getCurrentY() + draggable.getOffsetY() >= activity.getCameraZone().getY()) {
                        hit = true;
                    }
                    break;
                case LEFT:
                    // LEFT: inside when x is within the zone width.
                    if (draggable.getCurrentX() + draggable.getOffsetX() <= activity.getCameraZone().getW()) {
                        hit = true;
                    }
                    break;
                case RIGHT:
                    // RIGHT: inside once x reaches the zone's left edge; any other zone type never
                    // hits.
                    if (draggable.getCurrentX() + draggable.getOffsetX() >= activity.getCameraZone().getX()) {
                        hit = true;
                    }
            }

            // Each hitting drag step calls minimize again, so each one redocks and sends another
            // MINIMIZED message.
            if (hit) {
                this.minimize();
            }
        }

    }

    @Override
    public void onDoubleTap(Draggable draggable) {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            // Only a docked, non-maximized window is maximized; a maximized window or one floating
            // freely is docked instead.
            if (!getFloatable().isMaximized() && CollectionsKt.contains(activity.getDockedCameraViews(), this.getCameraWindow())) {
                this.maximize2();
            } else {
                this.minimize();
            }
        }

    }

    /**
     * Hides the zone view for the whole pull, like onDragBegin.
     */
    @Override
    public void onPullBegin(Draggable draggable) {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            CameraZoneView zoneView = (CameraZoneView) activity.getCameraZoneViews().getSelectedAction();
            if (zoneView != null) {
                Hideable.DefaultImpls.hide$default(zoneView, false, 1, null);
            }
        }

    }

    @Override
    public void onDragBegin(Draggable draggable) {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            CameraZoneView zoneView = (CameraZoneView) activity.getCameraZoneViews().getSelectedAction();
            if (zoneView != null) {
                Hideable.DefaultImpls.hide$default(zoneView, false, 1, null);
            }
        }

    }

    @Override
    public void onPullEnd(Draggable draggable) {
        // Ending a pull always frees the window to its configured position, which also shows the
        // zone view again.
        this.normalize2();
    }

    @Override
    public void onDragEnd(Draggable draggable) {
        ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
        if (activity != null) {
            CameraZoneView zoneView = (CameraZoneView) activity.getCameraZoneViews().getSelectedAction();
            if (zoneView != null) {
                Hideable.DefaultImpls.show$default(zoneView, false, 1, null);
            }
        }

        // Zone view is restored before the base class finishes the drag.
        super.onDragEnd(draggable);
    }

    /**
     * Applies a received status to the local layout without sending a message back, so remote
     * changes are not echoed. Returns false only when the message has no status; an unrecognized
     * status changes nothing but still returns true.
     */
    @Override
    public boolean applyStatus(WindowControlModule.WindowControl msg) {
        if (!msg.hasWindowStatus()) {
            return false;
        } else {
            switch (msg.getWindowStatus()) {
                default:
                    break;
                case WINDOW_STATUS_MAXIMIZED:
                    ClassroomActivity activity = ClassroomActivity.Companion.getActivity();
                    if (activity != null) {
                        CameraLayoutKt.fitCameraView2(activity, this.getCameraWindow());
                    }
                    break;
                case WINDOW_STATUS_MINIMIZED:
                    activity = ClassroomActivity.Companion.getActivity();
                    if (activity != null) {
                        CameraLayoutKt.dockCameraView2(activity, this.getCameraWindow());
                    }
                    break;
                case WINDOW_STATUS_NORMALIZED:
                    activity = ClassroomActivity.Companion.getActivity();
                    if (activity != null) {
                        CameraLayoutKt.freeCameraView2(activity, getCameraWindow());
                    }
            }

            return true;
        }
    }

    @Override
    public boolean applyGeometry(WindowControlModule.WindowControl msg) {
        // While docked, incoming geometry is ignored and false returned; otherwise the base class
        // applies it.
        if (getDraggable2().isDocked()) {
            return false;
        } else {
            return super.applyGeometry(msg);
        }
    }
}
