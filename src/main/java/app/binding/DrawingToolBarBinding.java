/*
 * Wraps an already inflated drawing toolbar: a ConstraintLayout with seven ToggleImageButtons, two
 * plain ImageButtons (picture from camera and picture from storage) and a guideline. Only bind is
 * provided, so the toolbar view must come from the caller. bind resolves all ten children by id
 * before building the binding. Any absent child aborts binding with an exception naming it, so no
 * field of a returned binding is null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.ToggleImageButton;

public final class DrawingToolBarBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * The ToggleImageButton and ImageButton fields differ in type, so each id must map to the
   * matching class in the layout, or the inferred cast in bind fails.
   */
  public final ToggleImageButton btnEllipse;

  public final ToggleImageButton btnPen;

  public final ToggleImageButton btnPicker;

  public final ImageButton btnPictureFromCamera;

  public final ImageButton btnPictureFromStorage;

  public final ToggleImageButton btnPointer;

  public final ToggleImageButton btnRectangle;

  public final ToggleImageButton btnStraight;

  public final ToggleImageButton btnText;

  /**
   * A Guideline draws nothing; holding it lets callers move it through its own setters, such as
   * setGuidelinePercent.
   */
  public final Guideline glToolBarVMid;

  /**
   * Takes every view already resolved; bind is the path that guarantees none is null.
   */
  public DrawingToolBarBinding(ConstraintLayout root, ToggleImageButton btnEllipse,
      ToggleImageButton btnPen, ToggleImageButton btnPicker,
      ImageButton btnPictureFromCamera, ImageButton btnPictureFromStorage,
      ToggleImageButton btnPointer, ToggleImageButton btnRectangle,
      ToggleImageButton btnStraight, ToggleImageButton btnText,
      Guideline glToolBarVMid) {
    this.root = root;
    this.btnEllipse = btnEllipse;
    this.btnPen = btnPen;
    this.btnPicker = btnPicker;
    this.btnPictureFromCamera = btnPictureFromCamera;
    this.btnPictureFromStorage = btnPictureFromStorage;
    this.btnPointer = btnPointer;
    this.btnRectangle = btnRectangle;
    this.btnStraight = btnStraight;
    this.btnText = btnText;
    this.glToolBarVMid = glToolBarVMid;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Ten lookups run in declaration order. The first that returns null breaks out of the block and
   * skips the rest, so later absent views go unreported until the earlier one is present.
   */
  public static DrawingToolBarBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_ellipse;
      ToggleImageButton btnEllipse = ViewBindings.findChildViewById(rootView, id);
      if (btnEllipse == null) {
        break missingId;
      }

      id = R.id.btn_pen;
      ToggleImageButton btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.btn_picker;
      ToggleImageButton btnPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnPicker == null) {
        break missingId;
      }

      id = R.id.btn_picture_from_camera;
      ImageButton btnPictureFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnPictureFromCamera == null) {
        break missingId;
      }

      id = R.id.btn_picture_from_storage;
      ImageButton btnPictureFromStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnPictureFromStorage == null) {
        break missingId;
      }

      id = R.id.btn_pointer;
      ToggleImageButton btnPointer = ViewBindings.findChildViewById(rootView, id);
      if (btnPointer == null) {
        break missingId;
      }

      id = R.id.btn_rectangle;
      ToggleImageButton btnRectangle = ViewBindings.findChildViewById(rootView, id);
      if (btnRectangle == null) {
        break missingId;
      }

      id = R.id.btn_straight;
      ToggleImageButton btnStraight = ViewBindings.findChildViewById(rootView, id);
      if (btnStraight == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ToggleImageButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.gl_tool_bar_v_mid;
      Guideline glToolBarVMid = ViewBindings.findChildViewById(rootView, id);
      if (glToolBarVMid == null) {
        break missingId;
      }

      // The cast assumes the toolbar root is a ConstraintLayout; any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new DrawingToolBarBinding((ConstraintLayout) rootView, btnEllipse, btnPen, btnPicker,
          btnPictureFromCamera, btnPictureFromStorage, btnPointer, btnRectangle, btnStraight,
          btnText, glToolBarVMid);
    }
    // id still holds the failing lookup, so the message names that view, e.g.
    // com.aldalix.onlineclassroom:id/btn_pen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
