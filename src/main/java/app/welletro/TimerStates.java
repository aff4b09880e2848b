package app.welletro;

import app.animation.MutableLiveValue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * zeroState holds a color int and starts at 0. emptyState holds display text and starts empty.
 * WelleTroTimer writes both.
 */
public final class TimerStates {
  public final Lazy zeroState$delegate;
  public final Lazy emptyState$delegate;

  public final MutableLiveValue getZeroState() {
    return (MutableLiveValue) this.zeroState$delegate.getValue();
  }

  public final MutableLiveValue getEmptyState() {
    return (MutableLiveValue) this.emptyState$delegate.getValue();
  }

  public TimerStates() {
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
    this.zeroState$delegate = LazyKt.lazy(mode, () -> new MutableLiveValue(Integer.valueOf(0)));
    this.emptyState$delegate = LazyKt.lazy(mode, () -> new MutableLiveValue(""));
  }
}
