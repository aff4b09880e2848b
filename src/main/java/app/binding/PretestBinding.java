package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the pretest panel that ActivityClassroomBinding includes under R.id.pretest. No code
 * looks up a view inside it, so the root is its only view.
 */
public final class PretestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PretestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PretestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout throws ClassCastException.
    return new PretestBinding((ConstraintLayout) rootView);
  }
}
