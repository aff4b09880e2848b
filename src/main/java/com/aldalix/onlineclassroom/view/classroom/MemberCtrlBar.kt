/*
 * Shows a strip of image buttons beside a classroom member, and the options chosen by role decide
 * which buttons are visible. setOptions shows one button group from _uiGroup. For the group keyed
 * by teacher, student and true, it also subscribes to the session user's mic connection status in
 * RoomStateStore and swaps the mic icon when that status changes. The view is its own
 * LifecycleOwner: attaching moves it to RESUMED and reapplies the options, and detaching moves it
 * to DESTROYED. The student mic button either disconnects, shows a no-time toast, or lays a
 * request dialog over the window that sends or cancels mic targets for the uid given through
 * setUid.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.classroom.CameraLayoutKt.dockAllCameraViews2
import com.aldalix.common.module.trail.proto.TrailModule.MemberRole
import com.aldalix.common.module.trail.proto.TrailModule.MicConnectionStatus
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.ClassroomActivity
import app.binding.MemberCtrlBarBinding
import app.binding.StudentMicConnectionRequestViewBinding
import app.blackboard.image.MemberCtrlBarOptions
import app.classroom2.MicState
import app.classroom2.MuteScope
import app.welletro.RoomStateStore
import app.util.showShortResToast
import app.util.showShortToast
import app.util.ViewExtensionsKt.removeFromParent
import app.util.ViewExtensionsKt.setClickListener
import java.lang.ref.WeakReference

class MemberCtrlBar : ConstraintLayout, LifecycleOwner {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Held weakly, so this reference alone does not keep the referenced view from being garbage
   * collected.
   */
  var following: WeakReference<View> = WeakReference(null)

  /**
   * Inflated with attachToParent true, so the layout's views become children of this bar as soon
   * as the property is initialized.
   */
  val ui: MemberCtrlBarBinding = MemberCtrlBarBinding.inflate(LayoutInflater.from(context), this, true)

  private var uid: String = ""

  private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

  /**
   * This default equals none of the keys in _uiGroup, so every grouped button stays GONE until
   * setOptions receives a matching value.
   */
  private var options: MemberCtrlBarOptions = MemberCtrlBarOptions(
    MemberRole.MEMBER_ROLE_INVALID,
    MemberRole.MEMBER_ROLE_INVALID,
    false
  )

  /**
   * Compares options with == against each key, shows the one matching group and hides all others.
   * For example, (STUDENT, TEACHER, false) shows the member toggles and trophy button and hides
   * the pin, all-members and student mic buttons. onAttachedToWindow calls this again so the
   * observer is registered anew.
   */
  fun setOptions(options: MemberCtrlBarOptions) {
    this.options = options
    _uiGroup.forEach { (opt, uis) ->
      val visible = opt == options
      uis.forEach { view -> view.visibility = if (visible) View.VISIBLE else View.GONE }
    }
    requestLayout()

    // Only a teacher looking at a student in mic-connection mode follows the own connection state
    if (options == MemberCtrlBarOptions(
        MemberRole.MEMBER_ROLE_TEACHER,
        MemberRole.MEMBER_ROLE_STUDENT,
        true,
      )
    ) {
      // Keyed by the session's own user id, not by uid. With this view as owner, updates arrive
      // only while its lifecycle is at least STARTED, which is reached once it is attached.
      RoomStateStore.micConnectionStatus.getTrackedLiveData(App.session.getUserId()).observe(this, myMicConnectionStatusOb)
    } else {
      // Any other options stop the icon updates.
      RoomStateStore.micConnectionStatus.getTrackedLiveData(App.session.getUserId()).removeObserver(myMicConnectionStatusOb)
    }
  }

  /**
   * The uid is read only when the request dialog's confirm or cancel-request buttons are tapped,
   * so it must be set before those taps.
   */
  fun setUid(uid: String) {
    this.uid = uid
  }

  /**
   * Built from ui on first use. Buttons that appear in no list are never touched by setOptions.
   */
  private val _uiGroup: Map<MemberCtrlBarOptions, List<ImageButton>> by lazy {
    mapOf(
      MemberCtrlBarOptions(
        MemberRole.MEMBER_ROLE_TEACHER,
        MemberRole.MEMBER_ROLE_TEACHER,
        false,
      ) to listOf(
        ui.pinAllCameraButton,
        ui.allMembersActionableToggle,
        ui.allMembersPositionToggle,
        ui.allMembersSpeakableToggle,
      ),
      MemberCtrlBarOptions(
        MemberRole.MEMBER_ROLE_STUDENT,
        MemberRole.MEMBER_ROLE_TEACHER,
        false,
      ) to listOf(
        ui.memberPositionToggle,
        ui.memberActionableToggle,
        ui.memberSpeakableToggle,
        ui.changeTrophyButton,
      ),
      MemberCtrlBarOptions(
        MemberRole.MEMBER_ROLE_TEACHER,
        MemberRole.MEMBER_ROLE_STUDENT,
        true,
      ) to listOf(
        ui.studentMicButton,
      ),
    )
  }

  private val speakableOb: Observer<MicState> by lazy { Observer { value -> applySpeakableState(value) } }

  private val permissionOb: Observer<MuteScope> by lazy { Observer { value -> applyMicCheckState(value) } }

  /**
   * Lazy yields one observer instance, so removeObserver in setOptions targets the same object
   * that observe registered.
   */
  private val myMicConnectionStatusOb: Observer<MicConnectionStatus> by lazy { Observer { value -> applyMicStatusIcon(value) } }

  /**
   * Returns null whenever the context is not itself a ClassroomActivity, so a context that only
   * wraps one also gives null.
   */
  val activity: ClassroomActivity? get() = if (context is ClassroomActivity) context as ClassroomActivity else null

  override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry

  private fun applySpeakableState(value: MicState) {
    // Only MicState.YES checks the toggle; every other state unchecks it.
    ui.memberSpeakableToggle.isChecked = value == MicState.YES
  }

  private fun applyMicCheckState(value: MuteScope) {
    ui.memberActionableToggle.isChecked = value.isMuted
  }

  private fun applyMicStatusIcon(value: MicConnectionStatus) {
    // Only CONNECTED selects the first drawable; every other status gets the second.
    val id = when (value) {
      MicConnectionStatus.MIC_CONNECTION_STATUS_CONNECTED -> R.drawable.ic_shexiangtou_mkf_jinyan
      else -> R.drawable.ic_shexiangtou_mkf_jinyan_quxiao
    }
    val drawable = ResourcesCompat.getDrawable(resources, id, null)
    ui.studentMicButton.setImageDrawable(drawable)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Setting RESUMED before setOptions makes the observer registered there active at once, so the
    // current status is delivered immediately.
    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    setOptions(options)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Moving to DESTROYED removes every observer registered with this view as owner. They are
    // registered again on the next attach.
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
  }

  init {

    setClickListener(ui.pinAllCameraButton) {
      // Without a ClassroomActivity context the click does nothing.
      dockAllCameraViews2(activity ?: return@setClickListener)
    }

    ui.allMembersActionableToggle.setOnCheckedChangeListener { _, _ ->

    }
    ui.allMembersPositionToggle.setOnCheckedChangeListener { _, _ ->

    }
    ui.allMembersSpeakableToggle.setOnCheckedChangeListener { _, _ ->

    }

    ui.memberPositionToggle.setOnCheckedChangeListener { _, _ ->

    }

    ui.memberActionableToggle.setOnCheckedChangeListener { _, _ ->

    }
    ui.memberSpeakableToggle.setOnCheckedChangeListener { _, _ ->

    }

    setClickListener(ui.changeTrophyButton) {

    }

    setClickListener(ui.studentMicButton) {
      val activity = context as? Activity ?: return@setClickListener
      // Both the status and the remaining time are read for the session user; uid is used only
      // once the dialog is confirmed. Example: status CONNECTED leads to a disconnect. Not
      // connected with no stored time gives 0 and the toast. Not connected with 30000 opens the
      // dialog.
      val myMicConnectionStatus = RoomStateStore.micConnectionStatus.getValue(App.session.getUserId())
      val isConnected = myMicConnectionStatus == MicConnectionStatus.MIC_CONNECTION_STATUS_CONNECTED
      val durationMs = RoomStateStore.updateTime.getValue(App.session.getUserId()) ?: 0L
      // A missing duration counts as zero. A connected user can always disconnect; otherwise
      // with no remaining time only the toast is shown.
      if (isConnected) {
        disconnectMicWithToast()
      } else if (durationMs == 0L) {
        showRemainingTimeToast()
      } else {
        showMicConnectionDialog()
      }
    }

  }

  private fun showRemainingTimeToast() {
    showShortResToast(context, R.string.you_have_not_remaining_time_for_mic_connection)
  }

  private fun showMicConnectionDialog() {
    val activity = context as? Activity ?: return
    val width = ViewGroup.LayoutParams.MATCH_PARENT
    val height = ViewGroup.LayoutParams.MATCH_PARENT
    // The request view is inflated through its binding's static factory and laid over the whole window
    val ui = try {
      val clazz = StudentMicConnectionRequestViewBinding::class.java
      val method = clazz.getMethod("inflate", LayoutInflater::class.java)
      val ui = method.invoke(null, activity.layoutInflater) as StudentMicConnectionRequestViewBinding
      activity.window.addContentView(ui.root, ViewGroup.LayoutParams(width, height))
      ui
    } catch (e: Exception) {
      null
    } ?: return
    ui.root.tag = "StudentMicConnectionRequestViewBinding"
    // Cancel only removes the overlay, since no request has been sent yet.
    setClickListener(ui.btnCancel) {
      removeFromParent(ui.root)
    }
    // Sends the request for uid but keeps the overlay up, hiding both buttons and turning the
    // title into a connecting message. btnCancelRequest is then the way to withdraw the request
    // and close it.
    setClickListener(ui.btnConfirm) {
      App.controller.sendMicTargets(listOf(uid))
      ui.btnConfirm.visibility = View.GONE
      ui.btnCancel.visibility = View.GONE
      ui.txtTitle.text = activity.getString(R.string.mic_connecting)
      ui.txtTitle.setTextColor(Color.parseColor("#1FD570"))
    }
    // Withdraws the request for uid, then closes the overlay.
    setClickListener(ui.btnCancelRequest) {
      App.controller.cancelMicTargets(listOf(uid))
      removeFromParent(ui.root)
    }
  }

  private fun disconnectMicWithToast() {
    showShortToast(activity, "正在断开连麦")
    // Passes the session user's own id, not uid, to the controller.
    App.controller.onGroupStatus(listOf(App.session.getUserId()))
  }

}
