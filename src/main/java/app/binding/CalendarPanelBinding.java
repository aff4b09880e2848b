package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.calendar.CalendarView;
import com.aldalix.view.ToggleImageButton;

/**
 * Binds a panel whose root is a CalendarView; there is no inflate here, so the view tree must
 * already exist when bind is called.
 */
public final class CalendarPanelBinding implements ViewBinding {
  @NonNull
  public final CalendarView rootView;

  @Nullable
  public final ToggleImageButton drawerToggle;

  @NonNull
  public final ImageButton btnGoToNext;

  @NonNull
  public final ImageButton btnGoToPrev;

  @NonNull
  public final Button btnGoToToday;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final CalendarWeekBinding calendarPage0;

  @NonNull
  public final CalendarWeekBinding calendarPage1;

  @NonNull
  public final CalendarWeekBinding calendarPage2;

  @NonNull
  public final TextSwitcher txtSwitcherCurrent;

  @Nullable
  public final TextSwitcher txtSwitcherPickedDate;

  /**
   * The three week pages share one binding type; calendarPage0, calendarPage1 and calendarPage2
   * come from layout_calendar_0, layout_calendar_1 and layout_calendar_2 in that order.
   */
  public CalendarPanelBinding(@NonNull CalendarView rootView,
      @Nullable ToggleImageButton drawerToggle,
      @NonNull ImageButton btnGoToNext, @NonNull ImageButton btnGoToPrev,
      @NonNull Button btnGoToToday, @NonNull ViewFlipper flipper,
      @NonNull CalendarWeekBinding calendarPage0, @NonNull CalendarWeekBinding calendarPage1,
      @NonNull CalendarWeekBinding calendarPage2, @NonNull TextSwitcher txtSwitcherCurrent,
      @Nullable TextSwitcher txtSwitcherPickedDate) {
    this.rootView = rootView;
    this.drawerToggle = drawerToggle;
    this.btnGoToNext = btnGoToNext;
    this.btnGoToPrev = btnGoToPrev;
    this.btnGoToToday = btnGoToToday;
    this.flipper = flipper;
    this.calendarPage0 = calendarPage0;
    this.calendarPage1 = calendarPage1;
    this.calendarPage2 = calendarPage2;
    this.txtSwitcherCurrent = txtSwitcherCurrent;
    this.txtSwitcherPickedDate = txtSwitcherPickedDate;
  }

  @Override
  @NonNull
  public CalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPanelBinding bind(@NonNull View rootView) {
    // The drawer toggle and the picked-date switcher are optional and may be null.
    ToggleImageButton drawerToggle = ViewBindings.findChildViewById(rootView, R.id.btn_drawer_toggle);
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    // Only checks inside this block abort binding; the drawer toggle looked up above and the
    // picked-date switcher near the end never do.
    missingId: {
      id = R.id.btn_go_to_next;
      ImageButton btnGoToNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToNext == null) {
        break missingId;
      }

      id = R.id.btn_go_to_prev;
      ImageButton btnGoToPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToPrev == null) {
        break missingId;
      }

      id = R.id.btn_go_to_today;
      Button btnGoToToday = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToToday == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Each page container is bound right after it is found, so an exception from
      // CalendarWeekBinding.bind leaves this method before the later lookups run.
      id = R.id.layout_calendar_0;
      View layoutCalendar0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar0 == null) {
        break missingId;
      }
      CalendarWeekBinding calendarPage0 = CalendarWeekBinding.bind(layoutCalendar0);

      id = R.id.layout_calendar_1;
      View layoutCalendar1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar1 == null) {
        break missingId;
      }
      CalendarWeekBinding calendarPage1 = CalendarWeekBinding.bind(layoutCalendar1);

      id = R.id.layout_calendar_2;
      View layoutCalendar2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar2 == null) {
        break missingId;
      }
      CalendarWeekBinding calendarPage2 = CalendarWeekBinding.bind(layoutCalendar2);

      id = R.id.txt_switcher_current;
      TextSwitcher txtSwitcherCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitcherCurrent == null) {
        break missingId;
      }

      // Looked up inside the block but never checked, so a missing picked-date switcher yields
      // null rather than an error.
      TextSwitcher txtSwitcherPickedDate = ViewBindings.findChildViewById(rootView,
          R.id.txt_switcher_picked_date);

      // The root must be a CalendarView or this cast throws ClassCastException; it runs after all
      // lookups, so a missing child is reported first.
      return new CalendarPanelBinding((CalendarView) rootView, drawerToggle,
          btnGoToNext, btnGoToPrev, btnGoToToday, flipper, calendarPage0, calendarPage1,
          calendarPage2, txtSwitcherCurrent, txtSwitcherPickedDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
