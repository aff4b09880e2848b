package app.classroom3;

import com.aldalix.onlineclassroom.App;

import app.welletro.ClassroomTitle;
import app.classroom2.UserType;

import app.collections.i_2;

public final class ClassroomTitleFactory extends i_2 implements u5.a_2 {
    public static final ClassroomTitleFactory INSTANCE = new ClassroomTitleFactory();

    public ClassroomTitleFactory() {
        super(0);
    }

    @Override
    public final ClassroomTitle a() {
        final ClassroomTitle classroomTitle = new ClassroomTitle();
        // The observer stays registered after the title is returned and keeps its role in step
        // with later values.
        App.Companion.getRtcClient().getRtcStateOutput().observe(value -> {
            UserType userType = (UserType) value;
            if (userType == null) {
                return;
            }
            // Null and INVALID values are ignored, so the title keeps its previous role.
            if (userType == UserType.INVALID) {
                return;
            }
            classroomTitle.setRole(userType);
            classroomTitle.updateText();
        });
        return classroomTitle;
    }
}
