package app.util;

import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * No-op four-argument action. DEFAULT is one shared instance that every delegating listener starts
 * with.
 */
public final class DefaultItemSelectedAction extends Lambda implements Function4 {
   public static final DefaultItemSelectedAction DEFAULT = new DefaultItemSelectedAction();

   public final void ignoreItemSelected(AdapterView<?> $noName_0, View $noName_1, int $noName_2, long $noName_3) {
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3, Object p4) {
      this.ignoreItemSelected((AdapterView)p1, (View)p2, ((Number)p3).intValue(), ((Number)p4).longValue());
      return Unit.INSTANCE;
   }

   /**
    * Arity 4 matches the four arguments invoke takes.
    */
   public DefaultItemSelectedAction() {
      super(4);
   }
}
