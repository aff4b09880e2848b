/*
 * Default onFinished callback for CameraCapture, which ignores the capture it is given. The one
 * shared INSTANCE is built in the static block; invoke casts its argument to CameraCapture and
 * returns Unit.
 */
package app.classroom.monitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopCameraDismissCallback extends Lambda implements Function1 {
    public static final NoopCameraDismissCallback INSTANCE;

    @Override
    public Object invoke(Object capture) {
        this.handle((CameraCapture)capture);
        return Unit.INSTANCE;
    }

    public final void handle(CameraCapture it) {
    }

    public NoopCameraDismissCallback() {
        super(1);
    }

    static {
        NoopCameraDismissCallback callback = new NoopCameraDismissCallback();
        INSTANCE = callback;
    }
}
