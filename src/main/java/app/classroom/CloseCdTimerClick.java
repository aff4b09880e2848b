/*
 * Click handler whose single shared INSTANCE ignores the clicked view and calls
 * DevWindowTest.closeCdTimerTest.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CloseCdTimerClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final CloseCdTimerClick INSTANCE = new CloseCdTimerClick();

  public CloseCdTimerClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    // Returning Unit lets it fit a Kotlin (View) -> Unit callback.
    onClick(it);
    return Unit.INSTANCE;
  }

  public final void onClick(View it) {
    DevWindowTest.closeCdTimerTest();
  }
}
