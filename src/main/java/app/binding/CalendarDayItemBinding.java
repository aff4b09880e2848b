/*
 * Wraps a single CalendarDayButton as a ViewBinding: bind rejects null, casts the view, and stores
 * the same button as both rootButton and dayButton, which getRoot returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldalix.onlineclassroom.view.calendar.CalendarDayButton;

public final class CalendarDayItemBinding implements ViewBinding {
  @NonNull
  public final CalendarDayButton rootButton;

  @NonNull
  public final CalendarDayButton dayButton;

  public CalendarDayItemBinding(@NonNull CalendarDayButton rootButton,
      @NonNull CalendarDayButton dayButton) {
    this.rootButton = rootButton;
    this.dayButton = dayButton;
  }

  @Override
  @NonNull
  public CalendarDayButton getRoot() {
    return rootButton;
  }

  @NonNull
  public static CalendarDayItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when rootView is not a CalendarDayButton. No child lookup
    // happens, so dayButton is rootView itself.
    CalendarDayButton dayButton = (CalendarDayButton) rootView;

    return new CalendarDayItemBinding((CalendarDayButton) rootView, dayButton);
  }
}
