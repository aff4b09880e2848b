/*
 * Inflates or wraps the student_mic_connection_request_view layout: a FrameLayout with four
 * buttons (cancel, cancel request, confirm, none), an image, a tips text and a title. The inflate
 * overloads create the view and pass it to bind. bind resolves seven children by id and returns a
 * binding only when every one exists, throwing with the first absent id otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class StudentMicConnectionRequestViewBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * btnCancel and btnCancelRequest come from separate ids, btn_cancel and btn_cancel_request, so
   * each needs its own view in the layout.
   */
  public final Button btnCancel;

  public final Button btnCancelRequest;

  public final Button btnConfirm;

  public final Button btnNone;

  public final ImageView imgUseless;

  public final TextView txtTips;

  public final TextView txtTitle;

  public StudentMicConnectionRequestViewBinding(FrameLayout root,
      Button btnCancel, Button btnCancelRequest, Button btnConfirm,
      Button btnNone, ImageView imgUseless, TextView txtTips,
      TextView txtTitle) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnCancelRequest = btnCancelRequest;
    this.btnConfirm = btnConfirm;
    this.btnNone = btnNone;
    this.imgUseless = imgUseless;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and has no
   * parent-derived layout params.
   */
  public static StudentMicConnectionRequestViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Must be given a non-null parent when attachToParent is true; otherwise the parent is used only
   * to build the root's layout params.
   */
  public static StudentMicConnectionRequestViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.student_mic_connection_request_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in the order btn_cancel, btn_cancel_request, btn_confirm, btn_none,
   * img_useless, txt_tips, txt_title. A view found with the right id but another class fails the
   * inferred cast instead.
   */
  public static StudentMicConnectionRequestViewBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_request;
      Button btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_none;
      Button btnNone = ViewBindings.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.img_useless;
      ImageView imgUseless = ViewBindings.findChildViewById(rootView, id);
      if (imgUseless == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Every local is non-null here; the final cast requires the root to be a FrameLayout.
      return new StudentMicConnectionRequestViewBinding((FrameLayout) rootView, btnCancel,
          btnCancelRequest, btnConfirm, btnNone, imgUseless, txtTips, txtTitle);
    }
    // The message carries the full resource name, such as
    // com.aldalix.onlineclassroom:id/btn_none, although the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
