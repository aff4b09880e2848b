/*
 * Binds the member control bar built from member_ctrl_bar: a LinearLayoutCompat root with three
 * ImageButtons and six ToggleImageButtons. The toggles come in pairs, an all-members one and a
 * single-member one, for each of actionable, position and speakable. inflate inflates the layout
 * and hands the root to bind. bind resolves all nine children by id before it constructs the
 * binding and fails with a NullPointerException naming the first missing id. The root is cast
 * rather than looked up, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.ToggleImageButton;

/**
 * All fields are final, so the bound views stay fixed once the binding exists.
 */
public final class MemberCtrlBarBinding implements ViewBinding {
  /**
   * The view that bind received, held as a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Bound from btn_change_member_trophy.
   */
  @NonNull
  public final ImageButton changeTrophyButton;

  /**
   * Bound from btn_pin_all_camera_view.
   */
  @NonNull
  public final ImageButton pinAllCameraButton;

  /**
   * Bound from btn_student_mic_connection.
   */
  @NonNull
  public final ImageButton studentMicButton;

  /**
   * The three allMembers toggles come from btn_toggle_all_members_* ids and the three member
   * toggles from btn_toggle_member_* ids, each with the suffix actionable, position or speakable.
   */
  @NonNull
  public final ToggleImageButton allMembersActionableToggle;

  @NonNull
  public final ToggleImageButton allMembersPositionToggle;

  @NonNull
  public final ToggleImageButton allMembersSpeakableToggle;

  @NonNull
  public final ToggleImageButton memberActionableToggle;

  @NonNull
  public final ToggleImageButton memberPositionToggle;

  @NonNull
  public final ToggleImageButton memberSpeakableToggle;

  /**
   * Stores the given references without checking them; bind guarantees they are present.
   */
  public MemberCtrlBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton changeTrophyButton, @NonNull ImageButton pinAllCameraButton,
      @NonNull ImageButton studentMicButton,
      @NonNull ToggleImageButton allMembersActionableToggle,
      @NonNull ToggleImageButton allMembersPositionToggle,
      @NonNull ToggleImageButton allMembersSpeakableToggle,
      @NonNull ToggleImageButton memberActionableToggle,
      @NonNull ToggleImageButton memberPositionToggle,
      @NonNull ToggleImageButton memberSpeakableToggle) {
    this.rootView = rootView;
    this.changeTrophyButton = changeTrophyButton;
    this.pinAllCameraButton = pinAllCameraButton;
    this.studentMicButton = studentMicButton;
    this.allMembersActionableToggle = allMembersActionableToggle;
    this.allMembersPositionToggle = allMembersPositionToggle;
    this.allMembersSpeakableToggle = allMembersSpeakableToggle;
    this.memberActionableToggle = memberActionableToggle;
    this.memberPositionToggle = memberPositionToggle;
    this.memberSpeakableToggle = memberSpeakableToggle;
  }

  /**
   * Returns the stored root as LinearLayoutCompat instead of plain View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCtrlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the bar's own root; passing parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.member_ctrl_bar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCtrlBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.btn_change_member_trophy;
      ImageButton changeTrophyButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTrophyButton == null) {
        break missingId;
      }

      id = R.id.btn_pin_all_camera_view;
      ImageButton pinAllCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (pinAllCameraButton == null) {
        break missingId;
      }

      id = R.id.btn_student_mic_connection;
      ImageButton studentMicButton = ViewBindings.findChildViewById(rootView, id);
      if (studentMicButton == null) {
        break missingId;
      }

      id = R.id.btn_toggle_all_members_actionable;
      // findChildViewById is generic, so the result is cast when it is assigned; a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      ToggleImageButton allMembersActionableToggle = ViewBindings.findChildViewById(rootView, id);
      if (allMembersActionableToggle == null) {
        break missingId;
      }

      id = R.id.btn_toggle_all_members_position;
      ToggleImageButton allMembersPositionToggle = ViewBindings.findChildViewById(rootView, id);
      if (allMembersPositionToggle == null) {
        break missingId;
      }

      id = R.id.btn_toggle_all_members_speakable;
      ToggleImageButton allMembersSpeakableToggle = ViewBindings.findChildViewById(rootView, id);
      if (allMembersSpeakableToggle == null) {
        break missingId;
      }

      // Example: if all three all-members toggles are found but btn_toggle_member_actionable is
      // not, id holds that id at the break, and the position and speakable member toggles are
      // never looked up.
      id = R.id.btn_toggle_member_actionable;
      ToggleImageButton memberActionableToggle = ViewBindings.findChildViewById(rootView, id);
      if (memberActionableToggle == null) {
        break missingId;
      }

      id = R.id.btn_toggle_member_position;
      ToggleImageButton memberPositionToggle = ViewBindings.findChildViewById(rootView, id);
      if (memberPositionToggle == null) {
        break missingId;
      }

      id = R.id.btn_toggle_member_speakable;
      ToggleImageButton memberSpeakableToggle = ViewBindings.findChildViewById(rootView, id);
      if (memberSpeakableToggle == null) {
        break missingId;
      }

      // Reached only when all nine children are found; the root cast throws ClassCastException if
      // the root is not a LinearLayoutCompat.
      return new MemberCtrlBarBinding((LinearLayoutCompat) rootView, changeTrophyButton,
          pinAllCameraButton, studentMicButton, allMembersActionableToggle,
          allMembersPositionToggle, allMembersSpeakableToggle, memberActionableToggle,
          memberPositionToggle, memberSpeakableToggle);
    }
    // getResourceName maps the stored numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
