/*
 * Gives typed access to the buttons, texts, image, content view and guidelines of an already
 * inflated layout whose root is a ConstraintLayout. Only bind is offered, so the caller inflates
 * the layout elsewhere and hands over its root. bind looks up each child by id and either builds
 * the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class DelayConfirmBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button delayButton;

  /**
   * Guideline is a View subclass, so the same id lookup finds it and it is held like any other
   * child.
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
  public final ImageView image;

  @NonNull
  public final TextView hintsText;

  @NonNull
  public final TextView titleText;

  /**
   * Found under R.id.view; only the field name calls it contentView.
   */
  @NonNull
  public final View contentView;

  /**
   * Assigns the arguments unchecked; bind is the path that guarantees none is null.
   */
  public DelayConfirmBinding(@NonNull ConstraintLayout root, @NonNull Button confirmButton,
      @NonNull Button delayButton, @NonNull Guideline horizontalEndGuide,
      @NonNull Guideline horizontalStartGuide, @NonNull Guideline verticalEndGuide,
      @NonNull Guideline verticalStartGuide, @NonNull ImageView image,
      @NonNull TextView hintsText, @NonNull TextView titleText, @NonNull View contentView) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.delayButton = delayButton;
    this.horizontalEndGuide = horizontalEndGuide;
    this.horizontalStartGuide = horizontalStartGuide;
    this.verticalEndGuide = verticalEndGuide;
    this.verticalStartGuide = verticalStartGuide;
    this.image = image;
    this.hintsText = hintsText;
    this.titleText = titleText;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate method here, so rootView must come from an inflation done elsewhere; the
   * lookup order below decides which id is named when several are missing.
   */
  @NonNull
  public static DelayConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_confirm and btn_delay exist but gl_h_end is absent, id is left at
    // R.id.gl_h_end when the block is exited, and gl_h_start onward are never searched.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_delay;
      Button delayButton = ViewBindings.findChildViewById(rootView, id);
      if (delayButton == null) {
        break missingId;
      }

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

      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txt_hints;
      TextView hintsText = ViewBindings.findChildViewById(rootView, id);
      if (hintsText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it is reached
      // only after all ten children were found.
      return new DelayConfirmBinding((ConstraintLayout) rootView, confirmButton, delayButton,
          horizontalEndGuide, horizontalStartGuide, verticalEndGuide, verticalStartGuide, image,
          hintsText, titleText, contentView);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
