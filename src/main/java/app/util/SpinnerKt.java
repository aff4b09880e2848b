/*
 * Helper functions for Spinner: selecting an entry by its text, reading the selected entry as a
 * String, and installing selection callbacks. onItemSelected and onItemSelectedCompat replace any
 * existing listener. updateSelectionCallback reuses a DelegatingItemSelectedListener if one is
 * already installed, so repeated calls only swap its callback.
 */
package app.util;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class SpinnerKt {
   /**
    * Scans the adapter in order and selects the first item whose toString equals the text. If the
    * adapter is null or nothing matches, the current selection stays unchanged.
    */
   public static final void selectItem(Spinner spinner, String textValue) {
      Intrinsics.checkNotNullParameter(spinner, "<this>");
      Intrinsics.checkNotNullParameter(textValue, "v");
      Adapter adapter = spinner.getAdapter();
      if (adapter != null) {
         int count = adapter.getCount();

         for(int index = 0; index < count; ++index) {
            Object item = adapter.getItem(index);
            if (Intrinsics.areEqual(textValue, item.toString())) {
               spinner.setSelection(index);
               return;
            }
         }

      }
   }

   public static final void selectValue(Spinner spinner, String textValue) {
      Intrinsics.checkNotNullParameter(spinner, "<this>");
      Intrinsics.checkNotNullParameter(textValue, "v");
      selectItem(spinner, textValue);
   }

   /**
    * Returns "" when nothing is selected or when the selected item is not a String, even if its
    * toString would give text.
    */
   public static final String getSelectedText(Spinner spinner) {
      Intrinsics.checkNotNullParameter(spinner, "<this>");
      Object selectedItem = spinner.getSelectedItem();
      String text = selectedItem instanceof String ? (String)selectedItem : null;
      return text == null ? "" : text;
   }

   /**
    * Returns the same spinner so calls can be chained.
    */
   public static final Spinner onItemSelected(Spinner spinner, Function1 cb) {
      Intrinsics.checkNotNullParameter(spinner, "<this>");
      Intrinsics.checkNotNullParameter(cb, "cb");
      spinner.setOnItemSelectedListener(new SpinnerValueListener(spinner, cb));
      return spinner;
   }

   /**
    * Same as onItemSelected except for the listener class that wraps cb.
    */
   public static final Spinner onItemSelectedCompat(Spinner spinner, Function1 cb) {
      Intrinsics.checkNotNullParameter(spinner, "<this>");
      Intrinsics.checkNotNullParameter(cb, "cb");
      spinner.setOnItemSelectedListener(new SpinnerIndexListener(spinner, cb));
      return spinner;
   }

   public static final void updateSelectionCallback(Spinner spinner, final Function1 func) {
      Intrinsics.checkNotNullParameter(spinner, "<this>");
      Intrinsics.checkNotNullParameter(func, "func");
      AdapterView.OnItemSelectedListener currentListener = spinner.getOnItemSelectedListener();
      DelegatingItemSelectedListener listener;
      // A listener of any other type is dropped and replaced with a new delegating listener.
      if (currentListener instanceof DelegatingItemSelectedListener) {
         listener = (DelegatingItemSelectedListener)currentListener;
      } else {
         listener = null;
      }

      // Reuse an installed delegating listener, otherwise install a new one
      if (listener == null) {
         listener = new DelegatingItemSelectedListener();
         spinner.setOnItemSelectedListener(listener);
      }

      // Forwards only the selected position to the callback
      final class SelectedIndexAction extends Lambda implements Function4 {
         public SelectedIndexAction() {
            super(4);
         }

         public Object invoke(Object parent, Object view, Object position, Object id) {
            this.onSelected((AdapterView)parent, (View)view, ((Number)position).intValue(), ((Number)id).longValue());
            return Unit.INSTANCE;
         }

         /**
          * Only the position, boxed as an Integer, reaches func. Parent, view and id are ignored.
          */
         public final void onSelected(AdapterView<?> parent, View view, int asIndex, long id) {
            func.invoke(asIndex);
         }
      }

      // Only the item-selected action changes. The nothing-selected action keeps whatever it had,
      // which is the no-op default on a newly created listener.
      listener.setItemSelectedAction(new SelectedIndexAction());
   }
}
