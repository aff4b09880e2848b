package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Matches any TopChatFragment for which isVisible() is false. Fragments of other types never match.
 */
public final class NonPoppedChatMatcher extends Lambda<Boolean> implements Function1<Fragment, Boolean> {
    public static final NonPoppedChatMatcher INSTANCE = new NonPoppedChatMatcher();

    public NonPoppedChatMatcher() {
        super(1);
    }

    @Override
    public final Boolean invoke(Fragment it) {
        return it instanceof TopChatFragment && !((TopChatFragment) it).isVisible();
    }
}
