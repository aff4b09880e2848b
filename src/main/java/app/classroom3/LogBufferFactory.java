/*
 * Factory with no arguments: each call returns a new LogRepository, never a shared one.
 */
package app.classroom3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LogBufferFactory extends Lambda implements Function0 {
    /**
     * Shared, stateless INSTANCE.
     */
    public static final LogBufferFactory INSTANCE = new LogBufferFactory();

    public LogBufferFactory() {
        super(0);
    }

    @Override
    public final LogRepository invoke() {
        return new LogRepository();
    }
}
