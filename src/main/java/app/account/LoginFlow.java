/*
 * Runs a login as a sequence of sub-jobs chosen by login way. Each activation clears the previous
 * sub-jobs, looks up the SequentialJob2 for the stored way and adds it before the base class
 * starts running. The only way builds StudentLoginJob, OauthTokenJob and StudentInfoJob in that
 * order. The inputs stored here (phone, password, selectedStudentId) use the same keys those jobs
 * read, and student and students are the keys StudentInfoJob writes.
 */
package app.account;

import app.animation.NullSafeSequentialJob;
import app.animation.SequentialJob2;
import app.classroom.data.UserInfo;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.List;
import java.util.Map;

public final class LoginFlow extends NullSafeSequentialJob {

    public enum LoginWay {StudentPhoneAsPassword;
        public static LoginWay[] getAll() {
            return new LoginWay[]{StudentPhoneAsPassword};
        }
    }

    public final LoginWay getLoginWay() {
        return (LoginWay) putInputIfAbsent("clientLoginWay", LoginWay.StudentPhoneAsPassword);
    }

    public final void setLoginWay(LoginWay way) {
        putInput("clientLoginWay", way);
    }

    public void setPhone(String phone) {
        putInput("phone", phone);
    }

    public void setPassword(String password) {
        putInput("password", password);
    }

    public UserInfo getStudent() {
        return (UserInfo) getOutputOrDefault("student", new UserInfo(
                null,null,null,
                null,null,null,null,
                null,null,null,null,null,
                null,null,16383,null));
    }

    public List<UserInfo> getStudents() {
        return (List<UserInfo>) getOutputOrDefault("students", CollectionsKt.emptyList());
    }

    public StudentLoginJob studentJobSource = new StudentLoginJob();
    public OauthTokenJob tokenJobSource = new OauthTokenJob();
    public StudentInfoJob studentJob = new StudentInfoJob();

    /**
     * Built during field initialization from the three job fields above. Reassigning those public
     * fields later does not change what the map runs.
     */
    public final Map<LoginWay, SequentialJob2> jobs2 = MapsKt.mapOf(
            TuplesKt.to(LoginWay.StudentPhoneAsPassword,
                new SequentialJob2(studentJobSource,tokenJobSource,studentJob))
    );

    public void setSelectedStudentId(String id) {
        putInput("selectedStudentId", id);
    }

    public LoginFlow() {
        super();
        setLoginWay(LoginWay.StudentPhoneAsPassword);
    }

    @Override
    public void onDeactivate() {
        clearJobs();
    }

    @Override
    public void onActivate() {
        onDeactivate();

        var way = getLoginWay();
        var job = jobs2.get(way);

        // This cannot happen while only one way is mapped, but a new enum value without a map
        // entry makes activation fail here.
        if (job == null) {
            throw new IllegalStateException(("login job not found! login way:" + way).toString());
        }

        addSubJob(job);

        super.onActivate();
    }
}
