/*
 * Binds a tab screen made of two radio buttons in a SegmentedGroup, two included lists each
 * wrapped in its own ContactsListBinding, and two views that may be absent. There is no inflate
 * method, so the layout is inflated elsewhere and its root is passed to bind. bind checks each
 * required id in turn and throws with the name of the first one missing. It stores null for the
 * fragment container and the info zone when they are not found.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ContactsTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnClasses;

  @NonNull
  public final RadioButton btnTeachers;

  @NonNull
  public final ContactsListBinding classesList;

  /**
   * May be null: bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final FragmentContainerView contactFragmentContainer;

  @NonNull
  public final ContactsListBinding contactsList;

  @Nullable
  public final View infoZone;

  @NonNull
  public final SegmentedGroup segmentedBar;

  public ContactsTabsBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton btnClasses,
      @NonNull RadioButton btnTeachers, @NonNull ContactsListBinding classesList,
      @Nullable FragmentContainerView contactFragmentContainer,
      @NonNull ContactsListBinding contactsList, @Nullable View infoZone,
      @NonNull SegmentedGroup segmentedBar) {
    this.rootView = rootView;
    this.btnClasses = btnClasses;
    this.btnTeachers = btnTeachers;
    this.classesList = classesList;
    this.contactFragmentContainer = contactFragmentContainer;
    this.contactsList = contactsList;
    this.infoZone = infoZone;
    this.segmentedBar = segmentedBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_classes;
      RadioButton btnClasses = ViewBindings.findChildViewById(rootView, id);
      if (btnClasses == null) {
        break missingId;
      }

      id = R.id.btn_teachers;
      RadioButton btnTeachers = ViewBindings.findChildViewById(rootView, id);
      if (btnTeachers == null) {
        break missingId;
      }

      id = R.id.classes_list;
      // The included list is first found as a plain View, and it is passed to
      // ContactsListBinding.bind only after the null check, so a missing include is reported by
      // this method under its own id.
      View classesList = ViewBindings.findChildViewById(rootView, id);
      if (classesList == null) {
        break missingId;
      }
      ContactsListBinding binding_classesList = ContactsListBinding.bind(classesList);

      // Looked up with a literal id and without assigning id, so a missing container never leads
      // to the throw below.
      FragmentContainerView contactFragmentContainer = ViewBindings.findChildViewById(rootView,
          R.id.contact_fragment_container);

      id = R.id.contacts_list;
      View contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }
      ContactsListBinding binding_contactsList = ContactsListBinding.bind(contactsList);

      // Same optional pattern as the fragment container: a missing info_zone leaves infoZone null
      // and binding goes on.
      View infoZone = ViewBindings.findChildViewById(rootView, R.id.info_zone);

      id = R.id.segmented_bar;
      SegmentedGroup segmentedBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentedBar == null) {
        break missingId;
      }

      return new ContactsTabsBinding((ConstraintLayout) rootView, btnClasses, btnTeachers,
          binding_classesList, contactFragmentContainer, binding_contactsList, infoZone,
          segmentedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
