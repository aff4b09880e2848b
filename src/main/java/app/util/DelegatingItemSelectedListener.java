/*
 * Selection listener that hands both events to function fields, which start as the no-op defaults.
 * Swapping a field changes how the listener reacts without installing a new listener on the
 * spinner.
 */
package app.util;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingItemSelectedListener implements AdapterView.OnItemSelectedListener {
   public Function4 itemSelectedAction;
   public Function1 nothingSelectedAction;

   public DelegatingItemSelectedListener() {
      this.itemSelectedAction = DefaultItemSelectedAction.DEFAULT;
      this.nothingSelectedAction = DefaultNothingSelectedAction.DEFAULT;
   }

   /**
    * A null action is rejected by the parameter check, so the item-selected action always holds a
    * callable function.
    */
   public final void setItemSelectedAction(Function4 action) {
      Intrinsics.checkNotNullParameter(action, "<set-?>");
      this.itemSelectedAction = action;
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
      this.nothingSelectedAction.invoke(parent);
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Position and id are boxed into Integer and Long when passed to the Function4.
      this.itemSelectedAction.invoke(parent, view, position, id);
   }
}
