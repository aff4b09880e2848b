/*
 * Plays short trophy animations and seat messages over a classroom screen, each tied to the camera
 * window of the user with a given id. The three instance methods queue work on the activity's UI
 * thread. There the static methods find the first camera window whose user id matches, add a GIF
 * view on top of the window content, and drive it with several ValueAnimators that start together
 * but use different delays. Start and end points are read again from live screen locations on
 * every frame, so the trophy follows the camera window and blackboard if they move. Each added
 * view removes itself when the animator that fades it out ends.
 */
package app.classroom;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.blackboard.image.CameraWindow;
import app.display.AppUtilsKt;
import app.util.AnimatorExtensionsKt;
import app.util.ToastHelper;
import app.util.ToastOptions;
import app.util.ViewExtensionsKt;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class TrophyAnimator {
    /**
     * Activity whose UI thread runs every animation and toast started through the instance
     * methods.
     */
    public final ClassroomActivity activity;

    /**
     * Centres the view on the point that from supplies by subtracting half its current width and
     * height. Those are zero before layout, which is why the caller posts this to the view's queue
     * instead of calling it at once.
     */
    public static final void positionTrophy(Function0 from, GifImageView view) {
        Point point = (Point) from.invoke();
        view.setX(point.x - view.getWidth() / 2);
        view.setY(point.y - view.getHeight() / 2);
    }

    public static void showDecreaseTrophy(ClassroomActivity activity, String uid) {
        GifDrawable gd = null;
        Iterator cameraIterator = activity.getCameraViews().iterator();

        Object match;
        // Takes the first camera window whose user id equals uid. Intrinsics.areEqual is
        // null-safe, so a null uid matches a window with a null id. With no match the method does
        // nothing.
        while (true) {
            if (cameraIterator.hasNext()) {
                Object element = cameraIterator.next();
                if (!Intrinsics.areEqual(((CameraWindow) element).getUserId(), uid)) {
                    continue;
                }

                match = element;
                break;
            }

            match = null;
            break;
        }

        CameraWindow targetUserCamera = (CameraWindow) match;
        if (targetUserCamera != null) {
            GifImageView av = new GifImageView(activity);
            // Centre of the user's camera window on screen
            Function0 from = () -> ViewExtensionsKt.getScreenLocation(targetUserCamera, targetUserCamera.getWidth() / 2, targetUserCamera.getHeight() / 2);
            // A third of the way from the camera window towards the blackboard centre
            Function0 to = () -> {
                // The end point is computed afresh on each call, so it tracks where both views are
                // now.
                Point start = ViewExtensionsKt.getScreenLocation(targetUserCamera, targetUserCamera.getWidth() / 2, targetUserCamera.getHeight() / 2);
                CBlackboard blackboard = activity.getUi().blackboard;
                Point targetCenter = ViewExtensionsKt.getScreenLocation(blackboard, activity.getUi().blackboard.getWidth() / 2, activity.getUi().blackboard.getHeight() / 2);
                // Example: camera centre (100, 400) and blackboard centre (700, 100) give (100 +
                // 600 / 3, 400 - 300 / 3) = (300, 300). Int division truncates each third toward
                // zero.
                return new Point(start.x + (targetCenter.x - start.x) / 3, start.y + (targetCenter.y - start.y) / 3);
            };
            // Starts invisible; anim1 fades it in 250 ms after the call.
            av.setAlpha(0.0F);
            av.setImageResource(R.drawable.decrease_trophy);
            Drawable drawable = av.getDrawable();
            // Only a GIF drawable is set to play once. For any other drawable gd stays null and
            // the aspect ratio below falls back to 1.
            if (drawable instanceof GifDrawable) {
                gd = (GifDrawable) drawable;
            }

            if (gd != null) {
                gd.setLoopCount(1);
            }

            // Width over height of the GIF; for example, a 200 x 100 GIF gives 2.0.
            float ratio = (float) (gd != null ? gd.getIntrinsicWidth() : 1) / (float) (gd != null ? gd.getIntrinsicHeight() : 1);
            // The view is as tall as the camera window and ratio times its width wide, so a 300 x
            // 200 camera with ratio 2.0 gives 600 x 200.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (ratio * (float) targetUserCamera.getWidth()), targetUserCamera.getHeight());
            // Adds the view over the activity's existing content, outside its normal layout, so
            // setX and setY alone decide where it sits.
            activity.getWindow().addContentView(av, params);
            ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
            // Waits 3 s, then over 1 s moves, grows and fades out. With anim1 this gives a fade-in
            // from 250 ms, a pause, and removal at about 4 s.
            anim.setStartDelay(3000L);
            anim.setDuration(1000L);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator it) {
                    Object progress = it.getAnimatedValue();
                    if (progress instanceof Float) {
                        float p = ((Number) progress).floatValue();
                        // Both ends are read again each frame so the path follows the views if
                        // they move.
                        Point start = (Point) from.invoke();
                        Point targetP = (Point) to.invoke();
                        // Linear interpolation minus half the view size keeps the view's centre on
                        // the path. At p = 0.5 between x 100 and 300 the centre lands on 200.
                        av.setX(start.x + (float) (targetP.x - start.x) * p - av.getWidth() / 2);
                        av.setY(start.y + (float) (targetP.y - start.y) * p - av.getHeight() / 2);
                        float k = 1.0F;
                        // Scale runs from 1 at p = 0 to 2 at p = 1, clamped to the range 0 to 3.
                        float s = k + k * p;
                        av.setScaleX(Math.max(0.0F, Math.min(3.0F, s)));
                        av.setScaleY(Math.max(0.0F, Math.min(3.0F, s)));
                        // Opacity falls from 1 to 0 as the trophy travels.
                        av.setAlpha(1.0F - p);
                    }

                }
            });
            // Detaches the view when the move ends; otherwise each call would leave an invisible
            // view in the window.
            AnimatorExtensionsKt.doOnEnd(anim, it -> {
                ViewExtensionsKt.removeFromParent(av);
                return Unit.INSTANCE;
            }).start();
            // Fade-in from 0 to 1 over ValueAnimator's default duration, starting 250 ms after the
            // call.
            ValueAnimator anim1 = ValueAnimator.ofFloat(0.0F, 1.0F);
            anim1.setStartDelay(250L);
            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator it) {
                    Object progress = it.getAnimatedValue();
                    if (progress instanceof Float) {
                        float p = ((Number) progress).floatValue();
                        av.setAlpha(p);
                    }

                }
            });
            anim1.start();
            // Move to the start position once the view has been laid out
            av.post(() -> positionTrophy(from, av));
        }
    }

    public static void showIncreaseTrophy(ClassroomActivity activity, String uid) {
        GifDrawable gd = null;
        Iterator cameraIterator = activity.getCameraViews().iterator();

        Object match;
        // Same first-match search by user id as in showDecreaseTrophy.
        while (true) {
            if (cameraIterator.hasNext()) {
                Object element = cameraIterator.next();
                if (!Intrinsics.areEqual(((CameraWindow) element).getUserId(), uid)) {
                    continue;
                }

                match = element;
                break;
            }

            match = null;
            break;
        }

        CameraWindow targetUserCamera = (CameraWindow) match;
        // Without a matching camera window nothing is shown.
        if (targetUserCamera != null) {
            // Centre of the blackboard on screen
            Function0 from = () -> {
                // Read again on each call, so the start point follows the blackboard's current
                // place.
                CBlackboard blackboard = activity.getUi().blackboard;
                return ViewExtensionsKt.getScreenLocation(blackboard, activity.getUi().blackboard.getWidth() / 2, activity.getUi().blackboard.getHeight() / 2);
            };
            // Centre of the user's camera window on screen
            Function0 to = () -> ViewExtensionsKt.getScreenLocation(targetUserCamera, targetUserCamera.getWidth() / 2, targetUserCamera.getHeight() / 2);
            GifImageView av = new GifImageView(activity);
            // Starts invisible and is faded in by anim2.
            av.setAlpha(0.0F);
            av.setImageResource(R.drawable.increase_trophy);
            Drawable drawable = av.getDrawable();
            // As in showDecreaseTrophy, only a GIF drawable is set to loop once; otherwise gd
            // stays null.
            if (drawable instanceof GifDrawable) {
                gd = (GifDrawable) drawable;
            }

            if (gd != null) {
                gd.setLoopCount(1);
            }

            // Aspect ratio of the GIF, or 1 when the drawable is not a GifDrawable.
            float kv = (float) (gd != null ? gd.getIntrinsicWidth() : 1) / (float) (gd != null ? gd.getIntrinsicHeight() : 1);
            // The view is a fixed 250 dp high, with its width scaled to keep the GIF's
            // proportions. A 2:1 GIF gives 500 x 250 dp before conversion to pixels.
            int w = AppUtilsKt.dpToPx(250.0F * kv);
            int h = AppUtilsKt.dpToPx(250);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
            activity.getWindow().addContentView(av, params);
            ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
            // The flight runs from 1 s to 2 s after the call.
            anim.setStartDelay(1000L);
            anim.setDuration(1000L);
            // Places the view's centre a fraction p of the way from the blackboard centre to the
            // camera centre. The start callback and every posted frame update share this callback.
            Function1 moveXY = value -> {
                float p = ((Number) value).floatValue();
                Point start = (Point) from.invoke();
                Point targetP = (Point) to.invoke();
                av.setX(start.x + (float) (targetP.x - start.x) * p - av.getWidth() / 2);
                av.setY(start.y + (float) (targetP.y - start.y) * p - av.getHeight() / 2);
                return Unit.INSTANCE;
            };
            // Grows the trophy from its own size towards the camera window's height
            Function1 scaleUpdater = value -> {
                float p = ((Number) value).floatValue();
                // Example: a view 500 px tall and a camera 200 px tall give scale 1 at p = 0, 0.7
                // at p = 0.5 and 0.4 at p = 1, where the scaled height equals the camera's 200 px.
                // A view with no height yet gets scale 0, which also avoids dividing by zero.
                float scale = av.getHeight() <= 0.0F ? 0.0F : 1.0F + ((float) targetUserCamera.getHeight() / (float) av.getHeight() - 1.0F) * p;
                av.setScaleX(scale);
                av.setScaleY(scale);
                return Unit.INSTANCE;
            };
            // On start, posts the p = 0 pose so the view sits at the blackboard centre at scale 1
            // before the first frame update.
            AnimatorExtensionsKt.doOnStart(anim, it -> {
                // Move to the start position and scale instantly
                av.post(() -> {
                    moveXY.invoke(0.0F);
                    scaleUpdater.invoke(0.0F);
                });
                return Unit.INSTANCE;
            }).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator it) {
                    Object progress = it.getAnimatedValue();
                    if (progress instanceof Float) {
                        float p = ((Number) progress).floatValue();
                        // Each frame is posted to the view's queue rather than applied directly,
                        // so it runs after any pending layout. PositionScaleTask applies the move
                        // and then the scale with this frame's p.
                        av.post(new PositionScaleTask(moveXY, p, scaleUpdater));
                    }

                }
            });
            anim.start();
            // Fades the trophy in over the default duration, starting 250 ms after the call and
            // before the flight begins.
            ValueAnimator anim2 = ValueAnimator.ofFloat(0.0F, 1.0F);
            anim2.setStartDelay(250L);
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator it) {
                    Object progress = it.getAnimatedValue();
                    if (progress instanceof Float) {
                        float p = ((Number) progress).floatValue();
                        av.setAlpha(p);
                    }

                }
            });
            anim2.start();
            // Runs from 1 down to 0, so the listener fades the trophy out between 3 s and 4 s
            // after the call.
            ValueAnimator anim3 = ValueAnimator.ofFloat(1.0F, 0.0F);
            anim3.setStartDelay(3000L);
            anim3.setDuration(1000L);
            anim3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator it) {
                    Object progress = it.getAnimatedValue();
                    if (progress instanceof Float) {
                        float p = ((Number) progress).floatValue();
                        av.setAlpha(p);
                    }

                }
            });
            // Removal is tied to this fade-out, the last of the three animators to finish.
            AnimatorExtensionsKt.doOnEnd(anim3, it -> {
                ViewExtensionsKt.removeFromParent(av);
                return Unit.INSTANCE;
            });
            anim3.start();
        }
    }

    public static void showSeatMessage(ClassroomActivity activity, String uid, String text) {
        // getLocationInWindow fills this with the window x and y of the matched camera window, or
        // of the blackboard when none matches.
        int[] myLoc = new int[]{0, 0};
        // Toast id; it stays uid unless no camera window matches.
        String id = uid;
        Iterator cameraIterator = activity.getCameraViews().iterator();

        Object match;
        while (true) {
            if (cameraIterator.hasNext()) {
                Object element = cameraIterator.next();
                if (!Intrinsics.areEqual(((CameraWindow) element).getUserId(), uid)) {
                    continue;
                }

                match = element;
                break;
            }

            match = null;
            break;
        }

        CameraWindow found = (CameraWindow) match;
        ToastOptions options;
        if (found != null) {
            CameraWindow camera = found;
            camera.getLocationInWindow(myLoc);
            // A draggable camera window gets the message beside it, on the side away from the
            // camera zone: right of it for a left zone, below for top, left for right, above for
            // bottom. A fixed window gets it 3 px inside its top-left corner.
            if (camera.getDraggable().isEnabled()) {
                switch (activity.getCameraZoneSettings().getType()) {
                    case INVALID:
                    case LEFT:
                        // x is 3 px past the right edge and y is the vertical middle. For example,
                        // a camera at (10, 200) sized 160 x 120 gives (173, 260); INVALID is
                        // handled like LEFT.
                        options = new ToastOptions(8388613, (float) myLoc[0] + 3.0F + (float) camera.getWidth(), (float) myLoc[1] + (float) camera.getHeight() / 2.0F, 0.0F, 0.5F, 0.0F, 0L, 0L, 224, null);
                        break;
                    case TOP:
                        // x is the left edge and y is 3 px below the bottom edge.
                        options = new ToastOptions(80, (float) myLoc[0], (float) myLoc[1] + (float) 3 + (float) camera.getHeight(), 0.0F, 0.0F, 0.0F, 0L, 0L, 224, null);
                        break;
                    case RIGHT:
                        // x is 3 px left of the left edge and y is the vertical middle.
                        options = new ToastOptions(8388611, (float) myLoc[0] - 3.0F, (float) myLoc[1] + (float) camera.getHeight() / 2.0F, 1.0F, 0.5F, 0.0F, 0L, 0L, 224, null);
                        break;
                    case BOTTOM:
                        // x is the left edge and y is 3 px above the top edge.
                        options = new ToastOptions(48, (float) myLoc[0], (float) myLoc[1] - 3.0F, 0.0F, 1.0F, 0.0F, 0L, 0L, 224, null);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                options = new ToastOptions(80, (float) myLoc[0] + 3.0F, (float) myLoc[1] + 3.0F, 0.0F, 0.0F, 0.0F, 0L, 0L, 224, null);
            }
        } else {
            // With no matching camera window, the message is placed relative to the blackboard
            // instead.
            activity.getUi().blackboard.getLocationInWindow(myLoc);
            switch (activity.getCameraZoneSettings().getType()) {
                case INVALID:
                case LEFT:
                    // Offsets x by the left camera zone's width; the blackboard location is added
                    // after the switch.
                    options = new ToastOptions(0, (float) activity.getUi().cameraZoneLeft.getWidth(), 0.0F, 0.0F, 0.0F, 0.0F, 0L, 0L, 253, null);
                    break;
                case TOP:
                    // Offsets y by the top camera zone's height.
                    options = new ToastOptions(0, 0.0F, (float) activity.getUi().cameraZoneTop.getHeight(), 0.0F, 0.0F, 0.0F, 0L, 0L, 251, null);
                    break;
                case RIGHT:
                case BOTTOM:
                    // Right and bottom zones add no offset beyond the blackboard location.
                    options = new ToastOptions(0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, 0L, 255, null);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Every message without a camera window gets the same direction and zero anchors,
            // whatever the zone.
            options.setDirection(80);
            // All such messages share this fixed id in place of uid.
            id = "member_on_seat";
            options.setAnchorX(0.0F);
            options.setAnchorY(0.0F);
            // Adds the blackboard's window location plus 3 px. For example, a left zone 120 px
            // wide and a blackboard at (130, 40) give a start point of (253, 43).
            options.setFromX(options.getFromXValue() + ((float) myLoc[0] + 3.0F));
            options.setFromY(options.getFromYValue() + ((float) myLoc[1] + 3.0F));
        }

        ToastHelper.showMemberToast(activity, id, text, options);
    }

    /**
     * Can be called from any thread. The view work is queued on the activity's UI thread, and the
     * activity is returned at once, before the animation runs.
     */
    public final ClassroomActivity startDecreaseTrophy(String uid) {
        final ClassroomActivity target = activity;
        target.runOnUiThread(() -> showDecreaseTrophy(target, uid));
        return target;
    }

    /**
     * Same thread handoff as startDecreaseTrophy, for the increase animation.
     */
    public final ClassroomActivity startIncreaseTrophy(String uid) {
        final ClassroomActivity target = activity;
        target.runOnUiThread(() -> showIncreaseTrophy(target, uid));
        return target;
    }

    /**
     * Queues the seat message on the UI thread, where the window locations it reads are taken.
     */
    public final ClassroomActivity sendSeatMessage(String uid, String text) {
        final ClassroomActivity target = activity;
        target.runOnUiThread(() -> showSeatMessage(target, uid, text));
        return target;
    }

    /**
     * Only stores the activity; nothing runs until a start or send method is called.
     */
    public TrophyAnimator(ClassroomActivity activity) {
        super();
        this.activity = activity;
    }


}
