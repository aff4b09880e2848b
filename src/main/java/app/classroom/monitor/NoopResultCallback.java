/*
 * Default onFailed callback for CameraCapture, which ignores the failure. invoke casts the first
 * argument to CameraCapture and unboxes the second through Number, so a boxed Integer result code
 * is accepted; it returns Unit.
 */
package app.classroom.monitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoopResultCallback extends Lambda implements Function2 {
    public static final NoopResultCallback INSTANCE;

    @Override
    public Object invoke(Object capture, Object resultCode) {
        this.handle((CameraCapture)capture, ((Number)resultCode).intValue());
        return Unit.INSTANCE;
    }

    public final void handle(CameraCapture capture, int resultCode) {
    }

    public NoopResultCallback() {
        super(2);
    }

    static {
        NoopResultCallback callback = new NoopResultCallback();
        INSTANCE = callback;
    }
}
