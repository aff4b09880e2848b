/*
 * Inflates or wraps an area picker screen with a back button, title, list, two guidelines and
 * three plain views for a status bar, a top bar zone and a bottom line. inflate builds
 * fragment_area_picker detached, optionally adds it to parent, and calls bind. bind resolves the
 * eight children in order and throws with the name of the first one not found, so a returned
 * binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class FragmentAreaPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Guidelines are found like any other child, so gl_end and gl_start must exist as views in the
   * layout for bind to succeed.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final RecyclerView list;

  /**
   * statusBar, topBarBottomLine and zoneTopBar are plain View fields, so bind accepts any view
   * type under their IDs.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View topBarBottomLine;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View zoneTopBar;

  public FragmentAreaPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull RecyclerView list, @NonNull View statusBar, @NonNull View topBarBottomLine,
      @NonNull TextView txtTitle, @NonNull View zoneTopBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.list = list;
    this.statusBar = statusBar;
    this.topBarBottomLine = topBarBottomLine;
    this.txtTitle = txtTitle;
    this.zoneTopBar = zoneTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the root yet.
    View root = inflater.inflate(R.layout.fragment_area_picker, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // A view of a different type under the ID list fails the assignment with ClassCastException
      // instead of returning null.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAreaPickerBinding((ConstraintLayout) rootView, btnBack, glEnd, glStart,
          list, statusBar, topBarBottomLine, txtTitle, zoneTopBar);
    }
    // For example, if every lookup through txt_title succeeds but zone_top_bar is absent, id is
    // R.id.zone_top_bar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
