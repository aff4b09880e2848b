/*
 * Obtains the parameters needed to join an RTC room, choosing the path by the engine type
 * VideoEngineManager reports at activation. onActivate records that type as the rtcType output. It
 * then builds either an AgoraJob or a TrtcSignLoader child from the classroomId, userId and token
 * inputs. The child's create callback fills the roomParams output map, and its stop, removable and
 * while-active callbacks are relayed as sendStart, sendFailure or sendError. currentJob holds the
 * running child so onDeactivate can reach it, and the child is activated only after all callbacks
 * are attached.
 */
package app.account;

import app.animation.JobState;
import app.animation.ResultHub;
import app.display.Logger;
import app.rtc.VideoEngineManager;
import app.rtc.VideoEngineType;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class EnterRtcRoomJob extends ResultHub {
	public static final Companion Companion = new Companion();
	/**
	 * 输入：classroomId, userId, token
	 * 输出：rtcType, roomParams
	 */
	private static final Logger logger;
	private ResultHub currentJob;

	@Override
	public void onActivate() {
		// Deactivates the previous child while currentJob still refers to it; currentJob is reset
		// to null just after.
		onDeactivate();
		setRtcType(VideoEngineManager.Companion.getType());
		currentJob = null;

		switch (getRtcType()) {
			case AGORA:
				AgoraJob agoraJob = createAgoraJob();
				agoraJob.observeOnStop((job, j) -> {
							// The engine type is checked again when the child stops. If it changed
							// since activation, the job fails with -1 instead of reporting room
							// parameters built for the other engine.
							if (getRtcType() != VideoEngineManager.Companion.getType()) {
								sendFailure(-1, "RTC类型不匹配！");
							}
							else {
								sendStart();
							}
							return Unit.INSTANCE;
						});
				agoraJob.observeRemovable((job, j) -> {
							// The state here is cast to JobState.Rejected, and its code and
							// message become the failure.
							sendFailure(((JobState.Rejected) j).getCode(), ((JobState.Rejected) j).getMessage());
							return Unit.INSTANCE;
						});
				agoraJob.observeWhileActive((job, j) -> {
							// Here the state is cast to JobState.Fatal, and its code and error are
							// forwarded through sendError.
							sendError(((JobState.Fatal) j).getCode(), ((JobState.Fatal) j).getError());
							return Unit.INSTANCE;
						});
				currentJob = agoraJob;
				break;
			case TRTC:
				TrtcSignLoader trtcJob = createTrtcJob();
				trtcJob.observeOnStop((job, j) -> {
							if (getRtcType() != VideoEngineManager.Companion.getType()) {
								sendFailure(-1, "RTC类型不匹配！");
							}
							else {
								sendStart();
							}
							return Unit.INSTANCE;
						});
				trtcJob.observeRemovable((job, j) -> {
							sendFailure(((JobState.Rejected) j).getCode(), ((JobState.Rejected) j).getMessage());
							return Unit.INSTANCE;
						});
				trtcJob.observeWhileActive((job, j) -> {
							sendError(((JobState.Fatal) j).getCode(), ((JobState.Fatal) j).getError());
							return Unit.INSTANCE;
						});
				currentJob = trtcJob;
				break;
			// Any other type, such as UNKNOWN, logs a warning and fails with -1. currentJob stays
			// null, so no child is activated.
			default:
				logger.warn("RtcRoomSignJob", "innerType=" + getRtcType() + " enterRTCRoom");
				sendFailure(-1, "not supported rtcType");
				break;
		}
		if (currentJob != null) {
			currentJob.onActivate();
		}
	}

	private AgoraJob createAgoraJob() {
		AgoraJob job = new AgoraJob();
		job.setUserId(getUserId());
		// The Agora channel name is the classroom id as text; for example, classroomId 1024 gives
		// "1024". The uid in roomParams comes from the child job.
		job.setChannelName(String.valueOf(getClassroomId()));

		job.observeOnCreate((jb, st) -> {
			AgoraJob j = (AgoraJob) jb;
			Map map = MapsKt.mapOf(
					TuplesKt.to("token", j.getToken()),
					TuplesKt.to("channelName", j.getChannelName()),
					TuplesKt.to("uid", Integer.valueOf(j.getUid()))
			);
			setRoomParams(map);
			return Unit.INSTANCE;
		});
		return job;

	}

	private TrtcSignLoader createTrtcJob() {
		TrtcSignLoader job = new TrtcSignLoader();
		job.setUserId(getUserId());
		// Only the TRTC path passes the token input on; the Agora path does not use it.
		job.setToken(getToken());

		job.observeOnCreate((jb, st) -> {
			TrtcSignLoader j = (TrtcSignLoader) jb;
			// roomId is the integer classroomId, sdkAppId comes from an integer app resource, and
			// userSig is the signature the loader produced.
			Map map = MapsKt.mapOf(
					TuplesKt.to("sdkAppId", Integer.valueOf(App.Companion.getInstance().getResources().getInteger(
							R.integer.CONFIG_TRTC_APPID))),
					TuplesKt.to("roomId", Integer.valueOf(getClassroomId())),
					TuplesKt.to("userId", getUserId()),
					TuplesKt.to("userSig", j.getSig())
			);
			setRoomParams(map);
			return Unit.INSTANCE;
		});
		return job;
	}

	public final int getClassroomId() {
		return ((Number) putInputIfAbsent("classroomId", 0)).intValue();
	}

	public final Map getRoomParams() {
		return (Map) getOutputOrDefault("roomParams", MapsKt.emptyMap());
	}

	public final VideoEngineType getRtcType() {
		return (VideoEngineType) getOutputOrDefault("rtcType", VideoEngineType.UNKNOWN);
	}

	/**
	 * 会议token
	 */
	public final String getToken() {
		return (String) putInputIfAbsent("token", "");
	}

	public final String getUserId() {
		return (String) putInputIfAbsent("userId", "");
	}

	public final void setClassroomId(int v) {
		putInput("classroomId", v);
	}

	public final void setRoomParams(Map v) {
		putOutput("roomParams", v);
	}

	public final void setRtcType(VideoEngineType v) {
		putOutput("rtcType", v);
	}

	/**
	 * 会议token
	 */
	public final void setToken(String v) {
		putInput("token", v);
	}

	public final void setUserId(String v) {
		putInput("userId", v);
	}

	@Override
	public void onDeactivate() {
		if (currentJob != null) {
			currentJob.onDeactivate();
		}
	}

	public EnterRtcRoomJob() {

	}

	static {
		logger = new Logger();
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
