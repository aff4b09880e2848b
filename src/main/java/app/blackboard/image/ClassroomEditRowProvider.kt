/*
 * Returns the current classroom activity's edit text row, or null when either is absent.
 */
package app.blackboard.image

import app.cursor.TextInputPanel
import com.aldalix.onlineclassroom.activity.ClassroomActivity

object ClassroomEditRowProvider : () -> TextInputPanel? {
    override fun invoke(): TextInputPanel? {
        return ClassroomActivity.current()?.editTextRow
    }
}
