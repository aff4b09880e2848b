/*
 * Holds typed references to the views of a calendar grid whose root is a CalendarDaysView, so
 * callers can reach the rows, the day cells and the weekday headers without repeated lookups. The
 * static bind method is the entry point: it casts the given root, looks up each required child by
 * resource ID in a fixed order, wraps each day cell and header in its own nested binding, and
 * passes all of them to the constructor. The first lookup that returns null stops the work and
 * becomes a NullPointerException naming that ID, so an instance exists only when all 56 children
 * were found. Once built, the fields are final and point at the live views in the hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.calendar.CalendarDaysView;

/**
 * Implements the AndroidX ViewBinding contract, so generic code can treat it as any binding and
 * call getRoot. It has 56 child fields in all: one header container, six row containers, 42
 * day-cell bindings and seven weekday-header bindings; 42 is six times seven.
 */
public final class CalendarWeekBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it with its concrete CalendarDaysView type, so callers need
   * no cast.
   */
  @NonNull
  public final CalendarDaysView rootView;

  /**
   * In bind this is the same object as rootView, produced by casting the root. Both fields
   * therefore point at one view, and a change made through either one shows up through the other.
   */
  @NonNull
  public final CalendarDaysView calendarDaysAlias;

  /**
   * Child found under the ID layout_week_days; it is looked up before any row, cell or header, so
   * a layout that lacks it fails on this ID first.
   */
  @NonNull
  public final LinearLayout weekDays;

  /**
   * First of six row containers, weekRow0 to weekRow5, each found under the matching
   * layout_week_row_N ID. The rows are looked up in numeric order, right after weekDays.
   */
  @NonNull
  public final LinearLayout weekRow0;

  @NonNull
  public final LinearLayout weekRow1;

  @NonNull
  public final LinearLayout weekRow2;

  @NonNull
  public final LinearLayout weekRow3;

  @NonNull
  public final LinearLayout weekRow4;

  @NonNull
  public final LinearLayout weekRow5;

  /**
   * First of 42 day-cell bindings, dayRadio0 to dayRadio41, each wrapping the view found under
   * rb_calendar_day_N. Fields, constructor parameters and lookups all follow text order of the
   * names, not numeric order, so dayRadio10 follows dayRadio1 and dayRadio2 follows dayRadio19.
   */
  @NonNull
  public final CalendarDayItemBinding dayRadio0;

  @NonNull
  public final CalendarDayItemBinding dayRadio1;

  @NonNull
  public final CalendarDayItemBinding dayRadio10;

  @NonNull
  public final CalendarDayItemBinding dayRadio11;

  @NonNull
  public final CalendarDayItemBinding dayRadio12;

  @NonNull
  public final CalendarDayItemBinding dayRadio13;

  @NonNull
  public final CalendarDayItemBinding dayRadio14;

  @NonNull
  public final CalendarDayItemBinding dayRadio15;

  @NonNull
  public final CalendarDayItemBinding dayRadio16;

  @NonNull
  public final CalendarDayItemBinding dayRadio17;

  @NonNull
  public final CalendarDayItemBinding dayRadio18;

  @NonNull
  public final CalendarDayItemBinding dayRadio19;

  @NonNull
  public final CalendarDayItemBinding dayRadio2;

  @NonNull
  public final CalendarDayItemBinding dayRadio20;

  @NonNull
  public final CalendarDayItemBinding dayRadio21;

  @NonNull
  public final CalendarDayItemBinding dayRadio22;

  @NonNull
  public final CalendarDayItemBinding dayRadio23;

  @NonNull
  public final CalendarDayItemBinding dayRadio24;

  @NonNull
  public final CalendarDayItemBinding dayRadio25;

  @NonNull
  public final CalendarDayItemBinding dayRadio26;

  @NonNull
  public final CalendarDayItemBinding dayRadio27;

  @NonNull
  public final CalendarDayItemBinding dayRadio28;

  @NonNull
  public final CalendarDayItemBinding dayRadio29;

  @NonNull
  public final CalendarDayItemBinding dayRadio3;

  @NonNull
  public final CalendarDayItemBinding dayRadio30;

  @NonNull
  public final CalendarDayItemBinding dayRadio31;

  @NonNull
  public final CalendarDayItemBinding dayRadio32;

  @NonNull
  public final CalendarDayItemBinding dayRadio33;

  @NonNull
  public final CalendarDayItemBinding dayRadio34;

  @NonNull
  public final CalendarDayItemBinding dayRadio35;

  @NonNull
  public final CalendarDayItemBinding dayRadio36;

  @NonNull
  public final CalendarDayItemBinding dayRadio37;

  @NonNull
  public final CalendarDayItemBinding dayRadio38;

  @NonNull
  public final CalendarDayItemBinding dayRadio39;

  @NonNull
  public final CalendarDayItemBinding dayRadio4;

  @NonNull
  public final CalendarDayItemBinding dayRadio40;

  @NonNull
  public final CalendarDayItemBinding dayRadio41;

  @NonNull
  public final CalendarDayItemBinding dayRadio5;

  @NonNull
  public final CalendarDayItemBinding dayRadio6;

  @NonNull
  public final CalendarDayItemBinding dayRadio7;

  @NonNull
  public final CalendarDayItemBinding dayRadio8;

  @NonNull
  public final CalendarDayItemBinding dayRadio9;

  /**
   * First of seven weekday-header bindings, weekDayText0 to weekDayText6, found under
   * txt_week_day_N. With only single digits, text order and numeric order are the same here.
   */
  @NonNull
  public final WeekDayTextBinding weekDayText0;

  @NonNull
  public final WeekDayTextBinding weekDayText1;

  @NonNull
  public final WeekDayTextBinding weekDayText2;

  @NonNull
  public final WeekDayTextBinding weekDayText3;

  @NonNull
  public final WeekDayTextBinding weekDayText4;

  @NonNull
  public final WeekDayTextBinding weekDayText5;

  @NonNull
  public final WeekDayTextBinding weekDayText6;

  public CalendarWeekBinding(@NonNull CalendarDaysView rootView,
      @NonNull CalendarDaysView calendarDaysAlias, @NonNull LinearLayout weekDays,
      @NonNull LinearLayout weekRow0, @NonNull LinearLayout weekRow1,
      @NonNull LinearLayout weekRow2, @NonNull LinearLayout weekRow3,
      @NonNull LinearLayout weekRow4, @NonNull LinearLayout weekRow5,
      @NonNull CalendarDayItemBinding dayRadio0, @NonNull CalendarDayItemBinding dayRadio1,
      @NonNull CalendarDayItemBinding dayRadio10, @NonNull CalendarDayItemBinding dayRadio11,
      @NonNull CalendarDayItemBinding dayRadio12, @NonNull CalendarDayItemBinding dayRadio13,
      @NonNull CalendarDayItemBinding dayRadio14, @NonNull CalendarDayItemBinding dayRadio15,
      @NonNull CalendarDayItemBinding dayRadio16, @NonNull CalendarDayItemBinding dayRadio17,
      @NonNull CalendarDayItemBinding dayRadio18, @NonNull CalendarDayItemBinding dayRadio19,
      @NonNull CalendarDayItemBinding dayRadio2, @NonNull CalendarDayItemBinding dayRadio20,
      @NonNull CalendarDayItemBinding dayRadio21, @NonNull CalendarDayItemBinding dayRadio22,
      @NonNull CalendarDayItemBinding dayRadio23, @NonNull CalendarDayItemBinding dayRadio24,
      @NonNull CalendarDayItemBinding dayRadio25, @NonNull CalendarDayItemBinding dayRadio26,
      @NonNull CalendarDayItemBinding dayRadio27, @NonNull CalendarDayItemBinding dayRadio28,
      @NonNull CalendarDayItemBinding dayRadio29, @NonNull CalendarDayItemBinding dayRadio3,
      @NonNull CalendarDayItemBinding dayRadio30, @NonNull CalendarDayItemBinding dayRadio31,
      @NonNull CalendarDayItemBinding dayRadio32, @NonNull CalendarDayItemBinding dayRadio33,
      @NonNull CalendarDayItemBinding dayRadio34, @NonNull CalendarDayItemBinding dayRadio35,
      @NonNull CalendarDayItemBinding dayRadio36, @NonNull CalendarDayItemBinding dayRadio37,
      @NonNull CalendarDayItemBinding dayRadio38, @NonNull CalendarDayItemBinding dayRadio39,
      @NonNull CalendarDayItemBinding dayRadio4, @NonNull CalendarDayItemBinding dayRadio40,
      @NonNull CalendarDayItemBinding dayRadio41, @NonNull CalendarDayItemBinding dayRadio5,
      @NonNull CalendarDayItemBinding dayRadio6, @NonNull CalendarDayItemBinding dayRadio7,
      @NonNull CalendarDayItemBinding dayRadio8, @NonNull CalendarDayItemBinding dayRadio9,
      @NonNull WeekDayTextBinding weekDayText0, @NonNull WeekDayTextBinding weekDayText1,
      @NonNull WeekDayTextBinding weekDayText2, @NonNull WeekDayTextBinding weekDayText3,
      @NonNull WeekDayTextBinding weekDayText4, @NonNull WeekDayTextBinding weekDayText5,
      @NonNull WeekDayTextBinding weekDayText6) {
    // Plain reference assignments in the same order as the parameter list; nothing is copied, so
    // each field refers to a view that stays in the hierarchy.
    this.rootView = rootView;
    this.calendarDaysAlias = calendarDaysAlias;
    this.weekDays = weekDays;
    this.weekRow0 = weekRow0;
    this.weekRow1 = weekRow1;
    this.weekRow2 = weekRow2;
    this.weekRow3 = weekRow3;
    this.weekRow4 = weekRow4;
    this.weekRow5 = weekRow5;
    this.dayRadio0 = dayRadio0;
    this.dayRadio1 = dayRadio1;
    this.dayRadio10 = dayRadio10;
    this.dayRadio11 = dayRadio11;
    this.dayRadio12 = dayRadio12;
    this.dayRadio13 = dayRadio13;
    this.dayRadio14 = dayRadio14;
    this.dayRadio15 = dayRadio15;
    this.dayRadio16 = dayRadio16;
    this.dayRadio17 = dayRadio17;
    this.dayRadio18 = dayRadio18;
    this.dayRadio19 = dayRadio19;
    this.dayRadio2 = dayRadio2;
    this.dayRadio20 = dayRadio20;
    this.dayRadio21 = dayRadio21;
    this.dayRadio22 = dayRadio22;
    this.dayRadio23 = dayRadio23;
    this.dayRadio24 = dayRadio24;
    this.dayRadio25 = dayRadio25;
    this.dayRadio26 = dayRadio26;
    this.dayRadio27 = dayRadio27;
    this.dayRadio28 = dayRadio28;
    this.dayRadio29 = dayRadio29;
    this.dayRadio3 = dayRadio3;
    this.dayRadio30 = dayRadio30;
    this.dayRadio31 = dayRadio31;
    this.dayRadio32 = dayRadio32;
    this.dayRadio33 = dayRadio33;
    this.dayRadio34 = dayRadio34;
    this.dayRadio35 = dayRadio35;
    this.dayRadio36 = dayRadio36;
    this.dayRadio37 = dayRadio37;
    this.dayRadio38 = dayRadio38;
    this.dayRadio39 = dayRadio39;
    this.dayRadio4 = dayRadio4;
    this.dayRadio40 = dayRadio40;
    this.dayRadio41 = dayRadio41;
    this.dayRadio5 = dayRadio5;
    this.dayRadio6 = dayRadio6;
    this.dayRadio7 = dayRadio7;
    this.dayRadio8 = dayRadio8;
    this.dayRadio9 = dayRadio9;
    this.weekDayText0 = weekDayText0;
    this.weekDayText1 = weekDayText1;
    this.weekDayText2 = weekDayText2;
    this.weekDayText3 = weekDayText3;
    this.weekDayText4 = weekDayText4;
    this.weekDayText5 = weekDayText5;
    this.weekDayText6 = weekDayText6;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to CalendarDaysView; Java allows this
   * covariant override.
   */
  @Override
  @NonNull
  public CalendarDaysView getRoot() {
    // Returns the stored root without any lookup, so every call yields the same object that bind
    // received.
    return rootView;
  }

  /**
   * Builds a binding from a view that is already inflated. It throws a ClassCastException at once
   * if the root is not a CalendarDaysView. It throws a NullPointerException naming the first
   * required child it cannot find. Otherwise it returns a new instance whose fields hold every
   * found child.
   */
  @NonNull
  public static CalendarWeekBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that just failed; the message at the end is built from it.
    int id;
    // Labelled block used as an early exit: each failed lookup breaks out of it, skipping the
    // return, and control falls through to the throw. Only the return inside the block ends the
    // method normally.
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails here even when every child is
      // present. The same reference is passed again, cast once more, as the constructor's
      // rootView.
      CalendarDaysView calendarDaysAlias = (CalendarDaysView) rootView;
      // Each step sets id before looking it up, which keeps id equal to the ID of the view being
      // searched for when a break happens.
      id = R.id.layout_week_days;
      // The AndroidX helper searches the root's child views for the ID, not the root itself, and
      // returns null when it finds no match; the generic return type is inferred as LinearLayout.
      // A matching view of some other class would fail the implicit cast with a ClassCastException
      // rather than this method's NullPointerException.
      LinearLayout weekDays = ViewBindings.findChildViewById(rootView, id);
      // A null ends the search at once; views after this point are not looked up, so only the
      // first missing ID in lookup order is ever reported.
      if (weekDays == null) {
        break missingId;
      }

      // The row containers come next in numeric order; if both layout_week_row_2 and
      // layout_week_row_4 were missing, the error names row 2.
      id = R.id.layout_week_row_0;
      LinearLayout weekRow0 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow0 == null) {
        break missingId;
      }

      id = R.id.layout_week_row_1;
      LinearLayout weekRow1 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow1 == null) {
        break missingId;
      }

      id = R.id.layout_week_row_2;
      LinearLayout weekRow2 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow2 == null) {
        break missingId;
      }

      id = R.id.layout_week_row_3;
      LinearLayout weekRow3 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow3 == null) {
        break missingId;
      }

      id = R.id.layout_week_row_4;
      LinearLayout weekRow4 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow4 == null) {
        break missingId;
      }

      id = R.id.layout_week_row_5;
      LinearLayout weekRow5 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow5 == null) {
        break missingId;
      }

      // Day cells are found as plain View, not a concrete class, because each one is passed to its
      // own nested binding instead of being stored directly.
      id = R.id.rb_calendar_day_0;
      View dayRadio0 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio0 == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always gets a non-null view. Whatever
      // it throws goes straight out of this method, because it sits outside the missing-ID path.
      CalendarDayItemBinding dayRadio0Binding = CalendarDayItemBinding.bind(dayRadio0);

      id = R.id.rb_calendar_day_1;
      View dayRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio1 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio1Binding = CalendarDayItemBinding.bind(dayRadio1);

      // Day cell 10 is looked up right after cell 1, in text order. So if cells 2 and 10 were both
      // missing, the error would name rb_calendar_day_10, since that lookup runs first.
      id = R.id.rb_calendar_day_10;
      View dayRadio10 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio10 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio10Binding = CalendarDayItemBinding.bind(dayRadio10);

      id = R.id.rb_calendar_day_11;
      View dayRadio11 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio11 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio11Binding = CalendarDayItemBinding.bind(dayRadio11);

      id = R.id.rb_calendar_day_12;
      View dayRadio12 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio12 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio12Binding = CalendarDayItemBinding.bind(dayRadio12);

      id = R.id.rb_calendar_day_13;
      View dayRadio13 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio13 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio13Binding = CalendarDayItemBinding.bind(dayRadio13);

      id = R.id.rb_calendar_day_14;
      View dayRadio14 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio14 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio14Binding = CalendarDayItemBinding.bind(dayRadio14);

      id = R.id.rb_calendar_day_15;
      View dayRadio15 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio15 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio15Binding = CalendarDayItemBinding.bind(dayRadio15);

      id = R.id.rb_calendar_day_16;
      View dayRadio16 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio16 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio16Binding = CalendarDayItemBinding.bind(dayRadio16);

      id = R.id.rb_calendar_day_17;
      View dayRadio17 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio17 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio17Binding = CalendarDayItemBinding.bind(dayRadio17);

      id = R.id.rb_calendar_day_18;
      View dayRadio18 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio18 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio18Binding = CalendarDayItemBinding.bind(dayRadio18);

      id = R.id.rb_calendar_day_19;
      View dayRadio19 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio19 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio19Binding = CalendarDayItemBinding.bind(dayRadio19);

      // Cell 2 is only reached after cells 10 to 19 were all found; a layout missing cells 2 and
      // 15 reports 15.
      id = R.id.rb_calendar_day_2;
      View dayRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio2 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio2Binding = CalendarDayItemBinding.bind(dayRadio2);

      id = R.id.rb_calendar_day_20;
      View dayRadio20 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio20 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio20Binding = CalendarDayItemBinding.bind(dayRadio20);

      id = R.id.rb_calendar_day_21;
      View dayRadio21 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio21 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio21Binding = CalendarDayItemBinding.bind(dayRadio21);

      id = R.id.rb_calendar_day_22;
      View dayRadio22 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio22 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio22Binding = CalendarDayItemBinding.bind(dayRadio22);

      id = R.id.rb_calendar_day_23;
      View dayRadio23 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio23 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio23Binding = CalendarDayItemBinding.bind(dayRadio23);

      id = R.id.rb_calendar_day_24;
      View dayRadio24 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio24 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio24Binding = CalendarDayItemBinding.bind(dayRadio24);

      id = R.id.rb_calendar_day_25;
      View dayRadio25 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio25 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio25Binding = CalendarDayItemBinding.bind(dayRadio25);

      id = R.id.rb_calendar_day_26;
      View dayRadio26 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio26 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio26Binding = CalendarDayItemBinding.bind(dayRadio26);

      id = R.id.rb_calendar_day_27;
      View dayRadio27 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio27 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio27Binding = CalendarDayItemBinding.bind(dayRadio27);

      id = R.id.rb_calendar_day_28;
      View dayRadio28 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio28 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio28Binding = CalendarDayItemBinding.bind(dayRadio28);

      id = R.id.rb_calendar_day_29;
      View dayRadio29 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio29 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio29Binding = CalendarDayItemBinding.bind(dayRadio29);

      id = R.id.rb_calendar_day_3;
      View dayRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio3 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio3Binding = CalendarDayItemBinding.bind(dayRadio3);

      id = R.id.rb_calendar_day_30;
      View dayRadio30 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio30 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio30Binding = CalendarDayItemBinding.bind(dayRadio30);

      id = R.id.rb_calendar_day_31;
      View dayRadio31 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio31 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio31Binding = CalendarDayItemBinding.bind(dayRadio31);

      id = R.id.rb_calendar_day_32;
      View dayRadio32 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio32 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio32Binding = CalendarDayItemBinding.bind(dayRadio32);

      id = R.id.rb_calendar_day_33;
      View dayRadio33 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio33 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio33Binding = CalendarDayItemBinding.bind(dayRadio33);

      id = R.id.rb_calendar_day_34;
      View dayRadio34 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio34 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio34Binding = CalendarDayItemBinding.bind(dayRadio34);

      id = R.id.rb_calendar_day_35;
      View dayRadio35 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio35 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio35Binding = CalendarDayItemBinding.bind(dayRadio35);

      id = R.id.rb_calendar_day_36;
      View dayRadio36 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio36 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio36Binding = CalendarDayItemBinding.bind(dayRadio36);

      id = R.id.rb_calendar_day_37;
      View dayRadio37 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio37 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio37Binding = CalendarDayItemBinding.bind(dayRadio37);

      id = R.id.rb_calendar_day_38;
      View dayRadio38 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio38 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio38Binding = CalendarDayItemBinding.bind(dayRadio38);

      id = R.id.rb_calendar_day_39;
      View dayRadio39 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio39 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio39Binding = CalendarDayItemBinding.bind(dayRadio39);

      id = R.id.rb_calendar_day_4;
      View dayRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio4 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio4Binding = CalendarDayItemBinding.bind(dayRadio4);

      id = R.id.rb_calendar_day_40;
      View dayRadio40 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio40 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio40Binding = CalendarDayItemBinding.bind(dayRadio40);

      // Cell 41 is the highest index, but cells 5 to 9 are still looked up after it, so it is not
      // the last day-cell check.
      id = R.id.rb_calendar_day_41;
      View dayRadio41 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio41 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio41Binding = CalendarDayItemBinding.bind(dayRadio41);

      id = R.id.rb_calendar_day_5;
      View dayRadio5 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio5 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio5Binding = CalendarDayItemBinding.bind(dayRadio5);

      id = R.id.rb_calendar_day_6;
      View dayRadio6 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio6 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio6Binding = CalendarDayItemBinding.bind(dayRadio6);

      id = R.id.rb_calendar_day_7;
      View dayRadio7 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio7 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio7Binding = CalendarDayItemBinding.bind(dayRadio7);

      id = R.id.rb_calendar_day_8;
      View dayRadio8 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio8 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio8Binding = CalendarDayItemBinding.bind(dayRadio8);

      id = R.id.rb_calendar_day_9;
      View dayRadio9 = ViewBindings.findChildViewById(rootView, id);
      if (dayRadio9 == null) {
        break missingId;
      }
      CalendarDayItemBinding dayRadio9Binding = CalendarDayItemBinding.bind(dayRadio9);

      // The weekday headers are looked up last, after all 42 cells, and each found view is wrapped
      // in a WeekDayTextBinding.
      id = R.id.txt_week_day_0;
      View weekDayText0 = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText0 == null) {
        break missingId;
      }
      WeekDayTextBinding weekDayText0Binding = WeekDayTextBinding.bind(weekDayText0);

      id = R.id.txt_week_day_1;
      View weekDayText1 = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText1 == null) {
        break missingId;
      }
      WeekDayTextBinding weekDayText1Binding = WeekDayTextBinding.bind(weekDayText1);

      id = R.id.txt_week_day_2;
      View weekDayText2 = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText2 == null) {
        break missingId;
      }
      WeekDayTextBinding weekDayText2Binding = WeekDayTextBinding.bind(weekDayText2);

      id = R.id.txt_week_day_3;
      View weekDayText3 = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText3 == null) {
        break missingId;
      }
      WeekDayTextBinding weekDayText3Binding = WeekDayTextBinding.bind(weekDayText3);

      id = R.id.txt_week_day_4;
      View weekDayText4 = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText4 == null) {
        break missingId;
      }
      WeekDayTextBinding weekDayText4Binding = WeekDayTextBinding.bind(weekDayText4);

      id = R.id.txt_week_day_5;
      View weekDayText5 = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText5 == null) {
        break missingId;
      }
      WeekDayTextBinding weekDayText5Binding = WeekDayTextBinding.bind(weekDayText5);

      // Last lookup. Reaching the return below means all 56 children plus the cast root were
      // resolved.
      id = R.id.txt_week_day_6;
      View weekDayText6 = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText6 == null) {
        break missingId;
      }
      WeekDayTextBinding weekDayText6Binding = WeekDayTextBinding.bind(weekDayText6);

      // Passes the arguments in the exact order the constructor declares; the nested binding
      // objects are passed, not the raw views behind them.
      return new CalendarWeekBinding((CalendarDaysView) rootView, calendarDaysAlias, weekDays,
          weekRow0, weekRow1, weekRow2, weekRow3, weekRow4, weekRow5, dayRadio0Binding,
          dayRadio1Binding, dayRadio10Binding, dayRadio11Binding, dayRadio12Binding,
          dayRadio13Binding, dayRadio14Binding, dayRadio15Binding, dayRadio16Binding,
          dayRadio17Binding, dayRadio18Binding, dayRadio19Binding, dayRadio2Binding,
          dayRadio20Binding, dayRadio21Binding, dayRadio22Binding, dayRadio23Binding,
          dayRadio24Binding, dayRadio25Binding, dayRadio26Binding, dayRadio27Binding,
          dayRadio28Binding, dayRadio29Binding, dayRadio3Binding, dayRadio30Binding,
          dayRadio31Binding, dayRadio32Binding, dayRadio33Binding, dayRadio34Binding,
          dayRadio35Binding, dayRadio36Binding, dayRadio37Binding, dayRadio38Binding,
          dayRadio39Binding, dayRadio4Binding, dayRadio40Binding, dayRadio41Binding,
          dayRadio5Binding, dayRadio6Binding, dayRadio7Binding, dayRadio8Binding,
          dayRadio9Binding, weekDayText0Binding, weekDayText1Binding, weekDayText2Binding,
          weekDayText3Binding, weekDayText4Binding, weekDayText5Binding, weekDayText6Binding);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName gives the
    // full name in package:type/entry form, so the message reads like "Missing required view with
    // ID: <package>:id/txt_week_day_3".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was used; a caller must catch this type
    // to detect a layout missing a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
