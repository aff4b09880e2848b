/*
 * Lets a caller attach per-state callbacks to a LiveData of JobState values and then start
 * observing it. Each on method stores its callback in one shared ResultObserver and returns the
 * binder, so calls chain, and observe registers that observer against the owner's lifecycle. When
 * a value arrives, onChanged dispatches on its subclass. Processing reaches only its own callback,
 * and Resolved reaches its callback and then the done callback. Rejected and Fatal reach their own
 * callback, then done, then error. Dispatch reads the callback fields at delivery time, so a
 * callback set after observe applies only to later values.
 */
package app.animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * DSL to bind LiveData<JobState> with typed callbacks.
 */
public final class ResultBinder {
    /**
     * May be null; observe then registers nothing and no callback ever runs through this binder.
     */
    public final LifecycleOwner owner;
    public final LiveData data;
    /**
     * One observer per binder, shared by every setter call and by observe.
     */
    public final ResultObserver observer = new ResultObserver();

    public ResultBinder(LifecycleOwner owner, LiveData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.owner = owner;
        this.data = data;
    }

    /**
     * Default-argument form: with bit 1 set, skipFirst becomes false, which makes onChanged drop
     * the first delivered value.
     */
    public static /* synthetic */ LiveData observe$default(ResultBinder resultBinder, boolean z, int mask, Object obj) {
        return resultBinder.observe((mask & 1) != 0 ? false : z);
    }

    /**
     * Returns the same LiveData on both paths so the call can end a chain while the caller keeps
     * the data.
     */
    public final LiveData observe(boolean skipFirst) {
        LifecycleOwner lifecycleOwner = this.owner;
        if (lifecycleOwner == null) {
            return this.data;
        }
        // The flag is set before registering because LiveData may deliver its current value during
        // observe when the owner is already started.
        this.observer.setSkipFirst(skipFirst);
        this.data.observe(lifecycleOwner, this.observer);
        return this.data;
    }



    /**
     * Each setter replaces any earlier callback of the same kind; only one is held per state.
     */
    public final ResultBinder onProcessing(Function1 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        this.observer.setProcessingCallback(cb);
        return this;
    }

    public final ResultBinder onResolved(Function1 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        this.observer.setResolvedCallback(cb);
        return this;
    }

    public final ResultBinder onRejected(Function1 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        this.observer.setRejectedCallback(cb);
        return this;
    }

    public final ResultBinder onFatal(Function1 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        this.observer.setFatalCallback(cb);
        return this;
    }

    /**
     * Runs for both Rejected and Fatal, after their own callback and the done callback.
     */
    public final ResultBinder onError(Function1 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        this.observer.setErrorCallback(cb);
        return this;
    }

    /**
     * Runs for Resolved, Rejected and Fatal, always after the state's own callback.
     */
    public final ResultBinder onDone(Function1 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        this.observer.setDoneCallback(cb);
        return this;
    }

    /**
     * Stores the same callback in both fields; a later onRejected or onFatal call replaces just
     * one of them.
     */
    public final ResultBinder onRejectedOrFatal(Function1 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        this.observer.setRejectedCallback(cb);
        this.observer.setFatalCallback(cb);
        return this;
    }

    public static final class ResultObserver implements Observer {
        public Function1 processingCallback;
        public Function1 resolvedCallback;
        public Function1 rejectedCallback;
        public Function1 fatalCallback;
        public Function1 errorCallback;
        public Function1 doneCallback;
        public Function1 standbyCallback;
        /**
         * Starts true, so an observer used without observe passes every value through; observe
         * overwrites it.
         */
        public boolean skipFirst = true;

        public final void setResolvedCallback(Function1 function1) {
            this.resolvedCallback = function1;
        }

        public final void setRejectedCallback(Function1 function1) {
            this.rejectedCallback = function1;
        }

        public final void setFatalCallback(Function1 function1) {
            this.fatalCallback = function1;
        }

        public final void setErrorCallback(Function1 function1) {
            this.errorCallback = function1;
        }

        public final void setDoneCallback(Function1 function1) {
            this.doneCallback = function1;
        }

        public final void setProcessingCallback(Function1 function1) {
            this.processingCallback = function1;
        }

        public final void setSkipFirst(boolean z) {
            this.skipFirst = z;
        }

        @Override
        public void onChanged(Object t) {
            // A non-JobState value throws ClassCastException here, while null passes the cast and
            // matches no branch below.
            JobState state = (JobState)t;
            // With the flag false, the first value is consumed without dispatch and the flag flips
            // to true, so observe(false) passes the second and later values; with it true, every
            // value is dispatched.
            if (!this.skipFirst) {
                this.skipFirst = true;
                return;
            }
            if (state instanceof JobState.Standby) {
                Function1 function1 = this.standbyCallback;
                if (function1 != null) {
                    function1.invoke(state);
                    return;
                }
                return;
            }
            if (state instanceof JobState.Processing) {
                Function1 function12 = this.processingCallback;
                if (function12 != null) {
                    function12.invoke(state);
                    return;
                }
                return;
            }
            // A missing callback is skipped without stopping the rest, so done still runs when no
            // resolved callback is set.
            if (state instanceof JobState.Resolved) {
                Function1 function13 = this.resolvedCallback;
                if (function13 != null) {
                    function13.invoke(state);
                }
                Function1 function14 = this.doneCallback;
                if (function14 != null) {
                    function14.invoke(state);
                    return;
                }
                return;
            }
            // Order is rejected, done, error; each callback gets the same Rejected instance.
            if (state instanceof JobState.Rejected) {
                Function1 function15 = this.rejectedCallback;
                if (function15 != null) {
                    function15.invoke(state);
                }
                Function1 function16 = this.doneCallback;
                if (function16 != null) {
                    function16.invoke(state);
                }
                Function1 function17 = this.errorCallback;
                if (function17 != null) {
                    function17.invoke(state);
                    return;
                }
                return;
            }
            // Same order as Rejected, so onRejectedOrFatal plus onError sees one call from the
            // shared callback and one from error.
            if (state instanceof JobState.Fatal) {
                Function1 function18 = this.fatalCallback;
                if (function18 != null) {
                    function18.invoke(state);
                }
                Function1 function19 = this.doneCallback;
                if (function19 != null) {
                    function19.invoke(state);
                }
                Function1 function110 = this.errorCallback;
                if (function110 != null) {
                    function110.invoke(state);
                }
            }
        }
    }
}
