/*
 * Connects one floating window to the shared classroom message channel. Local actions (maximize,
 * normalize, raise, close, drag end and resize end) build a WindowControl message through
 * sendControl, tagged with the window id from cidHolder, and most of them also change the
 * Floatable directly. Incoming messages reach consume, which keeps only window control messages
 * whose wid matches and then applies status, geometry and title. State changes reported by the
 * Floatable are fanned out to the registered WindowListeners, which Builder can assemble from
 * callbacks. register must be called before drag events and messages arrive, and unregister stops
 * them.
 */
package app.blackboard.image;

import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;
import com.aldalix.onlineclassroom.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.classroom3.ClassroomViewModel;
import app.classroom3.EventListener;

import app.display.Logger;

import app.ui2.Draggable;
import app.ui2.Floatable;

import app.config.AppConfigHolder;

import app.classroom.monitor.MessagePack;

import trail.builder.TrailBuilders;

public class WindowController implements EventListener, Draggable.DragListener {

    /**
     * Receives window state changes and remote title updates. State calls come from the Floatable
     * state listener set up in the constructor, and title calls come from consume.
     */
    public interface WindowListener {
        void onTitleChanged(String title);
        void onMaximized();
        void onClosed();
        void onMinimized();
        void onNormalized();
    }

    /**
     * A WindowListener whose methods each forward to a replaceable function field. Every field
     * starts as a shared no-op singleton, so an event with no action set does nothing instead of
     * failing.
     */
    public static final class Callbacks implements WindowListener {
        /**
         * minimizeAction has no setter and no Builder method; it can only be replaced through the
         * public field.
         */
        public Function0 minimizeAction = NoOpMinimize.INSTANCE;
        public Function0 maximizeAction = NoOpMaximize.INSTANCE;
        public Function0 normalizeAction = NoOpNormalize.INSTANCE;
        public Function0 closeAction = NoOpClose.INSTANCE;
        public Function1 titleAction = NoOpTitle.INSTANCE;

        @Override
        public void onTitleChanged(String title) {
            titleAction.invoke(title);
        }

        @Override
        public void onMaximized() {
            maximizeAction.invoke();
        }

        @Override
        public void onClosed() {
            closeAction.invoke();
        }

        @Override
        public void onMinimized() {
            minimizeAction.invoke();
        }

        @Override
        public void onNormalized() {
            normalizeAction.invoke();
        }

        public final void setCloseAction(Function0 function0) {
            closeAction = function0;
        }

        public final void setMaximizeAction(Function0 function0) {
            maximizeAction = function0;
        }

        public final void setNormalizeAction(Function0 function0) {
            normalizeAction = function0;
        }

        public final void setTitleAction(Function1 function1) {
            titleAction = function1;
        }
    }

    /**
     * Collects actions into one Callbacks object. Nothing reaches the controller until attach is
     * called, and each with-method overwrites any earlier value for that event.
     */
    public static final class Builder {
        public final WindowController controller;
        public final Callbacks callbacks;

        public Builder(WindowController ctrl) {
            callbacks = new Callbacks();
            controller = ctrl;
        }

        /**
         * Adds the callbacks through addListener and returns the controller. Because the same
         * Callbacks object is removed and re-added, calling attach twice still leaves a single
         * entry.
         */
        public final WindowController attach() {
            return controller.addListener(callbacks);
        }

        public final Builder withClose(Function0 v) {
            callbacks.setCloseAction(v);
            return this;
        }

        public final Builder withMaximize(Function0 v) {
            callbacks.setMaximizeAction(v);
            return this;
        }

        public final Builder withNormalize(Function0 v) {
            callbacks.setNormalizeAction(v);
            return this;
        }

        public final Builder withTitle(Function1 v) {
            callbacks.setTitleAction(v);
            return this;
        }
    }

    /**
     * Implemented by objects that can hand out a WindowController.
     */
    public interface WindowCtrlHolder {
        public WindowController getWindowCtrl();
    }

    public static final Companion Companion = new Companion(null);

    public static final Logger log;

    /**
     * Supplies the window id that is written into every outgoing message and compared against
     * incoming ones.
     */
    public final CidHolder cidHolder;
    public final Floatable floatable;
    public final Draggable draggable;
    public final Floatable.StateListener stateListener;

    /**
     * WindowListeners in registration order; addListener keeps at most one equal entry per
     * listener.
     */
    public final List listeners;
    // 1: a double tap toggles between maximized and normalized, 0: double taps are ignored
    public int doubleTapMode;

    /**
     * Sets doubleTapMode to 0, so onDoubleTap stops changing the window, and returns this for
     * chaining.
     */
    public final WindowController disableDoubleTap() {
        doubleTapMode = 0;
        return this;
    }

    /**
     * The apply methods handle status that arrives in messages. They only change the Floatable
     * locally and never call sendControl, so applying a remote change does not send another
     * message. Remote maximize and normalize pass true to the Floatable, while the local maximize
     * and normalize pass false.
     */
    public void applyClose(WindowControlModule.WindowControl msg) {
        floatable.close();
    }

    public void applyMaximize(WindowControlModule.WindowControl msg) {
        floatable.maximize(true);
    }

    public void applyMinimize(WindowControlModule.WindowControl msg) {
        floatable.minimize(false);
    }

    public void applyNormalize(WindowControlModule.WindowControl msg) {
        floatable.normalize(true);
    }

    /**
     * An open status restores the window the same way a normalized status does.
     */
    public void applyOpen(WindowControlModule.WindowControl msg) {
        floatable.normalize(true);
    }

    public final CidHolder getCidHolder() {
        return cidHolder;
    }

    public final Draggable getDraggable2() {
        return draggable;
    }

    public final Floatable getFloatable() {
        return floatable;
    }

    public final Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Sends the maximized status first, then resizes the window locally.
     */
    public void maximize() {
        log.debug("WindowCtrl", "maximize");
        this.sendControl((Function1)MaximizeStatusSetter.INSTANCE);
        this.floatable.maximize(false);
    }

    public void normalize() {
        log.debug("WindowCtrl", "normalize");
        this.sendControl((Function1)NormalizeStatusSetter.INSTANCE);
        this.floatable.normalize(false);
    }

    /**
     * A shortcut that starts a Builder with the close action set; attach must still be called
     * before the action is registered.
     */
    public final Builder onClose(Function0 v) {
        return this.newBuilder().withClose(v);
    }

    /**
     * Stamps z with the current time through RaiseZSetter and brings the view to the front
     * locally.
     */
    public void raise() {
        log.debug("WindowCtrl", "raise");
        this.sendControl((Function1)RaiseZSetter.INSTANCE);
        this.floatable.bringViewToFront();
    }

    /**
     * Builds and sends one WindowControl message. clear() ensures the builder carries only the wid
     * set here plus whatever action adds, regardless of what the returned builder held before.
     * action runs after setWid, so an action could overwrite the wid. The message is sent with the
     * short returned by getModeActive as its type argument.
     */
    public final void sendControl(Function1 action) {
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        short msgType = AppConfigHolder.getInstance().getModeActive();
        WindowControlModule.WindowControl.Builder builder = TrailBuilders.getWindowControlBuilder();
        builder.clear();
        builder.setWid(this.cidHolder.getCid());
        action.invoke(builder);
        WindowControlModule.WindowControl windowCtrl = builder.build();
        viewModel.sendMessage(msgType, windowCtrl);
    }

    /**
     * Removing before adding keeps this controller in the draggable's list only once, even if
     * register runs twice. The router is then asked to listen with 10000, the same code that
     * consume checks.
     */
    public final void register() {
        draggable.removeListener((Draggable.DragListener)this);
        draggable.addListener((Draggable.DragListener)this);
        App.Companion.getClassroomViewModel().getMessageRouter().startListening(10000, this);
    }

    /**
     * A maximized window goes to normalized and a normalized window goes to maximized, and each
     * change sends a message. In any other state, such as minimized or closed, nothing happens.
     */
    public void toggle() {
        log.debug("WindowCtrl", "toggle");
        if (floatable.isMaximized()) {
            normalize();
        } else if (floatable.isStateNormalized()) {
            maximize();
        }
    }

    @Override
    public void onPulling(Draggable draggable) {
        log.debug("WindowCtrl", "onUndocking");
    }

    @Override
    public void onPullCancel(Draggable draggable) {
        log.debug("WindowCtrl", "onUndockCancel");
    }

    @Override
    public void onDragging(Draggable draggable) {
        Draggable.DragListener.DragListenerDefaults.onDragging((Draggable.DragListener)this, draggable);
    }

    /**
     * Returns true only when the message is taken: its type is 10000, its payload is a
     * WindowControl, it has a wid, and that wid equals this window's cid. Every other message
     * returns false and changes nothing.
     */
    @Override
    public boolean consume(MessagePack messagePack) {
        // only window control messages are handled here
        if (((Number) messagePack.getType()).shortValue() != 10000) {
            return false;
        } else {
            Object payload = messagePack.getMsg();
            WindowControlModule.WindowControl msg;
            // A payload of any other type, or null, becomes null here and is rejected below.
            if (payload instanceof WindowControlModule.WindowControl) {
                msg = (WindowControlModule.WindowControl) payload;
            } else {
                msg = null;
            }

            if (msg == null) {
                return false;
            } else if (!msg.hasWid()) {
                return false;
            } else if (!Intrinsics.areEqual(msg.getWid(), this.cidHolder.getCid())) {
                return false;
            } else {
                // Status is applied before geometry. If the message carried any of x, y, w or h,
                // the view is also brought to the front; for example, a message with only w=400
                // leaves the status alone, updates the width and raises the view.
                this.applyStatus(msg);
                if (this.applyGeometry(msg)) {
                    this.floatable.bringViewToFront();
                }

                // A title is passed to every listener in order, and a message with only a title
                // and no status or geometry is still consumed.
                if (msg.hasTitle()) {
                    Iterator iterator = ((List) this.listeners).iterator();

                    while (iterator.hasNext()) {
                        WindowListener listener = (WindowListener) iterator.next();
                        String title = msg.getTitle();
                        listener.onTitleChanged(title);
                    }
                }

                return true;
            }
        }
    }

    @Override
    public void onResizeEnd(Draggable draggable) {
        // After a resize, only the current width and height are sent; the position is not
        // included.
        log.debug("WindowCtrl", "onResizeEnd");
        final class SizeSetter extends Lambda implements Function1 {
            public SizeSetter() {
                super(1);
            }

            public final void applySize(WindowControlModule.WindowControl.Builder it) {
                it.setW(WindowController.this.getFloatable().getGeo().getWidth());
                it.setH(WindowController.this.getFloatable().getGeo().getHeight());
            }

            @Override
            public Object invoke(Object arg) {
                this.applySize((WindowControlModule.WindowControl.Builder)arg);
                return Unit.INSTANCE;
            }
        }
        sendControl(new SizeSetter());
    }

    @Override
    public void onReset(Draggable draggable) {
        Draggable.DragListener.DragListenerDefaults.onReset((Draggable.DragListener)this, draggable);
    }

    @Override
    public void onDoubleTap(Draggable draggable) {
        log.debug("WindowCtrl", "onDoubleTap");
        // Only mode 1 reacts. Unlike toggle, this changes the Floatable locally without sending a
        // message, and every state other than maximized, including minimized, is maximized.
        if (doubleTapMode == 1) {
            if (floatable.isMaximized()) {
                floatable.normalize(false);
            } else {
                floatable.maximize(false);
            }
        }

    }

    @Override
    public void onPullBegin(Draggable draggable) {
        log.debug("WindowCtrl", "onUndockBegin");
    }

    @Override
    public int getPriority() {
        // Uses the EventListener default priority.
        return EventListener.Defaults.getDefaultPriority((EventListener)this);
    }

    @Override
    public void onDragBegin(Draggable draggable) {
    }

    @Override
    public void onTouchBegin(Draggable draggable) {
    }

    @Override
    public void onPullEnd(Draggable draggable) {
        log.debug("WindowCtrl", "onUndockEnd");
    }

    @Override
    public void onTouchEnd(Draggable draggable) {
    }

    @Override
    public void onTap(Draggable draggable) {
    }

    @Override
    public void onDocked(Draggable draggable) {
        log.debug("WindowCtrl", "onDocked");
    }

    @Override
    public void onTouching(Draggable draggable) {
    }

    @Override
    public void onDragEnd(Draggable draggable) {
        // After a drag, the geometry's x2 and y2 are sent as x and y; the size is not included.
        log.debug("WindowCtrl", "onDragEnd");
        final class PositionSetter extends Lambda implements Function1 {
            public PositionSetter() {
                super(1);
            }

            public final void applyPosition(WindowControlModule.WindowControl.Builder it) {
                it.setX(WindowController.this.getFloatable().getGeo().getX2());
                it.setY(WindowController.this.getFloatable().getGeo().getY2());
            }

            @Override
            public Object invoke(Object arg) {
                this.applyPosition((WindowControlModule.WindowControl.Builder)arg);
                return Unit.INSTANCE;
            }
        }
        sendControl(new PositionSetter());
    }

    /**
     * Null is ignored. Any equal listener is removed first and this one is then appended, so
     * registering A, then B, then A again leaves [B, A], and A is notified once per event.
     */
    public final WindowController addListener(WindowListener listener) {
        if (listener == null) {
            return this;
        } else {
            CollectionsKt.removeAll((List)this.listeners, (Function1)(new SameListenerMatcher(listener)));
            ((List)this.listeners).add(listener);
            return this;
        }
    }

    /**
     * Drag events stop at once, while removal from the message router goes through scheduleRemoval
     * instead of happening in this call.
     */
    public final void unregister() {
        draggable.removeListener((Draggable.DragListener)this);
        ClassroomViewModel viewModel = App.Companion.getClassroomViewModel();
        viewModel.getMessageRouter().scheduleRemoval(this);
    }

    /**
     * Sends the close status first, then closes the floatable locally.
     */
    public void close() {
        log.debug("WindowCtrl", "close");
        sendControl((Function1)CloseStatusSetter.INSTANCE);
        floatable.close();
    }

    /**
     * Returns false only when the message has no status. Any status that is present returns true,
     * even one that matches no case below, and each known status is routed to its apply method.
     */
    public boolean applyStatus(WindowControlModule.WindowControl msg) {
        if (!msg.hasWindowStatus()) {
            return false;
        }
        WindowControlModule.WindowStatus windowStatus = msg.getWindowStatus();
        if (windowStatus != null) {
            switch (windowStatus) {
                case WINDOW_STATUS_OPEN:
                    applyOpen(msg);
                    break;
                case WINDOW_STATUS_NORMALIZED:
                    applyNormalize(msg);
                    break;
                case WINDOW_STATUS_MAXIMIZED:
                    applyMaximize(msg);
                    break;
                case WINDOW_STATUS_MINIMIZED:
                    applyMinimize(msg);
                    break;
                case WINDOW_STATUS_CLOSE:
                    applyClose(msg);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Returns false and changes nothing when none of x, y, w and h is present. Otherwise absent
     * fields keep their current values: with a current geometry of (10, 20, 300, 200) and a
     * message holding only w=400, applyGeo receives (10, 20, 400, 200).
     */
    public boolean applyGeometry(WindowControlModule.WindowControl msg) {
        if (!msg.hasX() && !msg.hasY() && !msg.hasW() && !msg.hasH()) {
            return false;
        }
        // start from a copy of the current geometry and overwrite only the fields present in the message
        Floatable.Geometry current = floatable.getGeo();
        Floatable.Geometry geo = current.copy(current.getX2(), current.getY2(), current.getWidth(), current.getHeight());
        if (msg.hasX()) {
            geo.setX(msg.getX());
        }
        if (msg.hasY()) {
            geo.setY(msg.getY());
        }
        if (msg.hasW()) {
            geo.setWidth(msg.getW());
        }
        if (msg.hasH()) {
            geo.setHeight(msg.getH());
        }
        floatable.applyGeo(geo.getX2(), geo.getY2(), geo.getWidth(), geo.getHeight(), false);
        log.debug("WindowCtrl", "handleXYWH, " + floatable.getGeo());
        return true;
    }

    /**
     * Registers a state listener on the floatable that passes each new state to every
     * WindowListener; the previous state is not used.
     */
    public WindowController(CidHolder cidHolder, Floatable floatable, Draggable draggable) {
        this.cidHolder = cidHolder;
        this.floatable = floatable;
        this.draggable = draggable;
        this.stateListener = (Floatable.StateListener)(new Floatable.StateListener() {
            @Override
            public void onStateChanged(Floatable.State prev, Floatable.State curr) {
                switch(curr) {
                    case Minimized:
                        Iterator minimizedIterator = WindowController.this.listeners.iterator();

                        while(minimizedIterator.hasNext()) {
                            WindowListener listener = (WindowListener)minimizedIterator.next();
                            listener.onMinimized();
                        }
                        break;
                    case Normalized:
                        Iterator normalizedIterator = WindowController.this.listeners.iterator();

                        while(normalizedIterator.hasNext()) {
                            WindowListener listener = (WindowListener)normalizedIterator.next();
                            listener.onNormalized();
                        }
                        break;
                    case Maximized:
                        Iterator maximizedIterator = WindowController.this.listeners.iterator();

                        while(maximizedIterator.hasNext()) {
                            WindowListener listener = (WindowListener)maximizedIterator.next();
                            listener.onMaximized();
                        }
                        break;
                    // Closed falls through into the empty default case after notifying listeners.
                    case Closed:
                        Iterator closedIterator = WindowController.this.listeners.iterator();

                        while(closedIterator.hasNext()) {
                            WindowListener listener = (WindowListener)closedIterator.next();
                            listener.onClosed();
                        }
                    default:
                        break;
                }
            }
        });
        floatable.addStateListener(this.stateListener);
        this.listeners = (List)(new ArrayList());
        // Double taps toggle the window until disableDoubleTap is called.
        this.doubleTapMode = 1;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        // The shared logger behind every debug call in this class is created with
        // setEnabled(false).
        Logger logger = new Logger();
        logger.setEnabled(false);
        log = logger;
    }
}
