/*
 * Shows a list of Area values as buttons and forwards a tap on any button to one optional
 * callback, passing that button's Area. setItems swaps the whole list and redraws. bindButton
 * hands the Area to the holder for display and attaches a click handler that looks up the callback
 * only when the tap happens.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import adapter.ActionViewHolder;

import app.binding.PopularCityItemBinding;
import app.model.Area;
import app.util.ViewExtensionsKt;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ButtonListAdapter extends RecyclerView.Adapter {
    public Function1 onClickListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setItems is first called.
     */
    public List items = CollectionsKt.emptyList();

    /**
     * Read from the click handler at tap time, so replacing the listener also affects rows already
     * bound.
     */
    public static final Function1 peekClickListener(ButtonListAdapter adapter) {
        return adapter.onClickListener;
    }

    public final void setOnClickListener(Function1 function1) {
        this.onClickListener = function1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindButton((ActionViewHolder) viewHolder, i);
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PopularCityItemBinding inflate = PopularCityItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ActionViewHolder(inflate);
    }

    public final void setItems(List<Area> list) {
        // A null list is treated as empty, so the adapter shows no buttons instead of failing in
        // getItemCount.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // The list is stored as given, not copied.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindButton(final ActionViewHolder holder, final int i) {
        // The Area is captured on each bind, so a recycled button always reports the item it
        // currently shows.
        final Area area = (Area) this.items.get(i);
        holder.bindItem(area);
        Button button = holder.getBinding().button;
        ViewExtensionsKt.setClickListener(button, new Function1() {
            @Override
            public Object invoke(Object o) {
                handleClick((View) o);
                return Unit.INSTANCE;
            }

            public final void handleClick(View it) {
                Function1 peekClickListener = ButtonListAdapter.peekClickListener(ButtonListAdapter.this);
                if (peekClickListener != null) {
                    peekClickListener.invoke(area);
                }
            }
        });
    }
}
