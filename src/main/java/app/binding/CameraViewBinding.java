/*
 * Holds typed references to the views of the camera_view layout so callers reach them by field
 * instead of repeated lookups. inflate creates the layout and hands its root to bind. bind finds
 * every required child by id in a fixed order. It then either builds an instance with all twelve
 * references or throws a NullPointerException naming the first id it could not find. The fields
 * are final and set once in the constructor, so a binding keeps pointing at the tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class CameraViewBinding
    implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView handUpImage;

  @NonNull
  public final ImageView micStateImage;

  @NonNull
  public final ImageView notActionableImage;

  @NonNull
  public final ImageView orgLogoImage;

  @NonNull
  public final ImageView networkQualityImage;

  @NonNull
  public final ImageView trophyImage;

  @NonNull
  public final TextView trophyNumberText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final FrameLayout videoViewContainer;

  @NonNull
  public final View resizerView;

  @NonNull
  public final View volumeBarView;

  /**
   * Stores the views exactly as given; only bind checks that they exist, so calling this directly
   * skips that check.
   */
  public CameraViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView handUpImage,
      @NonNull ImageView micStateImage, @NonNull ImageView notActionableImage,
      @NonNull ImageView orgLogoImage, @NonNull ImageView networkQualityImage,
      @NonNull ImageView trophyImage, @NonNull TextView trophyNumberText,
      @NonNull TextView userNameText, @NonNull FrameLayout videoViewContainer,
      @NonNull View resizerView, @NonNull View volumeBarView) {
    this.root = root;
    this.handUpImage = handUpImage;
    this.micStateImage = micStateImage;
    this.notActionableImage = notActionableImage;
    this.orgLogoImage = orgLogoImage;
    this.networkQualityImage = networkQualityImage;
    this.trophyImage = trophyImage;
    this.trophyNumberText = trophyNumberText;
    this.userNameText = userNameText;
    this.videoViewContainer = videoViewContainer;
    this.resizerView = resizerView;
    this.volumeBarView = volumeBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params suited to the
    // parent's type without being added yet; attaching then happens explicitly, and bind sees the
    // same root either way.
    View root = inflater.inflate(R.layout.camera_view, parent, false);
    // The parent is dereferenced only on this branch, so a null parent works only with
    // attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view in this order. For example, if img_hand_up is found but img_mic_state is not, the block
    // exits with id equal to R.id.img_mic_state, and none of the later ids are searched.
    missingId: {
      id = R.id.img_hand_up;
      ImageView handUpImage = ViewBindings.findChildViewById(rootView, id);
      if (handUpImage == null) {
        break missingId;
      }

      id = R.id.img_mic_state;
      ImageView micStateImage = ViewBindings.findChildViewById(rootView, id);
      if (micStateImage == null) {
        break missingId;
      }

      id = R.id.img_not_actionable;
      ImageView notActionableImage = ViewBindings.findChildViewById(rootView, id);
      if (notActionableImage == null) {
        break missingId;
      }

      id = R.id.img_org_logo;
      ImageView orgLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (orgLogoImage == null) {
        break missingId;
      }

      id = R.id.img_rtc_network_quality;
      ImageView networkQualityImage = ViewBindings.findChildViewById(rootView, id);
      if (networkQualityImage == null) {
        break missingId;
      }

      id = R.id.img_trophy;
      ImageView trophyImage = ViewBindings.findChildViewById(rootView, id);
      if (trophyImage == null) {
        break missingId;
      }

      id = R.id.txt_trophy_number;
      TextView trophyNumberText = ViewBindings.findChildViewById(rootView, id);
      if (trophyNumberText == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.video_view_container;
      FrameLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      id = R.id.view_resizer;
      View resizerView = ViewBindings.findChildViewById(rootView, id);
      if (resizerView == null) {
        break missingId;
      }

      id = R.id.volume_bar;
      View volumeBarView = ViewBindings.findChildViewById(rootView, id);
      if (volumeBarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all eleven children were found.
      return new CameraViewBinding((ConstraintLayout) rootView, handUpImage, micStateImage,
          notActionableImage, orgLogoImage, networkQualityImage, trophyImage, trophyNumberText,
          userNameText, videoViewContainer, resizerView, volumeBarView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message ends in something like id/img_mic_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
