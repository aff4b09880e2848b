package app.animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import u5.l_2;
import app.collections.h_2;

/**
 * DSL to bind LiveData<JobState> with typed callbacks.
 */
public final class ResultBinder {
    public final LifecycleOwner owner;
    public final LiveData data;
    public final ResultObserver observer = new ResultObserver();

    public ResultBinder(LifecycleOwner owner, LiveData data) {
        h_2.e(data, "data");
        this.owner = owner;
        this.data = data;
    }

    public static /* synthetic */ LiveData observe$default(ResultBinder resultBinder, boolean z, int mask, Object obj) {
        return resultBinder.observe((mask & 1) != 0 ? false : z);
    }

    /**
     * With no owner, nothing is registered and the data is just returned.
     */
    public final LiveData observe(boolean skipFirst) {
        LifecycleOwner lifecycleOwner = this.owner;
        if (lifecycleOwner == null) {
            return this.data;
        }
        // The flag is stored before registering, because LiveData may deliver its current value
        // during observe.
        this.observer.setSkipFirst(skipFirst);
        this.data.observe(lifecycleOwner, this.observer);
        return this.data;
    }



    public final ResultBinder onProcessing(l_2 cb) {
        h_2.e(cb, "cb");
        this.observer.setProcessingCallback(cb);
        return this;
    }

    public final ResultBinder onResolved(l_2 cb) {
        h_2.e(cb, "cb");
        this.observer.setResolvedCallback(cb);
        return this;
    }

    public final ResultBinder onRejected(l_2 cb) {
        h_2.e(cb, "cb");
        this.observer.setRejectedCallback(cb);
        return this;
    }

    public final ResultBinder onFatal(l_2 cb) {
        h_2.e(cb, "cb");
        this.observer.setFatalCallback(cb);
        return this;
    }

    public final ResultBinder onError(l_2 cb) {
        h_2.e(cb, "cb");
        this.observer.setErrorCallback(cb);
        return this;
    }

    public final ResultBinder onDone(l_2 cb) {
        h_2.e(cb, "cb");
        this.observer.setDoneCallback(cb);
        return this;
    }

    /**
     * Registers one callback for both failure states; a later onRejected or onFatal call replaces
     * only its own half.
     */
    public final ResultBinder onRejectedOrFatal(l_2 cb) {
        h_2.e(cb, "cb");
        this.observer.setRejectedCallback(cb);
        this.observer.setFatalCallback(cb);
        return this;
    }

    /**
     * Holds at most one callback per slot; each setter overwrites the earlier one.
     */
    public static final class ResultObserver implements Observer {
        public l_2 processingCallback;
        public l_2 resolvedCallback;
        public l_2 rejectedCallback;
        public l_2 fatalCallback;
        public l_2 errorCallback;
        public l_2 doneCallback;
        public l_2 standbyCallback;
        public boolean skipFirst = true;

        public final void setResolvedCallback(l_2 function1) {
            this.resolvedCallback = function1;
        }

        public final void setRejectedCallback(l_2 function1) {
            this.rejectedCallback = function1;
        }

        public final void setFatalCallback(l_2 function1) {
            this.fatalCallback = function1;
        }

        public final void setErrorCallback(l_2 function1) {
            this.errorCallback = function1;
        }

        public final void setDoneCallback(l_2 function1) {
            this.doneCallback = function1;
        }

        public final void setProcessingCallback(l_2 function1) {
            this.processingCallback = function1;
        }

        public final void setSkipFirst(boolean z) {
            this.skipFirst = z;
        }

        @Override
        public void onChanged(Object t) {
            JobState state = (JobState)t;
            // When the flag is false, one delivery is dropped and the flag is set to true, so
            // every later value reaches the callbacks.
            if (!this.skipFirst) {
                this.skipFirst = true;
                return;
            }
            // standbyCallback has no setter here, so it stays null unless the field is assigned
            // directly.
            if (state instanceof JobState.Standby) {
                l_2 function1 = this.standbyCallback;
                if (function1 != null) {
                    function1.c(state);
                    return;
                }
                return;
            }
            if (state instanceof JobState.Processing) {
                l_2 function12 = this.processingCallback;
                if (function12 != null) {
                    function12.c(state);
                    return;
                }
                return;
            }
            // The specific callback runs before doneCallback.
            if (state instanceof JobState.Resolved) {
                l_2 function13 = this.resolvedCallback;
                if (function13 != null) {
                    function13.c(state);
                }
                l_2 function14 = this.doneCallback;
                if (function14 != null) {
                    function14.c(state);
                    return;
                }
                return;
            }
            // Failure order is specific, then done, then error, so onError fires for both Rejected
            // and Fatal.
            if (state instanceof JobState.Rejected) {
                l_2 function15 = this.rejectedCallback;
                if (function15 != null) {
                    function15.c(state);
                }
                l_2 function16 = this.doneCallback;
                if (function16 != null) {
                    function16.c(state);
                }
                l_2 function17 = this.errorCallback;
                if (function17 != null) {
                    function17.c(state);
                    return;
                }
                return;
            }
            if (state instanceof JobState.Fatal) {
                l_2 function18 = this.fatalCallback;
                if (function18 != null) {
                    function18.c(state);
                }
                l_2 function19 = this.doneCallback;
                if (function19 != null) {
                    function19.c(state);
                }
                l_2 function110 = this.errorCallback;
                if (function110 != null) {
                    function110.c(state);
                }
            }
        }
    }
}
