/*
 * Builds a classroom title and keeps its role matched to the account's user type by observing that
 * live value before the title is returned.
 */
package app.classroom3;

import com.aldalix.onlineclassroom.App;

import app.welletro.ClassroomTitle;
import app.classroom2.UserType;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ClassroomTitleFactory extends Lambda implements Function0 {
    public static final ClassroomTitleFactory INSTANCE = new ClassroomTitleFactory();

    public ClassroomTitleFactory() {
        super(0);
    }

    @Override
    public final ClassroomTitle invoke() {
        final ClassroomTitle classroomTitle = new ClassroomTitle();
        // Each invoke adds another observer that nothing here removes.
        App.Companion.getAccountInfo().getUserType().observeForever(value -> {
            UserType userType = (UserType) value;
            // Null and INVALID values are skipped, so the title keeps its last role and text.
            if (userType == null) {
                return;
            }
            if (userType == UserType.INVALID) {
                return;
            }
            classroomTitle.setRole(userType);
            classroomTitle.updateText();
        });
        return classroomTitle;
    }
}
