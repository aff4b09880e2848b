package app.ui;

import android.view.View;

import app.binding.SingleEditTextBinding;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gets each new edit-field string. The clear button is GONE, taking no layout space, when
 * StringsKt.isBlank(it) holds, otherwise VISIBLE.
 */
public final class ClearVisibilityListener extends Lambda implements Function1 {
    public final SingleEditTextBinding binding;

    public ClearVisibilityListener(SingleEditTextBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Object invoke(Object o) {
        updateClearVisibility((String) o);
        return Unit.INSTANCE;
    }

    public final void updateClearVisibility(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        binding.clearEditTextButton.setVisibility(StringsKt.isBlank(it) ? View.GONE : View.VISIBLE);
    }
}
