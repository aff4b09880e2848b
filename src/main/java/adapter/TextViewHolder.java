/*
 * Holds one emoticon button: its name text is read from and written to txtEmoticonName, and
 * setAssetPath records a path and loads that asset's image into imgEmoticon through Glide.
 */
package adapter;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmoticonButtonBinding;

import com.bumptech.glide.Glide;

public final class TextViewHolder extends RecyclerView.ViewHolder {
	public TextViewHolder(EmoticonButtonBinding binding) {
		super(binding.getRoot());

		this.binding = binding;
	}

	@NonNull
	public final EmoticonButtonBinding binding;

	@NonNull
	public final String getText() {
		return binding.txtEmoticonName.getText().toString();
	}

	public final void setText(@NonNull String v) {
		binding.txtEmoticonName.setText(v);
	}

	public final void setAssetPath(@Nullable String path) {
		this.assetPath = path;
		// A null path is recorded, but the image already shown stays in place.
		if (path == null) return;

		Uri charSequence = Uri.parse("file:///android_asset/" + path);
		Glide.with(binding.getRoot()).load(charSequence).into(binding.imgEmoticon);
	}

	public String assetPath;
}
