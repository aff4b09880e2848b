/*
 * Three static helpers that null-check the MutableLiveValue receiver and pass one value to its
 * setValue: a UserInfo, a List or a JobState. The value itself is not checked, so a null argument
 * reaches setValue unchanged.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConsumerExtensionsKt {
    public static final void bindModel(final app.animation.MutableLiveValue b, final app.classroom.data.UserInfo model) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        b.setValue(model);
    }
    
    public static final void bindList(final app.animation.MutableLiveValue b, final java.util.List list) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        b.setValue(list);
    }
    
    public static final void bindDescriptor(final app.animation.MutableLiveValue b, final app.animation.JobState descriptor) {
        Intrinsics.checkNotNullParameter(b, "<this>");
        b.setValue(descriptor);
    }
}
