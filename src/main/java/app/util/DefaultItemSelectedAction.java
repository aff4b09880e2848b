/*
 * No-op item-selected callback. invoke unboxes position and id, casts the other arguments,
 * discards them all, and returns Unit. DelegatingItemSelectedListener starts with the DEFAULT
 * instance.
 */
package app.util;

import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class DefaultItemSelectedAction extends Lambda implements Function4 {
   public static final DefaultItemSelectedAction DEFAULT = new DefaultItemSelectedAction();

   public final void ignoreItemSelected(AdapterView<?> parent, View view, int position, long id) {
   }

   @Override
   public Object invoke(Object parent, Object view, Object position, Object id) {
      this.ignoreItemSelected((AdapterView)parent, (View)view, ((Number)position).intValue(), ((Number)id).longValue());
      return Unit.INSTANCE;
   }

   public DefaultItemSelectedAction() {
      // The arity 4 passed to the Lambda base matches the four arguments that invoke takes.
      super(4);
   }
}
