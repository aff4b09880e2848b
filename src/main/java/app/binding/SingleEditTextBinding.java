/*
 * Binds the fragment_single_edit_text layout so a screen can reach its top bar, text entry and
 * action views by field. inflate creates the layout and hands its root to bind. bind finds ten
 * children by id in a fixed order. The first id not found is reported through a
 * NullPointerException. Otherwise the root, cast to ConstraintLayout, and the children are stored
 * in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class SingleEditTextBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearEditTextButton;

  @NonNull
  public final Button nextStepButton;

  /**
   * Distinct from editTextView: this is the EditText under R.id.edit_text, while editTextView is a
   * plain View under R.id.view_edit_text.
   */
  @NonNull
  public final EditText editText;

  /**
   * Held as a plain View, so bind checks only that a view with this id exists, not its type.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View topBarBottomLine;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View editTextView;

  @NonNull
  public final View zoneTopBar;

  /**
   * Assigns the arguments without checks; bind is what guarantees they are present.
   */
  public SingleEditTextBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton,
      @NonNull ImageButton clearEditTextButton, @NonNull Button nextStepButton,
      @NonNull EditText editText, @NonNull View statusBar, @NonNull View topBarBottomLine,
      @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull View editTextView,
      @NonNull View zoneTopBar) {
    this.root = root;
    this.backButton = backButton;
    this.clearEditTextButton = clearEditTextButton;
    this.nextStepButton = nextStepButton;
    this.editText = editText;
    this.statusBar = statusBar;
    this.topBarBottomLine = topBarBottomLine;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.editTextView = editTextView;
    this.zoneTopBar = zoneTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params;
    // attaching is done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleEditTextBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the first missing view. For
    // example, if btn_back is found but btn_clear_edit_text is not, the message names
    // btn_clear_edit_text and the remaining eight ids are not searched.
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_clear_edit_text;
      ImageButton clearEditTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearEditTextButton == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens at this assignment; a view of
      // another type under this id throws ClassCastException here instead of producing a
      // missing-id message.
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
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

      id = R.id.txt_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_edit_text;
      View editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.zone_top_bar;
      View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
      if (zoneTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all ten
      // children were found.
      return new SingleEditTextBinding((ConstraintLayout) rootView, backButton, clearEditTextButton,
          nextStepButton, editText, statusBar, topBarBottomLine, tipsText, titleText, editTextView,
          zoneTopBar);
    }
    // getResourceName gives the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
