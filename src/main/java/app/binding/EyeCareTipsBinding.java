/*
 * Inflates or wraps the eye care tips layout and exposes its OK button, image and two tip text
 * views under a FrameLayout root. inflate builds layout_eye_care_tips detached, optionally adds it
 * to parent, then calls bind, which requires all four children and throws naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class EyeCareTipsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtTips0;

  @NonNull
  public final TextView txtTips1;

  public EyeCareTipsBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView img, @NonNull TextView txtTips0, @NonNull TextView txtTips1) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.img = img;
    this.txtTips0 = txtTips0;
    this.txtTips1 = txtTips1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EyeCareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false defers attaching to the next step while parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.layout_eye_care_tips, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EyeCareTipsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt_tips_0;
      TextView txtTips0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips0 == null) {
        break missingId;
      }

      id = R.id.txt_tips_1;
      TextView txtTips1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new EyeCareTipsBinding((FrameLayout) rootView, btnOk, img, txtTips0, txtTips1);
    }
    // id holds the failed lookup, for example R.id.txt_tips_1 when only the last tip view is
    // absent, and is turned into its full resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
