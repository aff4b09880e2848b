package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialogLessonReplayListItemBinding;
import app.classroom.data.SubReplayInfo;

import u5.Function1;

import app.collections.Intrinsics;

public final class OpenableViewHolder extends RecyclerView.ViewHolder {
    public final DialogLessonReplayListItemBinding binding;
    public final Function1 onClickOpen;
    public SubReplayInfo replayInfo;

    public OpenableViewHolder(DialogLessonReplayListItemBinding binding, Function1 onClickOpen) {
        super(binding.getRoot());
        Intrinsics.e(binding, "binding");
        Intrinsics.e(onClickOpen, "onClickOpen");
        this.binding = binding;
        this.onClickOpen = onClickOpen;
        binding.btnOpen.setOnClickListener(view -> onOpenClicked(this, view));
    }

    public static final void onOpenClicked(OpenableViewHolder openableViewHolder, View view) {
        Intrinsics.e(openableViewHolder, "this$0");
        SubReplayInfo subReplayInfo = openableViewHolder.replayInfo;
        if (subReplayInfo != null) {
            openableViewHolder.onClickOpen.c(subReplayInfo);
        }
    }

    public final DialogLessonReplayListItemBinding getBinding() {
        return this.binding;
    }

    public final void setItem(SubReplayInfo subReplayInfo) {
        this.replayInfo = subReplayInfo;
    }
}
