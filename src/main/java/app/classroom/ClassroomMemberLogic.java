/*
 * Static helpers that update a ClassroomActivity as members start or stop screen sharing, leave
 * their seat or come up on stage. The screen-share pair keeps the activity's sub-stream view map,
 * keyed by member id, in step with the share container, and hides the blackboard while any share
 * is shown. backToSeat takes a member's camera window out of the docked, fitted and full lists.
 * upToStage adds a window only for an on-stage, online member who has none. Window creation and
 * relayout are left to CameraLayoutKt.
 */
package app.classroom;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.aldalix.onlineclassroom.activity.ClassroomActivity;

import java.util.Iterator;

import app.blackboard.image.CameraWindow;
import app.welletro.RoomStateStore;
import app.classroom.data.ClassEnterStatus;
import app.classroom2.StageStatus;
import app.rtc.StreamSource;
import app.rtc.VideoEngineManager;
import app.rtc.VideoEngineType;
import app.rtc.VideoViewManager;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ClassroomMemberLogic {
    public static final void startScreenShare(ClassroomActivity activity, String id) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        Log.d("ClassroomMemberLogic", "startScreenShare, id=" + id);

        View view = (View) activity.getSubStreamViews().get(id);

        View shownView;
        // A valid existing view means the share is already on screen, so nothing is done. An
        // invalid one is removed from the container before a new view is built.
        if (VideoViewManager.Companion.getInstance().isValid(view)) {
            shownView = view;
        } else {
            activity.getUi().screenShareContainer.removeView(view);
            shownView = null;
        }

        if (shownView != null) return;

        Object streamKey;
        VideoEngineType type = VideoEngineManager.Companion.getInstance().getType();
        // The stream key depends on the video engine. TRTC uses the member id itself, AGORA looks
        // the id up in the room's extra info map, and any other engine returns without creating a
        // view.
        switch (type) {
            case TRTC -> {
                streamKey = id;
            }
            case AGORA -> {
                streamKey = RoomStateStore.getExtraInfoMap().get(id);
            }
            default -> {
                return;
            }
        }

        View shareView = VideoViewManager.Companion.getInstance().createView(activity, StreamSource.ScreenCapture, streamKey);
        if (shareView == null) return;

        // -1 is MATCH_PARENT, so the share view fills the container in both directions.
        shareView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        activity.getUi().screenShareContainer.addView(shareView);

        // The remote sub-stream is started under both the mapped key and the raw id.
        VideoEngineManager.Companion.getInstance().startRemoteSubStreamView(RoomStateStore.getExtraInfoMap().get(id));
        VideoEngineManager.Companion.getInstance().startRemoteSubStreamView(id);

        // Recording the view lets a repeat call for this id reuse it, and lets stopScreenShare
        // find and remove it.
        activity.getSubStreamViews().put(id, shareView);
        CameraLayoutKt.dockAllCameraViews2(activity);

        if (!activity.getSubStreamViews().isEmpty()) {
            View blackboard = activity.getUi().blackboard;
            Intrinsics.checkNotNullExpressionValue(blackboard, "ui.blackboard");
            // The map has just gained an entry, so this branch always runs here. 4 is
            // View.INVISIBLE, so the blackboard keeps its layout space while hidden.
            blackboard.setVisibility(4);
        }
    }

    public static final void stopScreenShare(ClassroomActivity activity, String id) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        Log.d("ClassroomMemberLogic", "stopScreenShare, id=" + id);

        // For an unknown id the removal finds no view, so no stream is stopped, but the blackboard
        // check below still runs.
        View view = (View) activity.getSubStreamViews().remove(id);
        if (view != null) {
            VideoEngineManager.Companion.getInstance().stopRemoteSubStreamView(id);
            VideoEngineManager.Companion.getInstance().stopRemoteSubStreamView(RoomStateStore.getExtraInfoMap().get(id));

            activity.getUi().screenShareContainer.removeView(view);
        }

        // The blackboard turns visible (0) again only when the last share has been removed.
        if (activity.getSubStreamViews().isEmpty()) {
            View blackboard = activity.getUi().blackboard;
            Intrinsics.checkNotNullExpressionValue(blackboard, "ui.blackboard");
            blackboard.setVisibility(0);
        }
    }

    public static final void backToSeat(ClassroomActivity activity, String id) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        Log.d("ClassroomMemberLogic", "backToSeat, id=" + id);

        Function1 function1 = new Function1() {
            @Override
            public Object invoke(Object o) {
                CameraWindow it = (CameraWindow) o;
                Intrinsics.checkNotNullParameter(it, "it");
                return Intrinsics.areEqual(it.getUserId(), id);
            }
        };
        // The returned flag records whether any docked window belonged to this member; it decides
        // the docked relayout at the end.
        boolean remove = CollectionsKt.removeAll(activity.getDockedCameraViews(), function1);

        Function1 function12 = new Function1() {
            @Override
            public Object invoke(Object o) {
                CameraWindow it = (CameraWindow) o;
                Intrinsics.checkNotNullParameter(it, "it");
                return Intrinsics.areEqual(it.getUserId(), id);
            }
        };
        boolean remove2 = CollectionsKt.removeAll(activity.getFittedCameraViews(), function12);

        boolean z = remove2;
        // A fitted relayout is needed when a fitted window was removed, or when none was but no
        // docked windows remain. For example, if nothing fitted was removed and the docked list is
        // now empty, the flag becomes true.
        if (!remove2) {
            z = true;
            if (!activity.getDockedCameraViews().isEmpty()) {
                z = false;
            }
        }

        boolean shouldRelayout = ((Boolean)z).booleanValue();
        Iterator<CameraWindow> iterator = activity.getCameraViews().iterator();
        CameraWindow cameraView = null;
        while (true) {
            if (!iterator.hasNext()) break;

            CameraWindow next = iterator.next();

            boolean a = Intrinsics.areEqual(next.getUserId(), id);
            if (a) {
                cameraView = next;
                break;
            }
        }

        // If no window is found, the method logs and returns. Any docked or fitted entries removed
        // above then stay removed without a relayout.
        if (cameraView == null) {
            Log.w("ClassroomMemberLogic", "onMemberLeave, cameraView not found! id = " + id);
            return;
        }

        activity.getCameraViews().remove(cameraView);
        // The window leaves the full list and its floatable is closed before any relayout runs.
        cameraView.getFloatable().close();

        if (remove) CameraLayoutKt.layoutDockedCameraViews2(activity);
        if (shouldRelayout) {
            CameraLayoutKt.layoutFittedCameraViews2(activity);
            CameraLayoutKt.releaseFloatables(activity);
        }
    }

    public static final void upToStage(ClassroomActivity activity, String id) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        Log.d("ClassroomMemberLogic", "upToStage, id=" + id);
        StageStatus onStage = StageStatus.ON_STAGE;
        StageStatus stageStatus = null;
        // The lookup may return null. A missing member, a missing value or any status other than
        // ON_STAGE ends the call.
        LiveData speakingLive = RoomStateStore.observeMember(id);
        if (speakingLive != null) {
            stageStatus = (StageStatus)speakingLive.getValue();
        }
        if (onStage != stageStatus) return;

        ClassEnterStatus online = ClassEnterStatus.ONLINE;
        ClassEnterStatus netStatus = null;
        LiveData netLive = RoomStateStore.observeNetStatus(id);

        if (netLive != null) {
            netStatus = (ClassEnterStatus)netLive.getValue();
        }
        // Likewise, the member must currently be ONLINE.
        if (online != netStatus) return;


        CameraWindow cameraWindow = null;
        Iterator<CameraWindow> iterator = activity.getCameraViews().iterator();
        while (true) {
            if (!iterator.hasNext()) break;

            CameraWindow next = iterator.next();

            boolean a = Intrinsics.areEqual(next.getUserId(), id);
            if (a) {
                cameraWindow = next;
                break;
            }
        }

        // A member already shown keeps the existing window, so no duplicate is created.
        if (cameraWindow != null) {
            Log.w("ClassroomMemberLogic", "onMemberEnter, cameraView already existed! id = " + id);
            return;
        }

        CameraWindow cameraView =
                CameraLayoutKt.createCameraView(activity, id);

        CameraLayoutKt.addCameraView(activity, cameraView);

        // The fitted views are relaid out only when exactly one docked view exists and the fitted
        // list is non-empty. For example, 1 docked and 2 fitted relayout; 2 docked skip it.
        boolean nextEnough = activity.getDockedCameraViews().size() == 1;
        boolean b = nextEnough;
        if (nextEnough) {
            b = true;
            if (activity.getFittedCameraViews().isEmpty()) {
                b = false;
            }
        }

        if (b) {
            CameraLayoutKt.layoutFittedCameraViews2(activity);
            CameraLayoutKt.releaseFloatables(activity);
        }
    }
}
