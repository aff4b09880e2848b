/*
 * Click handler that empties the phone field of the bound login layout.
 */
package app.facescan;

import android.view.View;
import android.widget.EditText;

import app.binding.PhonePasswordLoginBinding;
import app.util.TextViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearPhoneClick extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;

    public ClearPhoneClick(PhonePasswordLoginBinding ui) {
        super(1);
        this.ui = ui;
    }

    public final void onClick(View view) {
        EditText editText = ui.edtPhone;
        // Only the field text changes here. If the phone text watcher fires on this change, it
        // passes the empty value to the account and hides the clear button.
        TextViewKt.setTextString(editText, "");
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}
