/*
 * Renders the rows of an area picker list. Each constructor takes one of three bindings, a section
 * label, a popular-areas header with a grid, or a city button, and leaves the other two null.
 * bindItem stores the item and dispatches on its type, and every bind method returns early when
 * its binding is null. Taps on a popular area or a city button hand the Area to the listener
 * field, which is read at tap time, so setListener can come before or after binding.
 */
package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CityPickerCityBinding;
import app.binding.CityPickerHeaderBinding;
import app.binding.LayoutCityPickerSectionBinding;
import app.model.Area;
import app.model.AreaPickerItem;
import app.util.TextViewKt;
import app.util.ViewExtensionsKt;
import app.ui.widget.ButtonListAdapter;

import java.util.Collection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CityViewHolder extends RecyclerView.ViewHolder {

	@Nullable public Function1 listener;
	@NonNull
	public AreaPickerItem data = new AreaPickerItem(0, null, null, 0, null, 0b11111, null);

	@Nullable public LayoutCityPickerSectionBinding locateBinding;
	@Nullable public CityPickerHeaderBinding popularBinding;
	@Nullable public CityPickerCityBinding cityBinding;

	public CityViewHolder(@NonNull LayoutCityPickerSectionBinding ui) {
		super(ui.getRoot());
		locateBinding = ui;
	}

	public CityViewHolder(@NonNull CityPickerHeaderBinding ui) {
		super(ui.getRoot());
		popularBinding = ui;
		// The popular grid is wired once per holder: the adapter forwards each tapped Area to
		// listener, and the grid has 4 columns, matching the span count GridSpacingDecoration uses
		// for its left offsets.
		ButtonListAdapter adapter = new ButtonListAdapter();
		adapter.setOnClickListener(new Function1() {
			@Override public Object invoke(Object area) {
				onAreaClick((Area) area);
				return Unit.INSTANCE;
			}

			public void onAreaClick(@NonNull Area it) {
				Function1 listener_2 = listener;
				if (listener_2 != null) listener_2.invoke(it);
			}
		});
		ui.popularAreaView.setLayoutManager(
			new GridLayoutManager(ui.getRoot().getContext(), 4)
		);
		ui.popularAreaView.setAdapter(adapter);
		ui.popularAreaView.addItemDecoration(
			new GridSpacingDecoration()
		);
	}

	public final void bindItem(@NonNull AreaPickerItem item) {
		data = item;
		// Type 2 is a section label, 1 the popular header and 3 a city row; any other type only
		// updates data.
		switch (item.getType()) {
			case 2:
				bindLocate(item);
				break;
			case 1:
				bindPopular(item);
				break;
			case 3:
				bindCity(item);
		}
	}

	public CityViewHolder(@NonNull CityPickerCityBinding ui) {
		super(ui.getRoot());
		cityBinding = ui;
	}

	/**
	 * Returns null for holders built from another binding, or when the grid adapter is not a
	 * ButtonListAdapter.
	 */
	public final ButtonListAdapter popularAdapter() {
		CityPickerHeaderBinding popularBinding_2 = popularBinding;
		RecyclerView.Adapter<?> adapter =
			popularBinding_2 == null ? null : popularBinding_2.popularAreaView.getAdapter();
		return adapter instanceof ButtonListAdapter ? (ButtonListAdapter) adapter : null;
	}

	public final void setListener(@Nullable Function1 listener_2) {
		this.listener = listener_2;
	}

	public final void bindCity(@NonNull AreaPickerItem item) {
		final CityPickerCityBinding ui_2 = this.cityBinding;
		if (ui_2 == null) return;
		final Area area = item.getArea();
		if (area == null) return;
		// A new click listener is set on every bind, capturing this item's Area, so a recycled row
		// never reports the area it showed before.
		ViewExtensionsKt.setClickListener(ui_2.btnCity, new Function1() {
			@Override public Object invoke(Object view) {
				onClick((View) view);
				return Unit.INSTANCE;
			}

			public void onClick(@NonNull View it) {
				Function1 listener_3 = listener;
				if (listener_3 != null) listener_3.invoke(area);
			}
		});
		TextViewKt.setTextString(ui_2.txtCity, area.getName());
	}

	public final void bindPopular(@NonNull AreaPickerItem item) {
		CityPickerHeaderBinding popularBinding_2 = popularBinding;
		if (popularBinding_2 == null) return;
		Collection<?> populars = item.getPopulars();
		// The grid and its label hide together when there are no popular areas; the adapter still
		// receives the null or empty list below.
		popularBinding_2.popularAreaView.setVisibility(
			populars == null || populars.isEmpty() ? View.GONE : View.VISIBLE
		);
		popularBinding_2.txtPopularCityIs.setVisibility(
			populars == null || populars.isEmpty() ? View.GONE : View.VISIBLE
		);
		ButtonListAdapter adapter = popularAdapter();
		if (adapter == null) return;
		adapter.setItems(item.getPopulars());
		// txtLocateCity keeps its old text when the item has no area.
		Area area = item.getArea();
		if (area == null) return;
		TextViewKt.setTextString(popularBinding_2.txtLocateCity, area.getName());
	}

	public final void bindLocate(@NonNull AreaPickerItem item) {
		LayoutCityPickerSectionBinding ui_2 = locateBinding;
		if (ui_2 == null) return;
		String section = item.getSection();
		if (section == null) return;
		TextViewKt.setTextString(ui_2.text, section);
	}

	public final void bind(@NonNull AreaPickerItem v) {
		bindItem(v);
	}
}
