/*
 * Inflates or wraps the members list screen, holding its root ConstraintLayout, the RecyclerView
 * of members and a header row. inflate builds classroom_members_list_view detached, optionally
 * adds it to parent, then calls bind, which requires both children and throws naming the first one
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class ClassroomMembersListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final LinearLayoutCompat membersTableHeader;

  public ClassroomMembersListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView membersList, @NonNull LinearLayoutCompat membersTableHeader) {
    this.rootView = rootView;
    this.membersList = membersList;
    this.membersTableHeader = membersTableHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassroomMembersListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classroom_members_list_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassroomMembersListViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      // The view ID lv_members differs from the field name membersList, so the layout must keep
      // this ID for bind to find it.
      id = R.id.lv_members;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.members_table_header;
      LinearLayoutCompat membersTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (membersTableHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a ConstraintLayout.
      return new ClassroomMembersListViewBinding((ConstraintLayout) rootView, membersList,
          membersTableHeader);
    }
    // id still holds whichever of the two lookups failed, resolved here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
