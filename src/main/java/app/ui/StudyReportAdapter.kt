/*
 * Lists SubLessonInfo entries, each row showing a 1-based number and the student name followed by
 * a bracketed study-report status. setData replaces the list and rebinds every row, and
 * onCreateViewHolder gives each new row onClickOpen.
 */
package app.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogLessonStudyReportListItemBinding
import app.classroom.data.SubLessonInfo
import app.classroom2.StudyReportStatus
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R

class StudyReportAdapter(private val onClickOpen: (SubLessonInfo) -> Unit) : RecyclerView.Adapter<ContactItemViewHolder>() {
    private var data: List<SubLessonInfo> = mutableListOf()

    fun setData(value: List<SubLessonInfo>) {
        this.data = value.toMutableList()
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactItemViewHolder {
        val inflater = (parent.context as Activity).layoutInflater
        val binding = DialogLessonStudyReportListItemBinding.inflate(inflater, parent, false)
        return ContactItemViewHolder(binding, this.onClickOpen)

    }

    override fun onBindViewHolder(holder: ContactItemViewHolder, position: Int) {
        this.bindItem(holder, position)
    }

    private fun bindItem(holder: ContactItemViewHolder, position: Int) {
        // Positions outside the current list leave the holder unchanged instead of throwing.
        if (position < 0 || position >= this.itemCount) {
            return
        }
        // Position 0 shows "1." and position 4 shows "5.".
        val indexLabel = (position + 1).toString() + "."
        val item = this.data[position]

        holder.setItem(item)
        holder.binding.txtIndex.text = indexLabel
        // Only PUSHED gets the open-report text; every other status value gets the not-pushed
        // text.
        val status = when(item.studyReportStatus) {
            StudyReportStatus.PUSHED -> "(" + App.instance.getString(R.string.open_study_report) + ")"
            else -> "(" + App.instance.getString(R.string.study_report_status_not_pushed) + ")"
        }
        // The status is appended with no space, so the name runs straight into the opening
        // bracket.
        holder.binding.txtName.text = item.studentName + status
    }
}
