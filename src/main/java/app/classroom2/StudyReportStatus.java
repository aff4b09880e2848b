package app.classroom2;

/**
 * Whether a lesson's study report has been pushed to the student (the lesson's "push" flag).
 */
public enum StudyReportStatus {
    PUSHED,
    NOT_PUSH,
    ;
}
