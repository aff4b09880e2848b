/*
 * Binds the city picker header: the located-city row, the popular-city label and the RecyclerView
 * of popular areas, plus two guidelines. bind finds all seven children by id in field order and
 * stops at the first missing one, throwing a NullPointerException with its resource name. inflate
 * only creates the layout and forwards it to bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class CityPickerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind requires both gl_end and gl_start, so removing either guideline from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imgLocateCityIs;

  /**
   * Only the view is bound here; this class attaches no adapter to it.
   */
  @NonNull
  public final RecyclerView popularAreaView;

  @NonNull
  public final TextView txtLocateCity;

  @NonNull
  public final TextView txtLocateCityIs;

  @NonNull
  public final TextView txtPopularCityIs;

  public CityPickerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView imgLocateCityIs,
      @NonNull RecyclerView popularAreaView, @NonNull TextView txtLocateCity,
      @NonNull TextView txtLocateCityIs, @NonNull TextView txtPopularCityIs) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imgLocateCityIs = imgLocateCityIs;
    this.popularAreaView = popularAreaView;
    this.txtLocateCity = txtLocateCity;
    this.txtLocateCityIs = txtLocateCityIs;
    this.txtPopularCityIs = txtPopularCityIs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header root itself, which bind needs,
    // rather than the parent. The parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.layout_city_picker_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPickerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.img_locate_city_is;
      ImageView imgLocateCityIs = ViewBindings.findChildViewById(rootView, id);
      if (imgLocateCityIs == null) {
        break missingId;
      }

      id = R.id.popular_area_view;
      RecyclerView popularAreaView = ViewBindings.findChildViewById(rootView, id);
      if (popularAreaView == null) {
        break missingId;
      }

      id = R.id.txt_locate_city;
      TextView txtLocateCity = ViewBindings.findChildViewById(rootView, id);
      if (txtLocateCity == null) {
        break missingId;
      }

      id = R.id.txt_locate_city_is;
      TextView txtLocateCityIs = ViewBindings.findChildViewById(rootView, id);
      if (txtLocateCityIs == null) {
        break missingId;
      }

      id = R.id.txt_popular_city_is;
      TextView txtPopularCityIs = ViewBindings.findChildViewById(rootView, id);
      if (txtPopularCityIs == null) {
        break missingId;
      }

      return new CityPickerHeaderBinding((ConstraintLayout) rootView, glEnd, glStart,
          imgLocateCityIs, popularAreaView, txtLocateCity, txtLocateCityIs, txtPopularCityIs);
    }
    // id still holds the value of the lookup that failed, because each lookup assigns id before
    // searching. For example, if popular_area_view is absent the message ends in
    // id/popular_area_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
