package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LeaveClickListener extends Lambda<Unit> implements Function1<View, Unit> {
  public static final LeaveClickListener INSTANCE = new LeaveClickListener();

  public LeaveClickListener() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  /**
   * View argument unused; every click just calls DevWindowTest.minimizeHwTest, and INSTANCE has no
   * fields to share.
   */
  public final void onClick(View it) {
    DevWindowTest.minimizeHwTest();
  }
}
