/*
 * Holds final references to every view that the class detail layout must contain, so screen code
 * can reach them without repeated id lookups. inflate builds the view tree from
 * fragment_class_detail and hands its root to bind. bind resolves each required child by id and
 * calls the constructor only once all twenty have been found, so a binding returned by either
 * factory never holds a null field. The root itself is not looked up: it is cast to
 * ConstraintLayout and exposed through getRoot. If a child is absent, binding stops with a
 * NullPointerException naming the first missing id in lookup order.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Instances never change after construction: every field is final and is set only in the
 * constructor.
 */
public final class ClassDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is the same object that was passed to bind, cast to its
   * concrete type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from btn_send_message; this id and btn_send_temp_classroom are also looked up by the
   * contact info binding.
   */
  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final Button sendTempClassroomButton;

  @NonNull
  public final ImageButton backButton;

  /**
   * Bound from img_head.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ConstraintLayout infoCardLayout;

  /**
   * Bound from the id members, which is separate from members_card, the id that fills membersCard.
   */
  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final LinearLayoutCompat membersCard;

  /**
   * Bound from the id refresher, the same id name the contacts list binding uses for its own
   * refresher.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView campusNameText;

  @NonNull
  public final TextView campusPrefixText;

  /**
   * Bound from txt_grape; its companion label comes from txt_grape_prefix.
   */
  @NonNull
  public final TextView grapeText;

  @NonNull
  public final TextView grapePrefixText;

  @NonNull
  public final TextView memberTitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startDatePrefixText;

  @NonNull
  public final TextView subjectNameText;

  @NonNull
  public final TextView subjectPrefixText;

  /**
   * Bound from txt_title, an id the contact info binding also resolves.
   */
  @NonNull
  public final TextView titleText;

  public ClassDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendMessageButton, @NonNull Button sendTempClassroomButton,
      @NonNull ImageButton backButton, @NonNull ImageView headImage,
      @NonNull ConstraintLayout infoCardLayout, @NonNull RecyclerView membersList,
      @NonNull LinearLayoutCompat membersCard, @NonNull SwipeRefreshLayout swipeRefresher,
      @NonNull ConstraintLayout topBar, @NonNull TextView campusNameText,
      @NonNull TextView campusPrefixText, @NonNull TextView grapeText,
      @NonNull TextView grapePrefixText, @NonNull TextView memberTitleText,
      @NonNull TextView nameText, @NonNull TextView startDateText,
      @NonNull TextView startDatePrefixText, @NonNull TextView subjectNameText,
      @NonNull TextView subjectPrefixText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.sendMessageButton = sendMessageButton;
    this.sendTempClassroomButton = sendTempClassroomButton;
    this.backButton = backButton;
    this.headImage = headImage;
    this.infoCardLayout = infoCardLayout;
    this.membersList = membersList;
    this.membersCard = membersCard;
    this.swipeRefresher = swipeRefresher;
    this.topBar = topBar;
    this.campusNameText = campusNameText;
    this.campusPrefixText = campusPrefixText;
    this.grapeText = grapeText;
    this.grapePrefixText = grapePrefixText;
    this.memberTitleText = memberTitleText;
    this.nameText = nameText;
    this.startDateText = startDateText;
    this.startDatePrefixText = startDatePrefixText;
    this.subjectNameText = subjectNameText;
    this.subjectPrefixText = subjectPrefixText;
    this.titleText = titleText;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater would
    // return parent instead of the layout root; passing parent still gives the root layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_class_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // If a required id is absent from the inflated tree, the failure surfaces here in bind, not in
    // the inflater.
    return bind(root);
  }

  @NonNull
  public static ClassDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The label shares its name with the String local declared after the block; Java keeps labels
    // in a separate namespace, so the two do not clash.
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.btn_send_message;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      // Example: if btn_send_message is found but this lookup returns null, the break leaves id
      // equal to btn_send_temp_classroom, and the error names that view; none of the later lookups
      // run.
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

      id = R.id.members;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.members_card;
      LinearLayoutCompat membersCard = ViewBindings.findChildViewById(rootView, id);
      if (membersCard == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_campus_name;
      TextView campusNameText = ViewBindings.findChildViewById(rootView, id);
      if (campusNameText == null) {
        break missingId;
      }

      id = R.id.txt_campus_prefix;
      TextView campusPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (campusPrefixText == null) {
        break missingId;
      }

      id = R.id.txt_grape;
      TextView grapeText = ViewBindings.findChildViewById(rootView, id);
      if (grapeText == null) {
        break missingId;
      }

      id = R.id.txt_grape_prefix;
      TextView grapePrefixText = ViewBindings.findChildViewById(rootView, id);
      if (grapePrefixText == null) {
        break missingId;
      }

      id = R.id.txt_member_title;
      TextView memberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (memberTitleText == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txt_start_date;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.txt_start_date_prefix;
      TextView startDatePrefixText = ViewBindings.findChildViewById(rootView, id);
      if (startDatePrefixText == null) {
        break missingId;
      }

      id = R.id.txt_subject_name;
      TextView subjectNameText = ViewBindings.findChildViewById(rootView, id);
      if (subjectNameText == null) {
        break missingId;
      }

      id = R.id.txt_subject_prefix;
      TextView subjectPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (subjectPrefixText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if rootView is not a ConstraintLayout, the cast
      // throws ClassCastException instead of the missing-view error.
      return new ClassDetailBinding((ConstraintLayout) rootView, sendMessageButton,
          sendTempClassroomButton, backButton, headImage, infoCardLayout, membersList, membersCard,
          swipeRefresher, topBar, campusNameText, campusPrefixText, grapeText, grapePrefixText,
          memberTitleText, nameText, startDateText, startDatePrefixText, subjectNameText,
          subjectPrefixText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers get no compile-time prompt to handle a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
