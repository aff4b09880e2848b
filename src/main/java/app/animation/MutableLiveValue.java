/*
 * LiveData whose setters are public, with helpers that set a value only when it changes, re-notify
 * with the current value, or post from another thread.
 */
package app.animation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class MutableLiveValue extends TrackingLiveData {
   public MutableLiveValue() {
   }

   public MutableLiveValue(Object defaultValue) {
      super(defaultValue);
   }

   /**
    * Overridden only to widen LiveData's protected setter to public; as in the base class, it must
    * be called on the main thread.
    */
   @Override
   public void setValue(Object o) {
      super.setValue(o);
   }

   /**
    * Widened the same way; delivery happens later on the main thread.
    */
   @Override
   public void postValue(Object o) {
      super.postValue(o);
   }

   /**
    * Uses null-safe equality, so setting 5 over 5, or null over null, returns false and notifies
    * no one.
    */
   public final boolean setIfChanged(Object newValue) {
      boolean isDiff = !Intrinsics.areEqual(newValue, this.getValue());
      if (isDiff) {
         this.updateValue(newValue);
      }

      return isDiff;
   }

   public final TrackingLiveData asTrackingLiveData() {
      return (TrackingLiveData)this;
   }

   public final void updateValue(Object newValue) {
      this.setValue(newValue);
   }

   // Hands the current value to func, then sets it again so observers are notified.
   public final void updateWith(final Function1 func) {
      // With a null value or a null func the callback is skipped, but the value is still set
      // again.
      Object value = this.getValue();
      if (value != null && func != null) {
         func.invoke(value);
      }

      this.updateValue(value);
   }

   /**
    * A non-null marker is refused, and the 1 bit of mask marks an omitted updater, which leaves a
    * plain re-notify.
    */
   public static void updateWithDefault(MutableLiveValue target, Function1 updater, int mask, Object marker) {
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: repost");
      } else {
         if ((mask & 1) != 0) {
            updater = null;
         }

         target.updateWith(updater);
      }
   }

   public final void postUpdate(Object newValue) {
      this.postValue(newValue);
   }
}
