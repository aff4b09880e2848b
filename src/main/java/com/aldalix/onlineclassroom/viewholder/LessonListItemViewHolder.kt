/*
 * Gives an adapter access to a LessonListItemView's title, time, tag labels and four action
 * buttons, with each getter returning the view's own widget without caching it.
 */
package com.aldalix.onlineclassroom.viewholder

import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldalix.onlineclassroom.view.LessonListItemView

class LessonListItemViewHolder(val view : LessonListItemView) : RecyclerView.ViewHolder(view) {
    val title : TextView
        get() {
            return view.title
        }
    val time : TextView
        get() {
            return view.time
        }
    val liveTag : TextView
        get() {
            return view.liveTag
        }
    val experienceTag : TextView
        get() {
            return view.experienceTag
        }
    val typeTag : TextView
        get() {
            return view.typeTag
        }

    val btnEnterClassroom : Button
        get() {
            return view.btnEnterClassroom
        }
    val btnCourseware : Button
        get() {
            return view.btnCourseware
        }
    val btnStudyReport : Button
        get() {
            return view.btnStudyReport
        }
    val btnCheckReplay : Button
        get() {
            return view.btnCheckReplay
        }

    /**
     * lessonId, coursewareId and reported keep no copy in the holder. Every read and write goes to
     * the view, so the values bound to a row stay with that view when the holder is rebound.
     */
    var lessonId: String
        get() {
            return view.lessonId
        }
        set(v) {
            view.lessonId = v
        }
    var coursewareId: String
        get() {
            return view.coursewareId
        }
        set(v) {
            view.coursewareId = v
        }
    var reported: Boolean
        get() {
            return view.reported
        }
        set(v) {
            view.reported = v
        }
}
