package state;

import app.classroom2.OnlineState;
import app.classroom3.ClassroomViewModel;
import app.rtc.VideoEngineManager;
import app.welletro.RoomStateStore;
import com.aldalix.onlineclassroom.App;
import kotlin.Pair;
import androidx.lifecycle.Observer;

/**
 * Applies the local device settings of the classroom (camera on, back camera, mirror, rotation,
 * microphone on) to the RTC engine: the camera side, mirror and rotation whenever they change, the
 * camera and the microphone once the local user is in the RTC room and whenever they change there.
 */
public final class RtcHelper {
    public final ClassroomViewModel viewModel;
    private static Observer<Object> settingObserver;
    private static Observer<Object> memberObserver;

    public RtcHelper(ClassroomViewModel viewModel) {
        this.viewModel = viewModel;
        detachPrevious();
        settingObserver = value -> apply();
        RoomStateStore.getSecondVideoFlowFor().observeForever(settingObserver);
        RoomStateStore.getFirstVideoFlowFor().observeForever(settingObserver);
        RoomStateStore.getThirdVideoFlow().observeForever(settingObserver);
        RoomStateStore.getCamRotationFlow().observeForever(settingObserver);
        RoomStateStore.getFourthVideoFlow().observeForever(settingObserver);
        // Each member's online state posts (id, state) here; the local user's entering the room
        // starts the devices.
        memberObserver = change -> {
            if (change instanceof Pair && isSelf(((Pair) change).getFirst())) {
                apply();
            }
        };
        RoomStateStore.circleMember.getDefaultLiveData().observeForever(memberObserver);
    }

    private static void detachPrevious() {
        if (settingObserver != null) {
            RoomStateStore.getSecondVideoFlowFor().removeObserver(settingObserver);
            RoomStateStore.getFirstVideoFlowFor().removeObserver(settingObserver);
            RoomStateStore.getThirdVideoFlow().removeObserver(settingObserver);
            RoomStateStore.getCamRotationFlow().removeObserver(settingObserver);
            RoomStateStore.getFourthVideoFlow().removeObserver(settingObserver);
        }
        if (memberObserver != null) {
            RoomStateStore.circleMember.getDefaultLiveData().removeObserver(memberObserver);
        }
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
