/*
 * Holds one list row whose only button shows an area's name. bindItem stores the given Area in
 * state, so code holding the row can later read which area it shows, and writes that area's name
 * onto the button.
 */
package adapter;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PopularCityItemBinding;

import kotlin.jvm.internal.Intrinsics;

import app.model.Area;

import app.util.TextViewKt;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final PopularCityItemBinding binding;

    /**
     * Never null: the constructor fills it with a placeholder Area, and bindItem replaces it with
     * the bound area.
     */
    public Area state;

    public final PopularCityItemBinding getBinding() {
        return this.binding;
    }

    public final void bindItem(Area data) {
        Intrinsics.checkNotNullParameter(data, "v");
        this.state = data;
        Button button = this.binding.button;
        Intrinsics.checkNotNullExpressionValue(button, "ui.btn");
        TextViewKt.setTextString(button, data.getName());
    }

    public ActionViewHolder(PopularCityItemBinding ui) {
        super(ui.getRoot());
        Intrinsics.checkNotNullParameter(ui, "ui");
        this.binding = ui;
        // The placeholder keeps state non-null before the first bindItem call.
        this.state = new Area(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
    }
}
