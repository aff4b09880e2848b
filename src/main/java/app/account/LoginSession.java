package app.account;

import app.animation.JobState;
import app.animation.MutableLiveValue;
import app.animation.ResultHub;

import kotlin.Unit;

import com.aldalix.onlineclassroom.App;

/**
 * The member's login after a successful member login: its token (the Authorization of the member
 * calls), member id and ticket. Runs the calls made for the logged-in member: binding WeChat and
 * binding a face, whose state the face scan page shows.
 */
public final class LoginSession {
    public String token = "";
    public String memId = "";
    public String ticket = "";
    public final BindWeChatTask bindWechatJob = new BindWeChatTask();
    public final SetFaceTask bindFaceJob = new SetFaceTask();
    public final MutableLiveValue bindState = new MutableLiveValue(JobState.getStandby());
    public final MemberInfoJob memberInfoJob = new MemberInfoJob();

    public final void saveLogin(String token, String memId, String ticket) {
        this.token = token;
        this.memId = memId;
        this.ticket = ticket;
    }

    public final String getAccessToken() {
        return token;
    }

    /** The member info call, sent with the member token of this login. */
    public final MemberInfoJob getJobHub() {
        memberInfoJob.clearListeners();
        memberInfoJob.setAuthorization(token);
        return memberInfoJob;
    }

    /** The logged-in member's phone, as the member info call gave it; "" before a login. */
    public final String getPhoneNumber() {
        Object phone = memId.isEmpty() ? null : App.Companion.getMemberViewModel().getPhone(memId).getValue();
        return phone == null ? "" : phone.toString();
    }

    public final void bindWechat(String unionId) {
        bindWechatJob.setUnionId(unionId);
        bindWechatJob.activate();
    }

    public final MutableLiveValue getBindState() {
        return bindState;
    }

    public final ResultHub bindByFace(String image) {
        bindFaceJob.clearListeners();
        bindFaceJob.setImage(image);
        bindState.updateValue(JobState.getProcessing());
        bindFaceJob.newBuilder().withCompleteAndAll((job, state) -> {
            bindState.updateValue(state);
            // The bound face shows in the member info (its faceId), so it is fetched again.
            if (state instanceof JobState.Resolved) getJobHub().activate();
            return Unit.INSTANCE;
        }).build();
        return (ResultHub) bindFaceJob.activate();
    }
}
