/*
 * Binds one member row of a class-detail list, giving the avatar image, the name text and the role
 * text of the class_detail_member_list_item layout. inflate creates the row and attaches it only
 * on request. bind checks the three children by id and throws a NullPointerException with the
 * resource name of the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class ClassDetailMemberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRole;

  /**
   * Performs no lookups or checks; only bind guarantees that the three views are non-null children
   * of rootView.
   */
  public ClassDetailMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHead, @NonNull TextView txtName, @NonNull TextView txtRole) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.txtName = txtName;
    this.txtRole = txtRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassDetailMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_detail_member_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassDetailMemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_role;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout; any other root type
      // throws a ClassCastException.
      return new ClassDetailMemberItemBinding((ConstraintLayout) rootView, imgHead, txtName,
          txtRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
