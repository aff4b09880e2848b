/*
 * Contact page that shows the app version and turns two text rows into outside actions: the phone
 * row opens the dialer with a fixed number, and the address row opens a map app at a fixed
 * location. Each handler catches any failure to build or start its intent, prints the stack trace
 * and shows a short toast, but only while the fragment still has a context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.binding.ContactUsBinding;

import app.config.AppConfigHolder;

import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsFragment extends ToolbarFragment {
    /**
     * Set in onViewCreated; openMapAddress reads it again after starting the map activity.
     */
    public ContactUsBinding binding;

    public ContactUsFragment() {
        super(R.layout.fragment_contact_us);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final ContactUsBinding binding = ContactUsBinding.bind(view);
        this.binding = binding;
        // Both handlers are static and take the fragment as their first parameter.
        binding.txtPhone.setOnClickListener(v -> dialHotline(ContactUsFragment.this, v));
        this.binding.txtAddress.setOnClickListener(v -> openMapAddress(ContactUsFragment.this, v));
        this.binding.txtVersion.setText(AppConfigHolder.getInstance().getVersionName());
    }

    /**
     * ACTION_DIAL only fills in the number in a dialer app; it places no call by itself and needs
     * no call permission.
     */
    public static final void dialHotline(ContactUsFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Any exception while building or launching the dial intent is logged and turned into a
        // toast; with no context the toast is skipped.
        try {
            final Uri uri = Uri.parse("tel:4000000000");
            final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // NEW_TASK makes the dialer start in its own task rather than this activity's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            final Context context = fragment.getContext();
            if (context != null) {
                ToastHelper.showShortToast(context, "暂不支持", null);
            }
        }
    }

    /**
     * If no installed app handles the geo URI, startActivity throws ActivityNotFoundException,
     * which the catch below turns into the toast.
     */
    public static final void openMapAddress(ContactUsFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            final Uri uri = Uri.parse("geo:23.000000,113.000000?q=示例地址");
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // Runs only when the map activity started without an exception, and sets the same
            // version text as onViewCreated.
            fragment.binding.txtVersion.setText(AppConfigHolder.getInstance().getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
            final Context context = fragment.getContext();
            if (context != null) {
                ToastHelper.showShortToast(context, "暂不支持", null);
            }
        }
    }
}
