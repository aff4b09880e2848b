/*
 * Binds one student list item layout: a ConstraintLayout root with two plain views, a Button, an
 * avatar ImageView and ten TextViews. inflate creates the tree from
 * layout_switch_student_list_item, optionally attaches it, and then calls bind. bind resolves all
 * fourteen children by ID and throws on the first one absent. Every field is final and set once,
 * so a holder stays tied to the single item view it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class SwitchStudentListItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Plain View type, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View borderPicked;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView txtCampus;

  @NonNull
  public final TextView txtCampusIs;

  /**
   * Resolved from the txt_class_rest ID, and txtWelleTroIs from txt_class_rest_is, so those are
   * the IDs the layout must keep.
   */
  @NonNull
  public final TextView txtWelleTro;

  @NonNull
  public final TextView txtWelleTroIs;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtGenderIs;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOrg;

  @NonNull
  public final TextView txtOrgIs;

  @NonNull
  public final TextView txtPicked;

  /**
   * Stores references unchecked; the NonNull marks are not enforced at run time, so only bind
   * ensures every view is present.
   */
  public SwitchStudentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View borderPicked, @NonNull Button btn,
      @NonNull ImageView imgAvatar, @NonNull TextView txtCampus, @NonNull TextView txtCampusIs,
      @NonNull TextView txtWelleTro, @NonNull TextView txtWelleTroIs,
      @NonNull TextView txtGender, @NonNull TextView txtGenderIs, @NonNull TextView txtName,
      @NonNull TextView txtOrg, @NonNull TextView txtOrgIs, @NonNull TextView txtPicked) {
    this.rootView = rootView;
    this.background = background;
    this.borderPicked = borderPicked;
    this.btn = btn;
    this.imgAvatar = imgAvatar;
    this.txtCampus = txtCampus;
    this.txtCampusIs = txtCampusIs;
    this.txtWelleTro = txtWelleTro;
    this.txtWelleTroIs = txtWelleTroIs;
    this.txtGender = txtGender;
    this.txtGenderIs = txtGenderIs;
    this.txtName = txtName;
    this.txtOrg = txtOrg;
    this.txtOrgIs = txtOrgIs;
    this.txtPicked = txtPicked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is false, parent may be null and, if given, only supplies layout
   * parameters to the new root. When it is true, parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static SwitchStudentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_switch_student_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout containing all fourteen IDs. id tracks the last
   * lookup tried. For example, if background, border_picked and btn resolve but img_avatar does
   * not, the break leaves id at img_avatar and the exception names that resource.
   */
  @NonNull
  public static SwitchStudentListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.border_picked;
      View borderPicked = ViewBindings.findChildViewById(rootView, id);
      if (borderPicked == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txt_campus;
      TextView txtCampus = ViewBindings.findChildViewById(rootView, id);
      if (txtCampus == null) {
        break missingId;
      }

      id = R.id.txt_campus_is;
      TextView txtCampusIs = ViewBindings.findChildViewById(rootView, id);
      if (txtCampusIs == null) {
        break missingId;
      }

      id = R.id.txt_class_rest;
      TextView txtWelleTro = ViewBindings.findChildViewById(rootView, id);
      if (txtWelleTro == null) {
        break missingId;
      }

      id = R.id.txt_class_rest_is;
      TextView txtWelleTroIs = ViewBindings.findChildViewById(rootView, id);
      if (txtWelleTroIs == null) {
        break missingId;
      }

      id = R.id.txt_gender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txt_gender_is;
      TextView txtGenderIs = ViewBindings.findChildViewById(rootView, id);
      if (txtGenderIs == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_org;
      TextView txtOrg = ViewBindings.findChildViewById(rootView, id);
      if (txtOrg == null) {
        break missingId;
      }

      id = R.id.txt_org_is;
      TextView txtOrgIs = ViewBindings.findChildViewById(rootView, id);
      if (txtOrgIs == null) {
        break missingId;
      }

      id = R.id.txt_picked;
      TextView txtPicked = ViewBindings.findChildViewById(rootView, id);
      if (txtPicked == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root cast comes last, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new SwitchStudentListItemBinding((ConstraintLayout) rootView, background, borderPicked,
          btn, imgAvatar, txtCampus, txtCampusIs, txtWelleTro, txtWelleTroIs, txtGender,
          txtGenderIs, txtName, txtOrg, txtOrgIs, txtPicked);
    }
    // Converts the numeric ID to its resource name for the message; only the first absent view is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
