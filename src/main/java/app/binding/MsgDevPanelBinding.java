/*
 * Keeps direct references to all 63 controls of the msg_dev_panel layout so callers can reach its
 * buttons and toggles without searching the view tree again. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up each control by resource ID, casts the
 * root to ScrollView and hands everything to the constructor. The result is immutable, since every
 * field is final and set once. A layout edit that drops or renames any of these IDs makes bind
 * throw at runtime, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldalix.onlineclassroom.R;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot. The 63 control fields
 * are 58 Buttons and 5 ToggleButtons, each filled by exactly one lookup in bind.
 */
public final class MsgDevPanelBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts it to ScrollView, so the layout root must stay a
   * ScrollView or binding fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Bound to R.id.btn_agora, the first ID bind checks; if it is absent, the error names it even
   * when other IDs are also missing.
   */
  @NonNull
  public final Button agoraButton;

  /**
   * Declared as ToggleButton, so the layout must give btn_all_toggle_speakable a ToggleButton or
   * subclass. Another widget class fails at the assignment in bind.
   */
  @NonNull
  public final ToggleButton allSpeakableToggle;

  @NonNull
  public final ToggleButton allStageToggle;

  /**
   * The seven camZone buttons map to btn_dev_cam_zone_b, _g_c, _g_e, _g_s, _l, _r and _t. The
   * capital letters in each field name copy that ID suffix.
   */
  @NonNull
  public final Button camZoneBButton;

  @NonNull
  public final Button camZoneGCButton;

  @NonNull
  public final Button camZoneGEButton;

  @NonNull
  public final Button camZoneGSButton;

  @NonNull
  public final Button camZoneLButton;

  @NonNull
  public final Button camZoneRButton;

  @NonNull
  public final Button camZoneTButton;

  /**
   * The six close buttons are bound to IDs spelled "clos", not "close". For example,
   * closePdfButton comes from btn_dev_clos_pdf, so search the layout with the shorter spelling.
   */
  @NonNull
  public final Button closeCdTimerButton;

  @NonNull
  public final Button closeMediaButton;

  @NonNull
  public final Button closeNsbcwButton;

  @NonNull
  public final Button closeNsbhwButton;

  @NonNull
  public final Button closePdfButton;

  @NonNull
  public final Button closePptButton;

  /**
   * Bound to btn_dev_decrease_trophy. It sits with increaseTrophyButton and trophyTo99Button,
   * which come from btn_dev_increase_trophy and btn_dev_trophy_to_99.
   */
  @NonNull
  public final Button decreaseTrophyButton;

  /**
   * Bound to btn_dev_hide_camera_zone; its field name reorders nothing and drops only the btn_dev_
   * prefix.
   */
  @NonNull
  public final Button hideCameraZoneButton;

  @NonNull
  public final Button increaseTrophyButton;

  /**
   * Each of the open, close, mini, maxi, norm and move groups has one button per suffix: cdtimer,
   * media, nsbcw, nsbhw, pdf and ppt. That makes 36 buttons. A new suffix needs six new fields,
   * constructor parameters and lookups.
   */
  @NonNull
  public final Button maxiCdTimerButton;

  @NonNull
  public final Button maxiMediaButton;

  @NonNull
  public final Button maxiNsbcwButton;

  @NonNull
  public final Button maxiNsbhwButton;

  @NonNull
  public final Button maxiPdfButton;

  @NonNull
  public final Button maxiPptButton;

  @NonNull
  public final Button micConnectedButton;

  /**
   * Bound to btn_dev_mic_connection_request_from_teacher. The field name is shorter than the ID,
   * so search for the ID when tracing it in the layout.
   */
  @NonNull
  public final Button micConnectionRequestButton;

  @NonNull
  public final Button micDisconnectedButton;

  /**
   * The mini group uses IDs with btn_dev_mini_ followed by the same six suffixes as the maxi
   * group.
   */
  @NonNull
  public final Button miniCdTimerButton;

  @NonNull
  public final Button miniMediaButton;

  @NonNull
  public final Button miniNsbcwButton;

  @NonNull
  public final Button miniNsbhwButton;

  @NonNull
  public final Button miniPdfButton;

  @NonNull
  public final Button miniPptButton;

  /**
   * The move group uses IDs with btn_dev_move_ followed by the same six suffixes.
   */
  @NonNull
  public final Button moveCdTimerButton;

  @NonNull
  public final Button moveMediaButton;

  @NonNull
  public final Button moveNsbcwButton;

  @NonNull
  public final Button moveNsbhwButton;

  @NonNull
  public final Button movePdfButton;

  @NonNull
  public final Button movePptButton;

  /**
   * The norm group uses IDs with btn_dev_norm_ followed by the same six suffixes.
   */
  @NonNull
  public final Button normCdTimerButton;

  @NonNull
  public final Button normMediaButton;

  @NonNull
  public final Button normNsbcwButton;

  @NonNull
  public final Button normNsbhwButton;

  @NonNull
  public final Button normPdfButton;

  @NonNull
  public final Button normPptButton;

  /**
   * The open group uses IDs with btn_dev_open_ followed by the same six suffixes.
   */
  @NonNull
  public final Button openCdTimerButton;

  @NonNull
  public final Button openMediaButton;

  @NonNull
  public final Button openNsbcwButton;

  @NonNull
  public final Button openNsbhwButton;

  @NonNull
  public final Button openPdfButton;

  @NonNull
  public final Button openPptButton;

  /**
   * Bound to btn_dev_pin_all_cameras.
   */
  @NonNull
  public final Button pinAllCamerasButton;

  /**
   * Bound to btn_dev_random_resize_pdf.
   */
  @NonNull
  public final Button randomResizePdfButton;

  /**
   * Bound to btn_dev_reset_my_mic_connection_remaining_time_to_1min, the longest ID in the layout;
   * the field name keeps only part of it.
   */
  @NonNull
  public final Button resetMicTimeButton;

  /**
   * This and teacherRefuseMicButton come from btn_dev_teacher_accept_mic_connection and
   * btn_dev_teacher_refuse_mic_connection.
   */
  @NonNull
  public final Button teacherAcceptMicButton;

  @NonNull
  public final Button teacherRefuseMicButton;

  @NonNull
  public final Button trophyTo99Button;

  /**
   * Bound to btn_dev_window_history.
   */
  @NonNull
  public final Button windowHistoryButton;

  /**
   * The three self toggles come from btn_self_toggle_actionable, btn_self_toggle_speakable and
   * btn_self_toggle_stage. They lack the btn_dev_ prefix, like the two all toggles and the agora
   * and trtc buttons.
   */
  @NonNull
  public final ToggleButton selfActionableToggle;

  @NonNull
  public final ToggleButton selfSpeakableToggle;

  @NonNull
  public final ToggleButton selfStageToggle;

  /**
   * Bound to btn_trtc, the last lookup in bind. Because lookups stop at the first missing ID, its
   * absence is reported only when all 62 earlier IDs are present.
   */
  @NonNull
  public final Button trtcButton;

  /**
   * Parameter order must match the argument list in bind exactly. Most parameters share the type
   * Button, so swapping two still compiles but wires a control to the wrong field.
   */
  public MsgDevPanelBinding(@NonNull ScrollView rootView, @NonNull Button agoraButton,
      @NonNull ToggleButton allSpeakableToggle, @NonNull ToggleButton allStageToggle,
      @NonNull Button camZoneBButton, @NonNull Button camZoneGCButton,
      @NonNull Button camZoneGEButton, @NonNull Button camZoneGSButton,
      @NonNull Button camZoneLButton, @NonNull Button camZoneRButton,
      @NonNull Button camZoneTButton, @NonNull Button closeCdTimerButton,
      @NonNull Button closeMediaButton, @NonNull Button closeNsbcwButton,
      @NonNull Button closeNsbhwButton, @NonNull Button closePdfButton,
      @NonNull Button closePptButton, @NonNull Button decreaseTrophyButton,
      @NonNull Button hideCameraZoneButton, @NonNull Button increaseTrophyButton,
      @NonNull Button maxiCdTimerButton, @NonNull Button maxiMediaButton,
      @NonNull Button maxiNsbcwButton, @NonNull Button maxiNsbhwButton,
      @NonNull Button maxiPdfButton, @NonNull Button maxiPptButton,
      @NonNull Button micConnectedButton, @NonNull Button micConnectionRequestButton,
      @NonNull Button micDisconnectedButton, @NonNull Button miniCdTimerButton,
      @NonNull Button miniMediaButton, @NonNull Button miniNsbcwButton,
      @NonNull Button miniNsbhwButton, @NonNull Button miniPdfButton,
      @NonNull Button miniPptButton, @NonNull Button moveCdTimerButton,
      @NonNull Button moveMediaButton, @NonNull Button moveNsbcwButton,
      @NonNull Button moveNsbhwButton, @NonNull Button movePdfButton,
      @NonNull Button movePptButton, @NonNull Button normCdTimerButton,
      @NonNull Button normMediaButton, @NonNull Button normNsbcwButton,
      @NonNull Button normNsbhwButton, @NonNull Button normPdfButton,
      @NonNull Button normPptButton, @NonNull Button openCdTimerButton,
      @NonNull Button openMediaButton, @NonNull Button openNsbcwButton,
      @NonNull Button openNsbhwButton, @NonNull Button openPdfButton,
      @NonNull Button openPptButton, @NonNull Button pinAllCamerasButton,
      @NonNull Button randomResizePdfButton, @NonNull Button resetMicTimeButton,
      @NonNull Button teacherAcceptMicButton, @NonNull Button teacherRefuseMicButton,
      @NonNull Button trophyTo99Button, @NonNull Button windowHistoryButton,
      @NonNull ToggleButton selfActionableToggle, @NonNull ToggleButton selfSpeakableToggle,
      @NonNull ToggleButton selfStageToggle, @NonNull Button trtcButton) {
    // The @NonNull marks are read by tools only. The constructor stores whatever it receives, so
    // non-null fields depend on bind having checked each lookup.
    this.rootView = rootView;
    this.agoraButton = agoraButton;
    this.allSpeakableToggle = allSpeakableToggle;
    this.allStageToggle = allStageToggle;
    this.camZoneBButton = camZoneBButton;
    this.camZoneGCButton = camZoneGCButton;
    this.camZoneGEButton = camZoneGEButton;
    this.camZoneGSButton = camZoneGSButton;
    this.camZoneLButton = camZoneLButton;
    this.camZoneRButton = camZoneRButton;
    this.camZoneTButton = camZoneTButton;
    this.closeCdTimerButton = closeCdTimerButton;
    this.closeMediaButton = closeMediaButton;
    this.closeNsbcwButton = closeNsbcwButton;
    this.closeNsbhwButton = closeNsbhwButton;
    this.closePdfButton = closePdfButton;
    this.closePptButton = closePptButton;
    this.decreaseTrophyButton = decreaseTrophyButton;
    this.hideCameraZoneButton = hideCameraZoneButton;
    this.increaseTrophyButton = increaseTrophyButton;
    this.maxiCdTimerButton = maxiCdTimerButton;
    this.maxiMediaButton = maxiMediaButton;
    this.maxiNsbcwButton = maxiNsbcwButton;
    this.maxiNsbhwButton = maxiNsbhwButton;
    this.maxiPdfButton = maxiPdfButton;
    this.maxiPptButton = maxiPptButton;
    this.micConnectedButton = micConnectedButton;
    this.micConnectionRequestButton = micConnectionRequestButton;
    this.micDisconnectedButton = micDisconnectedButton;
    this.miniCdTimerButton = miniCdTimerButton;
    this.miniMediaButton = miniMediaButton;
    this.miniNsbcwButton = miniNsbcwButton;
    this.miniNsbhwButton = miniNsbhwButton;
    this.miniPdfButton = miniPdfButton;
    this.miniPptButton = miniPptButton;
    this.moveCdTimerButton = moveCdTimerButton;
    this.moveMediaButton = moveMediaButton;
    this.moveNsbcwButton = moveNsbcwButton;
    this.moveNsbhwButton = moveNsbhwButton;
    this.movePdfButton = movePdfButton;
    this.movePptButton = movePptButton;
    this.normCdTimerButton = normCdTimerButton;
    this.normMediaButton = normMediaButton;
    this.normNsbcwButton = normNsbcwButton;
    this.normNsbhwButton = normNsbhwButton;
    this.normPdfButton = normPdfButton;
    this.normPptButton = normPptButton;
    this.openCdTimerButton = openCdTimerButton;
    this.openMediaButton = openMediaButton;
    this.openNsbcwButton = openNsbcwButton;
    this.openNsbhwButton = openNsbhwButton;
    this.openPdfButton = openPdfButton;
    this.openPptButton = openPptButton;
    this.pinAllCamerasButton = pinAllCamerasButton;
    this.randomResizePdfButton = randomResizePdfButton;
    this.resetMicTimeButton = resetMicTimeButton;
    this.teacherAcceptMicButton = teacherAcceptMicButton;
    this.teacherRefuseMicButton = teacherRefuseMicButton;
    this.trophyTo99Button = trophyTo99Button;
    this.windowHistoryButton = windowHistoryButton;
    this.selfActionableToggle = selfActionableToggle;
    this.selfSpeakableToggle = selfSpeakableToggle;
    this.selfStageToggle = selfStageToggle;
    this.trtcButton = trtcButton;
  }

  /**
   * Returns the same ScrollView instance on every call. Declaring ScrollView narrows ViewBinding's
   * View return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates msg_dev_panel and binds it in one step. When attachToParent is true, parent must be
   * non-null because addView is then called on it.
   */
  @NonNull
  public static MsgDevPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the view. inflate then returns the layout's own root, which bind needs. With true
    // it would return parent, and bind would try to cast parent to ScrollView.
    View root = inflater.inflate(R.layout.msg_dev_panel, parent, false);
    // Attaching happens here instead of inside inflate so that root keeps pointing at the layout's
    // own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in parent; the exception still reaches the
    // caller.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView holding all 63 IDs, including one inflated
   * elsewhere. It returns a new binding on each call and throws NullPointerException instead of
   * returning null.
   */
  @NonNull
  public static MsgDevPanelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup
    // and its resource name is reported.
    int id;
    // The labeled block lets every failed check skip the constructor call and fall through to the
    // error code. id still holds the ID just tried. Example: with btn_dev_clos_media absent, every
    // lookup from btn_agora through btn_dev_clos_cdtimer succeeds. id equals
    // R.id.btn_dev_clos_media when break runs, and the message names that ID.
    missingId: {
      // id is assigned before each lookup, so a break always leaves it pointing at the failing ID.
      id = R.id.btn_agora;
      // findChildViewById returns null when no descendant has the ID. The result is cast to the
      // variable's type, so a view of the wrong class throws ClassCastException here instead of
      // taking the break.
      Button agoraButton = ViewBindings.findChildViewById(rootView, id);
      if (agoraButton == null) {
        break missingId;
      }

      id = R.id.btn_all_toggle_speakable;
      // The declared type ToggleButton is what enforces the toggle class; the null check only
      // tests presence.
      ToggleButton allSpeakableToggle = ViewBindings.findChildViewById(rootView, id);
      if (allSpeakableToggle == null) {
        break missingId;
      }

      id = R.id.btn_all_toggle_stage;
      ToggleButton allStageToggle = ViewBindings.findChildViewById(rootView, id);
      if (allStageToggle == null) {
        break missingId;
      }

      // The camZone lookups run in alphabetical ID order, like the rest of the block, so the
      // reported ID is the alphabetically first missing one.
      id = R.id.btn_dev_cam_zone_b;
      Button camZoneBButton = ViewBindings.findChildViewById(rootView, id);
      if (camZoneBButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_cam_zone_g_c;
      Button camZoneGCButton = ViewBindings.findChildViewById(rootView, id);
      if (camZoneGCButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_cam_zone_g_e;
      Button camZoneGEButton = ViewBindings.findChildViewById(rootView, id);
      if (camZoneGEButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_cam_zone_g_s;
      Button camZoneGSButton = ViewBindings.findChildViewById(rootView, id);
      if (camZoneGSButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_cam_zone_l;
      Button camZoneLButton = ViewBindings.findChildViewById(rootView, id);
      if (camZoneLButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_cam_zone_r;
      Button camZoneRButton = ViewBindings.findChildViewById(rootView, id);
      if (camZoneRButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_cam_zone_t;
      Button camZoneTButton = ViewBindings.findChildViewById(rootView, id);
      if (camZoneTButton == null) {
        break missingId;
      }

      // The close group's IDs use the "clos" spelling; renaming them in the layout means editing
      // these lookups too.
      id = R.id.btn_dev_clos_cdtimer;
      Button closeCdTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCdTimerButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_clos_media;
      Button closeMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (closeMediaButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_clos_nsbcw;
      Button closeNsbcwButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNsbcwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_clos_nsbhw;
      Button closeNsbhwButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNsbhwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_clos_pdf;
      Button closePdfButton = ViewBindings.findChildViewById(rootView, id);
      if (closePdfButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_clos_ppt;
      Button closePptButton = ViewBindings.findChildViewById(rootView, id);
      if (closePptButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_decrease_trophy;
      Button decreaseTrophyButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseTrophyButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_hide_camera_zone;
      Button hideCameraZoneButton = ViewBindings.findChildViewById(rootView, id);
      if (hideCameraZoneButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_increase_trophy;
      Button increaseTrophyButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseTrophyButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_maxi_cdtimer;
      Button maxiCdTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (maxiCdTimerButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_maxi_media;
      Button maxiMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (maxiMediaButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_maxi_nsbcw;
      Button maxiNsbcwButton = ViewBindings.findChildViewById(rootView, id);
      if (maxiNsbcwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_maxi_nsbhw;
      Button maxiNsbhwButton = ViewBindings.findChildViewById(rootView, id);
      if (maxiNsbhwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_maxi_pdf;
      Button maxiPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (maxiPdfButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_maxi_ppt;
      Button maxiPptButton = ViewBindings.findChildViewById(rootView, id);
      if (maxiPptButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mic_connected;
      Button micConnectedButton = ViewBindings.findChildViewById(rootView, id);
      if (micConnectedButton == null) {
        break missingId;
      }

      // The ID is the full btn_dev_mic_connection_request_from_teacher, while the local variable
      // and field use the shorter name.
      id = R.id.btn_dev_mic_connection_request_from_teacher;
      Button micConnectionRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (micConnectionRequestButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mic_disconnected;
      Button micDisconnectedButton = ViewBindings.findChildViewById(rootView, id);
      if (micDisconnectedButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mini_cdtimer;
      Button miniCdTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (miniCdTimerButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mini_media;
      Button miniMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (miniMediaButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mini_nsbcw;
      Button miniNsbcwButton = ViewBindings.findChildViewById(rootView, id);
      if (miniNsbcwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mini_nsbhw;
      Button miniNsbhwButton = ViewBindings.findChildViewById(rootView, id);
      if (miniNsbhwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mini_pdf;
      Button miniPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPdfButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_mini_ppt;
      Button miniPptButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPptButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_move_cdtimer;
      Button moveCdTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (moveCdTimerButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_move_media;
      Button moveMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (moveMediaButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_move_nsbcw;
      Button moveNsbcwButton = ViewBindings.findChildViewById(rootView, id);
      if (moveNsbcwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_move_nsbhw;
      Button moveNsbhwButton = ViewBindings.findChildViewById(rootView, id);
      if (moveNsbhwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_move_pdf;
      Button movePdfButton = ViewBindings.findChildViewById(rootView, id);
      if (movePdfButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_move_ppt;
      Button movePptButton = ViewBindings.findChildViewById(rootView, id);
      if (movePptButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_norm_cdtimer;
      Button normCdTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (normCdTimerButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_norm_media;
      Button normMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (normMediaButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_norm_nsbcw;
      Button normNsbcwButton = ViewBindings.findChildViewById(rootView, id);
      if (normNsbcwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_norm_nsbhw;
      Button normNsbhwButton = ViewBindings.findChildViewById(rootView, id);
      if (normNsbhwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_norm_pdf;
      Button normPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (normPdfButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_norm_ppt;
      Button normPptButton = ViewBindings.findChildViewById(rootView, id);
      if (normPptButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_open_cdtimer;
      Button openCdTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (openCdTimerButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_open_media;
      Button openMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (openMediaButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_open_nsbcw;
      Button openNsbcwButton = ViewBindings.findChildViewById(rootView, id);
      if (openNsbcwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_open_nsbhw;
      Button openNsbhwButton = ViewBindings.findChildViewById(rootView, id);
      if (openNsbhwButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_open_pdf;
      Button openPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (openPdfButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_open_ppt;
      Button openPptButton = ViewBindings.findChildViewById(rootView, id);
      if (openPptButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_pin_all_cameras;
      Button pinAllCamerasButton = ViewBindings.findChildViewById(rootView, id);
      if (pinAllCamerasButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_random_resize_pdf;
      Button randomResizePdfButton = ViewBindings.findChildViewById(rootView, id);
      if (randomResizePdfButton == null) {
        break missingId;
      }

      // A typo in this long ID is a compile error here, because R.id has no such field.
      id = R.id.btn_dev_reset_my_mic_connection_remaining_time_to_1min;
      Button resetMicTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (resetMicTimeButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_teacher_accept_mic_connection;
      Button teacherAcceptMicButton = ViewBindings.findChildViewById(rootView, id);
      if (teacherAcceptMicButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_teacher_refuse_mic_connection;
      Button teacherRefuseMicButton = ViewBindings.findChildViewById(rootView, id);
      if (teacherRefuseMicButton == null) {
        break missingId;
      }

      id = R.id.btn_dev_trophy_to_99;
      Button trophyTo99Button = ViewBindings.findChildViewById(rootView, id);
      if (trophyTo99Button == null) {
        break missingId;
      }

      id = R.id.btn_dev_window_history;
      Button windowHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (windowHistoryButton == null) {
        break missingId;
      }

      // The three self toggles are checked after every btn_dev_ button, following the alphabetical
      // order of their IDs.
      id = R.id.btn_self_toggle_actionable;
      ToggleButton selfActionableToggle = ViewBindings.findChildViewById(rootView, id);
      if (selfActionableToggle == null) {
        break missingId;
      }

      id = R.id.btn_self_toggle_speakable;
      ToggleButton selfSpeakableToggle = ViewBindings.findChildViewById(rootView, id);
      if (selfSpeakableToggle == null) {
        break missingId;
      }

      id = R.id.btn_self_toggle_stage;
      ToggleButton selfStageToggle = ViewBindings.findChildViewById(rootView, id);
      if (selfStageToggle == null) {
        break missingId;
      }

      // The final check; passing it means all 63 lookups returned views.
      id = R.id.btn_trtc;
      Button trtcButton = ViewBindings.findChildViewById(rootView, id);
      if (trtcButton == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast requires the layout root
      // to be a ScrollView, and the arguments follow the constructor's parameter order.
      return new MsgDevPanelBinding((ScrollView) rootView, agoraButton, allSpeakableToggle,
          allStageToggle, camZoneBButton, camZoneGCButton, camZoneGEButton, camZoneGSButton,
          camZoneLButton, camZoneRButton, camZoneTButton, closeCdTimerButton, closeMediaButton,
          closeNsbcwButton, closeNsbhwButton, closePdfButton, closePptButton, decreaseTrophyButton,
          hideCameraZoneButton, increaseTrophyButton, maxiCdTimerButton, maxiMediaButton,
          maxiNsbcwButton, maxiNsbhwButton, maxiPdfButton, maxiPptButton, micConnectedButton,
          micConnectionRequestButton, micDisconnectedButton, miniCdTimerButton, miniMediaButton,
          miniNsbcwButton, miniNsbhwButton, miniPdfButton, miniPptButton, moveCdTimerButton,
          moveMediaButton, moveNsbcwButton, moveNsbhwButton, movePdfButton, movePptButton,
          normCdTimerButton, normMediaButton, normNsbcwButton, normNsbhwButton, normPdfButton,
          normPptButton, openCdTimerButton, openMediaButton, openNsbcwButton, openNsbhwButton,
          openPdfButton, openPptButton, pinAllCamerasButton, randomResizePdfButton,
          resetMicTimeButton, teacherAcceptMicButton, teacherRefuseMicButton, trophyTo99Button,
          windowHistoryButton, selfActionableToggle, selfSpeakableToggle, selfStageToggle,
          trtcButton);
    }
    // Reached only through a break. getResourceName gives a name of the form package:id/btn_trtc,
    // which is easier to match against the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name, so a missing btn_agora is reported
    // by its ID name rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
