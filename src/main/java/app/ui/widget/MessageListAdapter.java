/*
 * Shows a sectioned area-picker list of AreaPickerItem entries and picks one of three row layouts
 * from each item's type. setItems copies the input, stamps each item with its index and builds
 * defaultByKey, a map from section key to that section's type-2 item; the map's values become
 * displayList. Rows are typed and bound through ViewExtensionsKt.getItemOrDefault. A holder's area
 * selection is forwarded, together with this adapter, to one optional callback.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CityViewHolder;

import app.binding.CityPickerCityBinding;
import app.binding.CityPickerHeaderBinding;
import app.binding.LayoutCityPickerSectionBinding;
import app.model.Area;
import app.model.AreaPickerItem;
import app.util.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageListAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    public Function2 onItemClickListener;
    /**
     * Held as a mutable copy so replaceItem can set entries in place.
     */
    public List items = new ArrayList<>();
    /**
     * Holds the section items in first-seen section order; only setItems rebuilds it.
     */
    public List displayList = CollectionsKt.emptyList();

    /**
     * LinkedHashMap keeps section keys in the order they are first met in the list.
     */
    public Map defaultByKey = new LinkedHashMap<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessors let the anonymous handlers read the current list and listener at the time
     * they run.
     */
    public static final List peekItems(MessageListAdapter adapter) {
        return adapter.items;
    }

    public static final Function2 peekClickListener(MessageListAdapter adapter) {
        return adapter.onItemClickListener;
    }

    /**
     * Only the list entry and its row change; the item's stored position, defaultByKey and
     * displayList stay as they were until the next setItems.
     */
    public final void replaceItem(int position, AreaPickerItem v) {
        this.items.set(position, v);
        notifyItemChanged(position);
    }

    public final void setItems(List<AreaPickerItem> v) {
        // Copies the input so later replaceItem calls leave the caller's list unchanged.
        this.items = CollectionsKt.toMutableList(v);
        this.defaultByKey.clear();
        for (IndexedValue indexedValue : (Iterable<IndexedValue>) CollectionsKt.withIndex(this.items)) {
            ((AreaPickerItem) indexedValue.getValue()).setPosition(indexedValue.getIndex());
            // Section items are indexed by their section key
            if (((AreaPickerItem) indexedValue.getValue()).getType() == 2) {
                // If two section items share a key, the later one replaces the earlier value while
                // the key keeps its first place in the map. Example: sections A, B, A give keys A,
                // B, with A holding the second A item.
                this.defaultByKey.put(((AreaPickerItem) indexedValue.getValue()).getSection(), indexedValue.getValue());
            }
        }
        // A separate snapshot of the values, so it stays unchanged when the map is cleared by the
        // next setItems.
        this.displayList = CollectionsKt.toList(this.defaultByKey.values());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The type is read inside a lambda passed to getItemOrDefault along with the method name,
        // the position and 0 as the alternate result; the boxed result is then unboxed to int.
        return ((Number) ViewExtensionsKt.getItemOrDefault(this, "getItemViewType", position, 0, new Function0() {
            @Override
            public Object invoke() {
                return ((AreaPickerItem) MessageListAdapter.peekItems(MessageListAdapter.this).get(position)).getType();
            }
        })).intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((CityViewHolder) viewHolder, position);
    }

    public void bindItem(final CityViewHolder holder, final int position) {
        // Binding goes through the same helper, with Unit as the alternate result.
        ViewExtensionsKt.getItemOrDefault(this, "onBindViewHolder", position, Unit.INSTANCE, new Function0() {
            @Override
            public Object invoke() {
                holder.bind((AreaPickerItem) MessageListAdapter.peekItems(MessageListAdapter.this).get(position));
                // The listener is set on every bind, so a recycled holder reports the Area it
                // sends through this adapter's current click listener.
                holder.setListener(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Area it = (Area) o;
                        Function2 peekClickListener = MessageListAdapter.peekClickListener(MessageListAdapter.this);
                        if (peekClickListener != null) {
                            peekClickListener.invoke(MessageListAdapter.this, it);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        CityViewHolder cityViewHolder = null;
        // Type 2 gets the section layout and type 3 the city layout; any other type, including 0,
        // gets the header layout.
        switch (viewType) {
            case 2:
                LayoutCityPickerSectionBinding inflate = LayoutCityPickerSectionBinding.inflate(from, viewGroup, false);
                cityViewHolder = new CityViewHolder(inflate);
                break;
            case 3:
                CityPickerCityBinding inflate2 = CityPickerCityBinding.inflate(from, viewGroup, false);
                cityViewHolder = new CityViewHolder(inflate2);
                break;
            default:
                CityPickerHeaderBinding inflate3 = CityPickerHeaderBinding.inflate(from, viewGroup, false);
                cityViewHolder = new CityViewHolder(inflate3);
                break;
        }
        return cityViewHolder;
    }

    public final MessageListAdapter setOnItemClickListener(Function2 listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public final List getItems() {
        return this.items;
    }

    public final List getDisplayList() {
        return this.displayList;
    }

    public final Map getDefaultByKey() {
        return this.defaultByKey;
    }
}
