/*
 * Binds the blackboard text-entry layout: a done button, an edit field and a panel under a
 * ConstraintLayout root. The one-argument inflate delegates to the three-argument form, which
 * inflates the layout and passes the root to bind. bind resolves each child in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class BlackboardEditTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayoutCompat panel;

  public BlackboardEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull EditText editText, @NonNull LinearLayoutCompat panel) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.editText = editText;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackboardEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackboardEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blackboard_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackboardEditTextBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup so the failure path names the missing view; views are
    // checked in the order btn_done, edt, panel.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edt;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayoutCompat panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      return new BlackboardEditTextBinding((ConstraintLayout) rootView, btnDone, editText, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
