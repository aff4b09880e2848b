/*
 * Binds one UserInfo row into a contacts list item: bind sets the checked or normal background
 * from the caller's flag, loads the avatar URL with a circle crop through Glide and shows the
 * nickname. Selection is not stored here, so the adapter has to pass isChecked on every bind;
 * getBinding and getUi both return the one binding.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalix.onlineclassroom.R;

import app.classroom.data.UserInfo;
import app.binding.ContactsListItemBinding;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
	public ContactViewHolder(ContactsListItemBinding ui) {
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

	public final void bind(@NonNull UserInfo data, boolean isChecked) {
		int bgDrawable;
		if (isChecked) {
			bgDrawable = R.drawable.bg_list_item_checked;
		} else {
			bgDrawable = R.drawable.bg_list_item_normal;
		}

		this.binding.getRoot().setBackground(
			ResourcesCompat.getDrawable(
				this.binding.getRoot().getResources(),
				bgDrawable,
				null
			)
		);

		// If the avatar URL is blank, any pending load is cleared and imgHead shows the placeholder.
		if (!StringsKt.isBlank(data.getAvatarUrl())) {
			// Using imgHead's current drawable as the placeholder keeps the prior image visible
			// while the new avatar loads, rather than showing a blank view.
			RequestOptions options = RequestOptions.circleCropTransform();
			((RequestBuilder) Glide.with(this.binding.getRoot()).load(data.getAvatarUrl()).apply(options).placeholder(
				this.binding.imgHead.getDrawable()
			)).into(this.binding.imgHead);
		} else {
			Glide.with(this.binding.getRoot()).clear(this.binding.imgHead);
			this.binding.imgHead.setImageResource(R.drawable.placeholder_image);
		}

		this.binding.txtName.setText(data.getNickname());
	}
}
