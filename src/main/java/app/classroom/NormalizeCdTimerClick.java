/*
 * Click handler whose shared INSTANCE calls DevWindowTest.normalizeCdTimerTest on each click,
 * holding no state.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NormalizeCdTimerClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final NormalizeCdTimerClick INSTANCE = new NormalizeCdTimerClick();

  public NormalizeCdTimerClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  public final void onClick(View it) {
    DevWindowTest.normalizeCdTimerTest();
  }
}
