/*
 * Binds the cww_web screen: an NsbWebView, a SwipeRefreshLayout, a top bar, a bottom bar and a
 * view_resizer image. bind finds each child by id. Unlike the plain view fields, it wraps the
 * top_bar child in its own TopBarBinding, so the views inside the top bar are reached through
 * topBar. A missing required child ends bind with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.NsbWebView;

public final class CwwWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so an element of any type with the bottom_bar id satisfies bind; callers
   * that need a subtype must cast it.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding built from the top_bar child, not the child view itself.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final ImageView viewResizer;

  @NonNull
  public final NsbWebView webView;

  public CwwWebBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TopBarBinding topBar,
      @NonNull ImageView viewResizer, @NonNull NsbWebView webView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.swipeRefresh = swipeRefresh;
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
  public static CwwWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cww_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CwwWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs as soon as top_bar is found, so any exception from TopBarBinding.bind surfaces before
      // view_resizer and web_view are checked.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.view_resizer;
      ImageView viewResizer = ViewBindings.findChildViewById(rootView, id);
      if (viewResizer == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The layout must declare this id on an NsbWebView or a subclass; any other type fails the
      // implicit cast with a ClassCastException.
      NsbWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CwwWebBinding((ConstraintLayout) rootView, bottomBar, swipeRefresh, binding_topBar,
          viewResizer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
