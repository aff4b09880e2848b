/*
 * Inflates or wraps one dialog_lesson_study_report_list_item row: a LinearLayout with an open
 * button plus index and name texts. It uses the same three ids as the lesson replay row, but from
 * its own layout. bind returns the binding only when all three are found.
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

public final class DialogLessonStudyReportListItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final Button btnOpen;

  public final TextView txtIndex;

  public final TextView txtName;

  public DialogLessonStudyReportListItemBinding(LinearLayout root,
      Button btnOpen, TextView txtIndex, TextView txtName) {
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
   * The row is inflated against parent for its layout params but attached only when attachToParent
   * is true; a null parent with true fails at addView.
   */
  public static DialogLessonStudyReportListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lesson_study_report_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_open, txt_index, txt_name, so when several are absent the message names
   * the earliest. The root must be a LinearLayout for the final cast.
   */
  public static DialogLessonStudyReportListItemBinding bind(View rootView) {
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

      return new DialogLessonStudyReportListItemBinding((LinearLayout) rootView, btnOpen, txtIndex,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
