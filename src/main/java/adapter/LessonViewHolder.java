/*
 * Binds one lesson into a row of a lesson list and routes the row's four buttons to an
 * ItemListener. bind must run first: it stores the lesson and fills the time, tags and materials
 * button. It then picks bindTeacherView or bindStudentView from the app's current user type and
 * resets the enter button text. updateCountdown can then be called again and again with the
 * current time to switch the enter button between its normal and countdown look. Click handlers
 * read the lesson field and the weakly held listener at click time, so they follow whatever lesson
 * was bound last.
 */
package adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import app.binding.LessonItemBinding;

import app.classroom.data.LessonInfo;
import app.classroom.data.SubLessonInfo;
import app.classroom.data.SubReplayInfo;

import app.classroom2.ClassFormat;
import app.classroom2.CourseType;
import app.classroom2.LessonKind;
import app.classroom2.StudyReportStatus;
import app.classroom2.UserType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import kotlin.Unit;

import app.util.DateUtilsKt;
import app.util.ViewExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public final class LessonViewHolder extends RecyclerView.ViewHolder {
    public final LessonItemBinding binding;

    /**
     * Null until bind runs; getStartMillis and updateEnterButtonText treat null as no lesson, and
     * the click handlers pass it on to the listener as is.
     */
    public LessonInfo lesson;

    /**
     * Held weakly so the row does not keep the listener alive; once it is collected, get() returns
     * null and clicks are ignored.
     */
    public WeakReference<ItemListener> listenerRef;

    /**
     * 获取课程开始时间
     * @return 用时间戳表示的课程开始时间
     */
    public final long getStartMillis() {
        Calendar timeFrom;
        // Stays 0 unless the lesson, its start Calendar and that Calendar's Date are all present;
        // updateCountdown then sees a start far in the past and shows the normal enter button.
        long startMillis = 0;

        if (this.lesson != null) {
            timeFrom = this.lesson.getTimeFrom();
            if (timeFrom != null) {
                Date date = timeFrom.getTime();
                if (date != null) {
                    startMillis = date.getTime();
                }
            }
        }

        return startMillis;
    }

    /**
     * <p>
     * 将课程数据绑定给课程项视图
     * </p>
     * @param lesson 把约课信息的数据绑定给view
     */
    public final void bind(LessonInfo lesson) {
        Intrinsics.checkNotNullParameter(lesson, "data");
        // Stored before the helpers run, so updateEnterButtonText at the end reads the new lesson
        // rather than the previous one.
        this.lesson = lesson;
        this.bindTimeRange(this.lesson.getTimeFrom(), this.lesson.getTimeTo());
        this.bindClassType(this.lesson.getClassType());
        this.bindBroadcastTag(this.lesson.getBroadcastTag());
        this.bindCategory(this.lesson.getClassCategory());
        // An unprepared lesson gets a disabled materials button with the not-prepared text; a
        // prepared one gets an enabled button with the study materials text.
        this.binding.btnOpenStudyMaterials.setEnabled(lesson.getPrepared());
        this.binding.btnOpenStudyMaterials.setText(lesson.getPrepared() ? this.binding.getRoot().getContext().getText(R.string.study_materials) : this.binding.getRoot().getContext().getText(R.string.not_prepare_lesson));
        // A STUDENT user gets bindTeacherView, which lists teachers and looks up that student's
        // own replay and report; any other user type gets bindStudentView, which lists students.
        if (App.Companion.getApp().userTypeLive().getValue() == UserType.STUDENT) {
            this.bindTeacherView(lesson);
        } else {
            this.bindStudentView(lesson);
        }

        // Enabled follows whether any sub-replay exists at all, separately from the visibility
        // bindTeacherView sets from the current student's replay URL.
        this.binding.btnOpenReplays.setEnabled(!lesson.getSubReplays().isEmpty());
        // Only the text is reset here; the button background changes only in updateCountdown.
        this.updateEnterButtonText();
    }

    /**
     * <p>
     * 绑定课程分类标签（目前始终隐藏）
     * </p>
     * @param it 课程分类
     */
    public final void bindCategory(CourseType it) {
        View categoryView = this.binding.classCategory;
        Intrinsics.checkNotNullExpressionValue(categoryView, "ui.classCategory");
        // 0 and 8 are View.VISIBLE and View.GONE, here and in the other visibility calls of this
        // class.
        categoryView.setVisibility(CourseType.UNKNOWN != it ? 0 : 8);
        this.binding.classCategory.setText(it.getLabel());
        View hiddenCategoryView = this.binding.classCategory;
        Intrinsics.checkNotNullExpressionValue(hiddenCategoryView, "ui.classCategory");
        hiddenCategoryView.setVisibility(8);
    }

    /**
     * <p>
     * 绑定课程开播标签
     * </p>
     * @param it 课程开播状态
     */
    public final void bindBroadcastTag(LessonKind it) {
        View tagView = this.binding.broadcastTag;
        Intrinsics.checkNotNullExpressionValue(tagView, "ui.broadcastTag");
        // VISIBLE is picked for LIVE, but the call below then sets GONE, so the tag ends up GONE
        // for every kind.
        tagView.setVisibility(LessonKind.LIVE == it ? 0 : 8);
        View hiddenTagView = this.binding.broadcastTag;
        Intrinsics.checkNotNullExpressionValue(hiddenTagView, "ui.broadcastTag");
        hiddenTagView.setVisibility(8);
    }

    /**
     * <p>
     * 绑定课程上课方式标签
     * </p>
     * @param it 上课方式
     */
    public final void bindClassType(ClassFormat it) {
        ClassFormat lessonType = it;
        this.binding.classType.setText(lessonType.getLabel());
        View classTypeView = this.binding.classType;
        Intrinsics.checkNotNullExpressionValue(classTypeView, "ui.classType");
        // Hidden only for ClassFormat.UNKNOWN; the label text is set in either case.
        classTypeView.setVisibility(ClassFormat.UNKNOWN != it ? 0 : 8);
    }

    /**
     * <p>
     * 绑定课程上课时间范围
     * </p>
     * @param from 上课开始时间
     * @param to 下课结束时间
     */
    public final void bindTimeRange(Calendar from, Calendar to) {
        // Both ends use the HH:mm pattern and are joined with "~" between start and end time.
        String timeRange = DateUtilsKt.formatCalendar(from, "HH:mm") + "~" + DateUtilsKt.formatCalendar(to, "HH:mm");
        this.binding.txtLessonTime.setText(timeRange);
    }

    public final void setListener(ItemListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A new WeakReference replaces the old one, so only the latest listener receives clicks.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * <p>
     * 更新按钮文本
     * </p>
     */
    public final void updateEnterButtonText() {
        // With no lesson bound the row counts as not self-study and gets the regular
        // enter-classroom text.
        if (this.lesson != null && true == this.lesson.isSelfStudy()) {
            this.binding.btnEnterClassroom.setText(R.string.enter_self_study_bar);
        } else {
            this.binding.btnEnterClassroom.setText(R.string.enter_classroom);
        }

    }

    /**
     * <p>
     * 根据距开课的剩余时间更新进入按钮的文本和背景
     * </p>
     * @param now 当前的系统时间
     */
    public final void updateCountdown(long now) {
        long beginMillis = getStartMillis();
        // Example: a start of 10:00:00 and now at 09:45:00 give interval 900000 ms, 15 minutes,
        // which takes the countdown branch; at or after the start, or more than 1800000 ms (30
        // minutes) before it, the normal text and background are used.
        long interval = beginMillis - now;
        if (interval <= 0) {
            this.updateEnterButtonText();
            this.binding.btnEnterClassroom.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.bg_lesson_item_bottom_button_enter_classroom));
        } else if (interval <= 1800000) {
            TextView enterButton = this.binding.btnEnterClassroom;
            // The remaining milliseconds are wrapped in a Date so the resource-based formatter can
            // render them with the time-to-start string.
            Date remaining = new Date(interval);
            Resources resources = this.binding.getRoot().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "ui.root.resources");
            enterButton.setText(DateUtilsKt.formatDateWithResource(remaining, resources, R.string.time_format_time_to_start_lesson));
            this.binding.btnEnterClassroom.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.bg_lesson_item_bottom_button_countdown));
        } else {
            this.updateEnterButtonText();
            this.binding.btnEnterClassroom.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.bg_lesson_item_bottom_button_enter_classroom));
        }

    }

    /**
     * <p>
     * 绑定学生课程视图
     * </p>
     * @param lesson 课程数据
     */
    public final void bindStudentView(LessonInfo lesson) {
        this.binding.txtLessonName.setText(lesson.getLessonNameForTeacher());
        this.binding.txtMembersPreface.setText(this.binding.getRoot().getContext().getText(R.string.student_is));
        // Names are joined with the ideographic comma and the trailing one removed: [A, B] becomes
        // "A、B、" and then "A、B"; an empty list leaves an empty string.
        String studentNames = "";
        if (!lesson.getStudentNames().isEmpty()) {
            Iterator iterator = lesson.getStudentNames().iterator();

            while (iterator.hasNext()) {
                String student = (String)iterator.next();
                studentNames = studentNames + student + "、";
            }

            // The list is non-empty here, so there is always one trailing separator to cut off.
            studentNames = studentNames.substring(0, studentNames.length() - 1);
            Intrinsics.checkNotNullExpressionValue(studentNames, "this as java.lang.String…ing(startIndex, endIndex)");
        }

        this.binding.txtMembers.setText(studentNames);
        View reportsView = this.binding.btnOpenStudyReports;
        Intrinsics.checkNotNullExpressionValue(reportsView, "ui.btnOpenStudyReports");
        // The report button appears only once the lesson's end time is at or before the current
        // time.
        reportsView.setVisibility(lesson.getTimeTo().compareTo(Calendar.getInstance()) <= 0 ? 0 : 8);
        TextView reportsButton = this.binding.btnOpenStudyReports;
        StudyReportStatus reportStatus = lesson.getStudyReportStatus();
        int textId;
        // Only PUSHED gets the open-report text; every other status gets the edit-report text.
        switch(reportStatus){
            case PUSHED:
                textId = R.string.open_study_report;
                break;
            default:
                textId = R.string.edit_study_report;
                break;
        }

        reportsButton.setText(textId);
    }

    /**
     * <p>
     * 绑定老师课程视图，回放和学习报告按钮按当前学生的数据显示
     * </p>
     * @param info 课程数据
     */
    public final void bindTeacherView(LessonInfo info) {
        this.binding.txtLessonName.setText(info.getLessonNameForStudent());
        this.binding.txtMembersPreface.setText(this.binding.getRoot().getContext().getText(R.string.teacher_is));
        // Built the same way as the student list in bindStudentView, with the same separator
        // handling.
        String teacherNames = "";
        if (!info.getTeacherNames().isEmpty()) {
            Iterator iterator = info.getTeacherNames().iterator();

            while (iterator.hasNext()) {
                String teacher = (String)iterator.next();
                teacherNames = teacherNames + teacher + "、";
            }

            teacherNames = teacherNames.substring(0, teacherNames.length() - 1);
            Intrinsics.checkNotNullExpressionValue(teacherNames, "this as java.lang.String…ing(startIndex, endIndex)");
        }

        this.binding.txtMembers.setText(teacherNames);
        StudyReportStatus reportStatus;
        ClassFormat classType = info.getClassType();
        // For ONE_ON_SOME lessons the report status comes from the current user's own sub-lesson;
        // every other class format uses the lesson-level status.
        switch(classType) {
            case ONE_ON_SOME: {
                SubLessonInfo subLesson = null;
                Iterator subLessonIterator = info.getSubLessons().iterator();

                while (subLessonIterator.hasNext()) {
                    SubLessonInfo it = (SubLessonInfo)subLessonIterator.next();
                    // The first sub-lesson whose student id equals App.Companion.getApp().currentUserId() wins. If
                    // none matches, the status stays null and the report button is hidden.
                    if (Intrinsics.areEqual(it.getStudentId(), App.Companion.getApp().currentUserId())) {
                        subLesson = it;
                        break;
                    }
                }

                reportStatus = subLesson != null ? subLesson.getStudyReportStatus() : null;
                break;
            }
            default:
                reportStatus = info.getStudyReportStatus();
                break;
        }

        SubReplayInfo subReplay = null;
        Iterator replayIterator = info.getSubReplays().iterator();

        while (replayIterator.hasNext()) {
            SubReplayInfo it = (SubReplayInfo)replayIterator.next();
            // Replays are matched against App.Companion.getApp().currentUserId(), which is a different source from
            // the sub-lesson match above.
            if (Intrinsics.areEqual(it.getStudentId(), App.Companion.getApp().currentUserId())) {
                subReplay = it;
                break;
            }
        }

        // The replay button shows only when a matching replay exists and its URL is non-null and
        // non-empty.
        String replayUrl = subReplay != null ? subReplay.getUrl() : null;
        View replaysView = this.binding.btnOpenReplays;
        Intrinsics.checkNotNullExpressionValue(replaysView, "ui.btnOpenReplays");
        boolean hasReplay = replayUrl != null && !replayUrl.isEmpty();
        replaysView.setVisibility(hasReplay ? 0 : 8);
        View reportsView = this.binding.btnOpenStudyReports;
        Intrinsics.checkNotNullExpressionValue(reportsView, "ui.btnOpenStudyReports");
        // Unlike bindStudentView, visibility here depends on a PUSHED status rather than on the
        // end time, and the text is always the open-report label.
        boolean reportPushed = StudyReportStatus.PUSHED == reportStatus;
        reportsView.setVisibility(reportPushed ? 0 : 8);
        this.binding.btnOpenStudyReports.setText(R.string.open_study_report);
    }

    public LessonViewHolder(LessonItemBinding ui) {
        super(ui.getRoot());
        Intrinsics.checkNotNullParameter(ui, "ui");
        this.binding = ui;
        // Starts with an empty reference, so clicks before setListener find no listener and do
        // nothing.
        this.listenerRef = new WeakReference<ItemListener>(null);
        Button enterButton = this.binding.btnEnterClassroom;
        Intrinsics.checkNotNullExpressionValue(enterButton, "ui.btnEnterClassroom");
        /**
         * <p>
         * 按钮点击事件处理器，用于处理按钮点击事件并执行相应操作
         * </p>
         */
        final class EnterClassroomHandler extends Lambda implements Function1 {
            EnterClassroomHandler() {
                // Arity 1 matches the single View argument that invoke receives.
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                // Returns Unit because the handler is used as a Kotlin Function1.
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Both lesson and the listener are read at click time, so a recycled row reports
                // the lesson it currently shows, or null if bind has not run yet.
                ItemListener listener = listenerRef.get();
                if (listener != null) {
                    // The enter-classroom button calls onItemSelected.
                    listener.onItemSelected(lesson);
                }
            }
        }

        Function1 clickHandler = (Function1)(new EnterClassroomHandler());
        ViewExtensionsKt.setClickListener(enterButton, clickHandler);

        ImageButton replaysButton = this.binding.btnOpenReplays;
        Intrinsics.checkNotNullExpressionValue(replaysButton, "ui.btnOpenReplays");
        /**
         * <p>
         * 按钮点击事件处理器，用于处理按钮点击事件并执行相应操作
         * </p>
         */
        final class ReplaysHandler extends Lambda implements Function1 {
            ReplaysHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ItemListener listener = listenerRef.get();
                if (listener != null) {
                    // The replays button calls onItemClick.
                    listener.onItemClick(lesson);
                }
            }
        }

        Function1 seconde = (Function1)(new ReplaysHandler());
        ViewExtensionsKt.setClickListener(replaysButton, seconde);

        Button reportsButton = this.binding.btnOpenStudyReports;
        Intrinsics.checkNotNullExpressionValue(reportsButton, "ui.btnOpenStudyReports");
        /**
         * <p>
         * 按钮点击事件处理器，用于处理按钮点击事件并执行相应操作
         * </p>
         */
        final class StudyReportHandler extends Lambda implements Function1 {
            StudyReportHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ItemListener listener = listenerRef.get();
                if (listener != null) {
                    // The study-reports button calls onItemChanged.
                    listener.onItemChanged(lesson);
                }
            }
        }

        seconde = (Function1)(new StudyReportHandler());
        ViewExtensionsKt.setClickListener(reportsButton, seconde);

        Button materialsButton = this.binding.btnOpenStudyMaterials;
        Intrinsics.checkNotNullExpressionValue(materialsButton, "ui.btnOpenStudyMaterials");
        /**
         * <p>
         * 按钮点击事件处理器，用于处理按钮点击事件并执行相应操作
         * </p>
         */
        final class StudyMaterialsHandler extends Lambda implements Function1 {
            StudyMaterialsHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ItemListener listener = listenerRef.get();
                if (listener != null) {
                    // The study-materials button calls onItemRemoved.
                    listener.onItemRemoved(lesson);
                }
            }
        }

        clickHandler = (Function1)(new StudyMaterialsHandler());
        ViewExtensionsKt.setClickListener(materialsButton, clickHandler);
    }
}
