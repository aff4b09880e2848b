/*
 * Stateless shared click callback for the sign-up confirm button. Each click asks the account to
 * submit the member sign-up, whose progress and outcome the sign-up page observes separately.
 */
package app.facescan;

import android.view.View;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConfirmClickListener extends Lambda implements Function1 {
    public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    ConfirmClickListener() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        this.onConfirmClick((View)view);
        // Unit is returned because a Kotlin Function1 needs a result even when it only has side
        // effects.
        return Unit.INSTANCE;
    }

    public final void onConfirmClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        App.Companion.getAccount().submitMemberSignUp();
    }
}
