package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NormalizeNsbhwClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final NormalizeNsbhwClick INSTANCE = new NormalizeNsbhwClick();

  public NormalizeNsbhwClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  /**
   * View argument unused; a click only calls DevWindowTest.normalizeNsbhwTest, and the stateless
   * INSTANCE can be shared.
   */
  public final void onClick(View it) {
    DevWindowTest.normalizeNsbhwTest();
  }
}
