/*
 * Creates or wraps the classroom_member_toast layout, a FrameLayout holding a single TextView, and
 * exposes that text view for callers to fill in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class ClassroomMemberToastBinding implements ViewBinding {
  public final FrameLayout root;

  public final TextView text;

  public ClassroomMemberToastBinding(FrameLayout root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With a null parent and no attaching, the inflated root gets no layout params from a parent,
   * and the caller decides where the view goes.
   */
  public static ClassroomMemberToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClassroomMemberToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classroom_member_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming txt if it is absent, or ClassCastException if the root is
   * not a FrameLayout.
   */
  public static ClassroomMemberToastBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // The field is named text but the layout id is txt.
      id = R.id.txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ClassroomMemberToastBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
