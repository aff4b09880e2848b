/*
 * Binds one ClassShortData row into a contacts list item. bind picks the checked or normal
 * background from the caller's flag, loads the head image with a circle crop through Glide, and
 * sets the name text. The holder stores no selection state of its own, so the adapter must pass
 * isChecked again on every bind, and getBinding and getUi return the same binding.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalix.onlineclassroom.R;

import app.classroom.data.ClassShortData;
import app.binding.ContactsListItemBinding;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;

public final class CheckableItemViewHolder extends RecyclerView.ViewHolder {
	public CheckableItemViewHolder(ContactsListItemBinding ui) {
		super(ui.getRoot());

		this.binding = ui;
	}

	@NonNull
	public final ContactsListItemBinding binding;

	@NonNull
	public final ContactsListItemBinding getBinding() {
		return this.binding;
	}

	/** The binding as the Kotlin adapters name it. */
	@NonNull
	public final ContactsListItemBinding getUi() {
		return this.binding;
	}

	public final void bind(@NonNull ClassShortData data, boolean isChecked) {
		int bgDrawable;
		if (isChecked) {
			bgDrawable = R.drawable.bg_list_item_checked;
		} else {
			bgDrawable = R.drawable.bg_list_item_normal;
		}

		binding.getRoot().setBackground(
			ResourcesCompat.getDrawable(
				binding.getRoot().getResources(),
				bgDrawable,
				null
			)
		);
		// When the head URL is blank, imgHead is reset to the placeholder so it does not keep its
		// current drawable.
		if (!StringsKt.isBlank(data.getHeadUrl())) {
			// The placeholder is the drawable imgHead shows right now, so the view keeps its
			// previous image until the new one arrives instead of going blank.
			RequestOptions options = RequestOptions.circleCropTransform();
			((RequestBuilder) Glide.with(binding.getRoot()).load(data.getHeadUrl()).apply(options).placeholder(
				binding.imgHead.getDrawable()
			)).into(binding.imgHead);
		} else {
			Glide.with(binding.getRoot()).clear(binding.imgHead);
			binding.imgHead.setImageResource(R.drawable.placeholder_image);
		}

		this.binding.txtName.setText(data.getName());
	}
}
