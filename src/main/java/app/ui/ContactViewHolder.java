/*
 * Recycler row holder for a class member; bind writes the member's name, a role label and a round
 * avatar into the row binding.
 */
package app.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClassDetailMemberItemBinding;
import app.classroom.data.ClassMemberShortData;

import com.aldalix.onlineclassroom.R;

import kotlin.text.StringsKt;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ClassDetailMemberItemBinding binding;

    public ContactViewHolder(ClassDetailMemberItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "ui");
        this.binding = binding;
    }

    public final void bind(ClassMemberShortData it) {
        String str;
        Intrinsics.checkNotNullParameter(it, "it");
        this.binding.txtName.setText(it.getName());
        TextView textView = this.binding.txtRole;
        // The role text is set on every bind, including the empty case, so a recycled row never
        // keeps the previous member's label. Example: a teacher whose label resource reads Teacher
        // shows (Teacher), while any other type shows nothing.
        switch (it.getType()) {
            case TEACHER:
            case CLASS_TEACHER:
            case TRANSACTOR:
                // staff roles show their label in parentheses
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                sb.append(this.binding.getRoot().getContext().getText(it.getType().getLabelRes()));
                sb.append(")");
                str = sb.toString();
                break;
            default:
                str = "";
                break;
        }
        textView.setText(str);
        // A blank or whitespace-only URL goes to the else branch. Otherwise Glide loads the image
        // circle-cropped and keeps the view's current drawable as the placeholder while it loads.
        if (!StringsKt.isBlank(it.getHeadUrl())) {
            ((RequestBuilder) Glide.with(this.binding.getRoot().getContext()).load(it.getHeadUrl()).apply(RequestOptions.circleCropTransform()).placeholder(this.binding.imgHead.getDrawable())).into(this.binding.imgHead);
        } else {
            // Clearing cancels any load still pending for this recycled view, so a late result
            // cannot overwrite the placeholder set next.
            Glide.with(this.binding.getRoot().getContext()).clear(this.binding.imgHead);
            this.binding.imgHead.setImageResource(R.drawable.placeholder_image);
        }
    }
}
