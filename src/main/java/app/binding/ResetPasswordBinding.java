/*
 * Binds the page_reset_password layout to typed fields under a ConstraintLayout root. These cover
 * the phone, verification code and password inputs, their frames, show-password toggles, buttons,
 * a progress bar, a custom web view and labels. inflate builds the tree and passes its root to
 * bind. bind requires 14 children and throws a NullPointerException naming the first one absent,
 * while nine others are fetched without a check and may be null in the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.TencentCaptchaWebView;
import com.aldalix.view.ToggleImageButton;

public final class ResetPasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed as plain View, so a view of any class with id btn_back satisfies this binding.
     */
    public final View btnBack;
    /**
     * May be null, because bind does not check btn_clear_edt_phone. The same holds for edtPhone,
     * frameEdtPhone, imgBtnBack, spinnerAreaCode, topBarBottomLine, txtPhone, txtSubtitle and
     * viewSplitterSpinnerPhone.
     */
    public final ImageButton btnClearEdtPhone;
    public final Button btnConfirm;
    public final Button btnGetVfCode;
    public final ToggleImageButton btnShowPassword;
    public final ToggleImageButton btnShowPasswordAgain;
    public final EditText edtPassword;
    public final EditText edtPasswordAgain;
    public final EditText edtPhone;
    public final EditText edtVfCode;
    public final View frameEdtPassword;
    public final View frameEdtPasswordAgain;
    public final View frameEdtPhone;
    public final View frameEdtVfCode;
    public final ImageView imgBtnBack;
    public final ProgressBar progressCircular;
    public final Spinner spinnerAreaCode;
    public final View topBarBottomLine;
    public final TextView txtPhone;
    public final TextView txtSubtitle;
    public final TextView txtTitle;
    public final View viewSplitterSpinnerPhone;
    public final TencentCaptchaWebView webView;

    /**
     * Stores arguments as given; only bind enforces that the 14 required views are non-null.
     */
    public ResetPasswordBinding(
            final ConstraintLayout root,
            final View btnBack,
            final ImageButton btnClearEdtPhone,
            final Button btnConfirm,
            final Button btnGetVfCode,
            final ToggleImageButton btnShowPassword,
            final ToggleImageButton btnShowPasswordAgain,
            final EditText edtPassword,
            final EditText edtPasswordAgain,
            final EditText edtPhone,
            final EditText edtVfCode,
            final View frameEdtPassword,
            final View frameEdtPasswordAgain,
            final View frameEdtPhone,
            final View frameEdtVfCode,
            final ImageView imgBtnBack,
            final ProgressBar progressCircular,
            final Spinner spinnerAreaCode,
            final View topBarBottomLine,
            final TextView txtPhone,
            final TextView txtSubtitle,
            final TextView txtTitle,
            final View viewSplitterSpinnerPhone,
            final TencentCaptchaWebView webView) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnClearEdtPhone = btnClearEdtPhone;
        this.btnConfirm = btnConfirm;
        this.btnGetVfCode = btnGetVfCode;
        this.btnShowPassword = btnShowPassword;
        this.btnShowPasswordAgain = btnShowPasswordAgain;
        this.edtPassword = edtPassword;
        this.edtPasswordAgain = edtPasswordAgain;
        this.edtPhone = edtPhone;
        this.edtVfCode = edtVfCode;
        this.frameEdtPassword = frameEdtPassword;
        this.frameEdtPasswordAgain = frameEdtPasswordAgain;
        this.frameEdtPhone = frameEdtPhone;
        this.frameEdtVfCode = frameEdtVfCode;
        this.imgBtnBack = imgBtnBack;
        this.progressCircular = progressCircular;
        this.spinnerAreaCode = spinnerAreaCode;
        this.topBarBottomLine = topBarBottomLine;
        this.txtPhone = txtPhone;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
        this.viewSplitterSpinnerPhone = viewSplitterSpinnerPhone;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent but unattached, so the parent only supplies layout parameters;
        // attachToParent true with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.page_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPasswordBinding bind(@NonNull View rootView) {

        // Declared outside the labeled block so the failure path can read the last checked id.
        int id;
        // Checked lookups write id first, so a break leaves it naming the failed view. For
        // example, if btn_back and btn_confirm are found but btn_get_vf_code is not, id is
        // R.id.btn_get_vf_code on exit.
        missingId: {
            id = R.id.btn_back;
            View btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // Optional lookups pass the R.id constant directly and leave id untouched. Since they
            // never break, id only matters for the checked lookups.
            ImageButton btnClearEdtPhone = ViewBindings.findChildViewById(rootView, R.id.btn_clear_edt_phone);

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_get_vf_code;
            Button btnGetVfCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetVfCode == null) {
                break missingId;
            }

            id = R.id.btn_show_password;
            // The assignment casts to ToggleImageButton, so a view of any other class with this id
            // throws ClassCastException rather than being reported as missing.
            ToggleImageButton btnShowPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnShowPassword == null) {
                break missingId;
            }

            id = R.id.btn_show_password_again;
            ToggleImageButton btnShowPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnShowPasswordAgain == null) {
                break missingId;
            }

            id = R.id.edt_password;
            EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.edt_password_again;
            EditText edtPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (edtPasswordAgain == null) {
                break missingId;
            }

            // edtPhone is optional even though edtVfCode and both password inputs are required, so
            // code using it must check for null.
            EditText edtPhone = ViewBindings.findChildViewById(rootView, R.id.edt_phone);

            id = R.id.edt_vf_code;
            EditText edtVfCode = ViewBindings.findChildViewById(rootView, id);
            if (edtVfCode == null) {
                break missingId;
            }

            id = R.id.frame_edt_password;
            View frameEdtPassword = ViewBindings.findChildViewById(rootView, id);
            if (frameEdtPassword == null) {
                break missingId;
            }

            id = R.id.frame_edt_password_again;
            View frameEdtPasswordAgain = ViewBindings.findChildViewById(rootView, id);
            if (frameEdtPasswordAgain == null) {
                break missingId;
            }

            View frameEdtPhone = ViewBindings.findChildViewById(rootView, R.id.frame_edt_phone);

            id = R.id.frame_edt_vf_code;
            View frameEdtVfCode = ViewBindings.findChildViewById(rootView, id);
            if (frameEdtVfCode == null) {
                break missingId;
            }

            ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, R.id.img_btn_back);

            // This id comes from another package's R class rather than the app's own, yet it is
            // searched under the same rootView as the others and is required.
            id = com.mobile.auth.R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            // The area code spinner is optional here, unlike in the delivery address editor
            // binding, where bind requires it.
            Spinner spinnerAreaCode = ViewBindings.findChildViewById(rootView, R.id.spinner_area_code);

            View topBarBottomLine = ViewBindings.findChildViewById(rootView, R.id.top_bar_bottom_line);

            TextView txtPhone = ViewBindings.findChildViewById(rootView, R.id.txt_phone);

            TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txt_subtitle);

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            View viewSplitterSpinnerPhone = ViewBindings.findChildViewById(rootView, R.id.view_splitter_spinner_phone);

            id = R.id.web_view;
            // This is the last required lookup; a view of another class under web_view throws
            // ClassCastException here rather than being reported as missing.
            TencentCaptchaWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only after all 14 checked lookups succeed. The nine optional fields may be
            // null, and the cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ResetPasswordBinding(
                (ConstraintLayout) rootView,
                btnBack,
                btnClearEdtPhone,
                btnConfirm,
                btnGetVfCode,
                btnShowPassword,
                btnShowPasswordAgain,
                edtPassword,
                edtPasswordAgain,
                edtPhone,
                edtVfCode,
                frameEdtPassword,
                frameEdtPasswordAgain,
                frameEdtPhone,
                frameEdtVfCode,
                imgBtnBack,
                progressCircular,
                spinnerAreaCode,
                topBarBottomLine,
                txtPhone,
                txtSubtitle,
                txtTitle,
                viewSplitterSpinnerPhone,
                webView
            );
        }
        // getResourceName turns the failed id into a package:id/entry name, so the example above
        // yields a message ending in id/btn_get_vf_code.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers receive either a binding with all required views set or this exception, never
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
