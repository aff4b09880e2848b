/*
 * Default error callback for ImagePickRequest that ignores the request and result code; the single
 * shared INSTANCE is used as the default.
 */
package app.request;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpErrorCallback extends Lambda implements Function2 {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    public NoOpErrorCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object1) {
        // The second argument must be a Number; unboxing a null there throws before ignore runs,
        // and the request must be non-null.
        ignore((ImagePickRequest) object, ((Number) object1).intValue());
        return Unit.INSTANCE;
    }

    public final void ignore(ImagePickRequest request, int resultCode) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
    }
}
