/*
 * Binds the two required views of an image viewer layout, a PhotoView and a progress TextView,
 * under a FrameLayout root. Only bind is provided, so the caller must obtain the view tree itself
 * and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.mobile.auth.R;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final TextView txtProgress;

  public ImageViewerBinding(@NonNull FrameLayout rootView, @NonNull PhotoView image,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.image = image;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The imported R here belongs to the other package, so image resolves through it while
      // txt_progress names the app's R explicitly.
      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.aldalix.onlineclassroom.R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ImageViewerBinding((FrameLayout) rootView, image, txtProgress);
    }
    // The name is looked up only on the failure path, from whichever of the two ids was current at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
