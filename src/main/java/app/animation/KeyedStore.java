/*
 * Keeps one MutableLiveValue per key, creating it on first request with a value from
 * defaultValueProvider. Each created value is also mirrored into nullLiveData as (key, value)
 * pairs. Every map access is synchronized on liveDataByKey, and the mirroring observer is
 * registered on the main thread through a Handler that is built on first use.
 */
package app.animation;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyedStore {
    public Map<Object, MutableLiveValue> liveDataByKey;
    public final Lazy mainHandler;
    public final MutableLiveValue nullLiveData;
    public final Function1 defaultValueProvider;

    /**
     * A fixed default is wrapped in ConstantSupplier, so every new key starts with this same
     * object.
     */
    public KeyedStore(final Object defaultValue) {
        liveDataByKey = (Map) (new LinkedHashMap());
        mainHandler = LazyKt.lazy((Function0) MainHandlerProvider.INSTANCE);
        nullLiveData = new MutableLiveValue();
        defaultValueProvider = new ConstantSupplier(defaultValue);
    }

    /**
     * defaultValue is called with the key each time an entry is created.
     */
    public KeyedStore(final Function1 defaultValue) {
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        liveDataByKey = (Map) (new LinkedHashMap());
        mainHandler = LazyKt.lazy((Function0) MainHandlerProvider.INSTANCE);
        nullLiveData = new MutableLiveValue();
        defaultValueProvider = defaultValue;
    }

    public final void clearAll() {
        synchronized (liveDataByKey) {
            liveDataByKey.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Each entry is set through setValue, so this must run on the main thread. The map is then
     * emptied, so later lookups build fresh entries from the default provider.
     */
    public final void setAll(Object newValue) {
        synchronized (liveDataByKey) {
            for (Map.Entry entry : liveDataByKey.entrySet()) {
                MutableLiveValue it = (MutableLiveValue) entry.getValue();
                it.updateValue(newValue);
            }

            liveDataByKey.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    public final TrackingLiveData getTrackedLiveData(Object key) {
        return getOrCreate(key).asTrackingLiveData();
    }

    /**
     * Creates nothing; an unknown key gives null.
     */
    public final LiveData getLiveData(Object key) {
        return (LiveData) this.getIfPresent(key);
    }

    public final MutableLiveValue getIfPresent(Object key) {
        synchronized (liveDataByKey) {
            MutableLiveValue liveValue = (MutableLiveValue) liveDataByKey.get(key);
            return liveValue;
        }
    }

    /**
     * A read-only copy taken under the lock; entries added afterwards do not appear in it.
     */
    public final Map snapshot() {
        synchronized (liveDataByKey) {
            Map copy = MapsKt.toMap((Map) liveDataByKey);
            return copy;
        }
    }

    /**
     * Reads each entry's current value under the lock; mapCapacity sizes the LinkedHashMap so it
     * does not rehash while it fills.
     */
    public final Map getValues() {
        Map source = liveDataByKey;
        synchronized (source) {
            LinkedHashMap destination = new LinkedHashMap(MapsKt.mapCapacity(source.size()));

            for (Object element : source.entrySet()) {
                destination.put(((Map.Entry) element).getKey(), ((MutableLiveValue) ((Map.Entry) element).getValue()).getValue());
            }

            return (Map) destination;
        }
    }

    /**
     * nullLiveData holds the latest (key, value) pair forwarded from any entry.
     */
    public final TrackingLiveData getDefaultLiveData() {
        return nullLiveData.asTrackingLiveData();
    }

    public final Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    /**
     * The lookup and the creation share one lock, so two threads asking for the same new key get
     * the same object.
     */
    public final MutableLiveValue getOrCreate(Object key) {
        synchronized (liveDataByKey) {
            MutableLiveValue liveValue = (MutableLiveValue) liveDataByKey.get(key);
            if (liveValue == null) {
                liveValue = this.create(key);
            }

            return liveValue;
        }
    }

    /**
     * func runs with the lock held, so it must not add or remove entries, or the fail-fast
     * iteration throws ConcurrentModificationException.
     */
    public final void forEachEntry(Function1 func) {
        Intrinsics.checkNotNullParameter(func, "func");
        synchronized (liveDataByKey) {
            for (Map.Entry entry : liveDataByKey.entrySet()) {
                func.invoke(entry);
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * getOrCreate calls this while holding the map lock.
     */
    public final MutableLiveValue create(Object key) {
        MutableLiveValue state = new MutableLiveValue(defaultValueProvider.invoke(key));
        liveDataByKey.put(key, state);
        // observeForever may only be called on the main thread, so registration is posted. Because
        // LiveData hands its held value to a new observer, the first pair carries whatever the
        // entry holds when the post runs.
        this.getMainHandler().post(() -> {
            forwardChanges(state, this, key);
        });
        return state;
    }

    public final Object getValue(Object key) {
        return this.getTrackedLiveData(key).getValue();
    }

    /**
     * Example: an entry holding null returns defaultValue; like getValue, it creates the entry
     * when the key is new.
     */
    public final Object getValueOrDefault(Object key, final Object defaultValue) {
        Object value = this.getTrackedLiveData(key).getValue();
        return value != null ? value : defaultValue;
    }

    // Forwards every change of the given value as a (key, value) pair into nullLiveData.
    public static final void forwardChanges(MutableLiveValue state, KeyedStore store, Object key) {
        Intrinsics.checkNotNullParameter(state, "$it");
        Intrinsics.checkNotNullParameter(store, "this$0");
        state.observeForever(new KeyedStore.KeyedObserver(store.nullLiveData, key));
    }

    /**
     * Wraps each change as Pair(key, newValue) and posts it to a weakly held target. postValue
     * coalesces, so pairs posted before the main thread runs collapse to the last one.
     */
    public static final class KeyedObserver implements Observer {
        /**
         * Holds the key that tags each forwarded pair.
         */
        public final Object value;
        public final WeakReference ownerRef;

        public KeyedObserver(MutableLiveValue whoever_, Object value) {
            super();
            Intrinsics.checkNotNullParameter(whoever_, "whoever_");
            this.value = value;
            this.ownerRef = new WeakReference(whoever_);
        }

        @Override
        public void onChanged(Object o) {
            MutableLiveValue it = (MutableLiveValue) this.ownerRef.get();
            if (it != null) {
                it.postUpdate(new Pair(this.value, o));
            }

        }
    }
}
