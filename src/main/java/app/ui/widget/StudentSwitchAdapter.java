/*
 * Binds StudentInfo rows from its own copy of the list, marks the row whose user id equals the
 * current student's, and hands the tapped row's student to an optional callback. Both setters
 * redraw every row, since either the list or the marked row may have changed.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwitchStudentListItemBinding;
import app.model.StudentInfo;
import app.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists the member's students: name, gender, school, campus and WelleTro points. The current
 * student's row is marked; tapping a row's button reports its student.
 */
public final class StudentSwitchAdapter extends RecyclerView.Adapter<StudentSwitchAdapter.Holder> {
    public List<StudentInfo> students = new ArrayList<>();
    public StudentInfo currentStudent;
    public Function1<? super StudentInfo, Unit> onStudentClick;

    public final StudentSwitchAdapter setOnStudentClick(Function1<? super StudentInfo, Unit> listener) {
        this.onStudentClick = listener;
        return this;
    }

    public final void setStudents(List<StudentInfo> students) {
        // Copies the list, so the caller's later changes to its own list do not show until
        // setStudents is called again.
        this.students = new ArrayList<>(students);
        notifyDataSetChanged();
    }

    public final void setCurrentStudent(StudentInfo student) {
        this.currentStudent = student;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(SwitchStudentListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final StudentInfo student = students.get(position);
        holder.ui.txtName.setText(student.getName());
        holder.ui.txtGender.setText(student.getGender().getLabelRes());
        holder.ui.txtOrg.setText(student.getOrg().getName());
        holder.ui.txtCampus.setText(student.getSubSchool().getName());
        holder.ui.txtWelleTro.setText(String.valueOf((long) student.getWelleTro()));
        // Rows match by user id, not by object, so another StudentInfo instance with the same id
        // still marks the row; with no current student no row is marked.
        boolean picked = currentStudent != null && Intrinsics.areEqual(currentStudent.getUserId(), student.getUserId());
        // INVISIBLE rather than GONE keeps the mark's space in every row, so marked and unmarked
        // rows lay out alike.
        holder.ui.borderPicked.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        holder.ui.txtPicked.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        // The listener is set anew on each bind and captures this row's student, so a recycled
        // holder reports its current student; onStudentClick is read at tap time, so a callback
        // set later still applies.
        ViewExtensionsKt.setClickListener(holder.ui.btn, it -> {
            if (onStudentClick != null) {
                onStudentClick.invoke(student);
            }
            return Unit.INSTANCE;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final SwitchStudentListItemBinding ui;

        public Holder(SwitchStudentListItemBinding ui) {
            super(ui.getRoot());
            this.ui = ui;
        }
    }
}
