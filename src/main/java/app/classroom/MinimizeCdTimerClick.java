/*
 * Click handler whose single shared INSTANCE ignores the clicked view and calls
 * DevWindowTest.minimizeCdTimerTest.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MinimizeCdTimerClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final MinimizeCdTimerClick INSTANCE = new MinimizeCdTimerClick();

  public MinimizeCdTimerClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    // Returning Unit lets it fit a Kotlin (View) -> Unit callback.
    onClick(it);
    return Unit.INSTANCE;
  }

  public final void onClick(View it) {
    DevWindowTest.minimizeCdTimerTest();
  }
}
