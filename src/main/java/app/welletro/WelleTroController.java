package app.welletro;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import app.animation.CountdownTimer;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.classroom.monitor.MethodDispatcher;
import app.classroom3.ClassroomViewModel;
import app.config.AppConfigHolder;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds a classroom's rest-reminder state as lazily built live values and sends the student's
 * answer back. An incoming WelleTroControl reaches onRestControl, which raises restFlag.
 * startNowRest and startDelayRest each reuse one protobuf builder to send a typed control, then
 * lower the flag. Observers read the states through the TrackingLiveData getters.
 */
public final class WelleTroController {
  public final ClassroomViewModel viewModel;
  public final Lazy<MutableLiveValue> counter;
  public final Lazy<MutableLiveValue> restState;
  public final Lazy<MutableLiveValue> restFlag;
  public final Lazy<MutableLiveValue> timeText;
  public final Lazy<MutableLiveValue> lockFlag;
  public final Lazy<MutableLiveValue> elapsedMillis;
  public final Lazy<MutableLiveValue> remainingMillis;
  /**
   * One builder serves both send methods. clear() drops the previous message's fields before the
   * new type is set.
   */
  public final Lazy<TrailModule.WelleTroControl.Builder> welleTroBuilder;
  public final MethodDispatcher restObserver;
  public final Lazy<CountdownTimer> countdownTimer;
  public final Calendar calendar;

  /**
   * The Flow getters wrap the live values for observers. lockFlag and remainingMillis have no
   * getter here.
   */
  public final TrackingLiveData getTimeTextFlow() {
    return getTimeText().asTrackingLiveData();
  }

  public final TrackingLiveData getCounterFlow() {
    return getCounter().asTrackingLiveData();
  }

  public final TrackingLiveData getRestFlagFlow() {
    return getRestFlag().asTrackingLiveData();
  }

  public final TrackingLiveData getElapsedFlow() {
    return getElapsed().asTrackingLiveData();
  }

  public final TrackingLiveData getRestStateFlow() {
    return getRestState().asTrackingLiveData();
  }

  public final TrailModule.WelleTroControl.Builder getWelleTroBuilder() {
    return (TrailModule.WelleTroControl.Builder) this.welleTroBuilder.getValue();
  }

  public final MutableLiveValue getTimeText() {
    return (MutableLiveValue) this.timeText.getValue();
  }

  public final MutableLiveValue getCounter() {
    return (MutableLiveValue) this.counter.getValue();
  }

  public final MutableLiveValue getRestFlag() {
    return (MutableLiveValue) this.restFlag.getValue();
  }

  public final MutableLiveValue getElapsed() {
    return (MutableLiveValue) this.elapsedMillis.getValue();
  }

  public final MutableLiveValue getRestState() {
    return (MutableLiveValue) this.restState.getValue();
  }

  public final void startNowRest() {
    // Sends through the app-wide view model from App.Companion, not through the viewModel field
    // passed to the constructor.
    ClassroomViewModel appViewModel = App.Companion.getClassroomViewModel();
    // The target id is read from AppConfigHolder on each call, so it follows the active mode at
    // send time.
    short targetId = AppConfigHolder.getInstance().getModeActive();
    TrailModule.WelleTroControl.Builder builder = this.getWelleTroBuilder();
    builder.clear();
    builder.setType(TrailModule.WelleTroControlType.NOW_REST);
    TrailModule.WelleTroControl control = builder.build();
    appViewModel.sendMessage(targetId, control);
    // Lowering the flag after the send closes the prompt that onRestControl opened.
    this.getRestFlag().postUpdate(Boolean.FALSE);
  }

  public final void startDelayRest() {
    ClassroomViewModel appViewModel = App.Companion.getClassroomViewModel();
    short targetId = AppConfigHolder.getInstance().getModeActive();
    TrailModule.WelleTroControl.Builder builder = this.getWelleTroBuilder();
    builder.clear();
    builder.setType(TrailModule.WelleTroControlType.DELAY_REST);
    TrailModule.WelleTroControl control = builder.build();
    appViewModel.sendMessage(targetId, control);
    // Same sequence as startNowRest; only the control type differs.
    this.getRestFlag().postUpdate(Boolean.FALSE);
  }

  /**
   * A rest control from the room (the teacher's rest reminder) raises the rest flag: the student
   * is asked to rest now or later, and the answer goes back through startNowRest or startDelayRest.
   */
  @MethodDispatcher.MessageHandler(cls = TrailModule.WelleTroControl.class)
  public final boolean onRestControl(TrailModule.WelleTroControl control) {
    // The control's type is never read, so every WelleTroControl received raises the flag.
    this.getRestFlag().postUpdate(Boolean.TRUE);
    return true;
  }

  /**
   * Each lazy creates its value on first access: flags false, restState Invalid, timeText "00:00",
   * counters and milliseconds 0. restObserver pairs this object, whose onRestControl carries the
   * MessageHandler annotation, with the view model's message router.
   */
  public WelleTroController(ClassroomViewModel gvm) {
    this.viewModel = gvm;
    this.restFlag = LazyKt.lazy(() -> new MutableLiveValue(Boolean.FALSE));
    this.restState = LazyKt.lazy(() -> new MutableLiveValue(RestState.Invalid));
    this.timeText = LazyKt.lazy(() -> new MutableLiveValue("00:00"));
    this.lockFlag = LazyKt.lazy(() -> new MutableLiveValue(Boolean.FALSE));
    this.elapsedMillis = LazyKt.lazy(() -> new MutableLiveValue(Long.valueOf(0L)));
    this.remainingMillis = LazyKt.lazy(() -> new MutableLiveValue(Long.valueOf(0L)));
    this.counter = LazyKt.lazy(() -> new MutableLiveValue(Integer.valueOf(0)));
    this.welleTroBuilder = LazyKt.lazy(() -> TrailModule.WelleTroControl.newBuilder());
    this.restObserver = new MethodDispatcher(this, gvm.getMessageRouter());
    this.countdownTimer = LazyKt.lazy(() -> new CountdownTimer());
    this.calendar = Calendar.getInstance();
  }

  /**
   * Invalid is restState's starting value.
   */
  public static enum RestState {
    Invalid,
    NotResting,
    Resting;
  }
}
