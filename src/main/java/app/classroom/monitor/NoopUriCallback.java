/*
 * Default onCaptured callback for CameraCapture, which ignores the photo URI. invoke casts its two
 * arguments to CameraCapture and Uri, so any other type throws ClassCastException; it returns
 * Unit.
 */
package app.classroom.monitor;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoopUriCallback extends Lambda implements Function2 {
    public static final NoopUriCallback INSTANCE;

    @Override
    public Object invoke(Object capture, Object uri) {
        this.handle((CameraCapture)capture, (Uri)uri);
        return Unit.INSTANCE;
    }

    public final void handle(CameraCapture capture, Uri uri) {
    }

    public NoopUriCallback() {
        super(2);
    }

    static {
        NoopUriCallback callback = new NoopUriCallback();
        INSTANCE = callback;
    }
}
