/*
 * Holds a job's keyed input and output values and fans its lifecycle events out to registered
 * listeners. Inputs, outputs and the listener list are each guarded by locking on that collection
 * itself, so the three never share a lock. Each send method posts one Android Message per
 * listener, tagged 1 to 4, to that listener's ListenerHandler, which is bound to the Looper of the
 * thread that built the listener. handleMessage then builds a JobState and calls the matching
 * state hook, passing the data set at registration. Builder wraps Function2 callbacks in a
 * CallbackListener, which can drop a callback after its first call and unregisters itself when
 * none remain.
 */
package app.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public abstract class ResultHub {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Insertion-ordered; every method here synchronizes on this map before touching it, and code
    * reaching the public field directly must do the same.
    */
   public final Map inputs = new LinkedHashMap();
   /**
    * The send methods only post messages while holding this lock, and the hooks run later from the
    * Looper, so a CallbackListener removing itself never happens during that iteration.
    */
   public final List listeners = new ArrayList();
   public final Map outputs = new LinkedHashMap();

   // Registers the listener, replacing an earlier registration of the same listener.
   public final ResultHub addListener(Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      synchronized (this.listeners) {
         // The hub itself becomes the listener's data, which handleMessage passes as the first
         // argument of every hook; it is set before the add, so a registered listener never sees
         // null there.
         listener.setData(this.getOwner());
         // ListenerMatcher compares with equals, so an equal listener already in the list is
         // removed first and the list never holds it twice; re-adding moves it to the end of the
         // dispatch order.
         CollectionsKt.removeAll(this.listeners, new ListenerMatcher(listener));
         this.listeners.add(listener);
      }

      return this;
   }

   /**
    * Holding the inputs lock keeps the clear from interleaving with putAllInputs or
    * putInputIfAbsent.
    */
   public final void clearInputs() {
      synchronized (this.inputs) {
         this.inputs.clear();
         Unit unit = Unit.INSTANCE;
      }
   }

   public final void clearOutputs() {
      synchronized (this.outputs) {
         this.outputs.clear();
         Unit unit = Unit.INSTANCE;
      }
   }

   public final Object getInput(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      Object value;
      synchronized (this.inputs) {
         value = this.inputs.get(key);
      }

      return value;
   }

   /**
    * A key mapped to null counts as absent: the default is returned both when the key is missing
    * and when it holds null.
    */
   public final Object getInputOrDefault(String key, Object defaultValue) {
      Intrinsics.checkNotNullParameter(key, "key");
      synchronized (this.inputs) {
         Object value = this.inputs.get(key);
         if (value != null) {
            defaultValue = value;
         }
      }

      return defaultValue;
   }

   /**
    * Returns the hub itself; it is the data handed to listeners and the value every observe method
    * and Builder.build return.
    */
   public final Object getOwner() {
      return this;
   }

   public final Object getOutput(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      Object value;
      synchronized (this.outputs) {
         value = this.outputs.get(key);
      }

      return value;
   }

   public final Object getOutputOrDefault(String key, Object defaultValue) {
      Intrinsics.checkNotNullParameter(key, "key");
      synchronized (this.outputs) {
         Object value = this.outputs.get(key);
         if (value != null) {
            defaultValue = value;
         }
      }

      return defaultValue;
   }

   /**
    * Reports a key mapped to null as present, unlike getInputOrDefault, which treats that key as
    * absent.
    */
   public final boolean hasInput(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      boolean contains;
      synchronized (this.inputs) {
         contains = this.inputs.containsKey(key);
      }

      return contains;
   }

   public final Builder newBuilder() {
      return new Builder(this);
   }

   /**
    * cb receives every error and every failure event and is never dropped after use.
    */
   public final Object observeAlways(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().bindAll(cb).build();
   }

   /**
    * cb receives every completion event, which handleMessage raises for message 1, the message
    * sendStart posts.
    */
   public final Object observeOnCreate(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().onResolved(cb).build();
   }

   /**
    * cb receives every failure event (message 2).
    */
   public final Object observeOnPause(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().onRejected(cb).build();
   }

   /**
    * cb receives every progress event (message 4).
    */
   public final Object observeOnResume(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().onProgress(cb).build();
   }

   /**
    * cb receives every error event (message 3).
    */
   public final Object observeOnStart(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().onFatal(cb).build();
   }

   /**
    * cb receives completion, error and failure events, and none of them removes it.
    */
   public final Object observeOnStartAndStop(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().withCompleteAndAll(cb).build();
   }

   /**
    * cb receives only the first completion event; the listener then holds no callback and
    * unregisters itself.
    */
   public final Object observeOnStop(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().withFailure(cb).build();
   }

   /**
    * cb fills the completion, error and failure slots, each cleared after its first call. Example:
    * a failure and then a completion invoke cb twice and leave only the error slot filled, so the
    * listener stays registered until an error arrives.
    */
   public final Object observeOnceOnStart(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().withOnceOnStart(cb).build();
   }

   /**
    * cb fills the error and failure slots, each cleared after its first call; two failures invoke
    * cb once, and the listener detaches only after an error has also arrived.
    */
   public final Object observeOnceThenRemove(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().withOnceAndAll(cb).build();
   }

   /**
    * cb receives the first failure event only; after it the listener unregisters.
    */
   public final Object observeRemovable(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().withRemovable(cb).build();
   }

   /**
    * cb receives the first error event only; after it the listener unregisters.
    */
   public final Object observeWhileActive(Function2 cb) {
      Intrinsics.checkNotNullParameter(cb, "cb");
      return this.newBuilder().withWhileActive(cb).build();
   }

   /**
    * Entries are copied one by one under the lock, so callers that also lock never see a partial
    * copy; existing keys are overwritten.
    */
   public final void putAllInputs(Map newInputs) {
      Intrinsics.checkNotNullParameter(newInputs, "inputs_");
      synchronized (this.inputs) {
         for (Map.Entry entry : (Set<Map.Entry>)newInputs.entrySet()) {
            this.inputs.put(entry.getKey(), entry.getValue());
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   public final void putAllOutputs(Map newOutputs) {
      Intrinsics.checkNotNullParameter(newOutputs, "outputs_");
      synchronized (this.outputs) {
         for (Map.Entry entry : (Set<Map.Entry>)newOutputs.entrySet()) {
            this.outputs.put(entry.getKey(), entry.getValue());
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Lookup and insert share one lock, so two callers cannot both insert. The value now stored is
    * returned; for example, with {a=1}, putInputIfAbsent("a", 2) returns 1 and leaves 1. A stored
    * null counts as absent and is replaced.
    */
   public final Object putInputIfAbsent(String key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      synchronized (this.inputs) {
         Object existing = this.inputs.get(key);
         if (existing == null) {
            this.inputs.put(key, value);
         } else {
            value = existing;
         }
      }

      return value;
   }

   /**
    * The name the request jobs call putInputIfAbsent by.
    */
   public final Object getOrSetInput(String key, Object value) {
      return this.putInputIfAbsent(key, value);
   }

   public final Object removeInput(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      Object removed;
      synchronized (this.inputs) {
         removed = this.inputs.remove(key);
      }

      return removed;
   }

   public final Object removeOutput(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      Object removed;
      synchronized (this.outputs) {
         removed = this.outputs.remove(key);
      }

      return removed;
   }

   // Makes the given listener the only registered one.
   public final ResultHub setListener(Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      synchronized (this.listeners) {
         // No equality check is needed here because the list is emptied before the add.
         listener.setData(this.getOwner());
         this.listeners.clear();
         this.listeners.add(listener);
      }

      return this;
   }

   /**
    * onActivate runs on the caller's thread, with none of the hub's locks held.
    */
   public final Object activate() {
      this.onActivate();
      return this;
   }

   public final Object clearListeners() {
      synchronized (this.listeners) {
         this.listeners.clear();
      }

      return this;
   }

   /**
    * Returns a copy made under the lock, so later changes to the hub do not show in it and
    * iterating it needs no lock.
    */
   public final Map getInputs() {
      Map snapshot;
      synchronized (this.inputs) {
         snapshot = MapsKt.toMap(this.inputs);
      }

      return snapshot;
   }

   public final Map getOutputs() {
      Map snapshot;
      synchronized (this.outputs) {
         snapshot = MapsKt.toMap(this.outputs);
      }

      return snapshot;
   }

   public abstract void onActivate();

   public abstract void onDeactivate();

   public final void putInput(String key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      synchronized (this.inputs) {
         this.inputs.put(key, value);
         Unit unit = Unit.INSTANCE;
      }
   }

   public final void putOutput(String key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      synchronized (this.outputs) {
         this.outputs.put(key, value);
         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Removes the first element equal to listener; an absent listener leaves the list unchanged.
    */
   public final Object removeListener(Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      synchronized (this.listeners) {
         this.listeners.remove(listener);
      }

      return this;
   }

   /**
    * Each listener gets its own Message from its handler, so the event is delivered on each
    * listener's Looper thread rather than the caller's; code and err travel in the Bundle and
    * dispatchError reads them back by the same keys.
    */
   public final void sendError(int code, Exception error) {
      Intrinsics.checkNotNullParameter(error, "error");
      synchronized (this.listeners) {
         Iterator iterator = this.listeners.iterator();
         while (iterator.hasNext()) {
            Message message = ((Listener)iterator.next()).getHandler().obtainMessage();
            message.what = 3;
            message.getData().putInt("code", code);
            message.getData().putSerializable("err", (Serializable)error);
            message.sendToTarget();
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Message 2; the text travels under the key msg, and dispatchFailure substitutes an empty
    * string only if that key is missing.
    */
   public final void sendFailure(int code, String msg) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      synchronized (this.listeners) {
         Iterator iterator = this.listeners.iterator();
         while (iterator.hasNext()) {
            Message message = ((Listener)iterator.next()).getHandler().obtainMessage();
            message.what = 2;
            message.getData().putInt("code", code);
            message.getData().putString("msg", msg);
            message.sendToTarget();
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Message 4 carries both counts as longs; current 512 and total 2048 arrive unchanged in
    * JobState.Processing, and no check relates the two.
    */
   public final void sendProgress(long current, long total) {
      synchronized (this.listeners) {
         Iterator iterator = this.listeners.iterator();
         while (iterator.hasNext()) {
            Message message = ((Listener)iterator.next()).getHandler().obtainMessage();
            message.what = 4;
            message.getData().putLong("current", current);
            message.getData().putLong("total", total);
            message.sendToTarget();
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Empty message 1, which handleMessage turns into onCompleteState with
    * JobState.COMPANION.getResolved(); with no listeners nothing is sent.
    */
   public final void sendStart() {
      synchronized (this.listeners) {
         Iterator iterator = this.listeners.iterator();
         while (iterator.hasNext()) {
            ((Listener)iterator.next()).getHandler().sendEmptyMessage(1);
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Collects callbacks into one CallbackListener and registers it on build; both the builder and
    * its listener reach the hub only through a WeakReference.
    */
   public static final class Builder {
      public final CallbackListener listener;
      public final WeakReference owner;

      public Builder(ResultHub owner) {
         Intrinsics.checkNotNullParameter(owner, "owner");
         this.listener = new CallbackListener(owner);
         this.owner = new WeakReference(owner);
      }

      /**
       * If the hub has been collected, the listener is never registered and the checkNotNull below
       * throws NullPointerException.
       */
      public final Object build() {
         ResultHub hub = (ResultHub)this.owner.get();
         if (hub != null) {
            hub.addListener(this.listener);
         }

         Object ownerRef = this.owner.get();
         Intrinsics.checkNotNull(ownerRef);
         return ((ResultHub)ownerRef).getOwner();
      }

      /**
       * Each setter overwrites any earlier value of the same slot, so in a chain the last cb for a
       * slot wins; a removal flag, once set true, stays true.
       */
      public final Builder bindAll(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setErrorCallback(cb);
         this.listener.setFailureCallback(cb);
         return this;
      }

      public final Builder onResolved(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setCompleteCallback(cb);
         return this;
      }

      public final Builder withCompleteAndAll(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setCompleteCallback(cb);
         this.listener.setErrorCallback(cb);
         this.listener.setFailureCallback(cb);
         return this;
      }

      public final Builder withFailure(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setRemoveCompleteAfter(true);
         this.listener.setCompleteCallback(cb);
         return this;
      }

      public final Builder onFatal(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setErrorCallback(cb);
         return this;
      }

      public final Builder withOnceAndAll(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setRemoveErrorAfter(true);
         this.listener.setRemoveFailureAfter(true);
         this.listener.setErrorCallback(cb);
         this.listener.setFailureCallback(cb);
         return this;
      }

      public final Builder withOnceOnStart(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setRemoveCompleteAfter(true);
         this.listener.setRemoveErrorAfter(true);
         this.listener.setRemoveFailureAfter(true);
         this.listener.setCompleteCallback(cb);
         this.listener.setErrorCallback(cb);
         this.listener.setFailureCallback(cb);
         return this;
      }

      public final Builder onRejected(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setFailureCallback(cb);
         return this;
      }

      public final Builder onProgress(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setProgressCallback(cb);
         return this;
      }

      public final Builder withRemovable(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setRemoveFailureAfter(true);
         this.listener.setFailureCallback(cb);
         return this;
      }

      public final Builder withWhileActive(Function2 cb) {
         Intrinsics.checkNotNullParameter(cb, "cb");
         this.listener.setRemoveErrorAfter(true);
         this.listener.setErrorCallback(cb);
         return this;
      }
   }

   /**
    * Forwards each of the four event kinds to an optional Function2; a slot whose remove flag is
    * set is cleared after its first call, and the listener unregisters itself once all slots are
    * empty.
    */
   public static final class CallbackListener extends Listener {
      public Function2 completeCallback;
      public Function2 failureCallback;
      public Function2 errorCallback;
      public Function2 progressCallback;
      public boolean removeCompleteAfter;
      public boolean removeFailureAfter;
      public boolean removeErrorAfter;
      public boolean removeProgressAfter;
      /**
       * Weak, so the listener does not keep its hub alive; if the hub is gone, detachIfDone does
       * nothing.
       */
      public final WeakReference owner;

      public CallbackListener(ResultHub owner) {
         Intrinsics.checkNotNullParameter(owner, "owner");
         this.owner = new WeakReference(owner);
      }

      // Unregisters itself from the owner once every callback has been cleared.
      public final void detachIfDone() {
         if (this.isDone()) {
            ResultHub hub = (ResultHub)this.owner.get();
            if (hub != null) {
               hub.removeListener(this);
            }
         }

      }

      /**
       * True when all four slots are null, counting slots never set; a CallbackListener with no
       * callbacks detaches at its first event.
       */
      public final boolean isDone() {
         boolean done;
         if (this.completeCallback == null && this.failureCallback == null && this.errorCallback == null && this.progressCallback == null) {
            done = true;
         } else {
            done = false;
         }

         return done;
      }

      @Override
      public void onCompleteState(Object data, JobState.Resolved state) {
         Intrinsics.checkNotNullParameter(state, "state");
         // The callback runs before the slot is cleared, so an exception from it leaves the slot
         // set and skips detachIfDone; the other three hooks follow the same order.
         Function2 callback = this.completeCallback;
         if (callback != null) {
            callback.invoke(data, state);
         }

         if (this.removeCompleteAfter) {
            this.completeCallback = null;
         }

         this.detachIfDone();
      }

      @Override
      public void onErrorState(Object data, JobState.Fatal state) {
         Intrinsics.checkNotNullParameter(state, "state");
         Function2 callback = this.errorCallback;
         if (callback != null) {
            callback.invoke(data, state);
         }

         if (this.removeErrorAfter) {
            this.errorCallback = null;
         }

         this.detachIfDone();
      }

      @Override
      public void onFailureState(Object data, JobState.Rejected state) {
         Intrinsics.checkNotNullParameter(state, "state");
         Function2 callback = this.failureCallback;
         if (callback != null) {
            callback.invoke(data, state);
         }

         if (this.removeFailureAfter) {
            this.failureCallback = null;
         }

         this.detachIfDone();
      }

      @Override
      public void onProgressState(Object data, JobState.Processing state) {
         Intrinsics.checkNotNullParameter(state, "state");
         Function2 callback = this.progressCallback;
         if (callback != null) {
            callback.invoke(data, state);
         }

         if (this.removeProgressAfter) {
            this.progressCallback = null;
         }

         this.detachIfDone();
      }

      public final void setCompleteCallback(Function2 callback) {
         this.completeCallback = callback;
      }

      public final void setErrorCallback(Function2 callback) {
         this.errorCallback = callback;
      }

      public final void setFailureCallback(Function2 callback) {
         this.failureCallback = callback;
      }

      public final void setProgressCallback(Function2 callback) {
         this.progressCallback = callback;
      }

      public final void setRemoveCompleteAfter(boolean remove) {
         this.removeCompleteAfter = remove;
      }

      public final void setRemoveErrorAfter(boolean remove) {
         this.removeErrorAfter = remove;
      }

      public final void setRemoveFailureAfter(boolean remove) {
         this.removeFailureAfter = remove;
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Bound to the Looper of the thread that constructs its Listener; on a thread without a Looper,
    * checkNotNull throws NullPointerException.
    */
   public static final class ListenerHandler extends Handler {
      public final Listener owner;

      public ListenerHandler(Listener owner) {
         super(currentLooper());
         Intrinsics.checkNotNullParameter(owner, "owner");
         this.owner = owner;
      }

      private static Looper currentLooper() {
         Looper looper = Looper.myLooper();
         Intrinsics.checkNotNull(looper);
         return looper;
      }

      /**
       * If the Bundle holds no Exception under err, a new empty Exception is used instead, so the
       * Fatal state always carries one.
       */
      public final void dispatchError(Object data, Message message) {
         Serializable serializable = message.getData().getSerializable("err");
         Exception error = serializable instanceof Exception ? (Exception)serializable : null;
         if (error == null) {
            error = new Exception();
         }

         JobState.Fatal state = new JobState.Fatal(message.getData().getInt("code"), error, (Object)null, 4, (DefaultConstructorMarker)null);
         this.owner.onErrorState(data, state);
      }

      public final void dispatchProgress(Object data, Message message) {
         long current = message.getData().getLong("current");
         long total = message.getData().getLong("total");
         JobState.Processing state = new JobState.Processing(current, total, (Object)null, 4, (DefaultConstructorMarker)null);
         this.owner.onProgressState(data, state);
      }

      public final void dispatchFailure(Object data, Message message) {
         int code = message.getData().getInt("code");
         // A missing msg key yields an empty string, so onFailure never receives null.
         String msg = message.getData().getString("msg", "");
         Intrinsics.checkNotNullExpressionValue(msg, "msg.data.getString(MSG_DATA_KEY_MSG, \"\")");
         JobState.Rejected state = new JobState.Rejected(code, msg, (Object)null, 4, (DefaultConstructorMarker)null);
         this.owner.onFailureState(data, state);
      }

      public final void dispatchComplete(Object data) {
         this.owner.onCompleteState(data, JobState.COMPANION.getResolved());
      }

      // 1 = start/complete, 2 = failure, 3 = error, 4 = progress
      public void handleMessage(Message msg) {
         Intrinsics.checkNotNullParameter(msg, "msg");
         // data is the hub set by addListener or setListener; a message reaching a listener that
         // was never registered fails this null check.
         Object data = this.owner.getData();
         Intrinsics.checkNotNull(data);
         // Any other what value is ignored.
         switch(msg.what) {
         case 1:
            this.dispatchComplete(data);
            break;
         case 2:
            this.dispatchFailure(data, msg);
            break;
         case 3:
            this.dispatchError(data, msg);
            break;
         case 4:
            this.dispatchProgress(data, msg);
         }

      }
   }

   /**
    * The name the request jobs give their Listener.
    */
   public abstract static class Callback extends Listener {
   }

   /**
    * Base for receivers: the handler calls the state hooks, and by default those unwrap the state
    * into onComplete, onError and onFailure; subclasses may override either level. Progress has no
    * simpler hook, so only an override of onProgressState sees it.
    */
   public abstract static class Listener {
      public final ListenerHandler handler;
      public Object data;

      public Listener() {
         // Creating the handler here ties each listener to the Looper of the thread that
         // constructs it.
         this.handler = new ListenerHandler(this);
      }

      public final ListenerHandler getHandler() {
         return this.handler;
      }

      public final Object getData() {
         return this.data;
      }

      public void onComplete() {
      }

      public void onCompleteState(Object data, JobState.Resolved state) {
         Intrinsics.checkNotNullParameter(state, "state");
         this.onComplete();
      }

      public void onError(int code, Exception err) {
         Intrinsics.checkNotNullParameter(err, "err");
      }

      public void onErrorState(Object data, JobState.Fatal state) {
         Intrinsics.checkNotNullParameter(state, "state");
         this.onError(state.getCode(), state.getError());
      }

      public void onFailure(int code, String msg) {
         Intrinsics.checkNotNullParameter(msg, "msg");
      }

      public void onFailureState(Object data, JobState.Rejected state) {
         Intrinsics.checkNotNullParameter(state, "state");
         this.onFailure(state.getCode(), state.getMessage());
      }

      public void onProgressState(Object data, JobState.Processing state) {
         Intrinsics.checkNotNullParameter(state, "state");
      }

      public final void setData(Object data) {
         this.data = data;
      }
   }
}
