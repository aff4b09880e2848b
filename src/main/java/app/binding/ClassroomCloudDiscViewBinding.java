/*
 * Inflates or wraps the classroom_cloud_disc_view layout and holds typed references to its close
 * and refresh buttons, two toggle buttons, swipe-refresh container, guideline and NsbWebView, all
 * looked up once at bind time. inflate builds the view tree and passes it to bind. bind resolves
 * each required child by id in a fixed order. It either returns a fully populated binding or
 * throws, naming the first id it could not find. All fields are final and set only through the
 * constructor, so one binding always reflects one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.NsbWebView;

public final class ClassroomCloudDiscViewBinding implements ViewBinding {
  /**
   * Same object as contentLayout; getRoot returns it.
   */
  public final ConstraintLayout root;

  public final ImageButton btnClose;

  public final ToggleButton btnPersonalizedLearningMaterials;

  public final ToggleButton btnQuestionsDocument;

  public final ImageButton btnRefresh;

  public final ConstraintLayout contentLayout;

  public final SwipeRefreshLayout swipeRefresh;

  public final Guideline topBarLine;

  public final NsbWebView webView;

  public ClassroomCloudDiscViewBinding(ConstraintLayout root,
      ImageButton btnClose, ToggleButton btnPersonalizedLearningMaterials,
      ToggleButton btnQuestionsDocument, ImageButton btnRefresh,
      ConstraintLayout contentLayout, SwipeRefreshLayout swipeRefresh,
      Guideline topBarLine, NsbWebView webView) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnPersonalizedLearningMaterials = btnPersonalizedLearningMaterials;
    this.btnQuestionsDocument = btnQuestionsDocument;
    this.btnRefresh = btnRefresh;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.topBarLine = topBarLine;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The view is inflated with attachToRoot false, so parent only supplies layout params. It is
   * added by hand when attachToParent is true, which needs parent to be non-null.
   */
  public static ClassroomCloudDiscViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classroom_cloud_disc_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's type is inferred from its variable, so a view with the right id but another
   * class fails with ClassCastException rather than the missing-view exception.
   */
  public static ClassroomCloudDiscViewBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_personalized_learning_materials;
      ToggleButton btnPersonalizedLearningMaterials = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalizedLearningMaterials == null) {
        break missingId;
      }

      id = R.id.btn_questions_document;
      ToggleButton btnQuestionsDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionsDocument == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // The root itself is the content layout. findChildViewById searches only below rootView, so
      // this view is taken by cast rather than by id, and a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_bar_line;
      Guideline topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = R.id.web_view;
      NsbWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every lookup above succeeded, so no field of the returned binding is null.
      return new ClassroomCloudDiscViewBinding((ConstraintLayout) rootView, btnClose,
          btnPersonalizedLearningMaterials, btnQuestionsDocument, btnRefresh, contentLayout,
          swipeRefresh, topBarLine, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
