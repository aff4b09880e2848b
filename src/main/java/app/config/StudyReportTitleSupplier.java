/*
 * Lazy supplier for AppConfig.studyReportTitle, returning the STUDY_REPORT_FOR_STUDENT string
 * resource as resolved on first access; getStudyReportTitle() keeps returning that text
 * afterwards.
 */
package app.config;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StudyReportTitleSupplier extends Lambda implements Function0 {
    public static final StudyReportTitleSupplier INSTANCE = new StudyReportTitleSupplier();

    public StudyReportTitleSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return App.Companion.getInstance().getString(R.string.STUDY_REPORT_FOR_STUDENT);
    }
}
