/*
 * Holds typed references to 46 children of the fragment_settings layout plus its ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and throws at the first one that is absent, naming it. Only when all are found does
 * it cast the root and pass everything to the constructor, so bind never yields a binding with
 * some views unfound. All fields are final, so a binding is tied to one view tree for its whole
 * life, and getRoot hands that tree's root back to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The only ImageButton field; every other control below is a Button. ImageButton is not a Button
   * subclass, so the two cannot be swapped in the layout without changing this type.
   */
  @NonNull
  public final ImageButton btnBack;

  /**
   * First of ten Button fields. Every field in this class is bound from the id spelled as its name
   * in snake case, e.g. btnBindPhone from R.id.btn_bind_phone and itemZone0 from R.id.item_zone_0.
   */
  @NonNull
  public final Button btnBindPhone;

  @NonNull
  public final Button btnBindWechat;

  @NonNull
  public final Button btnCancelTheAccount;

  @NonNull
  public final Button btnClearCache;

  @NonNull
  public final Button btnContactUs;

  @NonNull
  public final Button btnDeliveryAddress;

  @NonNull
  public final Button btnEyeCareMode;

  @NonNull
  public final Button btnFaceScan;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnResetPwd;

  /**
   * Eight ImageView fields. Seven reuse a button's name exactly; the last says ResetPassword where
   * the button field says ResetPwd, so their ids differ in spelling too. btnEyeCareMode and
   * btnLogout have no counterpart here.
   */
  @NonNull
  public final ImageView imgRightArrowBtnBindPhone;

  @NonNull
  public final ImageView imgRightArrowBtnBindWechat;

  @NonNull
  public final ImageView imgRightArrowBtnCancelTheAccount;

  @NonNull
  public final ImageView imgRightArrowBtnClearCache;

  @NonNull
  public final ImageView imgRightArrowBtnContactUs;

  @NonNull
  public final ImageView imgRightArrowBtnDeliveryAddress;

  @NonNull
  public final ImageView imgRightArrowBtnFaceScan;

  @NonNull
  public final ImageView imgRightArrowBtnResetPassword;

  /**
   * itemZone0 to itemZone3 are typed as plain View, so any view class under these ids is accepted
   * and only absence can make bind fail for them. Callers that need a subclass must cast
   * themselves.
   */
  @NonNull
  public final View itemZone0;

  @NonNull
  public final View itemZone1;

  @NonNull
  public final View itemZone2;

  @NonNull
  public final View itemZone3;

  /**
   * Five more plain-View fields whose names each join two button names. bind only checks that they
   * exist.
   */
  @NonNull
  public final View splitBtnBindPhoneBtnFaceScan;

  @NonNull
  public final View splitBtnBindWechatBtnDeliveryAddress;

  @NonNull
  public final View splitBtnClearCacheBtnContactUs;

  @NonNull
  public final View splitBtnContactUsBtnCancelTheAccount;

  @NonNull
  public final View splitBtnResetPwdBtnBindPhone;

  /**
   * statusBar and topBarBottomLine are plain Views as well, so they carry no class requirement
   * either.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View topBarBottomLine;

  /**
   * txtEyeCareMode is the only text field tied to btnEyeCareMode; that button has no title,
   * subtitle or arrow field.
   */
  @NonNull
  public final TextView txtEyeCareMode;

  /**
   * Subtitle fields exist for five buttons only: BindPhone, BindWechat, ClearCache,
   * DeliveryAddress and FaceScan.
   */
  @NonNull
  public final TextView txtSubtitleBtnBindPhone;

  @NonNull
  public final TextView txtSubtitleBtnBindWechat;

  @NonNull
  public final TextView txtSubtitleBtnClearCache;

  @NonNull
  public final TextView txtSubtitleBtnDeliveryAddress;

  @NonNull
  public final TextView txtSubtitleBtnFaceScan;

  /**
   * txtTitle has no button suffix, unlike the eight txtTitleBtn fields that follow.
   */
  @NonNull
  public final TextView txtTitle;

  /**
   * The eight title fields match the eight arrow fields one for one, including the ResetPassword
   * spelling.
   */
  @NonNull
  public final TextView txtTitleBtnBindPhone;

  @NonNull
  public final TextView txtTitleBtnBindWechat;

  @NonNull
  public final TextView txtTitleBtnCancelTheAccount;

  @NonNull
  public final TextView txtTitleBtnClearCache;

  @NonNull
  public final TextView txtTitleBtnContactUs;

  @NonNull
  public final TextView txtTitleBtnDeliveryAddress;

  @NonNull
  public final TextView txtTitleBtnFaceScan;

  @NonNull
  public final TextView txtTitleBtnResetPassword;

  /**
   * Last field and last id bind checks, so a layout missing only zone_top_bar still runs all 45
   * earlier lookups before it fails.
   */
  @NonNull
  public final View zoneTopBar;

  public FragmentSettingsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton btnBack, @NonNull Button btnBindPhone, @NonNull Button btnBindWechat,
      @NonNull Button btnCancelTheAccount, @NonNull Button btnClearCache,
      @NonNull Button btnContactUs, @NonNull Button btnDeliveryAddress, @NonNull Button btnEyeCareMode,
      @NonNull Button btnFaceScan, @NonNull Button btnLogout, @NonNull Button btnResetPwd,
      @NonNull ImageView imgRightArrowBtnBindPhone, @NonNull ImageView imgRightArrowBtnBindWechat,
      @NonNull ImageView imgRightArrowBtnCancelTheAccount,
      @NonNull ImageView imgRightArrowBtnClearCache, @NonNull ImageView imgRightArrowBtnContactUs,
      @NonNull ImageView imgRightArrowBtnDeliveryAddress,
      @NonNull ImageView imgRightArrowBtnFaceScan,
      @NonNull ImageView imgRightArrowBtnResetPassword, @NonNull View itemZone0,
      @NonNull View itemZone1, @NonNull View itemZone2, @NonNull View itemZone3,
      @NonNull View splitBtnBindPhoneBtnFaceScan, @NonNull View splitBtnBindWechatBtnDeliveryAddress,
      @NonNull View splitBtnClearCacheBtnContactUs,
      @NonNull View splitBtnContactUsBtnCancelTheAccount,
      @NonNull View splitBtnResetPwdBtnBindPhone, @NonNull View statusBar,
      @NonNull View topBarBottomLine, @NonNull TextView txtEyeCareMode,
      @NonNull TextView txtSubtitleBtnBindPhone, @NonNull TextView txtSubtitleBtnBindWechat,
      @NonNull TextView txtSubtitleBtnClearCache, @NonNull TextView txtSubtitleBtnDeliveryAddress,
      @NonNull TextView txtSubtitleBtnFaceScan, @NonNull TextView txtTitle,
      @NonNull TextView txtTitleBtnBindPhone, @NonNull TextView txtTitleBtnBindWechat,
      @NonNull TextView txtTitleBtnCancelTheAccount, @NonNull TextView txtTitleBtnClearCache,
      @NonNull TextView txtTitleBtnContactUs, @NonNull TextView txtTitleBtnDeliveryAddress,
      @NonNull TextView txtTitleBtnFaceScan, @NonNull TextView txtTitleBtnResetPassword,
      @NonNull View zoneTopBar) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnBindPhone = btnBindPhone;
    this.btnBindWechat = btnBindWechat;
    this.btnCancelTheAccount = btnCancelTheAccount;
    this.btnClearCache = btnClearCache;
    this.btnContactUs = btnContactUs;
    this.btnDeliveryAddress = btnDeliveryAddress;
    this.btnEyeCareMode = btnEyeCareMode;
    this.btnFaceScan = btnFaceScan;
    this.btnLogout = btnLogout;
    this.btnResetPwd = btnResetPwd;
    this.imgRightArrowBtnBindPhone = imgRightArrowBtnBindPhone;
    this.imgRightArrowBtnBindWechat = imgRightArrowBtnBindWechat;
    this.imgRightArrowBtnCancelTheAccount = imgRightArrowBtnCancelTheAccount;
    this.imgRightArrowBtnClearCache = imgRightArrowBtnClearCache;
    this.imgRightArrowBtnContactUs = imgRightArrowBtnContactUs;
    this.imgRightArrowBtnDeliveryAddress = imgRightArrowBtnDeliveryAddress;
    this.imgRightArrowBtnFaceScan = imgRightArrowBtnFaceScan;
    this.imgRightArrowBtnResetPassword = imgRightArrowBtnResetPassword;
    this.itemZone0 = itemZone0;
    this.itemZone1 = itemZone1;
    this.itemZone2 = itemZone2;
    this.itemZone3 = itemZone3;
    this.splitBtnBindPhoneBtnFaceScan = splitBtnBindPhoneBtnFaceScan;
    this.splitBtnBindWechatBtnDeliveryAddress = splitBtnBindWechatBtnDeliveryAddress;
    this.splitBtnClearCacheBtnContactUs = splitBtnClearCacheBtnContactUs;
    this.splitBtnContactUsBtnCancelTheAccount = splitBtnContactUsBtnCancelTheAccount;
    this.splitBtnResetPwdBtnBindPhone = splitBtnResetPwdBtnBindPhone;
    this.statusBar = statusBar;
    this.topBarBottomLine = topBarBottomLine;
    this.txtEyeCareMode = txtEyeCareMode;
    this.txtSubtitleBtnBindPhone = txtSubtitleBtnBindPhone;
    this.txtSubtitleBtnBindWechat = txtSubtitleBtnBindWechat;
    this.txtSubtitleBtnClearCache = txtSubtitleBtnClearCache;
    this.txtSubtitleBtnDeliveryAddress = txtSubtitleBtnDeliveryAddress;
    this.txtSubtitleBtnFaceScan = txtSubtitleBtnFaceScan;
    this.txtTitle = txtTitle;
    this.txtTitleBtnBindPhone = txtTitleBtnBindPhone;
    this.txtTitleBtnBindWechat = txtTitleBtnBindWechat;
    this.txtTitleBtnCancelTheAccount = txtTitleBtnCancelTheAccount;
    this.txtTitleBtnClearCache = txtTitleBtnClearCache;
    this.txtTitleBtnContactUs = txtTitleBtnContactUs;
    this.txtTitleBtnDeliveryAddress = txtTitleBtnDeliveryAddress;
    this.txtTitleBtnFaceScan = txtTitleBtnFaceScan;
    this.txtTitleBtnResetPassword = txtTitleBtnResetPassword;
    this.zoneTopBar = zoneTopBar;
  }

  /**
   * The view to attach or return as this screen's content; it is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return parent instead of the
    // layout root, and bind would search and cast the wrong view. parent is still passed so the
    // root gets layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // addView runs before bind, so the root is already inside parent when the lookups start.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout holding all 46 ids with the classes the fields
   * declare. Lookups go through ViewBindings.findChildViewById, which returns null when no child
   * carries the id.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The label is left as soon as a required child view is missing; id then names it.
    int id;
    missingId: {
      // Checks run in alphabetical order of the id names, and that order decides the message. If
      // both btn_logout and txt_title are absent, btn_logout is checked first, so the exception
      // names it and txt_title is never looked up.
      id = R.id.btn_back;
      // findChildViewById's result is cast on assignment, so a view under btn_back that is not an
      // ImageButton throws ClassCastException on this line rather than the missing-view exception.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bind_phone;
      Button btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.btn_bind_wechat;
      Button btnBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnBindWechat == null) {
        break missingId;
      }

      id = R.id.btn_cancel_the_account;
      Button btnCancelTheAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTheAccount == null) {
        break missingId;
      }

      id = R.id.btn_clear_cache;
      Button btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_contact_us;
      Button btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_delivery_address;
      Button btnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.btn_eye_care_mode;
      Button btnEyeCareMode = ViewBindings.findChildViewById(rootView, id);
      if (btnEyeCareMode == null) {
        break missingId;
      }

      id = R.id.btn_face_scan;
      Button btnFaceScan = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceScan == null) {
        break missingId;
      }

      // When a later lookup fails, the views already found are dropped along with the rest;
      // nothing is kept from a failed bind.
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_reset_pwd;
      Button btnResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPwd == null) {
        break missingId;
      }

      // Arrow lookups start here. The last one uses reset_password while the button uses
      // btn_reset_pwd, so the layout must define both spellings.
      id = R.id.img_right_arrow_btn_bind_phone;
      ImageView imgRightArrowBtnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnBindPhone == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_bind_wechat;
      ImageView imgRightArrowBtnBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnBindWechat == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_cancel_the_account;
      ImageView imgRightArrowBtnCancelTheAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnCancelTheAccount == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_clear_cache;
      ImageView imgRightArrowBtnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnClearCache == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_contact_us;
      ImageView imgRightArrowBtnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnContactUs == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_delivery_address;
      ImageView imgRightArrowBtnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_face_scan;
      ImageView imgRightArrowBtnFaceScan = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnFaceScan == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_btn_reset_password;
      ImageView imgRightArrowBtnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrowBtnResetPassword == null) {
        break missingId;
      }

      // Plain-View lookups need no class check, so for these four ids and the seven that follow up
      // to top_bar_bottom_line only a missing id can stop bind.
      id = R.id.item_zone_0;
      View itemZone0 = ViewBindings.findChildViewById(rootView, id);
      if (itemZone0 == null) {
        break missingId;
      }

      id = R.id.item_zone_1;
      View itemZone1 = ViewBindings.findChildViewById(rootView, id);
      if (itemZone1 == null) {
        break missingId;
      }

      id = R.id.item_zone_2;
      View itemZone2 = ViewBindings.findChildViewById(rootView, id);
      if (itemZone2 == null) {
        break missingId;
      }

      id = R.id.item_zone_3;
      View itemZone3 = ViewBindings.findChildViewById(rootView, id);
      if (itemZone3 == null) {
        break missingId;
      }

      id = R.id.split_btn_bind_phone_btn_face_scan;
      View splitBtnBindPhoneBtnFaceScan = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnBindPhoneBtnFaceScan == null) {
        break missingId;
      }

      id = R.id.split_btn_bind_wechat_btn_delivery_address;
      View splitBtnBindWechatBtnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnBindWechatBtnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.split_btn_clear_cache_btn_contact_us;
      View splitBtnClearCacheBtnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnClearCacheBtnContactUs == null) {
        break missingId;
      }

      id = R.id.split_btn_contact_us_btn_cancel_the_account;
      View splitBtnContactUsBtnCancelTheAccount = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnContactUsBtnCancelTheAccount == null) {
        break missingId;
      }

      id = R.id.split_btn_reset_pwd_btn_bind_phone;
      View splitBtnResetPwdBtnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (splitBtnResetPwdBtnBindPhone == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_line;
      View topBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarBottomLine == null) {
        break missingId;
      }

      id = R.id.txt_eye_care_mode;
      TextView txtEyeCareMode = ViewBindings.findChildViewById(rootView, id);
      if (txtEyeCareMode == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_bind_phone;
      TextView txtSubtitleBtnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnBindPhone == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_bind_wechat;
      TextView txtSubtitleBtnBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnBindWechat == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_clear_cache;
      TextView txtSubtitleBtnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnClearCache == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_delivery_address;
      TextView txtSubtitleBtnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_btn_face_scan;
      TextView txtSubtitleBtnFaceScan = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleBtnFaceScan == null) {
        break missingId;
      }

      // txt_title falls between the subtitle ids and the title ids because of name order. A layout
      // missing both txt_title and txt_title_btn_face_scan therefore reports txt_title.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_bind_phone;
      TextView txtTitleBtnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnBindPhone == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_bind_wechat;
      TextView txtTitleBtnBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnBindWechat == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_cancel_the_account;
      TextView txtTitleBtnCancelTheAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnCancelTheAccount == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_clear_cache;
      TextView txtTitleBtnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnClearCache == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_contact_us;
      TextView txtTitleBtnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnContactUs == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_delivery_address;
      TextView txtTitleBtnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_face_scan;
      TextView txtTitleBtnFaceScan = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnFaceScan == null) {
        break missingId;
      }

      id = R.id.txt_title_btn_reset_password;
      TextView txtTitleBtnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBtnResetPassword == null) {
        break missingId;
      }

      id = R.id.zone_top_bar;
      View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
      if (zoneTopBar == null) {
        break missingId;
      }

      // The root is cast only here, after all 46 children are found. A root of another class with
      // every child present throws ClassCastException, while one missing a child throws the
      // missing-view exception first. Arguments must stay in constructor order; many share a type,
      // so a swapped pair would still compile.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnBack, btnBindPhone,
          btnBindWechat, btnCancelTheAccount, btnClearCache, btnContactUs, btnDeliveryAddress,
          btnEyeCareMode, btnFaceScan, btnLogout, btnResetPwd, imgRightArrowBtnBindPhone,
          imgRightArrowBtnBindWechat, imgRightArrowBtnCancelTheAccount, imgRightArrowBtnClearCache,
          imgRightArrowBtnContactUs, imgRightArrowBtnDeliveryAddress, imgRightArrowBtnFaceScan,
          imgRightArrowBtnResetPassword, itemZone0, itemZone1, itemZone2, itemZone3,
          splitBtnBindPhoneBtnFaceScan, splitBtnBindWechatBtnDeliveryAddress,
          splitBtnClearCacheBtnContactUs, splitBtnContactUsBtnCancelTheAccount,
          splitBtnResetPwdBtnBindPhone, statusBar, topBarBottomLine, txtEyeCareMode,
          txtSubtitleBtnBindPhone, txtSubtitleBtnBindWechat, txtSubtitleBtnClearCache,
          txtSubtitleBtnDeliveryAddress, txtSubtitleBtnFaceScan, txtTitle, txtTitleBtnBindPhone,
          txtTitleBtnBindWechat, txtTitleBtnCancelTheAccount, txtTitleBtnClearCache,
          txtTitleBtnContactUs, txtTitleBtnDeliveryAddress, txtTitleBtnFaceScan,
          txtTitleBtnResetPassword, zoneTopBar);
    }
    // id holds the failed lookup. getResourceName turns it into the package:type/entry form, e.g.
    // a name ending in id/btn_logout, which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
