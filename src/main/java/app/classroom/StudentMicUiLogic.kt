/*
 * Shows the student's mic-connection overlays: a request dialog aimed at the online teachers, a
 * dialog to stop the connection, incoming requests keyed by uid that accept themselves after a
 * countdown, and a refusal notice. Each overlay is built by createViewFactory and stacked over the
 * activity's content. The bindings are kept in fields or per-uid maps so that the matching hide
 * method can detach them later. Every public method posts its work through runOnUiThread, so
 * callers may use any thread while the views, fields and maps change only on the UI thread.
 */
package app.classroom

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.binding.StudentMicConnectionRefuseByTeacherViewBinding
import app.binding.StudentMicConnectionRequestFromTeacherViewBinding
import app.binding.StudentMicConnectionRequestViewBinding
import app.classroom.data.ClassEnterStatus
import app.animation.CountdownTimer
import app.welletro.RoomStateStore
import app.display.Logger
import app.util.ViewExtensionsKt.removeFromParent
import app.util.ViewExtensionsKt.setClickListener
import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.ClassroomActivity

class StudentMicUiLogic(
    val activity: ClassroomActivity
) {
    /**
     * The student's own request dialog, or null when none is shown.
     */
    private var requestView: StudentMicConnectionRequestViewBinding? = null
    /**
     * The stop dialog uses the same binding type as the request dialog, restyled in showStopView.
     */
    private var stopView: StudentMicConnectionRequestViewBinding? = null

    /**
     * Keyed by requester uid; showRemoteRequestView removes an existing entry first, so each uid
     * has at most one view and one timer.
     */
    private val remoteRequestViews = mutableMapOf<String, StudentMicConnectionRequestFromTeacherViewBinding>()
    private val remoteCountdowns = mutableMapOf<String, CountdownTimer>()

    fun showRequestView() {
        activity.runOnUiThread {
            val factory = createViewFactory<StudentMicConnectionRequestViewBinding>(activity) ?: return@runOnUiThread
            requestView = factory

            // Keeps the uids of members that are ONLINE and hold a teacher, class-teacher or
            // transactor role; e.g. {a: TEACHER online, b: STUDENT online, c: TEACHER offline}
            // gives [a].
            val onlineTeachers = RoomStateStore.memberRole.getValues().filter {
                RoomStateStore.netStatus.getValue(it.key) == ClassEnterStatus.ONLINE &&
                    when (it.value) {
                        TrailModule.MemberRole.MEMBER_ROLE_TEACHER,
                        TrailModule.MemberRole.MEMBER_ROLE_CLASS_TEACHER,
                        TrailModule.MemberRole.MEMBER_ROLE_TRANSACTOR -> true
                        else -> false
                    }
            }.keys.toList()

            val parentView = factory.root
            parentView.tag = "StudentMicConnectionRequestViewBinding"

            setClickListener(factory.btnCancel) {
                hideRequestView()
            }

            factory.apply {
                // With no such teacher, only the cancel-request button and a tip appear, and the
                // early return skips the handlers that would contact the room client.
                val hasTeacher = onlineTeachers.isNotEmpty()

                btnConfirm.isVisible = hasTeacher
                btnCancel.isVisible = hasTeacher
                btnCancelRequest.isVisible = !hasTeacher
                if (!hasTeacher) {
                    txtTips.text = activity.getString(R.string.can_not_request_mic_connection_because_has_not_teacher)
                    setClickListener(btnCancelRequest) {
                        hideRequestView()
                    }
                    return@runOnUiThread
                }

                // Sends to the list captured when the dialog opened and switches the dialog to its
                // waiting state; the cancel-request handler later withdraws from that same list.
                setClickListener(btnConfirm) {
                    App.roomClient().sendMicTargets(onlineTeachers)
                    btnConfirm.isVisible = false
                    btnCancel.isVisible = false
                    btnCancelRequest.isVisible = true
                    txtTitle.text = activity.getString(R.string.mic_connecting)
                    txtTitle.setTextColor(Color.parseColor("#1FD570"))
                }

                setClickListener(btnCancelRequest) {
                    App.roomClient().cancelMicTargets(onlineTeachers)
                    hideRequestView()
                }
            }
        }
    }

    /**
     * Does nothing when no request dialog is shown.
     */
    fun hideRequestView() {
        activity.runOnUiThread {
            requestView?.root?.let { removeFromParent(it) }
            requestView = null
        }
    }

    fun showStopView() {
        activity.runOnUiThread {
            val factory = createViewFactory<StudentMicConnectionRequestViewBinding>(activity) ?: return@runOnUiThread
            stopView = factory

            // txtTips uses isInvisible rather than isVisible, so it keeps its space in the layout.
            factory.apply {
                btnConfirm.isVisible = true
                btnCancel.isVisible = true
                btnCancelRequest.isVisible = false
                txtTips.isInvisible = true
                txtTitle.setText(R.string.stop_mic_connection)
                txtTitle.setTextColor(Color.parseColor("#F85415"))

                setClickListener(btnConfirm) {
                    // Passes only the current user's id.
                    App.roomClient().onGroupStatus(
                        listOf(App.accountInfo.getUserId())
                    )

                    hideStopView()
                }

                setClickListener(btnCancel) {
                    hideStopView()
                }
            }
        }
    }

    fun hideStopView() {
        activity.runOnUiThread {
            stopView?.root?.let { removeFromParent(it) }
            stopView = null
        }
    }

    fun showRemoteRequestView(
        uid: String
    ) {
        activity.runOnUiThread {
            logger.debug("StudentMicConnUILogic", "showRemoteRequestView")

            // Posted from the UI thread, so runOnUiThread runs this at once and the old view and
            // timer are gone before the new view is inflated.
            hideRemoteRequestView(uid)

            val newView = createViewFactory<StudentMicConnectionRequestFromTeacherViewBinding>(activity) ?: return@runOnUiThread

            newView.apply {
                setClickListener(btnConfirm) {
                    App.roomClient().grantMicTargets(listOf(uid))
                    hideRemoteRequestView(uid)
                }

                // Counts down and accepts the request automatically once the time is up
                val countdownTimer = CountdownTimer()
                    .scheduleOnUi(
                        activity,
                        5000L,
                        1000L,
                        0L
                    ) {
                        // Fills the "s" placeholder with whole seconds by integer division, e.g.
                        // currentTime 3999 shows 3秒.
                        txtTime.text = "s秒".replace("s",
                            ((it as CountdownTimer).currentTime / 1000).toString()
                        )

                        // At zero, callOnClick runs the confirm handler, which grants the uid and
                        // then hides this view and resets its timer.
                        if (it.currentTime <= 0L) {
                            btnConfirm.callOnClick()
                        }
                    }

                remoteRequestViews[uid] = newView
                remoteCountdowns[uid] = countdownTimer
            }
        }
    }

    fun hideRemoteRequestView(
        uid: String
    ) {
        activity.runOnUiThread {
            logger.debug("StudentMicConnUILogic", "hideRemoteRequestView")

            // An unknown uid finds nothing in either map and changes nothing.
            remoteRequestViews.remove(key = uid)?.apply {
                removeFromParent(root)
            }

            remoteCountdowns.remove(key = uid)?.apply {
                resetTimer()
            }
        }
    }

    fun showRemoteAcceptedView(
        uid: String
    ) {
        activity.runOnUiThread {
            logger.debug("StudentMicConnUILogic", "showRemoteAcceptedView")
        }
    }

    fun showRemoteRefusedView(
        uid: String
    ) {
        activity.runOnUiThread {
            logger.debug("StudentMicConnUILogic", "showRemoteRefusedView")

            // The refusal notice is not stored anywhere; only its own confirm button removes it.
            val newView = createViewFactory<StudentMicConnectionRefuseByTeacherViewBinding>(activity) ?: return@runOnUiThread

            newView.apply {
                setClickListener(btnConfirm) {
                    removeFromParent(root)
                }
            }

            // The teacher refused, so the student's pending request dialog is closed.
            hideRequestView()
        }
    }

    companion object {
        /**
         * One logger shared by all instances.
         */
        private val logger = Logger()
    }
}

/**
 * Inflates the binding through its static inflate method and adds its root over the
 * activity's content; returns null if that fails.
 */
private inline fun <reified T : ViewBinding> createViewFactory(activity: Activity): T? {
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    return try {
        // The generated binding classes expose a static inflate(LayoutInflater), so the reflective
        // call passes null as the receiver; a missing method or a failed inflation throws and ends
        // in the catch.
        val binding = T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as T
        // Each call adds a full-window view above the ones added earlier, so several overlays can
        // be stacked at once.
        activity.window.addContentView(binding.root, params)
        binding
    } catch (e: Exception) {
        // Callers treat null as a reason to return silently, so no overlay appears and no state
        // changes.
        null
    }
}
