package app.ui;

import androidx.fragment.app.Fragment;

import u5.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

public final class ActiveChatFilter extends Lambda implements Function1 {
    public static final ActiveChatFilter INSTANCE = new ActiveChatFilter();

    public ActiveChatFilter() {
        super(1);
    }

    @Override
    public Object c(Object o) {
        return invoke((Fragment) o);
    }

    public final Boolean invoke(Fragment fragment) {
        Intrinsics.e(fragment, "it");
        return Boolean.valueOf((fragment instanceof TopChatFragment) && !((TopChatFragment) fragment).b0());
    }
}
