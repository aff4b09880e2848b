/*
 * Default launch callback for ImagePickRequest, run before the picker starts, that does nothing;
 * the single shared INSTANCE is used as the default.
 */
package app.request;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLaunchCallback extends Lambda implements Function1 {
    public static final NoOpLaunchCallback INSTANCE = new NoOpLaunchCallback();

    public NoOpLaunchCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        // A non-ImagePickRequest argument throws ClassCastException, and null throws in ignore.
        ignore((ImagePickRequest) object);
        return Unit.INSTANCE;
    }

    public final void ignore(ImagePickRequest it) {
        Intrinsics.checkNotNullParameter(it, "<anonymous parameter 0>");
    }
}
