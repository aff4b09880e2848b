/*
 * Singleton text-change callback for the verification-code field of ChangePhoneFragment. Each new
 * text goes unchanged to the repository's onBindCodeChanged, and the action keeps no state of its
 * own.
 */
package app.facescan;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VfCodeInputAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final VfCodeInputAction INSTANCE = new VfCodeInputAction();

    public VfCodeInputAction() {
        super(1);
    }

    @Override
    public Unit invoke(String str) {
        onInput(str);
        return Unit.INSTANCE;
    }

    public final void onInput(String it) {
        App.Companion.getRepository().onBindCodeChanged(it);
    }
}
