/*
 * Binds the layout_popular_city_view_item layout, a ConstraintLayout root holding one required
 * Button; inflate inflates the layout and delegates to bind, which throws a NullPointerException
 * naming btn when that button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class PopularCityItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  public PopularCityItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only provides layout parameters, then adds the
    // root by hand; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_popular_city_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularCityItemBinding bind(@NonNull View rootView) {
    // With one required view no labeled block is needed; R.id.btn serves both for the lookup and
    // for the error message.
    Button button = ViewBindings.findChildViewById(rootView, R.id.btn);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PopularCityItemBinding((ConstraintLayout) rootView, button);
  }
}
