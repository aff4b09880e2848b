/*
 * Fetches the students linked to a phone number using a token, builds a UserInfo for each, and
 * stores the list plus one selected student. processStudents runs on completion. An empty array,
 * or any element without a string studentId or studentName, ends the job with sendError(-5) before
 * anything is stored. The selected student is the one whose id equals the selectedStudentId input,
 * or else the first in the list.
 */
package app.account;

import app.animation.ResultHub;
import app.classroom.data.UserInfo;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class StudentInfoJob extends ResultHub {

    public final String getPhone() {
        return (String) putInputIfAbsent("phone", "");
    }

    public final String getToken() {
        return (String) putInputIfAbsent("token", "");
    }

    /**
     * Read with getInput and no default, so it may be null. Intrinsics.areEqual handles null, and
     * a null selection matches no student.
     */
    public final String getSelectedStudentId() {
        return (String) getInput("selectedStudentId");
    }

    public final void saveStudents(List<UserInfo> students) {
        putOutput("students", students);
    }

    public final void saveStudent(UserInfo student) {
        putOutput("student", student);
    }

    public final HttpRequester client = new HttpRequester();

    @Override
    public void onDeactivate() {
        client.reset();
    }

    public final void processStudents() {
        var studentArray = client.getResultArray();
        if (studentArray.size() == 0) {
            sendError(-5, new Exception("student list is empty!"));
            return;
        }

        var students = new ArrayList<UserInfo>();
        var matchingStudentFound = false;
        for (var studentElement : studentArray) {
            try {
                var studentMap = studentElement.getAsJsonObject();
                var student = new UserInfo(
                        studentMap.get("studentId").getAsString(),
                        studentMap.get("studentName").getAsString(),
                        null, null, null, null, getPhone(), null, null, null, null, getToken(), null, null,
                        14268, null
                );

                // With duplicate ids, each match overwrites the saved student, so the last
                // matching element wins. For example, ids [a, b, a] with selection a save a copy
                // of the third.
                if (Intrinsics.areEqual(getSelectedStudentId(),student.getId())) {
                    matchingStudentFound = true;
                    saveStudent(student.copy());
                }

                students.add(student);
            } catch (Exception e) {
                sendError(-5, e);
                return;
            }
        }

        saveStudents(students);

        // If no matching student was found, default to first student
        if (!matchingStudentFound) {
            // The empty-array check above guarantees that index 0 exists. For example, ids [a, b]
            // with selection c or null save a.
            saveStudent(students.get(0).copy());
        }

        sendStart();
    }

    public final ResultHub.Callback callback = new ResultHub.Callback() {
        @Override
        public void onError(int code,Exception err) {
            sendError(code, err);
        }

        @Override
        public void onFailure(int code,String msg) {
            sendFailure(code, msg);
        }

        @Override
        public void onComplete() {
            processStudents();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();

        client.getConfig().setUrl(AppConfigHolder.getInstance().getBaseUrl() + "qidicloud/api/v1/user/studentInfos");
        client.getConfig().setMethod("GET");
        client.getConfig().getParams().put("mobile", getPhone());
        client.getConfig().getParams().put("access_token", getToken());

        client.setCallback(callback).execute();
    }
}
