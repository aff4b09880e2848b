/*
 * Routes events to registered listeners on the main thread. postEvent, startListening and
 * scheduleRemoval can be called from any thread: each appends to its own lock-guarded pending list
 * and then sends one Handler message. handleMessage runs on the main looper and, for each message,
 * pops the head of the matching pending list, so each queued request is applied once, in the order
 * it was queued. Registrations update both activeListeners and the per-type lists in
 * listenersByType. dispatchEvent reads those lists to offer each event to listeners in descending
 * priority until one consumes it.
 */
package app.classroom3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.classroom.monitor.MessagePack;
import app.display.Logger;
import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 监听器事件分发器
 * <p>
 * 该类用于管理监听器的添加、移除以及事件的分发
 * 它通过消息机制在监听器注册和事件分发之间进行中转，确保监听器添加和移除以及事件分发的操作在主线程中进行
 */
public class ListenerDispatcher extends Handler {

    public final static Logger shared = new Logger();

    /**
     * 活动的监听器列表
     * <p>
     * 此列表存储了所有当前活动的监听器，以及当前实际将要使用的监听器列表
     * 只有在消息线程中才能操作此列表，因此无需担心并发问题
     */
    public final List<EventListener> activeListeners = new ArrayList<>();

    /**
     * 消息类型到监听器的映射
     * <p>
     * 该映射用于将不同类型的消息与对应的监听器相关联
     */
    public final Map<Integer, List<EventListener>> listenersByType = new LinkedHashMap<>();

    /**
     * 待分发的事件
     */
    public final List<MessagePack> pendingEvents = new ArrayList<>();

    /**
     * 待注册的监听器列表
     * <p>
     * 该列表用于暂时存储待注册的监听器，在消息循环中进行处理
     */
    public final List<EventListener> pendingRegistrations = new ArrayList<>();

    /**
     * 待移除的监听器列表
     * <p>
     * 该列表用于暂时存储待移除的监听器，在消息循环中进行处理
     */
    public final List<EventListener> pendingRemovals = new ArrayList<>();
    /**
     * Binding to the main looper means handleMessage runs on the main thread, whatever thread the
     * public enqueue methods are called from. So every read and write of activeListeners and
     * listenersByType happens there.
     */
    public ListenerDispatcher() {
        super(Looper.getMainLooper());
    }

    public final void scheduleRemoval(EventListener listener) {
        synchronized (pendingRemovals) {
            pendingRemovals.add(listener);
        }
        // Each queued removal gets one message, because processRemovals takes only one listener
        // per call; without this send the entry would wait in pendingRemovals until some later
        // removal message arrived.
        obtainMessage(MSG_WHAT_STOP_LISTEN).sendToTarget();
    }

    public final void postEvent(MessagePack it) {
        // A null event is dropped before any message is sent, so dispatchEvent never sees null.
        if (null == it) return;
        synchronized (pendingEvents) {
            pendingEvents.add(it);
        }
        obtainMessage(MSG_WHAT_DISPATCH_EVENT).sendToTarget();
    }

    /**
     * 获取监听器列表
     * <p>
     * 返回当前活动的监听器列表的拷贝，以避免外部修改此列表
     *
     * @return 返回当前活动的监听器列表的拷贝
     */
    public final List<EventListener> getListeners() {
        return CollectionsKt.toList(activeListeners);
    }

    /**
     * 处理移除待移除的监听器
     */
    public final void processRemovals() {
        Ref.ObjectRef listener = new Ref.ObjectRef();
        synchronized (pendingRemovals) {
            if (pendingRemovals.isEmpty()) {
                return;
            } else {
                listener.element = CollectionsKt.removeFirst(pendingRemovals);
            }
        }
        // Removal compares with equals, so every entry equal to the listener goes, and a listener
        // that was never registered leaves everything unchanged.
        CollectionsKt.removeAll(activeListeners, (it) -> Intrinsics.areEqual(it, listener.element));
        Iterable iterable = listenersByType.entrySet();
        // Emptied types are collected here and removed after the loop, since removing from
        // listenersByType while iterating its entrySet would throw
        // ConcurrentModificationException; afterwards no type maps to an empty list.
        List<Integer> toBeRemoved = new ArrayList<>();
        for (Map.Entry<Integer, List<EventListener>> e : (Iterable<Map.Entry<Integer, List<EventListener>>>) iterable) {
            CollectionsKt.removeAll(e.getValue(), (it) -> Intrinsics.areEqual(it, listener.element));
            Integer type = e.getValue().isEmpty() ? e.getKey() : null;
            if (null == type) continue;
            toBeRemoved.add(type);
        }
        Iterator<Integer> removeIterator = toBeRemoved.iterator();
        while (removeIterator.hasNext()) {
            int type = removeIterator.next().intValue();
            listenersByType.remove(type);
        }
    }

    /**
     * 取出一个待分发的事件，按优先级交给该类型的监听器，直到有监听器消费它
     */
    public final void dispatchEvent() {
        MessagePack e;
        synchronized (pendingEvents) {
            if (pendingEvents.isEmpty()) {
                return;
            }
            e = (MessagePack) CollectionsKt.removeFirst(pendingEvents);
        }
        // The type is narrowed to short before the lookup, so only registrations whose int type
        // fits in -32768..32767 can match; for example an event type of 65537 narrows to 1 and
        // reaches the listeners registered for type 1.
        short type = ((Number) e.getType()).shortValue();
        List<EventListener> listeners = listenersByType.get((int) type);
        if (null == listeners) {
            return;
        } else {
            synchronized (listeners) {
                // Each list is kept sorted by descending priority, so with priorities 5, 0, 0 the
                // listener with 5 is asked first. The first consume that returns true ends the
                // loop, later listeners never see the event, and an event nobody consumes is
                // dropped.
                for (EventListener it : listeners) {
                    if (it.consume(e)) {
                        break;
                    }
                }
            }
            return;
        }
    }
    /**
     * 处理监听器注册
     */
    public final void processRegistration(int type) {
        Ref.ObjectRef listener = new Ref.ObjectRef();
        synchronized (pendingRegistrations) {
            if (pendingRegistrations.isEmpty()) {
                return;
            } else {
                // The type comes from the message while the listener is the head of
                // pendingRegistrations; the two stay paired only as long as appends and sends
                // happen in the same order.
                listener.element = CollectionsKt.removeFirst(pendingRegistrations);
            }
        }
        // Removing before adding keeps a single entry in activeListeners even when the same
        // listener registers for several types.
        CollectionsKt.removeAll(activeListeners, (it) -> Intrinsics.areEqual(it, listener.element));
        activeListeners.add((EventListener) listener.element);
        List<EventListener> listeners = listenersByType.get(type);
        if (null == listeners) {
            List list = CollectionsKt.mutableListOf(new EventListener[]{(EventListener) listener.element});
            listenersByType.put(type, list);
            return;
        } else {
            // Registering again for the same type moves the listener to the end, and the stable
            // sort then places it after others of equal priority; with A(0), B(0), registering A
            // again gives B, A.
            CollectionsKt.removeAll(listeners, (it) -> Intrinsics.areEqual(it, listener.element));
            listeners.add((EventListener) listener.element);
            if (listeners.size() > 1) {
                CollectionsKt.sortWith(listeners, (a, b) -> ComparisonsKt.compareValues(b.getPriority(), a.getPriority()));
                return;
            } else {
                return;
            }
        }
    }

    public final ListenerDispatcher startListening(int forType, EventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (pendingRegistrations) {
            pendingRegistrations.add(listener);
        }
        Message msg = obtainMessage(MSG_WHAT_START_LISTEN);
        Intrinsics.checkNotNullExpressionValue(msg, "obtainMessage(MSG_WHAT_START_LISTEN)");
        msg.arg1 = forType;
        msg.sendToTarget();
        return this;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case MSG_WHAT_DISPATCH_EVENT:
                dispatchEvent();
                break;
            case MSG_WHAT_START_LISTEN:
                processRegistration(msg.arg1);
                break;
            case MSG_WHAT_STOP_LISTEN:
                processRemovals();
                break;
        }
    }

    private static final int MSG_WHAT_DISPATCH_EVENT = 1;
    private static final int MSG_WHAT_START_LISTEN = 2;
    private static final int MSG_WHAT_STOP_LISTEN = 3;

    public static final class Companion {

        public Companion() {
        }
    }
    public static final Companion Companion = new Companion();


}
