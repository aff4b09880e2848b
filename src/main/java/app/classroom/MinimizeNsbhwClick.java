package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MinimizeNsbhwClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final MinimizeNsbhwClick INSTANCE = new MinimizeNsbhwClick();

  public MinimizeNsbhwClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  /**
   * View argument unused; every click just calls DevWindowTest.minimizeNsbhwTest, and INSTANCE has no
   * fields to share.
   */
  public final void onClick(View it) {
    DevWindowTest.minimizeNsbhwTest();
  }
}
