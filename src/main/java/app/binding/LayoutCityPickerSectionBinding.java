/*
 * Inflates or wraps the layout_city_picker_section layout, a ConstraintLayout whose one required
 * child is the txt text view, exposed as text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class LayoutCityPickerSectionBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView text;

  public LayoutCityPickerSectionBinding(ConstraintLayout root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflated with attachToRoot false, so parent contributes layout params only. addView runs when
   * attachToParent is true and needs a non-null parent.
   */
  public static LayoutCityPickerSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_city_picker_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when txt is found below rootView. Otherwise it throws naming txt, and a
   * root other than a ConstraintLayout throws at the cast.
   */
  public static LayoutCityPickerSectionBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutCityPickerSectionBinding((ConstraintLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
