/*
 * Binds the fragment_switch_student_list layout: a back button and title in a top bar, a
 * refreshable list, and an image and a text named for the empty list. inflate creates the layout
 * and passes it to bind. bind looks up the children in a fixed order and throws a
 * NullPointerException naming the first missing id. contentLayout is not searched for; it is the
 * root itself, so root and contentLayout hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class SwitchStudentListBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton backButton;

  /**
   * The same instance as root; bind assigns the cast root view to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An AndroidX SwipeRefreshLayout found by id like the other children; bind does not check how it
   * and the list are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View topBarBottomLine;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View zoneTopBar;

  /**
   * Stores the arguments unchanged; bind passes the root for both root and contentLayout.
   */
  public SwitchStudentListBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView emptyListImage,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresher,
      @NonNull View statusBar, @NonNull View topBarBottomLine, @NonNull TextView emptyListText,
      @NonNull TextView titleText, @NonNull View zoneTopBar) {
    this.root = root;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.emptyListImage = emptyListImage;
    this.recyclerView = recyclerView;
    this.swipeRefresher = swipeRefresher;
    this.statusBar = statusBar;
    this.topBarBottomLine = topBarBottomLine;
    this.emptyListText = emptyListText;
    this.titleText = titleText;
    this.zoneTopBar = zoneTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false for layout params; attaching is done explicitly, so a
    // null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_switch_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchStudentListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findChildViewById call, so after a break it holds the first missing
    // id. For example, if btn_back and img_list_empty exist but list is missing, the message names
    // list.
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This cast sets no id and sits after the btn_back lookup. A missing btn_back is therefore
      // reported first. A root that is not a ConstraintLayout, with btn_back present, fails here
      // with ClassCastException rather than a missing-id message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.img_list_empty;
      ImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      // The RecyclerView is found under R.id.list; a view of another type with this id fails with
      // ClassCastException at this assignment.
      id = R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_line;
      View topBarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarBottomLine == null) {
        break missingId;
      }

      id = R.id.txt_list_empty;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.zone_top_bar;
      View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
      if (zoneTopBar == null) {
        break missingId;
      }

      // contentLayout is passed twice: once as the root returned by getRoot and once as the
      // contentLayout field.
      return new SwitchStudentListBinding(contentLayout, backButton, contentLayout,
          emptyListImage, recyclerView, swipeRefresher, statusBar, topBarBottomLine, emptyListText,
          titleText, zoneTopBar);
    }
    // getResourceName gives the package:type/entry form of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
