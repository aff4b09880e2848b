package app.classroom2;

/**
 * Whether a member is in the classroom.
 */
public enum OnlineState {
    ONLINE,
    OFFLINE,
    ;
}
