/*
 * Binds a picture-source popup with camera, gallery and cancel buttons under a ConstraintLayout
 * root. inflate builds the view from the popup_picture_from layout and passes it to bind. bind
 * resolves each button in order and throws a NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class PictureSourcePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGallery;

  public PictureSourcePopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCamera,
      @NonNull Button btnCancel, @NonNull Button btnGallery) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureSourcePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.popup_picture_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureSourcePopupBinding bind(@NonNull View rootView) {
    // Buttons are checked in the order camera, cancel, gallery; the ID assigned just before a
    // failed lookup is the one reported.
    int id;
    missingId: {
      id = R.id.btn_camera;
      Button btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      Button btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      // The cast requires the popup root to be a ConstraintLayout.
      return new PictureSourcePopupBinding((ConstraintLayout) rootView, btnCamera, btnCancel,
          btnGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
