/*
 * Inflates or wraps one delivery address row: a ConstraintLayout with delete and edit buttons, a
 * RadioButton for the default flag, a separator view, and name, phone and address texts. inflate
 * hands the view to bind, which checks seven ids in a fixed order. It builds the binding only if
 * all are present, giving typed access to these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class LayoutDeliveryAddressListItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button btnDelete;

  public final Button btnEdit;

  /**
   * A RadioButton, not a Button, so callers can read and set its checked state.
   */
  public final RadioButton btnIsDefault;

  /**
   * Plain View, so any class with the split_line id satisfies the lookup.
   */
  public final View splitLine;

  public final TextView txtAddress;

  public final TextView txtName;

  public final TextView txtPhone;

  public LayoutDeliveryAddressListItemBinding(ConstraintLayout root,
      Button btnDelete, Button btnEdit, RadioButton btnIsDefault,
      View splitLine, TextView txtAddress, TextView txtName,
      TextView txtPhone) {
    this.root = root;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnIsDefault = btnIsDefault;
    this.splitLine = splitLine;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent is used for layout params even when not attaching. If attachToParent is true, it must
   * be non-null because addView is called on it.
   */
  public static LayoutDeliveryAddressListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_delivery_address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order btn_delete, btn_edit, btn_is_default, split_line, txt_address,
   * txt_name, txt_phone. The first null result stops the search and is the one reported.
   */
  public static LayoutDeliveryAddressListItemBinding bind(View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_is_default;
      RadioButton btnIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnIsDefault == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class throws ClassCastException
      // rather than the missing-view error.
      return new LayoutDeliveryAddressListItemBinding((ConstraintLayout) rootView, btnDelete, btnEdit,
          btnIsDefault, splitLine, txtAddress, txtName, txtPhone);
    }
    // For example, a row lacking txt_phone yields "Missing required view with ID:
    // com.aldalix.onlineclassroom:id/txt_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
