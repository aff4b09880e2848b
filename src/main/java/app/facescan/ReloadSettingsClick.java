/*
 * Click handler for btnBack that only calls the fragment's goBack. Settings are reloaded
 * separately, by onResume through loadSettings.
 */
package app.facescan;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReloadSettingsClick extends Lambda implements Function1 {
    private final PhonePwdLoginFragment fragment;

    ReloadSettingsClick(PhonePwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.goBack();
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}
