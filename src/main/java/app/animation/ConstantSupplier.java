/*
 * Function that ignores its argument and always returns the value given at construction;
 * KeyedStore uses it as a same-for-every-key default.
 */
package app.animation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantSupplier extends Lambda implements Function1 {
   public final Object value;

   public ConstantSupplier(Object value) {
      super(1);
      this.value = value;
   }

   @Override
   public final Object invoke(Object it) {
      return this.value;
   }
}
