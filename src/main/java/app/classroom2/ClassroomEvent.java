/*
 * Lists classroom event constants, each carrying an int code equal to its declaration position,
 * from Invalid at 0 to ClassroomHeartbeatRecover at 13.
 */
package app.classroom2;

public enum ClassroomEvent {

    Invalid                         (0),
    Login                           (1),
    EnterClassroom                  (2),
    DeviceChanged                   (3),
    PerformanceWarning              (4),
    DeviceTest                      (5),
    Timer                           (6),
    ExitClassroom                   (7),
    DeviceDetected                  (8),
    RtcError                        (9),
    RtcWarning                      (10),
    ClassroomConnectionError        (11),
    ClassroomHeartbeatTimeOut       (12),
    ClassroomHeartbeatRecover       (13),

    ;

    /**
     * Code is set explicitly and does not follow ordinal(), so a constant inserted mid-list would
     * shift ordinals but keep every existing code.
     */
    public final int code;

    ClassroomEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static ClassroomEvent[] allValues() {
        return ClassroomEvent.values();
    }
}
