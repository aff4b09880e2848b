/*
 * Binds the views of a homework answer screen: confirm buttons, picture-insert buttons, page
 * navigation with current and total page text, seven question-option toggles, two operator bars, a
 * center guideline and an option spacer. Only bind is offered, so the caller must supply a root
 * that is already inflated, and that root must be a ConstraintLayout. bind looks up all twenty-one
 * children in a fixed order and builds the instance only when every one is found. The first
 * missing ID ends binding with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class HomeworkAnswerBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the binding's root and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmAnswer;

  @NonNull
  public final AppCompatButton btnConfirmTest;

  @NonNull
  public final ImageButton btnExtendAnswerZone;

  @NonNull
  public final ImageButton btnInsertPictureByFilePicking;

  @NonNull
  public final ImageButton btnInsertPictureByPhotoTaking;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPrevPage;

  /**
   * The option toggles are seven separate fields, each bound to its own btn_question_option_N ID;
   * there is no array, so code that handles every option must refer to each field by name.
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
   * A Guideline is a view in the tree, so it is found by ID like the other children.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineCenter;

  @NonNull
  public final ConstraintLayout operatorBarStudentAnswer;

  @NonNull
  public final ConstraintLayout operatorBarStudentCommitHomework;

  @NonNull
  public final TextView txtCurrentPage;

  @NonNull
  public final TextView txtSplitter;

  @NonNull
  public final TextView txtTotalPage;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vOptionSpacer;

  /**
   * Stores each reference as given, with no checks; only the path through bind ensures every
   * argument is non-null.
   */
  public HomeworkAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmAnswer, @NonNull AppCompatButton btnConfirmTest,
      @NonNull ImageButton btnExtendAnswerZone,
      @NonNull ImageButton btnInsertPictureByFilePicking,
      @NonNull ImageButton btnInsertPictureByPhotoTaking, @NonNull Button btnNextPage,
      @NonNull Button btnPrevPage, @NonNull AppCompatToggleButton btnQuestionOption0,
      @NonNull AppCompatToggleButton btnQuestionOption1,
      @NonNull AppCompatToggleButton btnQuestionOption2,
      @NonNull AppCompatToggleButton btnQuestionOption3,
      @NonNull AppCompatToggleButton btnQuestionOption4,
      @NonNull AppCompatToggleButton btnQuestionOption5,
      @NonNull AppCompatToggleButton btnQuestionOption6,
      @NonNull androidx.constraintlayout.widget.Guideline guidelineCenter,
      @NonNull ConstraintLayout operatorBarStudentAnswer,
      @NonNull ConstraintLayout operatorBarStudentCommitHomework,
      @NonNull TextView txtCurrentPage, @NonNull TextView txtSplitter,
      @NonNull TextView txtTotalPage, @NonNull View vOptionSpacer) {
    this.rootView = rootView;
    this.btnConfirmAnswer = btnConfirmAnswer;
    this.btnConfirmTest = btnConfirmTest;
    this.btnExtendAnswerZone = btnExtendAnswerZone;
    this.btnInsertPictureByFilePicking = btnInsertPictureByFilePicking;
    this.btnInsertPictureByPhotoTaking = btnInsertPictureByPhotoTaking;
    this.btnNextPage = btnNextPage;
    this.btnPrevPage = btnPrevPage;
    this.btnQuestionOption0 = btnQuestionOption0;
    this.btnQuestionOption1 = btnQuestionOption1;
    this.btnQuestionOption2 = btnQuestionOption2;
    this.btnQuestionOption3 = btnQuestionOption3;
    this.btnQuestionOption4 = btnQuestionOption4;
    this.btnQuestionOption5 = btnQuestionOption5;
    this.btnQuestionOption6 = btnQuestionOption6;
    this.guidelineCenter = guidelineCenter;
    this.operatorBarStudentAnswer = operatorBarStudentAnswer;
    this.operatorBarStudentCommitHomework = operatorBarStudentCommitHomework;
    this.txtCurrentPage = txtCurrentPage;
    this.txtSplitter = txtSplitter;
    this.txtTotalPage = txtTotalPage;
    this.vOptionSpacer = vOptionSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a root that is already inflated; nothing here inflates or attaches views, and the
   * binding holds references to the views found in that root.
   */
  @NonNull
  public static HomeworkAnswerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; the failure path reads it to name the first view not
    // found, so any later missing views go unreported.
    int id;
    missingId: {
      // The checks run in the same order as the constructor's arguments, so the first missing ID
      // in this order is the one reported.
      id = R.id.btn_confirm_answer;
      AppCompatButton btnConfirmAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAnswer == null) {
        break missingId;
      }

      id = R.id.btn_confirm_test;
      AppCompatButton btnConfirmTest = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmTest == null) {
        break missingId;
      }

      id = R.id.btn_extend_answer_zone;
      ImageButton btnExtendAnswerZone = ViewBindings.findChildViewById(rootView, id);
      if (btnExtendAnswerZone == null) {
        break missingId;
      }

      id = R.id.btn_insert_picture_by_file_picking;
      ImageButton btnInsertPictureByFilePicking = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertPictureByFilePicking == null) {
        break missingId;
      }

      id = R.id.btn_insert_picture_by_photo_taking;
      ImageButton btnInsertPictureByPhotoTaking = ViewBindings.findChildViewById(rootView, id);
      if (btnInsertPictureByPhotoTaking == null) {
        break missingId;
      }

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

      // The option toggles are checked from 0 to 6; if, for example, options 4 and 6 are both
      // missing, only btn_question_option_4 appears in the message.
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

      // The ID gl_center differs from the field name guidelineCenter.
      id = R.id.gl_center;
      androidx.constraintlayout.widget.Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // Both operator bars are found anywhere below the root, not only among its direct children,
      // and are typed as ConstraintLayout.
      id = R.id.operator_bar_student_answer;
      ConstraintLayout operatorBarStudentAnswer = ViewBindings.findChildViewById(rootView, id);
      if (operatorBarStudentAnswer == null) {
        break missingId;
      }

      id = R.id.operator_bar_student_commit_homework;
      ConstraintLayout operatorBarStudentCommitHomework = ViewBindings.findChildViewById(rootView, id);
      if (operatorBarStudentCommitHomework == null) {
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

      id = R.id.v_option_spacer;
      View vOptionSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vOptionSpacer == null) {
        break missingId;
      }

      // Every argument here is non-null, since each lookup above breaks out on null; the cast
      // requires the root to be a ConstraintLayout.
      return new HomeworkAnswerBinding((ConstraintLayout) rootView, btnConfirmAnswer,
          btnConfirmTest, btnExtendAnswerZone, btnInsertPictureByFilePicking,
          btnInsertPictureByPhotoTaking, btnNextPage, btnPrevPage, btnQuestionOption0,
          btnQuestionOption1, btnQuestionOption2, btnQuestionOption3, btnQuestionOption4,
          btnQuestionOption5, btnQuestionOption6, guidelineCenter, operatorBarStudentAnswer,
          operatorBarStudentCommitHomework, txtCurrentPage, txtSplitter, txtTotalPage,
          vOptionSpacer);
    }
    // Reached only by a break; the reported name comes from the ID assigned just before the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
