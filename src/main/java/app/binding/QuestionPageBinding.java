/*
 * Gives typed access to the views of a question page: two paging buttons, seven option toggle
 * buttons, a Guideline and three text views. bind takes a view that is already inflated, checks
 * that all thirteen child views exist, and stores them with the root in final fields. Every field
 * is required. The first view found absent, in the order bind checks them, stops the lookup and
 * raises NullPointerException naming its resource. Because the fields are final, a binding keeps
 * the references found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class QuestionPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPrevPage;

  /**
   * The seven options are separate fields rather than an array, so code that loops over them must
   * map indexes 0 through 6 to these fields itself.
   */
  @NonNull
  public final AppCompatToggleButton btnQuestionOption0;

  @NonNull
  public final AppCompatToggleButton btnQuestionOption1;

  @NonNull
  public final AppCompatToggleButton btnQuestionOption2;

  @NonNull
  public final AppCompatToggleButton btnQuestionOption3;

  @NonNull
  public final AppCompatToggleButton btnQuestionOption4;

  @NonNull
  public final AppCompatToggleButton btnQuestionOption5;

  @NonNull
  public final AppCompatToggleButton btnQuestionOption6;

  /**
   * A Guideline is a ConstraintLayout positioning helper and draws nothing. bind still treats it
   * as required like every other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView txtCurrentPage;

  @NonNull
  public final TextView txtSplitter;

  @NonNull
  public final TextView txtTotalPage;

  public QuestionPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNextPage,
      @NonNull Button btnPrevPage, @NonNull AppCompatToggleButton btnQuestionOption0,
      @NonNull AppCompatToggleButton btnQuestionOption1,
      @NonNull AppCompatToggleButton btnQuestionOption2,
      @NonNull AppCompatToggleButton btnQuestionOption3,
      @NonNull AppCompatToggleButton btnQuestionOption4,
      @NonNull AppCompatToggleButton btnQuestionOption5,
      @NonNull AppCompatToggleButton btnQuestionOption6, @NonNull Guideline glCenter,
      @NonNull TextView txtCurrentPage, @NonNull TextView txtSplitter,
      @NonNull TextView txtTotalPage) {
    this.rootView = rootView;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.btnQuestionOption0 = btnQuestionOption0;
    this.btnQuestionOption1 = btnQuestionOption1;
    this.btnQuestionOption2 = btnQuestionOption2;
    this.btnQuestionOption3 = btnQuestionOption3;
    this.btnQuestionOption4 = btnQuestionOption4;
    this.btnQuestionOption5 = btnQuestionOption5;
    this.btnQuestionOption6 = btnQuestionOption6;
    this.glCenter = glCenter;
    this.txtCurrentPage = txtCurrentPage;
    this.txtSplitter = txtSplitter;
    this.txtTotalPage = txtTotalPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was given to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static QuestionPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a break id still names the view that was
    // missing, and the views after it are never looked up.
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

      // Example: if btn_question_option_0 is absent, the block exits here with id set to that ID.
      // The message names option 0 even if later options are missing too.
      id = R.id.btn_question_option_0;
      AppCompatToggleButton btnQuestionOption0 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionOption0 == null) {
        break missingId;
      }

      id = R.id.btn_question_option_1;
      AppCompatToggleButton btnQuestionOption1 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionOption1 == null) {
        break missingId;
      }

      id = R.id.btn_question_option_2;
      AppCompatToggleButton btnQuestionOption2 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionOption2 == null) {
        break missingId;
      }

      id = R.id.btn_question_option_3;
      AppCompatToggleButton btnQuestionOption3 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionOption3 == null) {
        break missingId;
      }

      id = R.id.btn_question_option_4;
      AppCompatToggleButton btnQuestionOption4 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionOption4 == null) {
        break missingId;
      }

      id = R.id.btn_question_option_5;
      AppCompatToggleButton btnQuestionOption5 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionOption5 == null) {
        break missingId;
      }

      id = R.id.btn_question_option_6;
      AppCompatToggleButton btnQuestionOption6 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionOption6 == null) {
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

      // Reached only when all thirteen lookups succeeded, so every constructor argument is
      // non-null.
      return new QuestionPageBinding((ConstraintLayout) rootView, btnNextPage, btnPrevPage,
          btnQuestionOption0, btnQuestionOption1, btnQuestionOption2, btnQuestionOption3,
          btnQuestionOption4, btnQuestionOption5, btnQuestionOption6, glCenter, txtCurrentPage,
          txtSplitter, txtTotalPage);
    }
    // getResourceName turns the saved int ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
