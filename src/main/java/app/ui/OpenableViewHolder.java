/*
 * Recycler row holder for a lesson replay item. It holds the row binding, the SubReplayInfo last
 * set and an open callback; pressing the open button passes the current item to that callback.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialogLessonReplayListItemBinding;
import app.classroom.data.SubReplayInfo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class OpenableViewHolder extends RecyclerView.ViewHolder {
    public final DialogLessonReplayListItemBinding binding;
    public final Function1 onClickOpen;
    public SubReplayInfo replayInfo;

    public OpenableViewHolder(DialogLessonReplayListItemBinding binding, Function1 onClickOpen) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClickOpen, "onClickOpen");
        this.binding = binding;
        this.onClickOpen = onClickOpen;
        // The listener reads replayInfo only when clicked, so setItem alone is enough to rebind a
        // recycled row.
        binding.btnOpen.setOnClickListener(view -> onOpenClicked(this, view));
    }

    public static final void onOpenClicked(OpenableViewHolder openableViewHolder, View view) {
        Intrinsics.checkNotNullParameter(openableViewHolder, "this$0");
        SubReplayInfo subReplayInfo = openableViewHolder.replayInfo;
        // With no item set yet, or with null set, a click does nothing.
        if (subReplayInfo != null) {
            openableViewHolder.onClickOpen.invoke(subReplayInfo);
        }
    }

    public final DialogLessonReplayListItemBinding getBinding() {
        return this.binding;
    }

    public final void setItem(SubReplayInfo subReplayInfo) {
        this.replayInfo = subReplayInfo;
    }
}
