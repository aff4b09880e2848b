/*
 * Binds the contacts list layout: a LinearLayout root with a new-conversation button, a search bar
 * with an edit field and an end spacer, an empty-state text and a list inside a refresh layout.
 * Only bind is offered, so the caller supplies the inflated root. bind looks up the required
 * children by id and reuses the root itself as contentLayout, so that field and rootView point to
 * one object. A missing child ends binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Fields are final and are assigned once by the constructor.
 */
public final class ContactsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton newConvButton;

  /**
   * This is not a child view: bind casts the root and passes it here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout searchBarLayout;

  @NonNull
  public final EditText searchEdit;

  /**
   * Bound from empty_tips.
   */
  @NonNull
  public final TextView emptyTipsText;

  /**
   * Bound from the id list.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  /**
   * Bound from spacer_end_of_search.
   */
  @NonNull
  public final Space endSpacer;

  /**
   * Accepts the root twice, once as rootView and once as contentLayout, and stores both without
   * checks.
   */
  public ContactsListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton newConvButton,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout searchBarLayout,
      @NonNull EditText searchEdit, @NonNull TextView emptyTipsText,
      @NonNull RecyclerView contactList, @NonNull SwipeRefreshLayout swipeRefresher,
      @NonNull Space endSpacer) {
    this.rootView = rootView;
    this.newConvButton = newConvButton;
    this.contentLayout = contentLayout;
    this.searchBarLayout = searchBarLayout;
    this.searchEdit = searchEdit;
    this.emptyTipsText = emptyTipsText;
    this.contactList = contactList;
    this.swipeRefresher = swipeRefresher;
    this.endSpacer = endSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_new_conv;
      ImageButton newConvButton = ViewBindings.findChildViewById(rootView, id);
      if (newConvButton == null) {
        break missingId;
      }

      // No lookup happens here; if the root is not a LinearLayout, this cast throws
      // ClassCastException after btn_new_conv was found and before the other checks run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Example: if contacts_list_search_bar is absent, id holds it at the break and the message
      // names it, even though the root cast above has already succeeded.
      id = R.id.contacts_list_search_bar;
      ConstraintLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.empty_tips;
      TextView emptyTipsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout swipeRefresher = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresher == null) {
        break missingId;
      }

      id = R.id.spacer_end_of_search;
      Space endSpacer = ViewBindings.findChildViewById(rootView, id);
      if (endSpacer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both arguments are the same
      // view.
      return new ContactsListBinding((LinearLayout) rootView, newConvButton, contentLayout,
          searchBarLayout, searchEdit, emptyTipsText, contactList, swipeRefresher, endSpacer);
    }
    // The id is resolved to its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
