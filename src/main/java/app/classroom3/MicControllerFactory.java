/*
 * A no-argument Kotlin function object whose shared INSTANCE builds a new TeacherRoleTimer on each
 * invoke; nothing is cached between calls.
 */
package app.classroom3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MicControllerFactory extends Lambda implements Function0 {
    public static final MicControllerFactory INSTANCE = new MicControllerFactory();

    public MicControllerFactory() {
        super(0);
    }

    @Override
    public final TeacherRoleTimer invoke() {
        return new TeacherRoleTimer();
    }
}
