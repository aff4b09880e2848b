/*
 * Holds one tab button in a strip of emoticon packs. bindTab stores the pack and loads its
 * thumbnail from the app's assets into the button through Glide. setSelected swaps the button
 * background between the checked and normal drawables and records the flag that isSelected
 * reports.
 */
package adapter;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalix.onlineclassroom.R;

import app.binding.EmoticonTabBinding;
import app.model.EmoticonPack;

import com.bumptech.glide.Glide;

public final
class EmoticonTabViewHolder extends RecyclerView.ViewHolder {
	@NonNull public final ViewGroup parent;
	@NonNull public final EmoticonTabBinding binding;
	public boolean selected;
	@Nullable public EmoticonPack tab;

	public final boolean isSelected() {
		return selected;
	}

	@Nullable public final EmoticonPack getTab() {
		return tab;
	}

	public EmoticonTabViewHolder(
		@NonNull ViewGroup parent,
		@NonNull EmoticonTabBinding binding
	) {
		super(binding.getRoot());
		this.parent = parent;
		this.binding = binding;
	}

	public final void setSelected(boolean selected) {
		this.binding.button.setBackground(binding.getRoot().getResources().getDrawable(
			selected ? R.drawable.bg_btn_emoticon_tab_checked:R.drawable.bg_btn_emoticon_tab,
			null
		));
		this.selected = selected;
	}

	public final void bindTab(@Nullable
		EmoticonPack tab) {
		this.tab = tab;
		loadIcon();
	}

	public final void loadIcon() {
		// With no pack or no thumbnail path, the button keeps whatever image it last showed.
		if (tab == null) return;
		String thumbPath = tab.getThumbPath();
		if (thumbPath == null) return;

		Uri charSequence = Uri.parse("file:///android_asset/" + thumbPath);
		Glide.with(binding.getRoot()).load(charSequence).into(binding.button);
	}
}
