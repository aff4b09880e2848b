/*
 * Binds the contact info layout, giving typed access to its top bar, head image, info card, name
 * and organization texts and two send buttons. The class offers only bind, with no inflate, so
 * callers must pass a root they have already inflated. bind resolves the twelve required children
 * by id, casts the root to ConstraintLayout and then constructs the binding. Many ids here, such
 * as btn_send_message, img_head, layout_info_card, top_bar and txt_title, are the same ones the
 * class detail binding resolves. A missing child ends binding with a NullPointerException that
 * names its id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * All fields are final and set once in the constructor.
 */
public final class ContactInfoBinding implements ViewBinding {
  /**
   * The view given to bind, held as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final Button sendTempClassroomButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ConstraintLayout infoCardLayout;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Bound from txt_contact_info_name_introduction.
   */
  @NonNull
  public final TextView contactNameIntroText;

  /**
   * Bound from txt_contact_info_organization_introduction.
   */
  @NonNull
  public final TextView contactOrgIntroText;

  /**
   * nameText0 and nameText1 come from two distinct ids, txt_name_0 and txt_name_1, and are looked
   * up in that order.
   */
  @NonNull
  public final TextView nameText0;

  @NonNull
  public final TextView nameText1;

  /**
   * Bound from txt_org_name.
   */
  @NonNull
  public final TextView orgNameText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references as given; only bind checks them for null.
   */
  public ContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendMessageButton, @NonNull Button sendTempClassroomButton,
      @NonNull ImageButton backButton, @NonNull ImageView headImage,
      @NonNull ConstraintLayout infoCardLayout, @NonNull ConstraintLayout topBar,
      @NonNull TextView contactNameIntroText, @NonNull TextView contactOrgIntroText,
      @NonNull TextView nameText0, @NonNull TextView nameText1, @NonNull TextView orgNameText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.sendMessageButton = sendMessageButton;
    this.sendTempClassroomButton = sendTempClassroomButton;
    this.backButton = backButton;
    this.headImage = headImage;
    this.infoCardLayout = infoCardLayout;
    this.topBar = topBar;
    this.contactNameIntroText = contactNameIntroText;
    this.contactOrgIntroText = contactOrgIntroText;
    this.nameText0 = nameText0;
    this.nameText1 = nameText1;
    this.orgNameText = orgNameText;
    this.titleText = titleText;
  }

  /**
   * Returns the stored root as a ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory here: no layout resource is referenced, so rootView must already be inflated
   * from a layout that holds every id below.
   */
  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reset before each lookup, so after a break it names the view that was not found.
      id = R.id.btn_send_message;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.btn_send_temp_classroom;
      Button sendTempClassroomButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTempClassroomButton == null) {
        break missingId;
      }

      id = R.id.btn_top_bar_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.layout_info_card;
      ConstraintLayout infoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoCardLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_contact_info_name_introduction;
      TextView contactNameIntroText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameIntroText == null) {
        break missingId;
      }

      id = R.id.txt_contact_info_organization_introduction;
      TextView contactOrgIntroText = ViewBindings.findChildViewById(rootView, id);
      if (contactOrgIntroText == null) {
        break missingId;
      }

      // Example: if every earlier view is found but txt_name_0 is absent, id holds txt_name_0 at
      // the break, and txt_name_1, txt_org_name and txt_title are never looked up.
      id = R.id.txt_name_0;
      TextView nameText0 = ViewBindings.findChildViewById(rootView, id);
      if (nameText0 == null) {
        break missingId;
      }

      id = R.id.txt_name_1;
      TextView nameText1 = ViewBindings.findChildViewById(rootView, id);
      if (nameText1 == null) {
        break missingId;
      }

      id = R.id.txt_org_name;
      TextView orgNameText = ViewBindings.findChildViewById(rootView, id);
      if (orgNameText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      return new ContactInfoBinding((ConstraintLayout) rootView, sendMessageButton,
          sendTempClassroomButton, backButton, headImage, infoCardLayout, topBar,
          contactNameIntroText, contactOrgIntroText, nameText0, nameText1, orgNameText, titleText);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
