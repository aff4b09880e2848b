package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalix.onlineclassroom.R;

import app.classroom.data.ClassShortData;
import app.binding.ContactsListItemBinding;

import x.f_2;

import x0.e_2;
import x0.k_2;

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

	/**
	 * The background is set on every bind, so a recycled row shows the current checked state.
	 */
	public final void bind(@NonNull ClassShortData data, boolean isChecked) {
		int bgDrawable;
		if (isChecked) {
			bgDrawable = R.drawable.bg_list_item_checked;
		} else {
			bgDrawable = R.drawable.bg_list_item_normal;
		}

		binding.getRoot().setBackground(
			f_2.a(
				binding.getRoot().getResources(),
				bgDrawable,
				null
			)
		);
		// If this check holds, imgHead is not touched by this bind and keeps its current drawable.
		if (!c6.n_2.d(data.getHeadUrl())) {
			v1.f_2 options = v1.f_2.i0();
			((k_2) e_2.u(binding.getRoot()).v(data.getHeadUrl()).a(options).U(
				binding.imgHead.getDrawable()
			)).t0(binding.imgHead);
		}

		this.binding.txtName.setText(data.getName());
	}
}
