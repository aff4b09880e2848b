/*
 * Computes the rectangle left for classroom content once a docked camera strip is cut out of the
 * activity's whole zone. The activity is held weakly, and every getter returns 0 (or false) after
 * it has been collected. X and Y move past the strip only when it docks on the left or top. Width
 * and height shrink by one camera cell when it docks on the left/right or top/bottom. The edge
 * methods hand this object to Bounds.BoundsHelper, which reads these getters.
 */
package app.classroom;

import com.aldalix.onlineclassroom.activity.ClassroomActivity;

import java.lang.ref.WeakReference;

import app.blackboard.image.Bounds;
import app.classroom2.Direction;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityZone implements Bounds {
    /**
     * A weak reference, so this zone never keeps the activity alive after the screen is gone.
     */
    public final WeakReference<ClassroomActivity> activityRef;

    public ActivityZone(ClassroomActivity ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.activityRef = new WeakReference<>(ctx);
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
    public float bottom() {
        return Bounds.BoundsHelper.bottomOf(this);
    }

    @Override
    public float getX() {
        final ClassroomActivity activity = this.activityRef.get();
        if (activity == null) return 0;

        boolean hasCameraZone = hasDockedCameraZone();
        // Without a shown strip that has docked views, nothing is cut out, so the content starts
        // at the zone origin.
        if (!hasCameraZone) return 0;

        final CameraZoneSettings settings = activity.getCameraZoneSettings();
        // Only a left strip pushes content right. With a cell width of 182.86 the content starts
        // at x = 182.86; a strip on any other side leaves x at 0.
        return Direction.LEFT == settings.getType() ? activity.getCameraZone().getCellWidth() : 0;
    }

    @Override
    public float getY() {
        final ClassroomActivity activity = this.activityRef.get();
        if (activity == null) return 0;

        boolean hasCameraZone = hasDockedCameraZone();
        if (!hasCameraZone) return 0;

        final CameraZoneSettings settings = activity.getCameraZoneSettings();
        return Direction.TOP == settings.getType() ? activity.getCameraZone().getCellHeight() : 0;
    }

    @Override
    public float getW() {
        final ClassroomActivity activity = this.activityRef.get();
        if (activity == null) return 0;

        final CameraZoneSettings settings = activity.getCameraZoneSettings();
        // A left or right strip takes one cell of width. For example, 1280 - 182.86 leaves
        // 1097.14. A top or bottom strip, or no docked strip, leaves the full width.
        return !hasDockedCameraZone() ? activity.getForZone().getW() : switch (settings.getType()) {
            case LEFT, RIGHT -> activity.getForZone().getW() - activity.getCameraZone().getCellWidth();
            default -> activity.getForZone().getW();
        };
    }

    @Override
    public float getH() {
        final ClassroomActivity activity = this.activityRef.get();
        if (activity == null) return 0;

        final CameraZoneSettings settings = activity.getCameraZoneSettings();
        return !hasDockedCameraZone() ? activity.getForZone().getH() : switch (settings.getType()) {
            // Same rule along the other axis: a top or bottom strip takes one cell height off the
            // zone height.
            case TOP, BOTTOM -> activity.getForZone().getH() - activity.getCameraZone().getCellHeight();
            default -> activity.getForZone().getH();
        };
    }

    /**
     * True only when the settings say show and at least one docked camera view exists; false once
     * the activity is gone.
     */
    public final boolean hasDockedCameraZone() {
        final ClassroomActivity activity = this.activityRef.get();
        if (activity == null) return false;

        final CameraZoneSettings settings = activity.getCameraZoneSettings();
        return settings.isShow() && !activity.getDockedCameraViews().isEmpty();
    }
}
