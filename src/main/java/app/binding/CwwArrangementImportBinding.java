/*
 * Turns the view tree of R.layout.cww_arrangement_import into typed references to a web view and
 * its page controls. inflate builds the tree and passes the root to bind. bind resolves seven ids
 * in order and either constructs the instance or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.NsbWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds final, non-null references set once by bind. It offers only the three-argument inflate, so
 * callers must state a parent and whether to attach.
 */
public final class CwwArrangementImportBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it is also what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final ImageButton btnNextPage;

  @NonNull
  public final ImageButton btnPrevPage;

  @NonNull
  public final TextView txtCurrentPage;

  @NonNull
  public final TextView txtSplitter;

  @NonNull
  public final TextView txtTotalPage;

  @NonNull
  public final NsbWebView webView;

  /**
   * Assigns without checking. bind calls it only after all seven lookups have succeeded.
   */
  public CwwArrangementImportBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull ImageButton btnNextPage, @NonNull ImageButton btnPrevPage,
      @NonNull TextView txtCurrentPage, @NonNull TextView txtSplitter,
      @NonNull TextView txtTotalPage, @NonNull NsbWebView webView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.txtCurrentPage = txtCurrentPage;
    this.txtSplitter = txtSplitter;
    this.txtTotalPage = txtTotalPage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static CwwArrangementImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflated root is returned and passed to bind.
    // Attaching, if asked for, happens afterwards.
    View root = inflater.inflate(R.layout.cww_arrangement_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CwwArrangementImportBinding bind(@NonNull View rootView) {
    int id;
    // Each missing id breaks out to the throw below, with id still holding that id. For example, a
    // tree lacking txt_splitter reports id/txt_splitter.
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_next_page;
      ImageButton btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_prev_page;
      ImageButton btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.txt_current_page;
      TextView txtCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPage == null) {
        break missingId;
      }

      id = R.id.txt_splitter;
      TextView txtSplitter = ViewBindings.findChildViewById(rootView, id);
      if (txtSplitter == null) {
        break missingId;
      }

      id = R.id.txt_total_page;
      TextView txtTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPage == null) {
        break missingId;
      }

      id = R.id.web_view;
      NsbWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout. It runs
      // only once all ids have been found.
      return new CwwArrangementImportBinding((ConstraintLayout) rootView, bottomBar, btnNextPage,
          btnPrevPage, txtCurrentPage, txtSplitter, txtTotalPage, webView);
    }
    // getResourceName yields the full "<package>:id/name" form, and that name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
