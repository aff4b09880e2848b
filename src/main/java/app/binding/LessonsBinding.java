/*
 * Wraps the inflated lessons layout so callers get typed references to its views. inflate builds
 * the layout detached, adds it to the parent on request and passes the root to bind, which finds
 * each child by ID and constructs the binding in one step. Four children are required, and bind
 * throws when one is absent; five others are optional and stored as null when missing. The
 * calendar child is wrapped in its own CalendarViewBinding, so this binding nests another.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class LessonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final ImageView bannerLeft;

  @Nullable
  public final ImageView bannerRight;

  @Nullable
  public final ConstraintLayout bannerZone;

  @Nullable
  public final View bgLessonsViewPickedDateDisplay;

  @NonNull
  public final ImageView imgTipsNoLessons;

  @NonNull
  public final CalendarViewBinding lessonsCalendarView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Nullable
  public final TextView txtPickedDate;

  public LessonsBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView bannerLeft,
      @Nullable ImageView bannerRight, @Nullable ConstraintLayout bannerZone,
      @Nullable View bgLessonsViewPickedDateDisplay, @NonNull ImageView imgTipsNoLessons,
      @NonNull CalendarViewBinding lessonsCalendarView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefresh, @Nullable TextView txtPickedDate) {
    this.rootView = rootView;
    this.bannerLeft = bannerLeft;
    this.bannerRight = bannerRight;
    this.bannerZone = bannerZone;
    this.bgLessonsViewPickedDateDisplay = bgLessonsViewPickedDateDisplay;
    this.imgTipsNoLessons = imgTipsNoLessons;
    this.lessonsCalendarView = lessonsCalendarView;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.txtPickedDate = txtPickedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the layout root rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonsBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first, so a break leaves id holding the first missing view's
    // ID, and later views are not looked up.
    missingId: {
      // Optional views, may be null
      ImageView bannerLeft = ViewBindings.findChildViewById(rootView, R.id.banner_left);
      ImageView bannerRight = ViewBindings.findChildViewById(rootView, R.id.banner_right);
      ConstraintLayout bannerZone = ViewBindings.findChildViewById(rootView, R.id.banner_zone);
      View bgLessonsViewPickedDateDisplay = ViewBindings.findChildViewById(rootView,
          R.id.bg_lessons_view_picked_date_display);

      id = R.id.img_tips_no_lessons;
      ImageView imgTipsNoLessons = ViewBindings.findChildViewById(rootView, id);
      if (imgTipsNoLessons == null) {
        break missingId;
      }

      id = R.id.lessons_calendar_view;
      View lessonsCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (lessonsCalendarView == null) {
        break missingId;
      }
      // Example: if lessons_calendar_view exists, its view is passed here. If it is absent, the
      // break above has already fired and the exception names lessons_calendar_view.
      CalendarViewBinding binding_lessonsCalendarView = CalendarViewBinding.bind(lessonsCalendarView);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Optional view, may be null
      TextView txtPickedDate = ViewBindings.findChildViewById(rootView, R.id.txt_picked_date);

      // Reached only after all four required lookups succeed. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new LessonsBinding((ConstraintLayout) rootView, bannerLeft, bannerRight, bannerZone,
          bgLessonsViewPickedDateDisplay, imgTipsNoLessons, binding_lessonsCalendarView, list,
          swipeRefresh, txtPickedDate);
    }
    // Converts the int ID into its package:type/entry resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
