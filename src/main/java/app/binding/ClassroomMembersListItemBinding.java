/*
 * Inflates or wraps one row of a classroom members list and exposes typed handles to its name,
 * state, hand-up and trophy counts, two icons, three toggle controls and three no* text views.
 * inflate builds the row from classroom_members_list_item without attaching it, optionally adds it
 * to the parent, and hands it to bind. bind finds all twelve children in a fixed order and stops
 * with an exception on the first absent one. Every field is required, so a binding that is
 * returned holds no nulls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.ToggleImageButton;

public final class ClassroomMembersListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imgHandUp;

  @NonNull
  public final ImageView imgTrophy;

  @NonNull
  public final TextView noActionable;

  @NonNull
  public final TextView noSpeakable;

  @NonNull
  public final TextView noStageStatus;

  @NonNull
  public final ToggleImageButton toggleActionable;

  /**
   * Typed as a plain ImageButton, unlike the two ToggleImageButton fields, so ToggleImageButton
   * methods are not reachable through it here.
   */
  @NonNull
  public final ImageButton toggleSpeakable;

  @NonNull
  public final ToggleImageButton toggleStageStatus;

  @NonNull
  public final TextView txtClassroomState;

  @NonNull
  public final TextView txtHandUpCount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTrophyCount;

  public ClassroomMembersListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imgHandUp, @NonNull ImageView imgTrophy, @NonNull TextView noActionable,
      @NonNull TextView noSpeakable, @NonNull TextView noStageStatus,
      @NonNull ToggleImageButton toggleActionable, @NonNull ImageButton toggleSpeakable,
      @NonNull ToggleImageButton toggleStageStatus, @NonNull TextView txtClassroomState,
      @NonNull TextView txtHandUpCount, @NonNull TextView txtName,
      @NonNull TextView txtTrophyCount) {
    this.rootView = rootView;
    this.imgHandUp = imgHandUp;
    this.imgTrophy = imgTrophy;
    this.noActionable = noActionable;
    this.noSpeakable = noSpeakable;
    this.noStageStatus = noStageStatus;
    this.toggleActionable = toggleActionable;
    this.toggleSpeakable = toggleSpeakable;
    this.toggleStageStatus = toggleStageStatus;
    this.txtClassroomState = txtClassroomState;
    this.txtHandUpCount = txtHandUpCount;
    this.txtName = txtName;
    this.txtTrophyCount = txtTrophyCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassroomMembersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.classroom_members_list_item, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only once the row has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ClassroomMembersListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    // A break leaves id set to the ID of the lookup that failed, which is the first missing view
    // in this order; for example, with img_hand_up present and img_trophy absent, the message
    // names img_trophy.
    missingId: {
      id = R.id.img_hand_up;
      ImageView imgHandUp = ViewBindings.findChildViewById(rootView, id);
      if (imgHandUp == null) {
        break missingId;
      }

      id = R.id.img_trophy;
      ImageView imgTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imgTrophy == null) {
        break missingId;
      }

      id = R.id.no_actionable;
      TextView noActionable = ViewBindings.findChildViewById(rootView, id);
      if (noActionable == null) {
        break missingId;
      }

      id = R.id.no_speakable;
      TextView noSpeakable = ViewBindings.findChildViewById(rootView, id);
      if (noSpeakable == null) {
        break missingId;
      }

      id = R.id.no_stage_status;
      TextView noStageStatus = ViewBindings.findChildViewById(rootView, id);
      if (noStageStatus == null) {
        break missingId;
      }

      id = R.id.toggle_actionable;
      ToggleImageButton toggleActionable = ViewBindings.findChildViewById(rootView, id);
      if (toggleActionable == null) {
        break missingId;
      }

      id = R.id.toggle_speakable;
      // The lookup is generic in its return type, so a view of another type under this ID fails
      // the assignment with ClassCastException rather than giving null.
      ImageButton toggleSpeakable = ViewBindings.findChildViewById(rootView, id);
      if (toggleSpeakable == null) {
        break missingId;
      }

      id = R.id.toggle_stage_status;
      ToggleImageButton toggleStageStatus = ViewBindings.findChildViewById(rootView, id);
      if (toggleStageStatus == null) {
        break missingId;
      }

      id = R.id.txt_classroom_state;
      TextView txtClassroomState = ViewBindings.findChildViewById(rootView, id);
      if (txtClassroomState == null) {
        break missingId;
      }

      id = R.id.txt_hand_up_count;
      TextView txtHandUpCount = ViewBindings.findChildViewById(rootView, id);
      if (txtHandUpCount == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_trophy_count;
      TextView txtTrophyCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTrophyCount == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the row's top view is not a
      // LinearLayoutCompat.
      return new ClassroomMembersListItemBinding((LinearLayoutCompat) rootView, imgHandUp, imgTrophy,
          noActionable, noSpeakable, noStageStatus, toggleActionable, toggleSpeakable,
          toggleStageStatus, txtClassroomState, txtHandUpCount, txtName, txtTrophyCount);
    }
    // Resolves the failed ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
