/*
 * Turns the view tree of R.layout.activity_classroom into one object of typed, final references,
 * so callers avoid their own id lookups. Data flows one way: either inflate method builds the tree
 * and passes its root to bind, and bind resolves the ids in a fixed order before calling the
 * constructor once. Nothing is shared between instances, and nothing is looked up again after
 * construction. When an id cannot be found, bind reports only the first one it missed and builds
 * nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.ForZone;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;
import com.aldalix.onlineclassroom.view.classroom.ClassroomMembersListView;
import com.aldalix.onlineclassroom.view.classroom.CloudDiscWindow;
import com.aldalix.onlineclassroom.view.classroom.CursorBlackboard;
import com.aldalix.onlineclassroom.view.classroom.PaletteButton;
import com.aldalix.onlineclassroom.view.classroom.PreviewCameraView;
import com.aldalix.view.ToggleImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for the activity_classroom layout. Every field is non-null once bind
 * returns, because bind builds no instance while any required id is absent. The fields of a
 * *Binding type wrap included sub-layouts rather than single views.
 */
public final class ActivityClassroomBinding implements ViewBinding {
  /**
   * The same view object that bind received. bind also stores it in layoutClassroomRoot, so both
   * fields point at one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CBlackboard blackboard;

  @NonNull
  public final ToggleImageButton btnChat;

  @NonNull
  public final ToggleImageButton btnCloudDisc;

  @NonNull
  public final Button btnDashboard;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ToggleImageButton btnDev;

  @NonNull
  public final ImageButton btnHandUp;

  @NonNull
  public final ToggleImageButton btnMembers;

  @NonNull
  public final ImageButton btnMicConnection;

  @NonNull
  public final ToggleImageButton btnToggleToolBar;

  /**
   * Found under camera_zone_b; the other three zones use the suffixes l, r and t. All four are
   * typed as plain View, so any kind of view with that id satisfies the lookup.
   */
  @NonNull
  public final View cameraZoneBottom;

  @NonNull
  public final View cameraZoneLeft;

  @NonNull
  public final View cameraZoneRight;

  @NonNull
  public final View cameraZoneTop;

  @NonNull
  public final View classroomTopBar;

  @NonNull
  public final CloudDiscWindow cloudDisc;

  @NonNull
  public final CursorBlackboard cursorBlackboard;

  /**
   * Produced by ClassroomQualityBinding.bind on the view under R.id.dashboard, so it holds that
   * sub-layout's own view references.
   */
  @NonNull
  public final ClassroomQualityBinding dashboard;

  /**
   * Built by ClassroomEventListBinding.bind from the view under R.id.events, following the same
   * pattern as dashboard.
   */
  @NonNull
  public final ClassroomEventListBinding events;

  @NonNull
  public final FrameLayout floaterContainer;

  /**
   * ForZone comes from the activity package rather than the view packages, but it is still
   * resolved as a child view by id.
   */
  @NonNull
  public final ForZone forZone;

  @NonNull
  public final ImageView imgCpu;

  @NonNull
  public final ImageView imgMem;

  @NonNull
  public final ImageView imgRtc;

  @NonNull
  public final ImageView imgRtt;

  /**
   * Never looked up by id. bind casts the root itself, so this is the same reference as rootView
   * and getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutClassroomRoot;

  /**
   * Found by a separate lookup under R.id.layout_classroom_root, unlike layoutClassroomRoot, which
   * is simply the root cast.
   */
  @NonNull
  public final View layoutClassroomView;

  @NonNull
  public final ClassroomMembersListView membersList;

  /**
   * palette, pretest, settings and toolBar each hold a binding for an included sub-layout. Reach
   * their inner views through these objects, not through this class.
   */
  @NonNull
  public final ClassroomPaletteBinding palette;

  @NonNull
  public final View panelZone;

  @NonNull
  public final View permissionMask;

  @NonNull
  public final PretestBinding pretest;

  @NonNull
  public final PreviewCameraView previewCameraView;

  @NonNull
  public final FrameLayout screenShareContainer;

  @NonNull
  public final CameraSettingsBinding settings;

  @NonNull
  public final FragmentContainerView sideFragmentContainer;

  /**
   * Bound from the view with id student_class_rest_mask; the field name does not follow that id.
   * The view is wrapped in a RemainTimeBinding.
   */
  @NonNull
  public final RemainTimeBinding studentWelleTroMask;

  /**
   * Its id, R.id.studentWelleTroRemindView, is the only camelCase id in this layout. The view is
   * wrapped in a DelayConfirmBinding.
   */
  @NonNull
  public final DelayConfirmBinding studentWelleTroRemindView;

  /**
   * Wraps the view under student_mic_connection_remaining_time_view in a MicConnectionBinding.
   */
  @NonNull
  public final MicConnectionBinding studentMicConnectionRemainingTimeView;

  @NonNull
  public final PaletteButton togglePalette;

  @NonNull
  public final ToggleImageButton toggleSettings;

  @NonNull
  public final DrawingToolBarBinding toolBar;

  @NonNull
  public final TextView txtChannelCode;

  @NonNull
  public final TextView txtCountDown;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtTimeToNextHandUp;

  @NonNull
  public final TextView txtTipsClassroom;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewDotTipsPretestDeviceSettings;

  @NonNull
  public final LinearLayout viewTipsBeforeEnterClassroom;

  @NonNull
  public final LinearLayout viewTipsClassroom;

  @NonNull
  public final LinearLayout viewTipsClassroomUnderFocusMode;

  @NonNull
  public final LinearLayout viewTipsForBetterClassroom;

  public ActivityClassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CBlackboard blackboard, @NonNull ToggleImageButton btnChat,
      @NonNull ToggleImageButton btnCloudDisc, @NonNull Button btnDashboard,
      @NonNull ImageButton btnDelete, @NonNull ToggleImageButton btnDev,
      @NonNull ImageButton btnHandUp, @NonNull ToggleImageButton btnMembers,
      @NonNull ImageButton btnMicConnection, @NonNull ToggleImageButton btnToggleToolBar,
      @NonNull View cameraZoneBottom, @NonNull View cameraZoneLeft, @NonNull View cameraZoneRight,
      @NonNull View cameraZoneTop, @NonNull View classroomTopBar, @NonNull CloudDiscWindow cloudDisc,
      @NonNull CursorBlackboard cursorBlackboard, @NonNull ClassroomQualityBinding dashboard,
      @NonNull ClassroomEventListBinding events, @NonNull FrameLayout floaterContainer,
      @NonNull ForZone forZone, @NonNull ImageView imgCpu, @NonNull ImageView imgMem,
      @NonNull ImageView imgRtc, @NonNull ImageView imgRtt,
      @NonNull ConstraintLayout layoutClassroomRoot, @NonNull View layoutClassroomView,
      @NonNull ClassroomMembersListView membersList, @NonNull ClassroomPaletteBinding palette,
      @NonNull View panelZone, @NonNull View permissionMask, @NonNull PretestBinding pretest,
      @NonNull PreviewCameraView previewCameraView, @NonNull FrameLayout screenShareContainer,
      @NonNull CameraSettingsBinding settings,
      @NonNull FragmentContainerView sideFragmentContainer,
      @NonNull RemainTimeBinding studentWelleTroMask,
      @NonNull DelayConfirmBinding studentWelleTroRemindView,
      @NonNull MicConnectionBinding studentMicConnectionRemainingTimeView,
      @NonNull PaletteButton togglePalette, @NonNull ToggleImageButton toggleSettings,
      @NonNull DrawingToolBarBinding toolBar, @NonNull TextView txtChannelCode,
      @NonNull TextView txtCountDown, @NonNull TextView txtDateTime,
      @NonNull TextView txtTimeToNextHandUp, @NonNull TextView txtTipsClassroom,
      @NonNull TextView txtTitle, @NonNull View viewDotTipsPretestDeviceSettings,
      @NonNull LinearLayout viewTipsBeforeEnterClassroom,
      @NonNull LinearLayout viewTipsClassroom,
      @NonNull LinearLayout viewTipsClassroomUnderFocusMode,
      @NonNull LinearLayout viewTipsForBetterClassroom) {
    this.rootView = rootView;
    this.blackboard = blackboard;
    this.btnChat = btnChat;
    this.btnCloudDisc = btnCloudDisc;
    this.btnDashboard = btnDashboard;
    this.btnDelete = btnDelete;
    this.btnDev = btnDev;
    this.btnHandUp = btnHandUp;
    this.btnMembers = btnMembers;
    this.btnMicConnection = btnMicConnection;
    this.btnToggleToolBar = btnToggleToolBar;
    this.cameraZoneBottom = cameraZoneBottom;
    this.cameraZoneLeft = cameraZoneLeft;
    this.cameraZoneRight = cameraZoneRight;
    this.cameraZoneTop = cameraZoneTop;
    this.classroomTopBar = classroomTopBar;
    this.cloudDisc = cloudDisc;
    this.cursorBlackboard = cursorBlackboard;
    this.dashboard = dashboard;
    this.events = events;
    this.floaterContainer = floaterContainer;
    this.forZone = forZone;
    this.imgCpu = imgCpu;
    this.imgMem = imgMem;
    this.imgRtc = imgRtc;
    this.imgRtt = imgRtt;
    this.layoutClassroomRoot = layoutClassroomRoot;
    this.layoutClassroomView = layoutClassroomView;
    this.membersList = membersList;
    this.palette = palette;
    this.panelZone = panelZone;
    this.permissionMask = permissionMask;
    this.pretest = pretest;
    this.previewCameraView = previewCameraView;
    this.screenShareContainer = screenShareContainer;
    this.settings = settings;
    this.sideFragmentContainer = sideFragmentContainer;
    this.studentWelleTroMask = studentWelleTroMask;
    this.studentWelleTroRemindView = studentWelleTroRemindView;
    this.studentMicConnectionRemainingTimeView = studentMicConnectionRemainingTimeView;
    this.togglePalette = togglePalette;
    this.toggleSettings = toggleSettings;
    this.toolBar = toolBar;
    this.txtChannelCode = txtChannelCode;
    this.txtCountDown = txtCountDown;
    this.txtDateTime = txtDateTime;
    this.txtTimeToNextHandUp = txtTimeToNextHandUp;
    this.txtTipsClassroom = txtTipsClassroom;
    this.txtTitle = txtTitle;
    this.viewDotTipsPretestDeviceSettings = viewDotTipsPretestDeviceSettings;
    this.viewTipsBeforeEnterClassroom = viewTipsBeforeEnterClassroom;
    this.viewTipsClassroom = viewTipsClassroom;
    this.viewTipsClassroomUnderFocusMode = viewTipsClassroomUnderFocusMode;
    this.viewTipsForBetterClassroom = viewTipsForBetterClassroom;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * This fits a caller that passes the result straight to setContentView.
   */
  @NonNull
  public static ActivityClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced when the root
   * is added.
   */
  @NonNull
  public static ActivityClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attachToRoot true returns the parent
    // instead of the new root. The parent still supplies the layout params that the root's
    // attributes are resolved against.
    View root = inflater.inflate(R.layout.activity_classroom, parent, false);
    if (attachToParent) {
      // Adds the root by hand after inflation, so bind below always receives the inflated root and
      // not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_classroom tree. Each lookup searches beneath rootView, and the
   * first missing id stops the whole bind with an exception. Lookups run in field order, so
   * reordering them changes which id gets reported when several are missing.
   */
  @NonNull
  public static ActivityClassroomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set just before each lookup, so after a break it
    // still holds the id that failed.
    int id;
    // Each failed null check breaks out of this block and skips straight to the throw at its end.
    // A return happens only when every check passes.
    missingId: {
      // Example: if blackboard is present but btn_chat is absent, id is left at R.id.btn_chat when
      // the break fires, and that name appears in the message.
      id = R.id.blackboard;
      CBlackboard blackboard = ViewBindings.findChildViewById(rootView, id);
      if (blackboard == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      ToggleImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_cloud_disc;
      ToggleImageButton btnCloudDisc = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudDisc == null) {
        break missingId;
      }

      id = R.id.btn_dashboard;
      Button btnDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnDashboard == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_dev;
      ToggleImageButton btnDev = ViewBindings.findChildViewById(rootView, id);
      if (btnDev == null) {
        break missingId;
      }

      id = R.id.btn_hand_up;
      ImageButton btnHandUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHandUp == null) {
        break missingId;
      }

      id = R.id.btn_members;
      ToggleImageButton btnMembers = ViewBindings.findChildViewById(rootView, id);
      if (btnMembers == null) {
        break missingId;
      }

      id = R.id.btn_mic_connection;
      ImageButton btnMicConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnMicConnection == null) {
        break missingId;
      }

      id = R.id.btn_toggle_tool_bar;
      ToggleImageButton btnToggleToolBar = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleToolBar == null) {
        break missingId;
      }

      id = R.id.camera_zone_b;
      View cameraZoneBottom = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoneBottom == null) {
        break missingId;
      }

      id = R.id.camera_zone_l;
      View cameraZoneLeft = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoneLeft == null) {
        break missingId;
      }

      id = R.id.camera_zone_r;
      View cameraZoneRight = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoneRight == null) {
        break missingId;
      }

      id = R.id.camera_zone_t;
      View cameraZoneTop = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoneTop == null) {
        break missingId;
      }

      id = R.id.classroom_top_bar;
      View classroomTopBar = ViewBindings.findChildViewById(rootView, id);
      if (classroomTopBar == null) {
        break missingId;
      }

      id = R.id.cloud_disc;
      CloudDiscWindow cloudDisc = ViewBindings.findChildViewById(rootView, id);
      if (cloudDisc == null) {
        break missingId;
      }

      id = R.id.cursor_blackboard;
      CursorBlackboard cursorBlackboard = ViewBindings.findChildViewById(rootView, id);
      if (cursorBlackboard == null) {
        break missingId;
      }

      // Included sub-layouts are first found as a plain View, then handed to their own binding's
      // bind, which resolves the ids inside them. Only this outer id is checked here.
      id = R.id.dashboard;
      View dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }
      ClassroomQualityBinding dashboard = ClassroomQualityBinding.bind(dashboardView);

      id = R.id.events;
      View eventsView = ViewBindings.findChildViewById(rootView, id);
      if (eventsView == null) {
        break missingId;
      }
      ClassroomEventListBinding events = ClassroomEventListBinding.bind(eventsView);

      id = R.id.floater_container;
      FrameLayout floaterContainer = ViewBindings.findChildViewById(rootView, id);
      if (floaterContainer == null) {
        break missingId;
      }

      id = R.id.for_zone;
      ForZone forZone = ViewBindings.findChildViewById(rootView, id);
      if (forZone == null) {
        break missingId;
      }

      id = R.id.img_cpu;
      ImageView imgCpu = ViewBindings.findChildViewById(rootView, id);
      if (imgCpu == null) {
        break missingId;
      }

      id = R.id.img_mem;
      ImageView imgMem = ViewBindings.findChildViewById(rootView, id);
      if (imgMem == null) {
        break missingId;
      }

      id = R.id.img_rtc;
      ImageView imgRtc = ViewBindings.findChildViewById(rootView, id);
      if (imgRtc == null) {
        break missingId;
      }

      id = R.id.img_rtt;
      ImageView imgRtt = ViewBindings.findChildViewById(rootView, id);
      if (imgRtt == null) {
        break missingId;
      }

      // A cast, not a lookup. It runs only after img_rtt has been found, so with a root that is
      // not a ConstraintLayout, a missing earlier id still produces the NullPointerException,
      // while a complete tree fails here with a ClassCastException.
      ConstraintLayout layoutClassroomRoot = (ConstraintLayout) rootView;

      id = R.id.layout_classroom_root;
      View layoutClassroomView = ViewBindings.findChildViewById(rootView, id);
      if (layoutClassroomView == null) {
        break missingId;
      }

      id = R.id.members_list;
      ClassroomMembersListView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.palette;
      View paletteView = ViewBindings.findChildViewById(rootView, id);
      if (paletteView == null) {
        break missingId;
      }
      ClassroomPaletteBinding palette = ClassroomPaletteBinding.bind(paletteView);

      id = R.id.panel_zone;
      View panelZone = ViewBindings.findChildViewById(rootView, id);
      if (panelZone == null) {
        break missingId;
      }

      id = R.id.permission_mask;
      View permissionMask = ViewBindings.findChildViewById(rootView, id);
      if (permissionMask == null) {
        break missingId;
      }

      id = R.id.pretest;
      View pretestView = ViewBindings.findChildViewById(rootView, id);
      if (pretestView == null) {
        break missingId;
      }
      PretestBinding pretest = PretestBinding.bind(pretestView);

      id = R.id.preview_camera_view;
      PreviewCameraView previewCameraView = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraView == null) {
        break missingId;
      }

      id = R.id.screen_share_container;
      FrameLayout screenShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenShareContainer == null) {
        break missingId;
      }

      id = R.id.settings;
      View settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }
      CameraSettingsBinding settings = CameraSettingsBinding.bind(settingsView);

      id = R.id.side_fragment_container;
      FragmentContainerView sideFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideFragmentContainer == null) {
        break missingId;
      }

      // The local variable follows the field name, while the id is student_class_rest_mask. When
      // renaming, keep these two in step deliberately.
      id = R.id.student_class_rest_mask;
      View studentWelleTroMaskView = ViewBindings.findChildViewById(rootView, id);
      if (studentWelleTroMaskView == null) {
        break missingId;
      }
      RemainTimeBinding studentWelleTroMask = RemainTimeBinding.bind(studentWelleTroMaskView);

      id = R.id.studentWelleTroRemindView;
      View studentWelleTroRemindViewView = ViewBindings.findChildViewById(rootView, id);
      if (studentWelleTroRemindViewView == null) {
        break missingId;
      }
      DelayConfirmBinding studentWelleTroRemindView = DelayConfirmBinding.bind(studentWelleTroRemindViewView);

      id = R.id.student_mic_connection_remaining_time_view;
      View studentMicConnectionRemainingTimeViewView = ViewBindings.findChildViewById(rootView, id);
      if (studentMicConnectionRemainingTimeViewView == null) {
        break missingId;
      }
      MicConnectionBinding studentMicConnectionRemainingTimeView = MicConnectionBinding.bind(studentMicConnectionRemainingTimeViewView);

      id = R.id.toggle_palette;
      PaletteButton togglePalette = ViewBindings.findChildViewById(rootView, id);
      if (togglePalette == null) {
        break missingId;
      }

      id = R.id.toggle_settings;
      ToggleImageButton toggleSettings = ViewBindings.findChildViewById(rootView, id);
      if (toggleSettings == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBarView = ViewBindings.findChildViewById(rootView, id);
      if (toolBarView == null) {
        break missingId;
      }
      DrawingToolBarBinding toolBar = DrawingToolBarBinding.bind(toolBarView);

      id = R.id.txt_channel_code;
      TextView txtChannelCode = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelCode == null) {
        break missingId;
      }

      id = R.id.txt_count_down;
      TextView txtCountDown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountDown == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_time_to_next_hand_up;
      TextView txtTimeToNextHandUp = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeToNextHandUp == null) {
        break missingId;
      }

      id = R.id.txt_tips_classroom;
      TextView txtTipsClassroom = ViewBindings.findChildViewById(rootView, id);
      if (txtTipsClassroom == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_dot_tips_pretest_device_settings;
      View viewDotTipsPretestDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewDotTipsPretestDeviceSettings == null) {
        break missingId;
      }

      id = R.id.view_tips_before_enter_classroom;
      LinearLayout viewTipsBeforeEnterClassroom = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsBeforeEnterClassroom == null) {
        break missingId;
      }

      id = R.id.view_tips_classroom;
      LinearLayout viewTipsClassroom = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsClassroom == null) {
        break missingId;
      }

      id = R.id.view_tips_classroom_under_focus_mode;
      LinearLayout viewTipsClassroomUnderFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsClassroomUnderFocusMode == null) {
        break missingId;
      }

      id = R.id.view_tips_for_better_classroom;
      LinearLayout viewTipsForBetterClassroom = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsForBetterClassroom == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field, so rootView and layoutClassroomRoot receive
      // the same object.
      return new ActivityClassroomBinding((ConstraintLayout) rootView, blackboard, btnChat,
          btnCloudDisc, btnDashboard, btnDelete, btnDev, btnHandUp, btnMembers, btnMicConnection,
          btnToggleToolBar, cameraZoneBottom, cameraZoneLeft, cameraZoneRight, cameraZoneTop,
          classroomTopBar, cloudDisc, cursorBlackboard, dashboard, events, floaterContainer, forZone,
          imgCpu, imgMem, imgRtc, imgRtt, layoutClassroomRoot, layoutClassroomView, membersList,
          palette, panelZone, permissionMask, pretest, previewCameraView, screenShareContainer,
          settings, sideFragmentContainer, studentWelleTroMask, studentWelleTroRemindView,
          studentMicConnectionRemainingTimeView, togglePalette, toggleSettings, toolBar,
          txtChannelCode, txtCountDown, txtDateTime, txtTimeToNextHandUp, txtTipsClassroom,
          txtTitle, viewDotTipsPretestDeviceSettings, viewTipsBeforeEnterClassroom,
          viewTipsClassroom, viewTipsClassroomUnderFocusMode, viewTipsForBetterClassroom);
    }
    // Reached only through a break, so id is the last id assigned. getResourceName returns a full
    // name such as "<package>:id/btn_chat". It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that has lost a required view fails at bind
    // time and never at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
