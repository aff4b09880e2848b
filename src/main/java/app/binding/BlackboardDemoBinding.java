/*
 * Binds the views of the activity_blackboard_demo layout into one object of final fields, so
 * callers reach the board and its five tool buttons without repeated lookups. A caller either
 * inflates the layout through one of the two inflate methods, both of which end in bind, or passes
 * an already inflated root to bind directly. bind finds each child by id in a fixed order and
 * fails on the first one that is missing. getRoot returns the ConstraintLayout the fields were
 * found under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.blackboard.Blackboard;
import com.aldalix.onlineclassroom.R;

public final class BlackboardDemoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Blackboard blackboard;

  @NonNull
  public final Button btnToolEllipse;

  @NonNull
  public final Button btnToolLaser;

  @NonNull
  public final Button btnToolPen;

  @NonNull
  public final Button btnToolPicker;

  @NonNull
  public final Button btnToolRect;

  public BlackboardDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Blackboard blackboard, @NonNull Button btnToolEllipse, @NonNull Button btnToolLaser,
      @NonNull Button btnToolPen, @NonNull Button btnToolPicker, @NonNull Button btnToolRect) {
    this.rootView = rootView;
    this.blackboard = blackboard;
    this.btnToolEllipse = btnToolEllipse;
    this.btnToolLaser = btnToolLaser;
    this.btnToolPen = btnToolPen;
    this.btnToolPicker = btnToolPicker;
    this.btnToolRect = btnToolRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackboardDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent and the
    // caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackboardDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done by the addView below, so
    // when it is true the parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_blackboard_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackboardDemoBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break out of missingId it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.blackboard;
      Blackboard blackboard = ViewBindings.findChildViewById(rootView, id);
      if (blackboard == null) {
        break missingId;
      }

      id = R.id.btn_tool_ellipse;
      Button btnToolEllipse = ViewBindings.findChildViewById(rootView, id);
      if (btnToolEllipse == null) {
        break missingId;
      }

      id = R.id.btn_tool_laser;
      Button btnToolLaser = ViewBindings.findChildViewById(rootView, id);
      if (btnToolLaser == null) {
        break missingId;
      }

      id = R.id.btn_tool_pen;
      Button btnToolPen = ViewBindings.findChildViewById(rootView, id);
      if (btnToolPen == null) {
        break missingId;
      }

      id = R.id.btn_tool_picker;
      Button btnToolPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnToolPicker == null) {
        break missingId;
      }

      id = R.id.btn_tool_rect;
      Button btnToolRect = ViewBindings.findChildViewById(rootView, id);
      if (btnToolRect == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new BlackboardDemoBinding((ConstraintLayout) rootView, blackboard, btnToolEllipse,
          btnToolLaser, btnToolPen, btnToolPicker, btnToolRect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
