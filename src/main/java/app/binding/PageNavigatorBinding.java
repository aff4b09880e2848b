/*
 * Gives typed access to a ConstraintLayout root with five buttons, a Guideline and three
 * TextViews. It offers only bind, so the caller inflates the tree itself and passes the root in.
 * bind looks up the nine children by id and throws naming the first missing one; otherwise it
 * casts the root and builds the binding.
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

public final class PageNavigatorBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast only after every child is found.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button btnPrevPage;

  @NonNull
  public final Button btnPrevStep;

  @NonNull
  public final Button btnReset;

  /**
   * A view of another class under gl_center fails in bind with ClassCastException on assignment
   * rather than with the missing-view error.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView txtCurrentPage;

  @NonNull
  public final TextView txtSplitter;

  @NonNull
  public final TextView txtTotalPage;

  public PageNavigatorBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnNextPage,
      @NonNull Button btnNextStep, @NonNull Button btnPrevPage, @NonNull Button btnPrevStep,
      @NonNull Button btnReset, @NonNull Guideline glCenter, @NonNull TextView txtCurrentPage,
      @NonNull TextView txtSplitter, @NonNull TextView txtTotalPage) {
    this.rootLayout = rootLayout;
    this.btnNextPage = btnNextPage;
    this.btnNextStep = btnNextStep;
    this.btnPrevPage = btnPrevPage;
    this.btnPrevStep = btnPrevStep;
    this.btnReset = btnReset;
    this.glCenter = glCenter;
    this.txtCurrentPage = txtCurrentPage;
    this.txtSplitter = txtSplitter;
    this.txtTotalPage = txtTotalPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Precondition: rootView must contain all nine ids. A tree missing both btn_reset and
   * txt_total_page reports btn_reset, since lookups run in this order and stop at the first gap.
   */
  @NonNull
  public static PageNavigatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next_page;
      Button btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_prev_page;
      Button btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.btn_prev_step;
      Button btnPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      // With every child present but a root that is not a ConstraintLayout, the cast here throws
      // ClassCastException.
      return new PageNavigatorBinding((ConstraintLayout) rootView, btnNextPage, btnNextStep,
          btnPrevPage, btnPrevStep, btnReset, glCenter, txtCurrentPage, txtSplitter, txtTotalPage);
    }
    // id names the last lookup attempted, which is the one that failed; getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
