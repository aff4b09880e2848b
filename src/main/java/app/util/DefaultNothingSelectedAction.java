/*
 * No-op nothing-selected callback. invoke casts its argument to AdapterView, ignores it, and
 * returns Unit. DelegatingItemSelectedListener starts with the DEFAULT instance.
 */
package app.util;

import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultNothingSelectedAction extends Lambda implements Function1 {
   public static final DefaultNothingSelectedAction DEFAULT = new DefaultNothingSelectedAction();

   public final void ignoreNothingSelected(AdapterView<?> it) {
   }

   @Override
   public Object invoke(Object parent) {
      this.ignoreNothingSelected((AdapterView)parent);
      return Unit.INSTANCE;
   }

   public DefaultNothingSelectedAction() {
      super(1);
   }
}
