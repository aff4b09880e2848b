/*
 * Click handler that toggles the camera zone. It first sends CameraAreaToggleAction through
 * DevWindowTest.sendCustomMessage, then flips the show flag of the stored camera zone settings.
 */
package app.classroom;

import android.view.View;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class HideCameraZoneClick extends Lambda<Unit> implements Function1<View, Unit> {
  public static final HideCameraZoneClick INSTANCE = new HideCameraZoneClick();

  public HideCameraZoneClick() {
    super(1);
  }

  @Override
  public Unit invoke(View it) {
    onClick(it);
    return Unit.INSTANCE;
  }

  public final void onClick(View it) {
    // The message is sent on every click, whether the flip below shows or hides the zone. When
    // show is false the stored value becomes show true, and the next click turns it back.
    DevWindowTest.sendCustomMessage(CameraAreaToggleAction.INSTANCE);
    CameraZoneSettings settings = (CameraZoneSettings) App.Companion.ID().getCameraZoneSettings().getValue();
    if (settings == null) {
      // mask 7: every constructor argument takes its default
      settings = new CameraZoneSettings(false, null, null, 7, null);
    }
    // mask 6: only the show flag changes, the other fields are copied
    App.Companion.ID().getCameraZoneSettings().setValue(CameraZoneSettings.copy$default(settings, !settings.isShow(), null, null, 6, null));
  }
}
