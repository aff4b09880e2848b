package app.welletro;

import app.animation.MutableLiveValue;

import l5.b_2;
import l5.c_2;
import kotlin.LazyThreadSafetyMode;

/**
 * zeroState holds a color int and starts at 0. emptyState holds display text and starts empty.
 * WelleTroTimer writes both.
 */
public final class TimerStates {
  public final b_2 zeroState$delegate;
  public final b_2 emptyState$delegate;

  public final MutableLiveValue<Integer> getZeroState() {
    return (MutableLiveValue) this.zeroState$delegate.getValue();
  }

  public final MutableLiveValue<String> getEmptyState() {
    return (MutableLiveValue) this.emptyState$delegate.getValue();
  }

  public TimerStates() {
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
    this.zeroState$delegate = c_2.a(mode, () -> new MutableLiveValue(Integer.valueOf(0)));
    this.emptyState$delegate = c_2.a(mode, () -> new MutableLiveValue(""));
  }
}
