/*
 * Inflates or wraps one row of the dialog_lesson_replay_list_item layout: a LinearLayout with an
 * open button and index and name text views. inflate passes the new view to bind, which resolves
 * the three ids in order and throws naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class DialogLessonReplayListItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final Button btnOpen;

  public final TextView txtIndex;

  public final TextView txtName;

  public DialogLessonReplayListItemBinding(LinearLayout root, Button btnOpen,
      TextView txtIndex, TextView txtName) {
    this.root = root;
    this.btnOpen = btnOpen;
    this.txtIndex = txtIndex;
    this.txtName = txtName;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passing parent with attachToRoot false gives the row the parent's layout params without adding
   * it. addView runs only when attachToParent is true, and then parent must not be null.
   */
  public static DialogLessonReplayListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lesson_replay_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, provided its root is a LinearLayout
   * and the three ids sit below it.
   */
  public static DialogLessonReplayListItemBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.txt_index;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new DialogLessonReplayListItemBinding((LinearLayout) rootView, btnOpen, txtIndex,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
