/*
 * Binds a city entry of the city picker, exposing its button and its text. inflate builds the
 * layout_city_picker_city layout and hands it to bind, which looks up both children by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class CityPickerCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCity;

  @NonNull
  public final TextView txtCity;

  public CityPickerCityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCity,
      @NonNull TextView txtCity) {
    this.rootView = rootView;
    this.btnCity = btnCity;
    this.txtCity = txtCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickerCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_city_picker_city, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPickerCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      Button btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the layout root is a ConstraintLayout. It runs
      // only after both children have been found.
      return new CityPickerCityBinding((ConstraintLayout) rootView, btnCity, txtCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
