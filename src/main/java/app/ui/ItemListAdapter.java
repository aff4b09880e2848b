/*
 * Adapts a list of class members for a RecyclerView. Each row is a ContactViewHolder inflated from
 * ClassDetailMemberItemBinding and bound to the ClassMemberShortData at its position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClassDetailMemberItemBinding;
import app.classroom.data.ClassMemberShortData;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemListAdapter extends RecyclerView.Adapter {
   /**
    * Starts empty, so getItemCount is 0 before setItems. Entries must be ClassMemberShortData, or
    * binding fails on the cast.
    */
   public List items;

   public ItemListAdapter() {
      super();
      this.items = CollectionsKt.emptyList();
   }

   public void bindItem(ContactViewHolder holder, int position) {
      holder.bind((ClassMemberShortData)this.items.get(position));
   }

   @Override
   public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      ClassDetailMemberItemBinding binding = ClassDetailMemberItemBinding.inflate(inflater, parent, false);
      return new ContactViewHolder(binding);
   }

   public final void setItems(List list) {
      // Keeps the given list itself and redraws every row. Later edits to that list are not shown
      // until the adapter is notified again.
      this.items = list;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((ContactViewHolder)holder, position);
   }
}
