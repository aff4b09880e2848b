/*
 * Binds an already inflated contact-us view tree to typed fields, looking up each child by
 * resource id once so callers can reach the views without searching again. bind is the only entry
 * point here. It searches the given root for every view, fails fast on the first required one that
 * is absent, and otherwise passes all references to the constructor. Fields marked nullable are
 * looked up but never checked, so they hold null when the layout lacks those views. The remaining
 * fields are guaranteed non-null after a successful bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Instances are immutable holders: each field is assigned once by the constructor and never
 * reassigned.
 */
public final class ContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnTopBarBack;

  @NonNull
  public final TextView companyName;

  /**
   * Looked up under the contact_us_nsb_logo_db id and not checked in bind, so it is null whenever
   * that view is absent.
   */
  @Nullable
  public final ImageView contactUsBrandLogoDb;

  @NonNull
  public final ImageView contactusBanner;

  @Nullable
  public final ImageView contactusLogoContactUs;

  /**
   * Optional like the two nullable image views, so any code using it must test for null first.
   */
  @Nullable
  public final Guideline glBottom;

  @NonNull
  public final Guideline glL0;

  @NonNull
  public final Guideline glL1;

  @NonNull
  public final Guideline glL2;

  @NonNull
  public final Guideline glL4;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtWorkingTime;

  /**
   * Stores the references without checking them. bind is the path that enforces the non-null
   * contract, so callers using the constructor directly must supply the required views themselves.
   */
  public ContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnTopBarBack,
      @NonNull TextView companyName, @Nullable ImageView contactUsBrandLogoDb,
      @NonNull ImageView contactusBanner, @Nullable ImageView contactusLogoContactUs,
      @Nullable Guideline glBottom, @NonNull Guideline glL0, @NonNull Guideline glL1,
      @NonNull Guideline glL2, @NonNull Guideline glL4, @NonNull ConstraintLayout topBar,
      @NonNull TextView txtAddress, @NonNull TextView txtPhone, @NonNull TextView txtTitle,
      @NonNull TextView txtVersion, @NonNull TextView txtWorkingTime) {
    this.rootView = rootView;
    this.btnTopBarBack = btnTopBarBack;
    this.companyName = companyName;
    this.contactUsBrandLogoDb = contactUsBrandLogoDb;
    this.contactusBanner = contactusBanner;
    this.contactusLogoContactUs = contactusLogoContactUs;
    this.glBottom = glBottom;
    this.glL0 = glL0;
    this.glL1 = glL1;
    this.glL2 = glL2;
    this.glL4 = glL4;
    this.topBar = topBar;
    this.txtAddress = txtAddress;
    this.txtPhone = txtPhone;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
    this.txtWorkingTime = txtWorkingTime;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout, so callers can
   * install it as content without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the descendants of rootView for each id in declaration order. For example, if both
   * txt_phone and txt_title are missing, the txt_phone check breaks out first, so the exception
   * names only txt_phone.
   */
  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // On a missing required view, control leaves the block with its id set.
    int id;
    // The labeled block replaces a flag variable. Each break jumps past the return straight to the
    // error path, with id still holding the last required id tried.
    missingId: {
      id = R.id.btn_top_bar_back;
      ImageButton btnTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarBack == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // There is no break here: a missing optional view just leaves the local null and the search
      // continues.
      ImageView contactUsBrandLogoDb =
          ViewBindings.findChildViewById(rootView, R.id.contact_us_nsb_logo_db);

      id = R.id.contactus_banner;
      ImageView contactusBanner = ViewBindings.findChildViewById(rootView, id);
      if (contactusBanner == null) {
        break missingId;
      }

      ImageView contactusLogoContactUs =
          ViewBindings.findChildViewById(rootView, R.id.contactus_logo_contact_us);

      Guideline glBottom = ViewBindings.findChildViewById(rootView, R.id.gl_bottom);

      id = R.id.gl_l_0;
      Guideline glL0 = ViewBindings.findChildViewById(rootView, id);
      if (glL0 == null) {
        break missingId;
      }

      id = R.id.gl_l_1;
      Guideline glL1 = ViewBindings.findChildViewById(rootView, id);
      if (glL1 == null) {
        break missingId;
      }

      id = R.id.gl_l_2;
      Guideline glL2 = ViewBindings.findChildViewById(rootView, id);
      if (glL2 == null) {
        break missingId;
      }

      id = R.id.gl_l_4;
      Guideline glL4 = ViewBindings.findChildViewById(rootView, id);
      if (glL4 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.txt_working_time;
      TextView txtWorkingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkingTime == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a ConstraintLayout. Any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new ContactUsBinding((ConstraintLayout) rootView, btnTopBarBack, companyName,
          contactUsBrandLogoDb, contactusBanner, contactusLogoContactUs, glBottom, glL0, glL1, glL2,
          glL4, topBar, txtAddress, txtPhone, txtTitle, txtVersion, txtWorkingTime);
    }
    // Reached only through a break, so id always names a required view. getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
