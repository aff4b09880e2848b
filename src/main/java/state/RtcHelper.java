package state;

import app.classroom2.OnlineState;
import app.classroom3.ClassroomViewModel;
import app.rtc.VideoEngineManager;
import app.welletro.RoomStateStore;
import com.aldalix.onlineclassroom.App;
import kotlin.Pair;

/**
 * Applies the local device settings of the classroom (camera on, back camera, mirror, rotation,
 * microphone on) to the RTC engine: the camera side, mirror and rotation whenever they change, the
 * camera and the microphone once the local user is in the RTC room and whenever they change there.
 */
public final class RtcHelper {
    public final ClassroomViewModel viewModel;

    public RtcHelper(ClassroomViewModel viewModel) {
        this.viewModel = viewModel;
        RoomStateStore.getSecondVideoFlowFor().observeForever(value -> apply());
        RoomStateStore.getFirstVideoFlowFor().observeForever(value -> apply());
        RoomStateStore.getThirdVideoFlow().observeForever(value -> apply());
        RoomStateStore.getCamRotationFlow().observeForever(value -> apply());
        RoomStateStore.getFourthVideoFlow().observeForever(value -> apply());
        // Each member's online state posts (id, state) here; the local user's entering the room
        // starts the devices.
        RoomStateStore.circleMember.getDefaultLiveData().observeForever(change -> {
            if (change instanceof Pair && isSelf(((Pair) change).getFirst())) {
                apply();
            }
        });
    }

    private static boolean isSelf(Object userId) {
        return userId != null && userId.equals(App.Companion.getAccountInfo().getUserId());
    }

    private static boolean isOn(Object flag) {
        return Boolean.TRUE.equals(flag);
    }

    public final void apply() {
        VideoEngineManager engine = viewModel.getRtcEngine();
        engine.setBackCamera(isOn(RoomStateStore.getFirstVideoFlowFor().getValue()));
        engine.setLocalMirror(isOn(RoomStateStore.getThirdVideoFlow().getValue()));
        Object rotation = RoomStateStore.getCamRotationFlow().getValue();
        engine.setRotation(rotation instanceof Integer ? (Integer) rotation : 0);
        String self = App.Companion.getAccountInfo().getUserId();
        if (RoomStateStore.getCircleMemberFlow(self).getValue() != OnlineState.ONLINE) {
            return;
        }
        engine.setVideoEnabled(isOn(RoomStateStore.getSecondVideoFlowFor().getValue()));
        engine.setAudioEnabled(isOn(RoomStateStore.getFourthVideoFlow().getValue()));
    }
}
