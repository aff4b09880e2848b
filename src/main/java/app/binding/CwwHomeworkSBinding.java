/*
 * Binds the views of the cww_homework_s layout into one object of typed, final fields. inflate
 * creates the tree and passes its root to bind. bind looks up fifteen required ids in order. For
 * bottom_bar and top_bar, it wraps the found view in its own nested binding through
 * HomeworkAnswerBinding.bind and TopBarBinding.bind, and the constructor stores those nested
 * bindings instead of the raw views. A missing id stops bind with a NullPointerException naming
 * the first one absent, so a binding exists only when every lookup and nested bind succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;
import com.aldalix.onlineclassroom.view.classroom.HomeworkQuestionStatusView;

/**
 * Fields are assigned once in the constructor and never change, so they can be read freely after
 * bind returns.
 */
public final class CwwHomeworkSBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CBlackboard blackboard;

  /**
   * Holds a nested binding built from the view found under bottom_bar, not that view itself.
   */
  @NonNull
  public final HomeworkAnswerBinding bottomBar;

  /**
   * The four Guideline fields are required like any other view, so the layout must give each
   * gl_summary_view id to a Guideline or bind fails.
   */
  @NonNull
  public final Guideline glSummaryViewBottom;

  @NonNull
  public final Guideline glSummaryViewLeft;

  @NonNull
  public final Guideline glSummaryViewRight;

  @NonNull
  public final Guideline glSummaryViewTop;

  @NonNull
  public final HomeworkQuestionStatusView homeworkQuestionStatusView;

  /**
   * A ConstraintLayout distinct from rootView that sits somewhere inside it; the cast in bind
   * enforces its type.
   */
  @NonNull
  public final ConstraintLayout summaryView;

  @NonNull
  public final ScrollView svHomeworkQuestionStatusView;

  @NonNull
  public final ScrollView svSummaryViewTeachersWord;

  /**
   * Like bottomBar, this is a nested binding made from the view found under top_bar.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView txtSummaryViewSubtitle;

  @NonNull
  public final TextView txtSummaryViewTeachersWord;

  @NonNull
  public final TextView txtSummaryViewTitle;

  @NonNull
  public final ImageView viewResizer;

  /**
   * Receives the nested bindings that bind has already built, in the same order as the fields are
   * declared.
   */
  public CwwHomeworkSBinding(@NonNull ConstraintLayout rootView, @NonNull CBlackboard blackboard,
      @NonNull HomeworkAnswerBinding bottomBar, @NonNull Guideline glSummaryViewBottom,
      @NonNull Guideline glSummaryViewLeft, @NonNull Guideline glSummaryViewRight,
      @NonNull Guideline glSummaryViewTop,
      @NonNull HomeworkQuestionStatusView homeworkQuestionStatusView,
      @NonNull ConstraintLayout summaryView, @NonNull ScrollView svHomeworkQuestionStatusView,
      @NonNull ScrollView svSummaryViewTeachersWord, @NonNull TopBarBinding topBar,
      @NonNull TextView txtSummaryViewSubtitle, @NonNull TextView txtSummaryViewTeachersWord,
      @NonNull TextView txtSummaryViewTitle, @NonNull ImageView viewResizer) {
    this.rootView = rootView;
    this.blackboard = blackboard;
    this.bottomBar = bottomBar;
    this.glSummaryViewBottom = glSummaryViewBottom;
    this.glSummaryViewLeft = glSummaryViewLeft;
    this.glSummaryViewRight = glSummaryViewRight;
    this.glSummaryViewTop = glSummaryViewTop;
    this.homeworkQuestionStatusView = homeworkQuestionStatusView;
    this.summaryView = summaryView;
    this.svHomeworkQuestionStatusView = svHomeworkQuestionStatusView;
    this.svSummaryViewTeachersWord = svSummaryViewTeachersWord;
    this.topBar = topBar;
    this.txtSummaryViewSubtitle = txtSummaryViewSubtitle;
    this.txtSummaryViewTeachersWord = txtSummaryViewTeachersWord;
    this.txtSummaryViewTitle = txtSummaryViewTitle;
    this.viewResizer = viewResizer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CwwHomeworkSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off during inflation, so parent only provides layout params for the root;
    // attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.cww_homework_s, parent, false);
    // A null parent with attachToParent true fails at addView, so callers that pass no parent must
    // pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CwwHomeworkSBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are checked top to bottom, and only the first missing one reaches the exception.
    missingId: {
      id = R.id.blackboard;
      // CBlackboard is an app view class; the assignment casts whatever view carries the
      // blackboard id to it.
      CBlackboard blackboard = ViewBindings.findChildViewById(rootView, id);
      if (blackboard == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      // The plain View is fetched first, so the null check can run before a nested binding is
      // built from it.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later ids are checked; if it throws, that
      // exception leaves bind and the remaining lookups never run.
      HomeworkAnswerBinding bindingBottomBar = HomeworkAnswerBinding.bind(bottomBar);

      id = R.id.gl_summary_view_bottom;
      Guideline glSummaryViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (glSummaryViewBottom == null) {
        break missingId;
      }

      id = R.id.gl_summary_view_left;
      Guideline glSummaryViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (glSummaryViewLeft == null) {
        break missingId;
      }

      id = R.id.gl_summary_view_right;
      Guideline glSummaryViewRight = ViewBindings.findChildViewById(rootView, id);
      if (glSummaryViewRight == null) {
        break missingId;
      }

      id = R.id.gl_summary_view_top;
      Guideline glSummaryViewTop = ViewBindings.findChildViewById(rootView, id);
      if (glSummaryViewTop == null) {
        break missingId;
      }

      id = R.id.homework_question_status_view;
      HomeworkQuestionStatusView homeworkQuestionStatusView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkQuestionStatusView == null) {
        break missingId;
      }

      id = R.id.summary_view;
      // findChildViewById looks through every level below rootView, so summary_view may be nested
      // at any depth, but not be the root itself.
      ConstraintLayout summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.sv_homework_question_status_view;
      ScrollView svHomeworkQuestionStatusView = ViewBindings.findChildViewById(rootView, id);
      if (svHomeworkQuestionStatusView == null) {
        break missingId;
      }

      id = R.id.sv_summary_view_teachers_word;
      ScrollView svSummaryViewTeachersWord = ViewBindings.findChildViewById(rootView, id);
      if (svSummaryViewTeachersWord == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Same two-step pattern as bottom_bar: a null check on the raw view, then the nested
      // binding.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding bindingTopBar = TopBarBinding.bind(topBar);

      id = R.id.txt_summary_view_subtitle;
      TextView txtSummaryViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSummaryViewSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_summary_view_teachers_word;
      TextView txtSummaryViewTeachersWord = ViewBindings.findChildViewById(rootView, id);
      if (txtSummaryViewTeachersWord == null) {
        break missingId;
      }

      id = R.id.txt_summary_view_title;
      TextView txtSummaryViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSummaryViewTitle == null) {
        break missingId;
      }

      id = R.id.view_resizer;
      ImageView viewResizer = ViewBindings.findChildViewById(rootView, id);
      if (viewResizer == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw bottom_bar and top_bar views. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new CwwHomeworkSBinding((ConstraintLayout) rootView, blackboard, bindingBottomBar,
          glSummaryViewBottom, glSummaryViewLeft, glSummaryViewRight, glSummaryViewTop,
          homeworkQuestionStatusView, summaryView, svHomeworkQuestionStatusView,
          svSummaryViewTeachersWord, bindingTopBar, txtSummaryViewSubtitle,
          txtSummaryViewTeachersWord, txtSummaryViewTitle, viewResizer);
    }
    // For example, if view_resizer were missing, id would still hold R.id.view_resizer here and
    // its full resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
