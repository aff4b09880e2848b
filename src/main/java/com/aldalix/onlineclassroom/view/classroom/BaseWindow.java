/*
 * Provides the shared base for floating classroom windows: a ConstraintLayout that is also a
 * message listener, a lifecycle owner and a holder of floating, dragging and window-control
 * helpers. Attaching the view resumes its lifecycle, registers its window controller and
 * subscribes it to each message type from getMsgTypes. Detaching reverses those steps. Subclasses
 * supply the Draggable and WindowController, and override getMsgTypes to receive messages.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.aldalix.onlineclassroom.App;

import java.util.Iterator;
import java.util.List;

import app.blackboard.image.CidHolder;
import app.blackboard.image.WindowController;
import app.classroom3.EventListener;
import app.classroom3.ListenerDispatcher;
import app.ui2.Draggable;
import app.ui2.Floatable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public abstract class BaseWindow extends ConstraintLayout implements
    EventListener, WindowController.WindowCtrlHolder, Floatable.FloatableHolder, Draggable.HasDraggable, CidHolder, LifecycleOwner {

    /**
     * Starts as an empty string in every constructor. CdTimerWindow compares it with the cid
     * carried by incoming timer messages.
     */
    public String cid;
    public final List msgTypes;
    /**
     * FloatableFactory builds this on first read, so each window gets its own Floatable wrapping
     * itself.
     */
    public final Lazy floatable;
    /**
     * Lazily holds a LifecycleRegistry owned by this view, and getLifecycle reads through it.
     */
    public final Lazy lifecycleHolder;

    private LifecycleRegistry getLifecycleValue() {
        return (LifecycleRegistry) lifecycleHolder.getValue();
    }

    @Override
    public View getBottomBar() {
        return Floatable.FloatableHolder.FloatableHolderDefaults.defaultGetBottomBar(this);
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public Floatable getFloatable() {
        return (Floatable) floatable.getValue();
    }

    /**
     * Looks the dispatcher up from the App singleton on every call instead of caching it.
     */
    public final ListenerDispatcher getMsgDispatcher() {
        return App.Companion.getInstance().getMsgDispatcher();
    }

    public List<Integer> getMsgTypes() {
        return msgTypes;
    }

    @Override
    public View getTopBar() {
        return Floatable.FloatableHolder.FloatableHolderDefaults.defaultGetTopBar(this);
    }

    @Override
    public int getPriority() {
        return EventListener.Defaults.getDefaultPriority(this);
    }

    @Override
    public void onAttachedToWindow() {
        // The lifecycle moves to RESUMED before super runs, so observers bound to this owner are
        // active from attachment on.
        getLifecycle().setCurrentState(Lifecycle.State.RESUMED);
        super.onAttachedToWindow();
        // The controller is registered before any subscription, and then each listed type is
        // subscribed once. With the default empty list the loop subscribes to nothing.
        getWindowCtrl().register();
        Iterator<Integer> iterator = getMsgTypes().iterator();
        while (iterator.hasNext()) {
            // The list is raw, so each element is read through Number.
            int msgType = ((Number) iterator.next()).intValue();
            getMsgDispatcher().startListening(msgType, this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Moving to DESTROYED lets LiveData observers bound to this owner drop off before the view
        // leaves the window.
        getLifecycle().setCurrentState(Lifecycle.State.DESTROYED);
        super.onDetachedFromWindow();
        getWindowCtrl().unregister();
        // Removal from the dispatcher is only scheduled here, in contrast to the per-type
        // startListening calls on attach.
        getMsgDispatcher().scheduleRemoval(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is MotionEvent.ACTION_DOWN, so the window is raised whenever a touch begins on
        // it, even over a child. Returning super's result leaves child touch handling unchanged.
        if (ev.getAction() == 0) {
            getWindowCtrl().raise();
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public abstract Draggable getDraggable();

    @Override
    public abstract WindowController getWindowCtrl();

    @Override
    public LifecycleRegistry getLifecycle() {
        return this.getLifecycleValue();
    }

    /**
     * All three constructors set the same defaults, and because the fields are final, any new
     * constructor must set them too.
     */
    public BaseWindow(Context context) {
        super(context);
        this.msgTypes = CollectionsKt.emptyList();
        this.cid = "";
        this.floatable = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.FloatableFactory(this));
        this.lifecycleHolder = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.LifecycleFactory(this));
    }

    public BaseWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.msgTypes = CollectionsKt.emptyList();
        this.cid = "";
        this.floatable = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.FloatableFactory(this));
        this.lifecycleHolder = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.LifecycleFactory(this));
    }

    public BaseWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.msgTypes = CollectionsKt.emptyList();
        this.cid = "";
        this.floatable = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.FloatableFactory(this));
        this.lifecycleHolder = LazyKt.lazy(new com.aldalix.onlineclassroom.view.classroom.LifecycleFactory(this));
    }
}
