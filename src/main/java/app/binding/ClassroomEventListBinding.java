/*
 * Wraps an already inflated classroom event list view, holding typed references to its close and
 * refresh buttons and to the scroll view with its text. Only bind is offered, so the caller must
 * supply a root view. bind checks four ids in order and returns a binding, or throws naming the
 * first absent one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class ClassroomEventListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout root;

  public final ImageButton btnClose;

  public final ImageButton btnRefreshClassroomErrorInfoView;

  public final ScrollView svClassroomEventList;

  public final TextView txtClassroomEventList;

  public ClassroomEventListBinding(ConstraintLayout root, ImageButton btnClose,
      ImageButton btnRefreshClassroomErrorInfoView,
      ScrollView svClassroomEventList, TextView txtClassroomEventList) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnRefreshClassroomErrorInfoView = btnRefreshClassroomErrorInfoView;
    this.svClassroomEventList = svClassroomEventList;
    this.txtClassroomEventList = txtClassroomEventList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a ViewGroup whose descendants carry these ids, because the lookups search
   * below it and never match the root itself. A root that is not a ConstraintLayout fails at the
   * cast in the return.
   */
  public static ClassroomEventListBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_refresh_classroom_error_info_view;
      ImageButton btnRefreshClassroomErrorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshClassroomErrorInfoView == null) {
        break missingId;
      }

      id = R.id.sv_classroom_event_list;
      ScrollView svClassroomEventList = ViewBindings.findChildViewById(rootView, id);
      if (svClassroomEventList == null) {
        break missingId;
      }

      id = R.id.txt_classroom_event_list;
      TextView txtClassroomEventList = ViewBindings.findChildViewById(rootView, id);
      if (txtClassroomEventList == null) {
        break missingId;
      }

      return new ClassroomEventListBinding((ConstraintLayout) rootView, btnClose,
          btnRefreshClassroomErrorInfoView, svClassroomEventList, txtClassroomEventList);
    }
    // Reached only via a break; getResourceName turns the numeric id into its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
