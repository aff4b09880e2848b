/*
 * LiveData that records the wrappers it registers through observeTracked. Observers added that way
 * skip their first delivery and can still be removed by passing the original observer. The wrapper
 * list is created on first use through ObserverListFactory.
 */
package app.animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import app.util.CollectionUtilsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class TrackingLiveData extends LiveData {
   public final Lazy observers = LazyKt.lazy(ObserverListFactory.INSTANCE);

   public TrackingLiveData() {
   }

   public TrackingLiveData(Object value) {
      super(value);
   }

   public final List getObservers() {
      return (List)this.observers.getValue();
   }

   /**
    * LiveData knows only the wrapper, so the list is searched for the one holding the given
    * observer and only the first match is removed; an observer registered without a wrapper falls
    * through to the base removal.
    */
   @Override
   public void removeObserver(Observer observer) {
      Intrinsics.checkNotNullParameter(observer, "observer");
      TrackingLiveData.ObserverWrapper wrapper = null;
      for (Iterator it = this.getObservers().iterator(); it.hasNext(); ) {
         TrackingLiveData.ObserverWrapper candidate = (TrackingLiveData.ObserverWrapper)it.next();
         if (Intrinsics.areEqual(candidate.getInner(), observer)) {
            wrapper = candidate;
            it.remove();
            break;
         }
      }
      if (wrapper != null) {
         super.removeObserver(wrapper);
      } else {
         super.removeObserver(observer);
      }
   }

   /**
    * The wrapper is recorded before the base registration so removeObserver can find it;
    * registering the same observer twice creates two wrappers.
    */
   public final void observeTracked(LifecycleOwner owner, Observer observer) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      Intrinsics.checkNotNullParameter(observer, "observer");
      TrackingLiveData.ObserverWrapper wrapper = new TrackingLiveData.ObserverWrapper(observer);
      this.getObservers().add(wrapper);
      Unit unit = Unit.INSTANCE;
      super.observe(owner, (Observer)wrapper);
   }

   // Skips the first delivered value and forwards all later ones to the wrapped observer.
   public static final class ObserverWrapper implements Observer {
      public final Observer inner;
      public boolean skipFirst;

      public ObserverWrapper(Observer inner) {
         super();
         Intrinsics.checkNotNullParameter(inner, "inner");
         this.inner = inner;
         this.skipFirst = true;
      }

      public final Observer getInner() {
         return this.inner;
      }

      @Override
      public void onChanged(Object t) {
         // skipFirst is never set back, so each wrapper drops exactly one delivery over its
         // lifetime.
         if (this.skipFirst) {
            this.skipFirst = false;
         } else {
            this.inner.onChanged(t);
         }

      }
   }
}
