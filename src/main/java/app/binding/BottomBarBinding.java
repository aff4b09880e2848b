/*
 * Holds typed references to a root ConstraintLayout and six views beneath it: two buttons, a
 * guideline and three text views. Only bind is offered, so the caller must supply a root that is
 * already inflated. bind finds each child in turn and returns the binding, or throws a
 * NullPointerException naming the first child it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class BottomBarBinding implements ViewBinding {
  /**
   * The view given to bind; bind casts it at the return, so a root that is not a ConstraintLayout
   * throws ClassCastException even when all six children are present.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPrevPage;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView txtCurrentPage;

  @NonNull
  public final TextView txtSplitter;

  @NonNull
  public final TextView txtTotalPage;

  public BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextPage,
      @NonNull Button btnPrevPage, @NonNull Guideline glCenter, @NonNull TextView txtCurrentPage,
      @NonNull TextView txtSplitter, @NonNull TextView txtTotalPage) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.glCenter = glCenter;
    this.txtCurrentPage = txtCurrentPage;
    this.txtSplitter = txtSplitter;
    this.txtTotalPage = txtTotalPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Look up every required child view; leave the block at the first one that is missing.
    int id;
    // Example: if txt_current_page is missing, btn_next_page, btn_prev_page and gl_center have
    // already been found, id equals R.id.txt_current_page at the break, and the message names that
    // id.
    missingId: {
      id = R.id.btn_next_page;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_prev_page;
      Button btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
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

      return new BottomBarBinding((ConstraintLayout) rootView, btnNextPage, btnPrevPage, glCenter,
          txtCurrentPage, txtSplitter, txtTotalPage);
    }
    // Only reached through a break; the resource name of the id that failed goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
