/*
 * Binds the fragment_temp_classroom screen: title and tip texts, the invite-code field with its
 * refresh button, a channel-type spinner, the enter button and several guidelines. bind treats
 * most children as required and throws a NullPointerException naming the first missing id. Four
 * guidelines are optional and stay null when the layout lacks them. Callers must null-check
 * glBtnEnterTop, glLeft, glSubtitleBottom and glTitleLineBottom, while every other field is
 * non-null after a successful bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class TempClassroomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnterTempClassroom;

  @NonNull
  public final ImageButton btnRefreshInviteCode;

  @NonNull
  public final EditText edtInviteCode;

  /**
   * Null whenever the bound layout has no gl_btn_enter_top, because bind looks this guideline up
   * without requiring it.
   */
  @Nullable
  public final Guideline glBtnEnterTop;

  /**
   * Unlike the guideline above it, gl_input_row_top is required, and bind throws if it is absent.
   */
  @NonNull
  public final Guideline glInputRowTop;

  @Nullable
  public final Guideline glLeft;

  @Nullable
  public final Guideline glSubtitleBottom;

  @Nullable
  public final Guideline glTitleLineBottom;

  /**
   * Required, while its counterpart glTitleLineBottom is optional.
   */
  @NonNull
  public final Guideline glTitleLineTop;

  /**
   * bind only finds this view; it sets no adapter and no listener.
   */
  @NonNull
  public final Spinner spinnerChannelType;

  @NonNull
  public final TextView txtTempClassroomTitle;

  @NonNull
  public final TextView txtTipsOfInviteCode;

  @NonNull
  public final TextView txtTipsOfTempClassroom;

  /**
   * Accepts null for the four optional guidelines and checks none of the other views; only bind
   * provides the non-null guarantees.
   */
  public TempClassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnterTempClassroom, @NonNull ImageButton btnRefreshInviteCode,
      @NonNull EditText edtInviteCode, @Nullable Guideline glBtnEnterTop,
      @NonNull Guideline glInputRowTop, @Nullable Guideline glLeft,
      @Nullable Guideline glSubtitleBottom, @Nullable Guideline glTitleLineBottom,
      @NonNull Guideline glTitleLineTop, @NonNull Spinner spinnerChannelType,
      @NonNull TextView txtTempClassroomTitle, @NonNull TextView txtTipsOfInviteCode,
      @NonNull TextView txtTipsOfTempClassroom) {
    this.rootView = rootView;
    this.btnEnterTempClassroom = btnEnterTempClassroom;
    this.btnRefreshInviteCode = btnRefreshInviteCode;
    this.edtInviteCode = edtInviteCode;
    this.glBtnEnterTop = glBtnEnterTop;
    this.glInputRowTop = glInputRowTop;
    this.glLeft = glLeft;
    this.glSubtitleBottom = glSubtitleBottom;
    this.glTitleLineBottom = glTitleLineBottom;
    this.glTitleLineTop = glTitleLineTop;
    this.spinnerChannelType = spinnerChannelType;
    this.txtTempClassroomTitle = txtTempClassroomTitle;
    this.txtTipsOfInviteCode = txtTipsOfInviteCode;
    this.txtTipsOfTempClassroom = txtTipsOfTempClassroom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false. Attaching is
    // then done by hand, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_temp_classroom, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempClassroomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enter_temp_classroom;
      Button btnEnterTempClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterTempClassroom == null) {
        break missingId;
      }

      id = R.id.btn_refresh_invite_code;
      ImageButton btnRefreshInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshInviteCode == null) {
        break missingId;
      }

      id = R.id.edt_invite_code;
      EditText edtInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (edtInviteCode == null) {
        break missingId;
      }

      // Optional guideline, may be null
      Guideline glBtnEnterTop = ViewBindings.findChildViewById(rootView, R.id.gl_btn_enter_top);

      // id is set only for required lookups, so the optional searches never change what the error
      // message reports. If gl_input_row_top is missing, the message names it and not
      // gl_btn_enter_top.
      id = R.id.gl_input_row_top;
      Guideline glInputRowTop = ViewBindings.findChildViewById(rootView, id);
      if (glInputRowTop == null) {
        break missingId;
      }

      // Optional guidelines, may be null
      Guideline glLeft = ViewBindings.findChildViewById(rootView, R.id.gl_left);

      // No null check follows these optional lookups, so a missing guideline leaves the local null
      // and bind carries on.
      Guideline glSubtitleBottom = ViewBindings.findChildViewById(rootView, R.id.gl_subtitle_bottom);

      Guideline glTitleLineBottom = ViewBindings.findChildViewById(rootView, R.id.gl_title_line_bottom);

      // After the optional lookups, id again tracks the current required search, so a break here
      // reports gl_title_line_top.
      id = R.id.gl_title_line_top;
      Guideline glTitleLineTop = ViewBindings.findChildViewById(rootView, id);
      if (glTitleLineTop == null) {
        break missingId;
      }

      id = R.id.spinner_channel_type;
      Spinner spinnerChannelType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChannelType == null) {
        break missingId;
      }

      id = R.id.txt_temp_classroom_title;
      TextView txtTempClassroomTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTempClassroomTitle == null) {
        break missingId;
      }

      id = R.id.txt_tips_of_invite_code;
      TextView txtTipsOfInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (txtTipsOfInviteCode == null) {
        break missingId;
      }

      id = R.id.txt_tips_of_temp_classroom;
      TextView txtTipsOfTempClassroom = ViewBindings.findChildViewById(rootView, id);
      if (txtTipsOfTempClassroom == null) {
        break missingId;
      }

      // Null optional guidelines pass straight into the constructor. The root cast throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new TempClassroomBinding((ConstraintLayout) rootView, btnEnterTempClassroom,
          btnRefreshInviteCode, edtInviteCode, glBtnEnterTop, glInputRowTop, glLeft,
          glSubtitleBottom, glTitleLineBottom, glTitleLineTop, spinnerChannelType,
          txtTempClassroomTitle, txtTipsOfInviteCode, txtTipsOfTempClassroom);
    }
    // Reached only through break missingId, which only required lookups take, so id here is never
    // one of the optional guideline ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
