/*
 * Switch handler whose stateless shared INSTANCE hands each checked value to
 * DevWindowTest.setSelfStageStatus.
 */
package app.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SelfStageToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
  public static final SelfStageToggle INSTANCE = new SelfStageToggle();

  public SelfStageToggle() {
    super(1);
  }

  @Override
  public Unit invoke(Boolean bool) {
    // Auto-unboxing into onCheckedChange's boolean throws on a null Boolean.
    onCheckedChange(bool);
    return Unit.INSTANCE;
  }

  public final void onCheckedChange(boolean checked) {
    DevWindowTest.setSelfStageStatus(checked);
  }
}
