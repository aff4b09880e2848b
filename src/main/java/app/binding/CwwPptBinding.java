/*
 * Holds typed references into the cww_ppt layout: a ConstraintLayout root, a CBlackboard, an
 * ImageView, an NsbWebView and two nested bindings built from the top_bar and bottom_bar children.
 * inflate creates the tree detached, attaches it on request and calls bind. bind resolves five ids
 * in order, wraps the two bar views in their own bindings as it goes, and builds the holder only
 * when all five are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;
import com.aldalix.view.NsbWebView;

public final class CwwPptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CBlackboard blackboard;

  /**
   * Holds a binding built from the bottom_bar child, not the view itself; the raw bar view is not
   * kept as a field here.
   */
  @NonNull
  public final PageNavigatorBinding bottomBar;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final ImageView viewResizer;

  @NonNull
  public final NsbWebView webView;

  public CwwPptBinding(@NonNull ConstraintLayout rootView, @NonNull CBlackboard blackboard,
      @NonNull PageNavigatorBinding bottomBar, @NonNull TopBarBinding topBar,
      @NonNull ImageView viewResizer, @NonNull NsbWebView webView) {
    this.rootView = rootView;
    this.blackboard = blackboard;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.viewResizer = viewResizer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CwwPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind casts. Attaching
    // happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cww_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CwwPptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.blackboard;
      CBlackboard blackboard = ViewBindings.findChildViewById(rootView, id);
      if (blackboard == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as bottom_bar is found, before top_bar and the later ids are
      // checked, so anything it throws surfaces ahead of a later missing id.
      PageNavigatorBinding bindingBottomBar = PageNavigatorBinding.bind(bottomBar);

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding bindingTopBar = TopBarBinding.bind(topBar);

      id = R.id.view_resizer;
      ImageView viewResizer = ViewBindings.findChildViewById(rootView, id);
      if (viewResizer == null) {
        break missingId;
      }

      id = R.id.web_view;
      NsbWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new CwwPptBinding((ConstraintLayout) rootView, blackboard, bindingBottomBar,
          bindingTopBar, viewResizer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
