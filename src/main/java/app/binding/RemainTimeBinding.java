/*
 * Holds typed references into an already inflated layout that shows a remaining-time text, a
 * time-zone title, a content view and four guidelines. The caller inflates the layout and passes
 * its root to bind. bind searches that root for seven children by id in a fixed order. It either
 * builds the binding or throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class RemainTimeBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Guidelines are View subclasses, so they are located and kept like the text views.
   */
  @NonNull
  public final Guideline horizontalEndGuide;

  @NonNull
  public final Guideline horizontalStartGuide;

  @NonNull
  public final Guideline verticalEndGuide;

  @NonNull
  public final Guideline verticalStartGuide;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final TextView timeZoneTitleText;

  /**
   * Looked up under R.id.view; resource ids are app-wide, so other layouts using the same id name
   * share this numeric id.
   */
  @NonNull
  public final View contentView;

  /**
   * Stores the arguments as given; only bind verifies that they were all found.
   */
  public RemainTimeBinding(@NonNull ConstraintLayout root, @NonNull Guideline horizontalEndGuide,
      @NonNull Guideline horizontalStartGuide, @NonNull Guideline verticalEndGuide,
      @NonNull Guideline verticalStartGuide, @NonNull TextView remainTimeText,
      @NonNull TextView timeZoneTitleText, @NonNull View contentView) {
    this.root = root;
    this.horizontalEndGuide = horizontalEndGuide;
    this.horizontalStartGuide = horizontalStartGuide;
    this.verticalEndGuide = verticalEndGuide;
    this.verticalStartGuide = verticalStartGuide;
    this.remainTimeText = remainTimeText;
    this.timeZoneTitleText = timeZoneTitleText;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no inflate method here, rootView must come from elsewhere and must be a ConstraintLayout
   * containing all seven ids.
   */
  @NonNull
  public static RemainTimeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup is preceded by setting id, so after a break id is the first missing one. For
    // example, if only txt_time_zone_title is absent, the five lookups before it succeed, id ends
    // as R.id.txt_time_zone_title, and view is never searched.
    missingId: {
      id = R.id.gl_h_end;
      Guideline horizontalEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalEndGuide == null) {
        break missingId;
      }

      id = R.id.gl_h_start;
      Guideline horizontalStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStartGuide == null) {
        break missingId;
      }

      id = R.id.gl_v_end;
      Guideline verticalEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalEndGuide == null) {
        break missingId;
      }

      id = R.id.gl_v_start;
      Guideline verticalStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalStartGuide == null) {
        break missingId;
      }

      id = R.id.txt_remain_time;
      TextView remainTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.txt_time_zone_title;
      TextView timeZoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTitleText == null) {
        break missingId;
      }

      id = R.id.view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all seven
      // children were found.
      return new RemainTimeBinding((ConstraintLayout) rootView, horizontalEndGuide,
          horizontalStartGuide, verticalEndGuide, verticalStartGuide, remainTimeText,
          timeZoneTitleText, contentView);
    }
    // The resource name in package:type/entry form makes the message point at the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
