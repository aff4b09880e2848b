/*
 * Listens for the system broadcast that closes system dialogs and passes its "reason" extra to
 * every registered listener. The context is held weakly. start and stop register and unregister
 * one shared BroadcastReceiver against it, and the started flag keeps either call from running
 * twice in a row. Listeners live in one list: addListener first removes any equal entry, so each
 * listener is held once, and addCallback wraps a plain function as a listener. The receiver reads
 * that list when a broadcast arrives, so a listener added after start is still notified.
 */
package com.aldalix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionCloseSystemDialogsListener {
    /**
     * Weak so this object does not keep the context alive; once the context is collected,
     * getContext returns null and start and stop skip the platform call.
     */
    public final WeakReference contextRef;
    /**
     * True between start and stop; it keeps the receiver from being registered twice, or
     * unregistered when it was never registered.
     */
    public boolean started;
    /**
     * Built once in the constructor and reused for every registration.
     */
    public final IntentFilter filter;
    public BroadcastReceiver receiver;
    /**
     * Notified in insertion order; because addListener removes before adding, a re-added listener
     * moves to the end.
     */
    public List listeners;
    public static final ActionCloseSystemDialogsListener.Companion Companion = new ActionCloseSystemDialogsListener.Companion((DefaultConstructorMarker)null);

    public final Context getContext() {
        return (Context)this.contextRef.get();
    }

    public final ActionCloseSystemDialogsListener addListener(ActionCloseSystemDialogsListener.CloseDialogListener listener) {
        Intrinsics.checkNotNullParameter(listener, "l");
        // Removing first means an equal listener already present is replaced rather than held
        // twice.
        this.removeListener(listener);
        Log.d("HomeListener", "addListener(" + listener + ')');
        this.listeners.add(listener);
        return this;
    }

    public final ActionCloseSystemDialogsListener removeListener(ActionCloseSystemDialogsListener.CloseDialogListener listener) {
        Intrinsics.checkNotNullParameter(listener, "l");
        Log.d("HomeListener", "removeListener(" + listener + ')');
        // Drops every element equal to the argument; if none matches, the list is unchanged.
        CollectionsKt.removeAll(this.listeners, new ActionCloseSystemDialogsListener.ListenerMatchFilter(listener));
        return this;
    }

    public final ActionCloseSystemDialogsListener start() {
        Log.d("HomeListener", "start");
        if (!this.started) {
            Context context = this.getContext();
            if (context != null) {
                context.registerReceiver(this.receiver, this.filter);
            }

            // The flag is set even when the context was already gone and nothing was registered,
            // so a later stop also makes no platform call.
            this.started = true;
        }

        return this;
    }

    public final ActionCloseSystemDialogsListener stop() {
        Log.d("HomeListener", "stop");
        if (this.started) {
            Context context = this.getContext();
            if (context != null) {
                context.unregisterReceiver(this.receiver);
            }

            this.started = false;
        }

        return this;
    }

    /**
     * Each call makes a new wrapper, and wrappers compare by identity. Passing the same function
     * twice therefore registers it twice, and removeListener cannot remove it by that function.
     */
    public final ActionCloseSystemDialogsListener addCallback(Function1 func) {
        Intrinsics.checkNotNullParameter(func, "func");
        return this.addListener((ActionCloseSystemDialogsListener.CloseDialogListener)(new ActionCloseSystemDialogsListener.ReasonCallbackListener(func)));
    }

    public ActionCloseSystemDialogsListener(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.contextRef = new WeakReference(context);
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.listeners = (List)(new ArrayList());
        this.receiver = (BroadcastReceiver)(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Checks the action again, since onReceive gets whatever intent the system
                // delivers to this receiver.
                if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    String reason = intent.getStringExtra("reason");
                    // A broadcast without a reason extra reaches no listener.
                    if (reason != null) {
                        if (!getListeners(ActionCloseSystemDialogsListener.this).isEmpty()) {
                            // No handler is passed to registerReceiver, so this loop runs on the
                            // main thread. Adding or removing a listener from inside onReason
                            // changes the ArrayList during iteration, and the iterator then throws
                            // ConcurrentModificationException.
                            Iterator iterator = getListeners(ActionCloseSystemDialogsListener.this).iterator();

                            while(iterator.hasNext()) {
                                ActionCloseSystemDialogsListener.CloseDialogListener l = (ActionCloseSystemDialogsListener.CloseDialogListener)iterator.next();
                                l.onReason(reason);
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Static accessor the anonymous receiver uses to reach the list of its enclosing instance.
     */
    public static final List getListeners(ActionCloseSystemDialogsListener listener) {
        return listener.listeners;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Predicate for removeAll: true for each element equal to the stored listener.
     */
    public static final class ListenerMatchFilter extends Lambda implements Function1 {
        public final ActionCloseSystemDialogsListener.CloseDialogListener listener;

        public ListenerMatchFilter(ActionCloseSystemDialogsListener.CloseDialogListener listener) {
            super(1);
            this.listener = listener;
        }

        @Override
        public Object invoke(Object o) {
            return this.invoke((ActionCloseSystemDialogsListener.CloseDialogListener)o);
        }

        public final Boolean invoke(ActionCloseSystemDialogsListener.CloseDialogListener it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Intrinsics.areEqual(it, this.listener);
        }
    }

    /**
     * Adapts a one-argument function to CloseDialogListener by passing it the reason string.
     */
    public static final class ReasonCallbackListener implements ActionCloseSystemDialogsListener.CloseDialogListener {
        public final Function1 callback;

        @Override
        public void onReason(String reason) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.callback.invoke(reason);
        }

        public ReasonCallbackListener(Function1 callback) {
            super();
            this.callback = callback;
        }
    }

    /**
     * Receives the reason extra of each close-dialogs broadcast while started; reason is never
     * null here because the receiver drops null reasons.
     */
    public interface CloseDialogListener {
        void onReason(String reason);
    }
}
