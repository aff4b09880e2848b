/*
 * Keeps the binding of one delivery address list row so an adapter can reach its views; binding
 * and getBinding return the same object.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutDeliveryAddressListItemBinding;

public final
class SimpleViewHolder extends RecyclerView.ViewHolder {

	public final LayoutDeliveryAddressListItemBinding binding;

	public SimpleViewHolder(LayoutDeliveryAddressListItemBinding ui) {
		super(ui.getRoot());
		this.binding = ui;
	}

	public final LayoutDeliveryAddressListItemBinding getBinding() {
		return binding;
	}
}
