/*
 * Binds a view tree that shows a title, a remaining-time text and the three plain views viewA,
 * viewC and viewD. The class has no inflate method, so callers must get the root view themselves
 * and pass it to bind. bind requires a LinearLayout root and throws a NullPointerException naming
 * the first child id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class MicConnectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView micConnectionRemainingTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * viewA, viewC and viewD are typed as View, so bind accepts an element of any type with the ids
   * v_a, v_c and v_d.
   */
  @NonNull
  public final View viewA;

  @NonNull
  public final View viewC;

  @NonNull
  public final View viewD;

  public MicConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView micConnectionRemainingTime, @NonNull TextView txtTitle,
      @NonNull View viewA, @NonNull View viewC, @NonNull View viewD) {
    this.rootView = rootView;
    this.micConnectionRemainingTime = micConnectionRemainingTime;
    this.txtTitle = txtTitle;
    this.viewA = viewA;
    this.viewC = viewC;
    this.viewD = viewD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the five children in field order and throws a NullPointerException naming the first
   * missing id. Once all five are found, a root that is not a LinearLayout fails the cast with a
   * ClassCastException.
   */
  @NonNull
  public static MicConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mic_connection_remaining_time;
      TextView micConnectionRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (micConnectionRemainingTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.v_a;
      View viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.v_c;
      View viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.v_d;
      View viewD = ViewBindings.findChildViewById(rootView, id);
      if (viewD == null) {
        break missingId;
      }

      return new MicConnectionBinding((LinearLayout) rootView, micConnectionRemainingTime, txtTitle,
          viewA, viewC, viewD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
