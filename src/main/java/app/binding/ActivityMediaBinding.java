/*
 * Holds typed references to the views of the activity_media layout so callers need no repeated
 * lookups. A caller either passes a LayoutInflater to inflate, which inflates that layout and
 * hands its root to bind, or passes an existing root straight to bind. bind looks up twelve
 * children beneath the root and reuses the root itself as the media field. It then either returns
 * a fully populated binding or throws, naming the first view it could not find; the binding stores
 * references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.ToggleImageButton;

public final class ActivityMediaBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the same
   * object as media.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final ToggleImageButton btnTogglePlay;

  @NonNull
  public final ImageButton btnTopBarBack;

  @NonNull
  public final Guideline guideLineBottomBarRight;

  /**
   * Not looked up by id: bind assigns the root view here, so media and rootView always refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout media;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView txtCurrent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout videoViewContainer;

  /**
   * Stores each reference as given with no checks; NonNull annotations are not enforced at run
   * time, so bind is the path that guarantees every field is non-null.
   */
  public ActivityMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageButton btnRefresh,
      @NonNull ToggleImageButton btnTogglePlay, @NonNull ImageButton btnTopBarBack,
      @NonNull Guideline guideLineBottomBarRight, @NonNull ConstraintLayout media,
      @NonNull SeekBar seekBar, @NonNull ConstraintLayout topBar, @NonNull TextView txtCurrent,
      @NonNull TextView txtTitle, @NonNull TextView txtTotal, @NonNull VideoView videoView,
      @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnRefresh = btnRefresh;
    this.btnTogglePlay = btnTogglePlay;
    this.btnTopBarBack = btnTopBarBack;
    this.guideLineBottomBarRight = guideLineBottomBarRight;
    this.media = media;
    this.seekBar = seekBar;
    this.topBar = topBar;
    this.txtCurrent = txtCurrent;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so bind always receives the
    // layout's own root rather than the parent; a given parent still supplies layout params. A
    // true flag requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    // Look up every required child view; leave the block at the first one that is missing.
    int id;
    // Lookups run in alphabetical order of the id names, and id always holds the id of the latest
    // attempt, so after a break it names the first missing view. For example, if seek_bar is
    // absent, the five lookups before it succeed and the message names seek_bar.
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_toggle_play;
      ToggleImageButton btnTogglePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePlay == null) {
        break missingId;
      }

      id = R.id.btn_top_bar_back;
      ImageButton btnTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarBack == null) {
        break missingId;
      }

      id = R.id.guide_line_bottom_bar_right;
      Guideline guideLineBottomBarRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottomBarRight == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout media = (ConstraintLayout) rootView;

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_current;
      TextView txtCurrent = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_container;
      FrameLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      return new ActivityMediaBinding((ConstraintLayout) rootView, bottomBar, btnRefresh,
          btnTogglePlay, btnTopBarBack, guideLineBottomBarRight, media, seekBar, topBar, txtCurrent,
          txtTitle, txtTotal, videoView, videoViewContainer);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
