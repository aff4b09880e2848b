/*
 * Click handler, wrapped as a one-argument Kotlin function, that empties the edit field of the
 * binding it holds; EditTextFragment attaches it to the clear button of the same binding.
 */
package app.ui;

import android.view.View;

import app.binding.SingleEditTextBinding;

import app.util.TextViewKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearClickListener extends Lambda implements Function1 {
    public final SingleEditTextBinding binding;

    public ClearClickListener(SingleEditTextBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Object invoke(Object o) {
        // The clicked view is only cast and passed on, and invoke always returns Unit.INSTANCE.
        clearText((View) o);
        return Unit.INSTANCE;
    }

    public final void clearText(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Writes an empty string, not null; the clicked view is not used.
        TextViewKt.setTextString(binding.editText, "");
    }
}
