package adapter;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmoticonButtonBinding;

import x0.e_2;

public final class TextViewHolder extends RecyclerView.ViewHolder {
	public TextViewHolder(EmoticonButtonBinding binding) {
		super(binding.getRoot());

		this.binding = binding;
	}

	@NonNull
	public final EmoticonButtonBinding binding;

	@NonNull
	public final String getText() {
		// Reads back the label on screen. No separate copy is kept.
		return binding.txtEmoticonName.getText().toString();
	}

	public final void setText(@NonNull String v) {
		binding.txtEmoticonName.setText(v);
	}

	public final void setAssetPath(@Nullable String path) {
		this.assetPath = path;
		// A null path is stored but leaves the previously loaded image in place.
		if (path == null) return;

		// The path is relative to the app's assets folder.
		Uri charSequence = Uri.parse("file:///android_asset/" + path);
		e_2.u(binding.getRoot()).r(charSequence).t0(binding.imgEmoticon);
	}

	public String assetPath;
}
