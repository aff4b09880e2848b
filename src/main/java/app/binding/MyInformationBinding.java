/*
 * Binds a profile-information layout under a ConstraintLayout root: an avatar, label and value
 * text views, a version text, a background view, and several optional top-bar views and
 * guidelines. bind checks required views for a missing ID and looks up optional views without a
 * check. As a result, bind never passes null for a required field, but optional fields may hold
 * null. The first required ID not found ends binding with a NullPointerException, while a missing
 * optional view never does. Only bind is offered, so the caller inflates the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class MyInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgMyInformation;

  /**
   * Null when the bound layout has no btn_top_bar_back, so callers must check it before use.
   */
  @Nullable
  public final ImageButton btnTopBarBack;

  /**
   * All five guideline fields are nullable and are set from lookups that never stop binding.
   */
  @Nullable
  public final androidx.constraintlayout.widget.Guideline glAvatarL;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline glAvatarR;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline glAvatarT;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline glTopLine;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline glVInfoMidLine;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgMyInformationStaticsPaint;

  /**
   * Six static label text views are required, and binding fails if any one of them is absent.
   */
  @NonNull
  public final TextView staticAccountNameIs;

  @NonNull
  public final TextView staticGradeIs;

  @NonNull
  public final TextView staticOrgNameIs;

  @NonNull
  public final TextView staticPhoneNumberIs;

  @NonNull
  public final TextView staticRegionNameIs;

  @NonNull
  public final TextView staticUserGenderIs;

  /**
   * Nullable and typed directly as a ConstraintLayout; here top_bar is not wrapped in a nested
   * binding.
   */
  @Nullable
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView txtAccountName;

  @NonNull
  public final TextView txtGenderName;

  @NonNull
  public final TextView txtGradeName;

  @NonNull
  public final TextView txtOrgName;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtRegionName;

  /**
   * Null when txt_title is absent from the bound layout.
   */
  @Nullable
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtVersion;

  public MyInformationBinding(@NonNull ConstraintLayout rootView, @NonNull View bgMyInformation,
      @Nullable ImageButton btnTopBarBack,
      @Nullable androidx.constraintlayout.widget.Guideline glAvatarL,
      @Nullable androidx.constraintlayout.widget.Guideline glAvatarR,
      @Nullable androidx.constraintlayout.widget.Guideline glAvatarT,
      @Nullable androidx.constraintlayout.widget.Guideline glTopLine,
      @Nullable androidx.constraintlayout.widget.Guideline glVInfoMidLine,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgMyInformationStaticsPaint,
      @NonNull TextView staticAccountNameIs, @NonNull TextView staticGradeIs,
      @NonNull TextView staticOrgNameIs, @NonNull TextView staticPhoneNumberIs,
      @NonNull TextView staticRegionNameIs, @NonNull TextView staticUserGenderIs,
      @Nullable ConstraintLayout topBar, @NonNull TextView txtAccountName,
      @NonNull TextView txtGenderName, @NonNull TextView txtGradeName,
      @NonNull TextView txtOrgName, @NonNull TextView txtPhoneNumber,
      @NonNull TextView txtRegionName, @Nullable TextView txtTitle, @NonNull TextView txtUserName,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.bgMyInformation = bgMyInformation;
    this.btnTopBarBack = btnTopBarBack;
    this.glAvatarL = glAvatarL;
    this.glAvatarR = glAvatarR;
    this.glAvatarT = glAvatarT;
    this.glTopLine = glTopLine;
    this.glVInfoMidLine = glVInfoMidLine;
    this.imgAvatar = imgAvatar;
    this.imgMyInformationStaticsPaint = imgMyInformationStaticsPaint;
    this.staticAccountNameIs = staticAccountNameIs;
    this.staticGradeIs = staticGradeIs;
    this.staticOrgNameIs = staticOrgNameIs;
    this.staticPhoneNumberIs = staticPhoneNumberIs;
    this.staticRegionNameIs = staticRegionNameIs;
    this.staticUserGenderIs = staticUserGenderIs;
    this.topBar = topBar;
    this.txtAccountName = txtAccountName;
    this.txtGenderName = txtGenderName;
    this.txtGradeName = txtGradeName;
    this.txtOrgName = txtOrgName;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtRegionName = txtRegionName;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
    this.txtVersion = txtVersion;
  }

  /**
   * Returns the same object bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInformationBinding bind(@NonNull View rootView) {
    // Only required lookups assign this; optional lookups pass their ID directly, so a later
    // failure still names the required view that was missing.
    int id;
    missingId: {
      id = R.id.bg_my_information;
      View bgMyInformation = ViewBindings.findChildViewById(rootView, id);
      if (bgMyInformation == null) {
        break missingId;
      }

      // Optional views: these may be absent in some layout variants.
      ImageButton btnTopBarBack = ViewBindings.findChildViewById(rootView, R.id.btn_top_bar_back);

      // No null check follows, so a missing guideline leaves the value null and binding carries
      // on.
      androidx.constraintlayout.widget.Guideline glAvatarL = ViewBindings.findChildViewById(rootView, R.id.gl_avatar_l);

      androidx.constraintlayout.widget.Guideline glAvatarR = ViewBindings.findChildViewById(rootView, R.id.gl_avatar_r);

      androidx.constraintlayout.widget.Guideline glAvatarT = ViewBindings.findChildViewById(rootView, R.id.gl_avatar_t);

      androidx.constraintlayout.widget.Guideline glTopLine = ViewBindings.findChildViewById(rootView, R.id.gl_top_line);

      androidx.constraintlayout.widget.Guideline glVInfoMidLine = ViewBindings.findChildViewById(rootView, R.id.gl_v_info_mid_line);

      // id still holds bg_my_information from before the optional lookups; it is reassigned here
      // so a missing avatar is named correctly.
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_my_information_statics_paint;
      ImageView imgMyInformationStaticsPaint = ViewBindings.findChildViewById(rootView, id);
      if (imgMyInformationStaticsPaint == null) {
        break missingId;
      }

      // The label views are checked before the value views, so if both a label and a value are
      // missing, the label's ID is reported.
      id = R.id.static_account_name_is;
      TextView staticAccountNameIs = ViewBindings.findChildViewById(rootView, id);
      if (staticAccountNameIs == null) {
        break missingId;
      }

      id = R.id.static_grade_is;
      TextView staticGradeIs = ViewBindings.findChildViewById(rootView, id);
      if (staticGradeIs == null) {
        break missingId;
      }

      id = R.id.static_org_name_is;
      TextView staticOrgNameIs = ViewBindings.findChildViewById(rootView, id);
      if (staticOrgNameIs == null) {
        break missingId;
      }

      id = R.id.static_phone_number_is;
      TextView staticPhoneNumberIs = ViewBindings.findChildViewById(rootView, id);
      if (staticPhoneNumberIs == null) {
        break missingId;
      }

      id = R.id.static_region_name_is;
      TextView staticRegionNameIs = ViewBindings.findChildViewById(rootView, id);
      if (staticRegionNameIs == null) {
        break missingId;
      }

      id = R.id.static_user_gender_is;
      TextView staticUserGenderIs = ViewBindings.findChildViewById(rootView, id);
      if (staticUserGenderIs == null) {
        break missingId;
      }

      // Looked up without a check between required lookups; its place in the sequence has no
      // effect on which ID is reported.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);

      id = R.id.txt_account_name;
      TextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txt_gender_name;
      TextView txtGenderName = ViewBindings.findChildViewById(rootView, id);
      if (txtGenderName == null) {
        break missingId;
      }

      id = R.id.txt_grade_name;
      TextView txtGradeName = ViewBindings.findChildViewById(rootView, id);
      if (txtGradeName == null) {
        break missingId;
      }

      id = R.id.txt_org_name;
      TextView txtOrgName = ViewBindings.findChildViewById(rootView, id);
      if (txtOrgName == null) {
        break missingId;
      }

      id = R.id.txt_phone_number;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txt_region_name;
      TextView txtRegionName = ViewBindings.findChildViewById(rootView, id);
      if (txtRegionName == null) {
        break missingId;
      }

      // Optional like top_bar, and a null result is stored as it is.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // This is the last required lookup; if only txt_version is missing, the message names
      // txt_version even though every earlier view was found.
      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Required arguments are non-null here because each null broke out above; optional ones are
      // passed through even when null.
      return new MyInformationBinding((ConstraintLayout) rootView, bgMyInformation, btnTopBarBack,
          glAvatarL, glAvatarR, glAvatarT, glTopLine, glVInfoMidLine, imgAvatar,
          imgMyInformationStaticsPaint, staticAccountNameIs, staticGradeIs, staticOrgNameIs,
          staticPhoneNumberIs, staticRegionNameIs, staticUserGenderIs, topBar, txtAccountName,
          txtGenderName, txtGradeName, txtOrgName, txtPhoneNumber, txtRegionName, txtTitle,
          txtUserName, txtVersion);
    }
    // Only required IDs can reach this point, since the optional lookups never break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
