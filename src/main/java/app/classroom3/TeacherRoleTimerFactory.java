package app.classroom3;

import app.collections.i_2;

public final class TeacherRoleTimerFactory extends i_2 implements u5.a_2 {
    public static final TeacherRoleTimerFactory INSTANCE = new TeacherRoleTimerFactory();

    public TeacherRoleTimerFactory() {
        super(0);
    }

    /**
     * Each call returns a fresh TeacherRoleTimer; the shared factory itself holds no state.
     */
    @Override
    public final TeacherRoleTimer a() {
        return new TeacherRoleTimer();
    }
}
