/*
 * Reports an uploaded answer screenshot back to the classroom. When the blackboard upload
 * finishes, onUploaded moves to the activity's UI thread. There sendStudentConfirm builds a
 * student-confirm HomeworkControl with the window's cid, the question index, and the subject id
 * and screenshot url. It sends the message through the classroom view model, tagged with the
 * active mode from AppConfigHolder.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.app.Activity;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import app.config.AppConfigHolder;

import app.blackboard.image.BlackboardUploadCallback;

import app.classroom3.ClassroomViewModel;

import trail.builder.TrailBuilders;

public final class ScreenshotUploadCallback extends BlackboardUploadCallback {
    public final Activity activity;
    /**
     * Index of the answered question, sent as the control's current field.
     */
    public final int current;
    public final HomeworkWindow window;
    public final String subjectId;

    public ScreenshotUploadCallback(Activity activity, HomeworkWindow window, int current, String subjectId, CBlackboard blackboard) {
        super(blackboard);
        this.activity = activity;
        this.window = window;
        this.current = current;
        this.subjectId = subjectId;
    }

    @Override
    public void onUploaded(String url) {
        // The callback thread is not known here, so the message is built and sent from the
        // activity's UI thread.
        this.activity.runOnUiThread(() -> sendStudentConfirm(window, current, subjectId, url));
    }

    public static final void sendStudentConfirm(HomeworkWindow window, int current, String subjectId, String url) {
        ClassroomViewModel vm = App.Companion.getClassroomViewModel();
        short platform = AppConfigHolder.getInstance().getModeActive();
        TrailModule.HomeworkControl.Builder homeworkCtrl = TrailBuilders.getHomeworkControlBuilder();
        // Clearing first resets any fields the builder already holds, so the message carries only
        // the fields set below.
        homeworkCtrl.clear();
        homeworkCtrl.setCid(window.getCid());
        homeworkCtrl.setControlType(TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_STUDENT_COMFIRM);
        homeworkCtrl.setCurrent(current);
        TrailModule.HomeworkQuestion.Builder question = homeworkCtrl.getQuestionBuilder();
        // The nested question builder is cleared for the same reason, so only the subject id and
        // screenshot url are sent.
        question.clear();
        question.setSubjectId(subjectId);
        question.setAnswerScreenshot(url);
        homeworkCtrl.setQuestion(question.build());
        TrailModule.HomeworkControl homeworkControl = homeworkCtrl.build();
        // The mode value is read at send time, so it reflects the current setting rather than the
        // one active when the upload started.
        vm.sendMessage(platform, homeworkControl);
    }
}
