/*
 * Gives typed references to the fifteen child views of the lesson_item layout: five clickable
 * controls, six text views and four guidelines. inflate builds the layout, optionally adds it to a
 * parent, and calls bind. bind looks up each child by id in a fixed order and either constructs
 * the binding with all of them or throws a NullPointerException naming the first id it could not
 * find. The root must be a ConstraintLayout because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class LessonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.broadcast_tag; its lookup is the first in bind, so when several views are
   * missing this one decides the error.
   */
  @NonNull
  public final TextView broadcastTag;

  /**
   * The four action controls differ in type: btnOpenReplays is an ImageButton, while the other
   * three are plain Buttons.
   */
  @NonNull
  public final Button btnEnterClassroom;

  @NonNull
  public final ImageButton btnOpenReplays;

  @NonNull
  public final Button btnOpenStudyMaterials;

  @NonNull
  public final Button btnOpenStudyReports;

  @NonNull
  public final TextView classCategory;

  @NonNull
  public final TextView classType;

  /**
   * The four guidelines are bound from ids gl_b_0, gl_l_0, gl_r_0 and gl_t_0, which do not match
   * the field names, so a search by field name will not find them in the layout.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final TextView txtLessonName;

  @NonNull
  public final TextView txtLessonTime;

  @NonNull
  public final TextView txtMembers;

  @NonNull
  public final TextView txtMembersPreface;

  public LessonItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView broadcastTag,
      @NonNull Button btnEnterClassroom, @NonNull ImageButton btnOpenReplays,
      @NonNull Button btnOpenStudyMaterials, @NonNull Button btnOpenStudyReports,
      @NonNull TextView classCategory, @NonNull TextView classType, @NonNull Guideline glBottom,
      @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull Guideline glTop,
      @NonNull TextView txtLessonName, @NonNull TextView txtLessonTime,
      @NonNull TextView txtMembers, @NonNull TextView txtMembersPreface) {
    this.rootView = rootView;
    this.broadcastTag = broadcastTag;
    this.btnEnterClassroom = btnEnterClassroom;
    this.btnOpenReplays = btnOpenReplays;
    this.btnOpenStudyMaterials = btnOpenStudyMaterials;
    this.btnOpenStudyReports = btnOpenStudyReports;
    this.classCategory = classCategory;
    this.classType = classType;
    this.glBottom = glBottom;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.glTop = glTop;
    this.txtLessonName = txtLessonName;
    this.txtLessonTime = txtLessonTime;
    this.txtMembers = txtMembers;
    this.txtMembersPreface = txtMembersPreface;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false keeps the inflater from
    // attaching it, leaving attachment to the branch below.
    View root = inflater.inflate(R.layout.lesson_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.broadcast_tag;
      TextView broadcastTag = ViewBindings.findChildViewById(rootView, id);
      if (broadcastTag == null) {
        break missingId;
      }

      id = R.id.btn_enter_classroom;
      Button btnEnterClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterClassroom == null) {
        break missingId;
      }

      id = R.id.btn_open_replays;
      ImageButton btnOpenReplays = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenReplays == null) {
        break missingId;
      }

      id = R.id.btn_open_study_materials;
      Button btnOpenStudyMaterials = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStudyMaterials == null) {
        break missingId;
      }

      id = R.id.btn_open_study_reports;
      Button btnOpenStudyReports = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStudyReports == null) {
        break missingId;
      }

      id = R.id.class_category;
      TextView classCategory = ViewBindings.findChildViewById(rootView, id);
      if (classCategory == null) {
        break missingId;
      }

      id = R.id.class_type;
      TextView classType = ViewBindings.findChildViewById(rootView, id);
      if (classType == null) {
        break missingId;
      }

      // Guideline lookups run bottom, left, right, top, so if gl_l_0 and gl_t_0 are both missing,
      // id holds R.id.gl_l_0 at the break and that is the id reported.
      id = R.id.gl_b_0;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.gl_l_0;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.gl_r_0;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.gl_t_0;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.txt_lesson_name;
      TextView txtLessonName = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonName == null) {
        break missingId;
      }

      id = R.id.txt_lesson_time;
      TextView txtLessonTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonTime == null) {
        break missingId;
      }

      id = R.id.txt_members;
      TextView txtMembers = ViewBindings.findChildViewById(rootView, id);
      if (txtMembers == null) {
        break missingId;
      }

      // Last lookup; passing it means all fifteen children were found.
      id = R.id.txt_members_preface;
      TextView txtMembersPreface = ViewBindings.findChildViewById(rootView, id);
      if (txtMembersPreface == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new LessonItemBinding((ConstraintLayout) rootView, broadcastTag, btnEnterClassroom,
          btnOpenReplays, btnOpenStudyMaterials, btnOpenStudyReports, classCategory, classType,
          glBottom, glLeft, glRight, glTop, txtLessonName, txtLessonTime, txtMembers,
          txtMembersPreface);
    }
    // Reached only through a break, with id still holding the failing lookup's id; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
