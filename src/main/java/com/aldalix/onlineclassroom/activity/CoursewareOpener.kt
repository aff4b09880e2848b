/*
 * Takes classroom message packs and, for the "open" control message of each type it recognizes,
 * finds or creates the matching floating window and forwards the pack to it. Windows are children
 * of two FrameLayouts in ClassroomActivity: CdTimerWindow goes into the top container, all others
 * into the floating window container. Homework, PPT, document and NsbcwWindow windows are matched
 * by cid, so each cid gets its own window. CdTimerWindow and MediaWindow reuse the first window of
 * their class and take the newest cid. A new window is sized from the blackboard dimensions,
 * added, and then receives the same pack that opened it.
 */
package com.aldalix.onlineclassroom.activity

import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import com.aldalix.common.module.trail.proto.TrailModule
import com.aldalix.component.FloatingComponent
import com.aldalix.onlineclassroom.MessagePack
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.view.classroom.CdTimerWindow
import com.aldalix.onlineclassroom.view.classroom.CidHolder
import com.aldalix.onlineclassroom.view.classroom.DocumentWindow
import com.aldalix.onlineclassroom.view.classroom.HomeworkWindow
import com.aldalix.onlineclassroom.view.classroom.MediaWindow
import com.aldalix.onlineclassroom.view.classroom.NsbcwWindow
import com.aldalix.onlineclassroom.view.classroom.PptWindow
import com.aldalix.onlineclassroom.viewmodel.MessagePackListener

class CoursewareOpener(private val classroomActivity: ClassroomActivity) : MessagePackListener{
    /**
     * Both containers are looked up through findViewById on every access, so the activity's layout
     * must already be set before any pack arrives.
     */
    private val floatingWindowContainer get() = classroomActivity.findViewById<FrameLayout>(R.id.floating_window_container)
    private val topFloatingWindowContainer get() = classroomActivity.findViewById<FrameLayout>(R.id.classroom_top_floating_window_container)


    /**
     * Returns true only when a pack was consumed. An unknown type id, a null message or any
     * control type other than OPEN returns false.
     */
    override fun handleMessagePack(messagePack: MessagePack): Boolean {
        // message type ids of the courseware control messages
        return when (messagePack.type.toInt()) {
            4600 -> handleMsgHomeworkControl(messagePack)
            8003 -> handleMsgCDTimerControl(messagePack)
            9000 -> handleMsgMediaControl(messagePack)
            9002 -> handleMsgPptControl(messagePack)
            19001 -> handleMsgDocumentControlV2(messagePack)
            15001 -> handleMsgCoursewareControlV2(messagePack)

            else -> false
        }
    }

    private fun handleMsgHomeworkControl(messagePack: MessagePack): Boolean{
        // The safe cast yields null for any other message class, so such a pack is left unhandled
        // instead of opening a window.
        val msg = messagePack.msg as? TrailModule.HomeworkControl
        return if(msg != null && msg.controlType == TrailModule.HomeworkControlType.HOMEWORK_CONTROL_TYPE_OPEN){
            val cid = msg.cid
            // Windows are matched by class and cid. cid is set only when the window is created, so
            // an existing window keeps the cid it was found by.
            val floatingWindow = findFloatingWindow<HomeworkWindow>(cid) ?: HomeworkWindow(classroomActivity).apply {
                this.cid = msg.cid
                initFloatingComponent(this, 70f, 83.75f)
                addFloatingWindow(this)
            }
            floatingWindow.handleMessagePack(messagePack)
            true
        }else false
    }

    private fun handleMsgCDTimerControl(messagePack: MessagePack): Boolean{
        val msg = messagePack.msg as TrailModule.CDTimerControls?
        return if(msg != null && msg.controlType == TrailModule.CDTimerControlControlType.CDTIMER_CONTROL_TYPE_OPEN){
            val floatingWindow = firstTopFloatingWindow<CdTimerWindow>() ?: CdTimerWindow(classroomActivity).apply {
                // The ratio is 20/25*100 = 80, so on a 1000-wide blackboard the timer is 250 wide
                // and 200 high.
                initFloatingComponent(this, 25f, 20f / 25f * 100f)
                addTopFloatingWindow(this)
            }
            floatingWindow.cid = msg.cid
            floatingWindow.handleMessagePack(messagePack)
            true
        }else false
    }

    private fun handleMsgMediaControl(messagePack: MessagePack): Boolean{
        val msg = messagePack.msg as TrailModule.MediaControl?
        return if(msg != null && msg.controlType == TrailModule.MediaControlType.MCT_OPEN){
            // MediaWindow is a single reused window like the timer, but it lives in the lower
            // container.
            val floatingWindow = firstFloatingWindow<MediaWindow>() ?: MediaWindow(classroomActivity).apply {
                initFloatingComponent(this, 75f, 73.3f)
                addFloatingWindow(this)
            }
            floatingWindow.cid = msg.cid
            floatingWindow.handleMessagePack(messagePack)
            true
        }else false
    }

    private fun handleMsgPptControl(messagePack: MessagePack): Boolean{
        val msg = messagePack.msg as TrailModule.PptControl?
        return if(msg != null && msg.controlType == TrailModule.PptControlType.PCT_OPEN){
            val cid = msg.cid
            // A new PptWindow gets the same 70% width and 83.75% height ratio as the homework,
            // document and NsbcwWindow windows.
            val floatingWindow = findFloatingWindow<PptWindow>(cid) ?: PptWindow(classroomActivity).apply {
                this.cid = msg.cid
                initFloatingComponent(this, 70f, 83.75f)
                addFloatingWindow(this)
            }
            floatingWindow.handleMessagePack(messagePack)
            true
        }else false
    }

    private fun handleMsgDocumentControlV2(messagePack: MessagePack): Boolean{
        val msg = messagePack.msg as TrailModule.DocumentControl?
        return if(msg != null && msg.controlType == TrailModule.DocumentControlType.DCT_OPEN){
            val cid = msg.cid
            val floatingWindow = findFloatingWindow<DocumentWindow>(cid) ?: DocumentWindow(classroomActivity).apply {
                this.cid = msg.cid
                initFloatingComponent(this, 70f, 83.75f)
                addFloatingWindow(this)
            }
            floatingWindow.handleMessagePack(messagePack)
            true
        }else false
    }

    private fun handleMsgCoursewareControlV2(messagePack: MessagePack): Boolean{
        val msg = messagePack.msg as TrailModule.CoursewareControl?
        return if(msg != null && msg.controlType == TrailModule.CoursewareControlType.CCT_OPEN){
            val cid = msg.cid
            val floatingWindow = findFloatingWindow<NsbcwWindow>(cid) ?: NsbcwWindow(classroomActivity).apply {
                this.cid = msg.cid
                initFloatingComponent(this, 70f, 83.75f)
                addFloatingWindow(this)
            }
            floatingWindow.handleMessagePack(messagePack)
            true
        }else false
    }


    /**
     * geoWidth is a percentage of the blackboard width, and windowRatio is height as a percentage
     * of that width. For example, blackboardW 1000 with 70 and 83.75 gives 700 by 586.25, and the
     * layout params truncate this to 700 by 586.
     */
    private fun initFloatingComponent(floatingView: FloatingComponent.ViewInterface, geoWidth: Float, windowRatio: Float){
        val normalWidth = classroomActivity.blackboardW * geoWidth / 100f
        val normalHeight = normalWidth * windowRatio / 100f
        // The parent rect is offset horizontally by leftZoneW and sized to the blackboard, so the
        // component is laid out inside the blackboard area.
        floatingView.floatingComponent.setParentRect(
            classroomActivity.leftZoneW,
            0f,
            classroomActivity.blackboardW,
            classroomActivity.blackboardH
        )
        floatingView.floatingComponent.setNormalSize(
            normalWidth,
            normalHeight
        )
        (floatingView as View).layoutParams = FrameLayout.LayoutParams(normalWidth.toInt(), normalHeight.toInt())
    }

    /**
     * A child that is not a CidHolder never matches, even when its class is T.
     */
    private inline fun <reified T : View>findFloatingWindow(cid: String): T? = floatingWindowContainer.children.filterIsInstance<T>().find { it is CidHolder && it.cid == cid }
    private inline fun <reified T : View>firstFloatingWindow(): T? = floatingWindowContainer.children.filterIsInstance<T>().firstOrNull()
    private fun addFloatingWindow(floatingWindow: View){
        floatingWindowContainer.addView(floatingWindow)
    }
    private inline fun <reified T : View>firstTopFloatingWindow(): T? = topFloatingWindowContainer.children.filterIsInstance<T>().firstOrNull()
    private fun addTopFloatingWindow(floatingWindow: View){
        topFloatingWindowContainer.addView(floatingWindow)
    }

}
