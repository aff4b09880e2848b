/*
 * Wraps an already built calendar view and gives typed handles to its navigation buttons, flipper,
 * text switchers and three week pages. The only entry point is bind, which searches below the
 * given root, builds a nested week binding for each page and passes everything to the constructor.
 * There is no inflate method, so the root must already exist and be a CalendarView. Lookups run in
 * a fixed order, and the first required view that is absent stops the walk with an exception
 * naming it.
 */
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

public final class CalendarViewBinding implements ViewBinding {
  /**
   * The same object passed to bind, already cast, so getRoot needs no cast.
   */
  @NonNull
  public final CalendarView rootView;

  /**
   * Null when the layout has no btn_drawer_toggle, so callers must check before use.
   */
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
  public final CalendarWeekBinding layoutCalendar0;

  @NonNull
  public final CalendarWeekBinding layoutCalendar1;

  @NonNull
  public final CalendarWeekBinding layoutCalendar2;

  @NonNull
  public final TextSwitcher txtSwitcherCurrent;

  /**
   * Null when txt_switcher_picked_date is absent, since bind never stops on it.
   */
  @Nullable
  public final TextSwitcher txtSwitcherPickedDate;

  /**
   * The three week pages share one binding type; layoutCalendar0, layoutCalendar1 and
   * layoutCalendar2 come from layout_calendar_0, layout_calendar_1 and layout_calendar_2 in that
   * order.
   */
  public CalendarViewBinding(@NonNull CalendarView rootView,
      @Nullable ToggleImageButton drawerToggle,
      @NonNull ImageButton btnGoToNext, @NonNull ImageButton btnGoToPrev,
      @NonNull Button btnGoToToday, @NonNull ViewFlipper flipper,
      @NonNull CalendarWeekBinding layoutCalendar0, @NonNull CalendarWeekBinding layoutCalendar1,
      @NonNull CalendarWeekBinding layoutCalendar2, @NonNull TextSwitcher txtSwitcherCurrent,
      @Nullable TextSwitcher txtSwitcherPickedDate) {
    this.rootView = rootView;
    this.drawerToggle = drawerToggle;
    this.btnGoToNext = btnGoToNext;
    this.btnGoToPrev = btnGoToPrev;
    this.btnGoToToday = btnGoToToday;
    this.flipper = flipper;
    this.layoutCalendar0 = layoutCalendar0;
    this.layoutCalendar1 = layoutCalendar1;
    this.layoutCalendar2 = layoutCalendar2;
    this.txtSwitcherCurrent = txtSwitcherCurrent;
    this.txtSwitcherPickedDate = txtSwitcherPickedDate;
  }

  @Override
  @NonNull
  public CalendarView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // The drawer toggle and the picked-date switcher are optional and may be null.
    ToggleImageButton drawerToggle = ViewBindings.findChildViewById(rootView, R.id.btn_drawer_toggle);
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    // A break skips the return and falls through to the throw, while id still holds the ID just
    // tried; for example, if btn_go_to_next and btn_go_to_prev are found but btn_go_to_today is
    // not, id equals R.id.btn_go_to_today at the break.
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

      id = R.id.layout_calendar_0;
      View layoutCalendar0View = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar0View == null) {
        break missingId;
      }
      // The found page view is the root passed to CalendarWeekBinding.bind, which runs before the
      // next lookup, so it runs even when a later required view turns out to be missing.
      CalendarWeekBinding layoutCalendar0 = CalendarWeekBinding.bind(layoutCalendar0View);

      id = R.id.layout_calendar_1;
      View layoutCalendar1View = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar1View == null) {
        break missingId;
      }
      CalendarWeekBinding layoutCalendar1 = CalendarWeekBinding.bind(layoutCalendar1View);

      id = R.id.layout_calendar_2;
      View layoutCalendar2View = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar2View == null) {
        break missingId;
      }
      CalendarWeekBinding layoutCalendar2 = CalendarWeekBinding.bind(layoutCalendar2View);

      id = R.id.txt_switcher_current;
      TextSwitcher txtSwitcherCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitcherCurrent == null) {
        break missingId;
      }

      // Looked up only after every required view is found and never checked, so its absence leaves
      // the field null.
      TextSwitcher txtSwitcherPickedDate = ViewBindings.findChildViewById(rootView,
          R.id.txt_switcher_picked_date);

      // The cast throws ClassCastException when rootView is not a CalendarView.
      return new CalendarViewBinding((CalendarView) rootView, drawerToggle,
          btnGoToNext, btnGoToPrev, btnGoToToday, flipper, layoutCalendar0, layoutCalendar1,
          layoutCalendar2, txtSwitcherCurrent, txtSwitcherPickedDate);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
