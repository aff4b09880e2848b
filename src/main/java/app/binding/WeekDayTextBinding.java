/*
 * Wraps a layout whose root is itself a TextView, with no children to look up and no inflate
 * method.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeekDayTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public WeekDayTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekDayTextBinding bind(@NonNull View rootView) {
    // Null fails with the message rootView, and a root that is not a TextView fails at the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WeekDayTextBinding((TextView) rootView);
  }
}
