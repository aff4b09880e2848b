/*
 * Holds typed references to the views of the fragment_grade_picker layout: a back button, twelve
 * radio buttons, two guidelines, three plain views and four text views. inflate inflates that
 * layout and passes its root to bind, while callers that already hold a root call bind directly.
 * bind searches twenty-two children beneath the root in a fixed order. It either builds the
 * binding with all of them or throws a NullPointerException naming the first one that is absent;
 * the binding only stores references and adds no behavior.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing the
 * concrete type.
 */
public final class FragmentGradePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.btn_back; the field name differs from the id, so search the layout for
   * btn_back, not back_button.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * The twelve RadioButton fields follow one naming scheme per school level and number. The
   * constructor takes them in alphabetical name order, so Three comes before Two, which is easy to
   * misplace when adding an argument.
   */
  @NonNull
  public final RadioButton btnHighGradeOne;

  @NonNull
  public final RadioButton btnHighGradeThree;

  @NonNull
  public final RadioButton btnHighGradeTwo;

  @NonNull
  public final RadioButton btnMiddleGradeOne;

  @NonNull
  public final RadioButton btnMiddleGradeThree;

  @NonNull
  public final RadioButton btnMiddleGradeTwo;

  @NonNull
  public final RadioButton btnPrimaryGradeFive;

  @NonNull
  public final RadioButton btnPrimaryGradeFour;

  @NonNull
  public final RadioButton btnPrimaryGradeOne;

  @NonNull
  public final RadioButton btnPrimaryGradeSix;

  @NonNull
  public final RadioButton btnPrimaryGradeThree;

  @NonNull
  public final RadioButton btnPrimaryGradeTwo;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * statusBar, topBarBottomLine and zoneTopBar are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View topBarBottomLine;

  @NonNull
  public final TextView txtHighSchool;

  @NonNull
  public final TextView txtMiddleSchool;

  @NonNull
  public final TextView txtPrimarySchool;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View zoneTopBar;

  /**
   * Positional constructor of 23 arguments, several sharing a type: swapping two RadioButton or
   * two Guideline arguments compiles but binds the wrong view, and no argument is checked for
   * null.
   */
  public FragmentGradePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull RadioButton btnHighGradeOne,
      @NonNull RadioButton btnHighGradeThree, @NonNull RadioButton btnHighGradeTwo,
      @NonNull RadioButton btnMiddleGradeOne, @NonNull RadioButton btnMiddleGradeThree,
      @NonNull RadioButton btnMiddleGradeTwo, @NonNull RadioButton btnPrimaryGradeFive,
      @NonNull RadioButton btnPrimaryGradeFour, @NonNull RadioButton btnPrimaryGradeOne,
      @NonNull RadioButton btnPrimaryGradeSix, @NonNull RadioButton btnPrimaryGradeThree,
      @NonNull RadioButton btnPrimaryGradeTwo, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull View statusBar, @NonNull View topBarBottomLine, @NonNull TextView txtHighSchool,
      @NonNull TextView txtMiddleSchool, @NonNull TextView txtPrimarySchool,
      @NonNull TextView txtTitle, @NonNull View zoneTopBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnHighGradeOne = btnHighGradeOne;
    this.btnHighGradeThree = btnHighGradeThree;
    this.btnHighGradeTwo = btnHighGradeTwo;
    this.btnMiddleGradeOne = btnMiddleGradeOne;
    this.btnMiddleGradeThree = btnMiddleGradeThree;
    this.btnMiddleGradeTwo = btnMiddleGradeTwo;
    this.btnPrimaryGradeFive = btnPrimaryGradeFive;
    this.btnPrimaryGradeFour = btnPrimaryGradeFour;
    this.btnPrimaryGradeOne = btnPrimaryGradeOne;
    this.btnPrimaryGradeSix = btnPrimaryGradeSix;
    this.btnPrimaryGradeThree = btnPrimaryGradeThree;
    this.btnPrimaryGradeTwo = btnPrimaryGradeTwo;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.statusBar = statusBar;
    this.topBarBottomLine = topBarBottomLine;
    this.txtHighSchool = txtHighSchool;
    this.txtMiddleSchool = txtMiddleSchool;
    this.txtPrimarySchool = txtPrimarySchool;
    this.txtTitle = txtTitle;
    this.zoneTopBar = zoneTopBar;
  }

  /**
   * Returns the root that bind received, never the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root that bind expects; when
    // attachToParent is true, the root is added afterwards, which requires parent to be non-null.
    // There is no single-argument overload here, so callers pass parent and the flag explicitly.
    View root = inflater.inflate(R.layout.fragment_grade_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradePickerBinding bind(@NonNull View rootView) {
    // Look up every required child view; leave the block at the first one that is missing.
    int id;
    // Lookups follow alphabetical id order and are confined to rootView's subtree, so
    // R.id.txt_title, which other layouts also use, resolves to this layout's title only. Example:
    // if btn_middle_grade_two is missing, the first six lookups succeed and the message names
    // btn_middle_grade_two.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById takes its type from the variable, so a view under btn_back that is not
      // an ImageButton fails here with ClassCastException rather than through the missing-view
      // path.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_high_grade_one;
      RadioButton btnHighGradeOne = ViewBindings.findChildViewById(rootView, id);
      if (btnHighGradeOne == null) {
        break missingId;
      }

      id = R.id.btn_high_grade_three;
      RadioButton btnHighGradeThree = ViewBindings.findChildViewById(rootView, id);
      if (btnHighGradeThree == null) {
        break missingId;
      }

      id = R.id.btn_high_grade_two;
      RadioButton btnHighGradeTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnHighGradeTwo == null) {
        break missingId;
      }

      id = R.id.btn_middle_grade_one;
      RadioButton btnMiddleGradeOne = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleGradeOne == null) {
        break missingId;
      }

      id = R.id.btn_middle_grade_three;
      RadioButton btnMiddleGradeThree = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleGradeThree == null) {
        break missingId;
      }

      id = R.id.btn_middle_grade_two;
      RadioButton btnMiddleGradeTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleGradeTwo == null) {
        break missingId;
      }

      id = R.id.btn_primary_grade_five;
      RadioButton btnPrimaryGradeFive = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryGradeFive == null) {
        break missingId;
      }

      id = R.id.btn_primary_grade_four;
      RadioButton btnPrimaryGradeFour = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryGradeFour == null) {
        break missingId;
      }

      id = R.id.btn_primary_grade_one;
      RadioButton btnPrimaryGradeOne = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryGradeOne == null) {
        break missingId;
      }

      id = R.id.btn_primary_grade_six;
      RadioButton btnPrimaryGradeSix = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryGradeSix == null) {
        break missingId;
      }

      id = R.id.btn_primary_grade_three;
      RadioButton btnPrimaryGradeThree = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryGradeThree == null) {
        break missingId;
      }

      id = R.id.btn_primary_grade_two;
      RadioButton btnPrimaryGradeTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryGradeTwo == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      // status_bar is required like every other view here: a layout variant without it makes bind
      // throw.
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

      id = R.id.txt_high_school;
      TextView txtHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (txtHighSchool == null) {
        break missingId;
      }

      id = R.id.txt_middle_school;
      TextView txtMiddleSchool = ViewBindings.findChildViewById(rootView, id);
      if (txtMiddleSchool == null) {
        break missingId;
      }

      id = R.id.txt_primary_school;
      TextView txtPrimarySchool = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimarySchool == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zone_top_bar;
      View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
      if (zoneTopBar == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; the root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGradePickerBinding((ConstraintLayout) rootView, backButton,
          btnHighGradeOne, btnHighGradeThree, btnHighGradeTwo, btnMiddleGradeOne,
          btnMiddleGradeThree, btnMiddleGradeTwo, btnPrimaryGradeFive, btnPrimaryGradeFour,
          btnPrimaryGradeOne, btnPrimaryGradeSix, btnPrimaryGradeThree, btnPrimaryGradeTwo, glEnd,
          glStart, statusBar, topBarBottomLine, txtHighSchool, txtMiddleSchool, txtPrimarySchool,
          txtTitle, zoneTopBar);
    }
    // The id left from the failed step is resolved to its resource name for the message;
    // getResourceName itself throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
