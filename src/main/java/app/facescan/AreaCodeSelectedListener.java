/*
 * Handles an area-code pick in the spinner. It stores the code on the account, then caps the phone
 * field's length at the phone length that code allows, so the code and the field stay in step.
 */
package app.facescan;

import android.widget.EditText;

import app.binding.PhonePasswordLoginBinding;
import app.display.AppUtilsKt;
import app.util.TextViewKt;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AreaCodeSelectedListener extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;

    public AreaCodeSelectedListener(PhonePasswordLoginBinding ui) {
        super(1);
        this.ui = ui;
    }

    public final void onAreaCodeSelected(String str) {
        App.Companion.getAccount().applyAreaCode(str);
        EditText editText = ui.edtPhone;
        // The limit is recomputed on every selection, so switching to another code replaces the
        // previous cap.
        TextViewKt.setMaxLength(editText, AppUtilsKt.getPhoneNumberLength(str));
    }

    @Override
    public Object invoke(Object obj) {
        onAreaCodeSelected((String) obj);
        return Unit.INSTANCE;
    }
}
