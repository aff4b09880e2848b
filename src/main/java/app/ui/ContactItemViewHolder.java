/*
 * Recycler row holder for a lesson study-report item. It keeps the row binding, the SubLessonInfo
 * last passed to setItem, and an open callback; tapping the row's open button hands the current
 * item to that callback.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialogLessonStudyReportListItemBinding;
import app.classroom.data.SubLessonInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ContactItemViewHolder extends RecyclerView.ViewHolder {
    public final DialogLessonStudyReportListItemBinding binding;
    public final Function1 onClickOpen;
    public SubLessonInfo lessonInfo;

    public ContactItemViewHolder(DialogLessonStudyReportListItemBinding binding, Function1 onClickOpen) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClickOpen, "onClickOpen");
        this.binding = binding;
        this.onClickOpen = onClickOpen;
        // One listener is installed per holder, and it reads lessonInfo only when clicked, so
        // calling setItem is enough to rebind a recycled row.
        binding.btnOpen.setOnClickListener(view -> onOpenClicked(this, view));
    }

    public static final void onOpenClicked(ContactItemViewHolder contactItemViewHolder, View view) {
        Intrinsics.checkNotNullParameter(contactItemViewHolder, "this$0");
        SubLessonInfo subLessonInfo = contactItemViewHolder.lessonInfo;
        // A click before any setItem, or after setItem(null), is ignored.
        if (subLessonInfo != null) {
            contactItemViewHolder.onClickOpen.invoke(subLessonInfo);
        }
    }

    public final DialogLessonStudyReportListItemBinding getBinding() {
        return this.binding;
    }

    public final void setItem(SubLessonInfo subLessonInfo) {
        this.lessonInfo = subLessonInfo;
    }
}
