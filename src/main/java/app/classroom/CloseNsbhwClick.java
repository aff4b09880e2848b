package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CloseNsbhwClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final CloseNsbhwClick INSTANCE = new CloseNsbhwClick();

  public CloseNsbhwClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  /**
   * View argument unused; each click only calls DevWindowTest.closeNsbhwTest, so INSTANCE can serve
   * every caller.
   */
  public final void onClick(View it) {
    DevWindowTest.closeNsbhwTest();
  }
}
