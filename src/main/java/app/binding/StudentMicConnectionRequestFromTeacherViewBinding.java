/*
 * Inflates or wraps the student_mic_connection_request_from_teacher_view layout: a FrameLayout
 * with one confirm button, an image, a time text, two tip texts and a title. Both inflate
 * overloads end in bind. bind looks up the six children in order and either returns a complete
 * binding or throws naming the first absent id.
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

public final class StudentMicConnectionRequestFromTeacherViewBinding implements ViewBinding {
  public final FrameLayout root;

  public final Button btnConfirm;

  public final ImageView imgUseless;

  public final TextView txtTime;

  public final TextView txtTips0;

  public final TextView txtTips1;

  public final TextView txtTitle;

  public StudentMicConnectionRequestFromTeacherViewBinding(FrameLayout root,
      Button btnConfirm, ImageView imgUseless, TextView txtTime,
      TextView txtTips0, TextView txtTips1, TextView txtTitle) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.imgUseless = imgUseless;
    this.txtTime = txtTime;
    this.txtTips0 = txtTips0;
    this.txtTips1 = txtTips1;
    this.txtTitle = txtTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and stays
   * detached, so the caller must attach it.
   */
  public static StudentMicConnectionRequestFromTeacherViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params here. The view is attached by addView only when attachToParent
   * is true, which needs a non-null parent.
   */
  public static StudentMicConnectionRequestFromTeacherViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.student_mic_connection_request_from_teacher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike StudentMicConnectionRequestViewBinding, this layout binds a single button, btn_confirm,
   * plus txt_time and two tip texts, txt_tips_0 and txt_tips_1.
   */
  public static StudentMicConnectionRequestFromTeacherViewBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_useless;
      ImageView imgUseless = ViewBindings.findChildViewById(rootView, id);
      if (imgUseless == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups are non-null; the root must be a FrameLayout or the cast
      // throws.
      return new StudentMicConnectionRequestFromTeacherViewBinding((FrameLayout) rootView,
          btnConfirm, imgUseless, txtTime, txtTips0, txtTips1, txtTitle);
    }
    // This gives the full name, e.g. com.aldalix.onlineclassroom:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
