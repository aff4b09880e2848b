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

/**
 * Binding for a window top bar. There is no inflate method; it binds an existing view, as
 * CwwVideoBinding does with its included top bar.
 */
public final class WindowTopBarBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button maximizeButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final ImageView maximizeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View leftView;

  @NonNull
  public final View rightView;

  public WindowTopBarBinding(@NonNull ConstraintLayout root, @NonNull Button closeButton,
      @NonNull Button maximizeButton, @NonNull Button refreshButton, @NonNull Guideline endGuide,
      @NonNull Guideline startGuide, @NonNull ImageView maximizeImage, @NonNull TextView titleText,
      @NonNull View leftView, @NonNull View rightView) {
    this.root = root;
    this.closeButton = closeButton;
    this.maximizeButton = maximizeButton;
    this.refreshButton = refreshButton;
    this.endGuide = endGuide;
    this.startGuide = startGuide;
    this.maximizeImage = maximizeImage;
    this.titleText = titleText;
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WindowTopBarBinding bind(@NonNull View rootView) {
    // id is left at the first id whose lookup failed, so the exception below names that view.
    // Lookups stop at the first miss.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_maximize;
      Button maximizeButton = ViewBindings.findChildViewById(rootView, id);
      if (maximizeButton == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.img_maximize;
      ImageView maximizeImage = ViewBindings.findChildViewById(rootView, id);
      if (maximizeImage == null) {
        break missingId;
      }

      // The lookup is limited to views under rootView. A txt_title elsewhere in the enclosing
      // screen is not picked up here.
      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_l;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.view_r;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this throws ClassCastException instead of the
      // missing-view error.
      return new WindowTopBarBinding((ConstraintLayout) rootView, closeButton, maximizeButton,
          refreshButton, endGuide, startGuide, maximizeImage, titleText, leftView, rightView);
    }
    // Missing views are reported by throwing NullPointerException with the resource name, never by
    // returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
