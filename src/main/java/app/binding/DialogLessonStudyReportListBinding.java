/*
 * Inflates or wraps the dialog_lesson_study_report_list layout: a ConstraintLayout holding a
 * RecyclerView, a top bar and a title. bind looks up list, top_bar and txt_title in that order. It
 * returns a complete binding or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class DialogLessonStudyReportListBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * No adapter or layout manager is set here; a RecyclerView shows no items until callers attach
   * them.
   */
  public final RecyclerView list;

  /**
   * Typed only as View, so any view class with the top_bar id satisfies the lookup.
   */
  public final View topBar;

  public final TextView txtTitle;

  public DialogLessonStudyReportListBinding(ConstraintLayout root,
      RecyclerView list, View topBar, TextView txtTitle) {
    this.root = root;
    this.list = list;
    this.topBar = topBar;
    this.txtTitle = txtTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Supplying parent with attachToRoot false lets the inflater use the parent's layout params.
   * parent must be non-null if attachToParent is true.
   */
  public static DialogLessonStudyReportListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lesson_study_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLessonStudyReportListBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogLessonStudyReportListBinding((ConstraintLayout) rootView, list, topBar,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
