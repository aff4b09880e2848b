/*
 * Binds the page_face_scan layout: a TextureView for the camera, a WTFView, a login button, a back
 * control, a progress bar and several text views, three of which may be absent. inflate adds the
 * root to the parent itself when asked and then calls bind. bind checks the eight required views
 * by id in order and throws with the name of the first one missing. It stores null for imgBtnBack,
 * topBarBottomLine and txtSubtitle when they are not in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.WTFView;

public final class FaceScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, while the optional imgBtnBack is an ImageView. Code that needs
   * ImageView methods on the back control has to use imgBtnBack and handle its null case.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextureView cameraView;

  /**
   * Null when the inflated layout has no img_btn_back child, because bind does not check this
   * lookup.
   */
  @Nullable
  public final ImageView imgBtnBack;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Like imgBtnBack, left null by bind when the top_bar_bottom_line view is absent.
   */
  @Nullable
  public final View topBarBottomLine;

  @NonNull
  public final TextView txtMessage;

  @Nullable
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUsage;

  @NonNull
  public final WTFView viewWtf;

  public FaceScanBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
      @NonNull Button btnLogin, @NonNull TextureView cameraView, @Nullable ImageView imgBtnBack,
      @NonNull ProgressBar progressCircular, @Nullable View topBarBottomLine,
      @NonNull TextView txtMessage, @Nullable TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull TextView txtUsage, @NonNull WTFView viewWtf) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.cameraView = cameraView;
    this.imgBtnBack = imgBtnBack;
    this.progressCircular = progressCircular;
    this.topBarBottomLine = topBarBottomLine;
    this.txtMessage = txtMessage;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtUsage = txtUsage;
    this.viewWtf = viewWtf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.page_face_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.camera_view;
      TextureView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // Uses the literal id without setting id, so the absence of this view cannot trigger the
      // throw.
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, R.id.img_btn_back);

      // This id comes from a different R class than every other id here, so the view has to carry
      // that class's id. If it does not, the error message is built from that id by
      // getResourceName.
      id = com.mobile.auth.R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      View topBarBottomLine = ViewBindings.findChildViewById(rootView, R.id.top_bar_bottom_line);

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txt_subtitle);

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_usage;
      TextView txtUsage = ViewBindings.findChildViewById(rootView, id);
      if (txtUsage == null) {
        break missingId;
      }

      id = R.id.view_wtf;
      WTFView viewWtf = ViewBindings.findChildViewById(rootView, id);
      if (viewWtf == null) {
        break missingId;
      }

      // Arguments follow constructor order; the three optional lookups may pass null here, which
      // matches the @Nullable parameters.
      return new FaceScanBinding((ConstraintLayout) rootView, btnBack, btnLogin, cameraView, imgBtnBack, progressCircular, topBarBottomLine, txtMessage, txtSubtitle, txtTitle, txtUsage, viewWtf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
