/*
 * Binds the student_mic_connection_refuse_by_teacher_view layout, a FrameLayout that holds a
 * confirm button and a tip text. Two inflate overloads create the layout, the shorter one with no
 * parent, and both end in bind. bind requires both children and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class StudentMicConnectionRefuseByTeacherViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView txtTips0;

  public StudentMicConnectionRefuseByTeacherViewBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView txtTips0) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.txtTips0 = txtTips0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout parameters
   * from a parent; the caller adds it to a container later if needed.
   */
  @NonNull
  public static StudentMicConnectionRefuseByTeacherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentMicConnectionRefuseByTeacherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.student_mic_connection_refuse_by_teacher_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentMicConnectionRefuseByTeacherViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.txt_tips_0;
      TextView txtTips0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTips0 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, which matches the return type of getRoot; any other root
      // type throws a ClassCastException here.
      return new StudentMicConnectionRefuseByTeacherViewBinding((FrameLayout) rootView, btnConfirm, txtTips0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
