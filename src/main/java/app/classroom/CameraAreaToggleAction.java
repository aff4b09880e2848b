/*
 * A singleton no-argument Kotlin callback that flips a debug flag and, on each call, pushes the
 * flag's prior value into the classroom settings builder.
 */
package app.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import trail.builder.TrailBuilders;

public final class CameraAreaToggleAction extends Lambda implements Function0 {
  public static final CameraAreaToggleAction INSTANCE = new CameraAreaToggleAction();

  public CameraAreaToggleAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    toggleCameraArea();
    return Unit.INSTANCE;
  }

  public final void toggleCameraArea() {
    TrailBuilders.getClassroomSettingsBuilder().clear();
    // The flag is read before the next line flips it, so the camera area gets the old value: debug
    // false sets show false, then debug becomes true.
    TrailBuilders.getClassroomSettingsBuilder().setCameraAreaShow(DevWindowTest.isDebugEnabled());
    DevWindowTest.setDebugEnabled(!DevWindowTest.isDebugEnabled());
  }
}
