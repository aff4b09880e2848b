package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MaximizeNsbhwClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final MaximizeNsbhwClick INSTANCE = new MaximizeNsbhwClick();

  public MaximizeNsbhwClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  /**
   * The clicked view is ignored; each click only calls DevWindowTest.maximizeNsbhwTest and returns.
   */
  public final void onClick(View it) {
    DevWindowTest.maximizeNsbhwTest();
  }
}
