/*
 * Default result callback for ImagePickRequest that ignores the picked Uri; the single shared
 * INSTANCE is used as the default.
 */
package app.request;

import android.net.Uri;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpResultCallback extends Lambda implements Function2 {
    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();

    public NoOpResultCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object1) {
        // Both arguments must be of the cast types, and ignore then rejects a null request or a
        // null Uri with an exception, even though nothing else is done.
        ignore((ImagePickRequest) object, (Uri) object1);
        return Unit.INSTANCE;
    }

    public final void ignore(ImagePickRequest it, Uri uri) {
        Intrinsics.checkNotNullParameter(it, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(uri, "<anonymous parameter 1>");
    }
}
