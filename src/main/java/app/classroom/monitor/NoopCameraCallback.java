/*
 * Default onBeforeCapture callback for CameraCapture, which accepts the capture and does nothing.
 * INSTANCE is the single shared object; invoke casts its argument to CameraCapture and returns
 * Unit.
 */
package app.classroom.monitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoopCameraCallback extends Lambda implements Function1 {
    public static final NoopCameraCallback INSTANCE;

    @Override
    public Object invoke(Object capture) {
        this.handle((CameraCapture)capture);
        return Unit.INSTANCE;
    }

    public final void handle(CameraCapture it) {
    }

    public NoopCameraCallback() {
        super(1);
    }

    static {
        NoopCameraCallback callback = new NoopCameraCallback();
        INSTANCE = callback;
    }
}
