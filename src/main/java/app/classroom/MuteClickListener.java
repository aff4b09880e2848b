package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MuteClickListener extends Lambda<Unit> implements Function1<View, Unit> {
  public static final MuteClickListener INSTANCE = new MuteClickListener();

  public MuteClickListener() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  /**
   * Ignores the view argument; every click forwards to DevWindowTest.maximizeCdTimerTest with no
   * other effect.
   */
  public final void onClick(View it) {
    DevWindowTest.maximizeCdTimerTest();
  }
}
