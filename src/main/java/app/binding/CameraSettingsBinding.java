/*
 * Holds typed references to the camera settings screen's views: a ConstraintLayout root, two
 * Buttons, five Guidelines and four Switches. A caller hands an already built view tree to bind.
 * bind looks up each child by resource ID in a fixed order and constructs the holder only when all
 * eleven are found. Otherwise it throws, naming the first missing ID. Every field is final and set
 * once, so the holder stays tied to the tree it was bound to, and getRoot returns that tree's
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class CameraSettingsBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getRoot hands back this same
   * instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnQuitClassroom;

  @NonNull
  public final Guideline guideLineB;

  @NonNull
  public final Guideline guideLineL;

  @NonNull
  public final Guideline guideLineR;

  @NonNull
  public final Guideline guideLineT;

  @NonNull
  public final Guideline midLine;

  @NonNull
  public final Button rotateCamera;

  @NonNull
  public final Switch switchBackCamera;

  @NonNull
  public final Switch switchCamera;

  @NonNull
  public final Switch switchCameraMirror;

  @NonNull
  public final Switch switchMic;

  /**
   * Stores each reference as given with no null checks; the NonNull annotations only guide tooling
   * and are not enforced at run time, so a direct caller must supply every view itself, which bind
   * guarantees.
   */
  public CameraSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnQuitClassroom, @NonNull Guideline guideLineB,
      @NonNull Guideline guideLineL, @NonNull Guideline guideLineR, @NonNull Guideline guideLineT,
      @NonNull Guideline midLine, @NonNull Button rotateCamera, @NonNull Switch switchBackCamera,
      @NonNull Switch switchCamera, @NonNull Switch switchCameraMirror, @NonNull Switch switchMic) {
    this.rootView = rootView;
    this.btnQuitClassroom = btnQuitClassroom;
    this.guideLineB = guideLineB;
    this.guideLineL = guideLineL;
    this.guideLineR = guideLineR;
    this.guideLineT = guideLineT;
    this.midLine = midLine;
    this.rotateCamera = rotateCamera;
    this.switchBackCamera = switchBackCamera;
    this.switchCamera = switchCamera;
    this.switchCameraMirror = switchCameraMirror;
    this.switchMic = switchMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing all eleven IDs below. id always
   * holds the ID of the last lookup attempted, so when a break leaves the labeled block it names
   * the failing view. For example, if btn_quit_classroom and guide_line_b are found but
   * guide_line_l is not, the message ends with the resource name of guide_line_l.
   */
  @NonNull
  public static CameraSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.btn_quit_classroom;
      Button btnQuitClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitClassroom == null) {
        break missingId;
      }

      id = R.id.guide_line_b;
      Guideline guideLineB = ViewBindings.findChildViewById(rootView, id);
      if (guideLineB == null) {
        break missingId;
      }

      id = R.id.guide_line_l;
      Guideline guideLineL = ViewBindings.findChildViewById(rootView, id);
      if (guideLineL == null) {
        break missingId;
      }

      id = R.id.guide_line_r;
      Guideline guideLineR = ViewBindings.findChildViewById(rootView, id);
      if (guideLineR == null) {
        break missingId;
      }

      id = R.id.guide_line_t;
      Guideline guideLineT = ViewBindings.findChildViewById(rootView, id);
      if (guideLineT == null) {
        break missingId;
      }

      id = R.id.mid_line;
      Guideline midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.rotate_camera;
      Button rotateCamera = ViewBindings.findChildViewById(rootView, id);
      if (rotateCamera == null) {
        break missingId;
      }

      id = R.id.switch_back_camera;
      Switch switchBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchBackCamera == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      Switch switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.switch_camera_mirror;
      Switch switchCameraMirror = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraMirror == null) {
        break missingId;
      }

      id = R.id.switch_mic;
      Switch switchMic = ViewBindings.findChildViewById(rootView, id);
      if (switchMic == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast comes last, so a root of another type
      // fails with ClassCastException rather than the missing-view error.
      return new CameraSettingsBinding((ConstraintLayout) rootView, btnQuitClassroom, guideLineB,
          guideLineL, guideLineR, guideLineT, midLine, rotateCamera, switchBackCamera, switchCamera,
          switchCameraMirror, switchMic);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable; only the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
