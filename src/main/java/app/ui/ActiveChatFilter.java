/*
 * Singleton one-argument predicate over fragments that answers TRUE for a TopChatFragment that is
 * not currently visible; findOrCreateFragment uses it to pick an idle chat fragment to reuse.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActiveChatFilter extends Lambda implements Function1 {
    public static final ActiveChatFilter INSTANCE = new ActiveChatFilter();

    public ActiveChatFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Fragment) o);
    }

    public final Boolean invoke(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "it");
        // Any other fragment type, or a TopChatFragment that is visible, gives FALSE.
        return Boolean.valueOf((fragment instanceof TopChatFragment) && !((TopChatFragment) fragment).isVisible());
    }
}
