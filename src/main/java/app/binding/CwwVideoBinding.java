/*
 * Binds the cww_video layout by finding a bottom bar, an included top bar, a resizer image and a
 * WebView from the imported SDK. The top bar is then wrapped in its own TopBarBinding, so its
 * children are reached as a nested binding. inflate builds the layout and delegates to bind, and a
 * missing view ends in an exception that names its id.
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
import com.tencent.smtt.sdk.WebView;

public final class CwwVideoBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bottomBar;

  /**
   * A nested binding rather than a view, built from the view found under R.id.top_bar.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final ImageView resizerView;

  @NonNull
  public final WebView webView;

  public CwwVideoBinding(@NonNull ConstraintLayout root, @NonNull View bottomBar,
      @NonNull TopBarBinding topBar, @NonNull ImageView resizerView,
      @NonNull WebView webView) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.resizerView = resizerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CwwVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it without attaching; a
    // null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.cww_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CwwVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception after the block names the first view not
    // found.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // This method reports only a missing top_bar view; any exception thrown inside
      // TopBarBinding.bind, which runs right after, is not caught here and reaches the caller
      // unchanged.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is an included layout with its own binding.
      TopBarBinding topBinding = TopBarBinding.bind(topBar);

      id = R.id.view_resizer;
      ImageView resizerView = ViewBindings.findChildViewById(rootView, id);
      if (resizerView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new CwwVideoBinding((ConstraintLayout) rootView, bottomBar, topBinding, resizerView,
          webView);
    }
    // getResourceName gives the package:type/entry form of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
