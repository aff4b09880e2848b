package app.classroom2;

/**
 * Whether a parent has commented on a lesson (a non-empty "parentComment").
 */
public enum ParentCommentStatus {
    COMMENTED,
    NOT_COMMENT,
    ;
}
