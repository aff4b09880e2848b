package app.classroom3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TeacherRoleTimerFactory extends Lambda implements Function0 {
    public static final TeacherRoleTimerFactory INSTANCE = new TeacherRoleTimerFactory();

    public TeacherRoleTimerFactory() {
        super(0);
    }

    /**
     * Each call returns a fresh TeacherRoleTimer; the shared factory itself holds no state.
     */
    @Override
    public final TeacherRoleTimer invoke() {
        return new TeacherRoleTimer();
    }
}
