/*
 * Binds the dialog_lesson_replay_list layout, which holds a title, a top bar and a RecyclerView
 * list. inflate creates the layout and forwards it to bind. bind looks up the three children by id
 * and throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class LessonReplayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Held as a plain View. This layout does not wrap top_bar in a nested binding, so any views
   * inside it need their own lookups.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView txtTitle;

  public LessonReplayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull View topBar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.list = list;
    this.topBar = topBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonReplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters can be built. The root is added to it separately
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lesson_replay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonReplayListBinding bind(@NonNull View rootView) {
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

      // The cast fails with a ClassCastException unless the root is a ConstraintLayout.
      return new LessonReplayListBinding((ConstraintLayout) rootView, list, topBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
