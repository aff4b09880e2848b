/*
 * A Handler base class that turns incoming Messages into calls on registered callback slots. Each
 * registration method stores its function in the first Callbacks slot whose field of that kind is
 * empty, and appends a new slot when none is free. handleMessage maps msg.what to a dispatch
 * method, and each dispatch loops over a copy of the slot list. The error dispatch also calls the
 * abstract onFinished once all listeners have run.
 */
package app.callbacks

import android.os.Handler
import android.os.Message

abstract class CallbackHandler : Handler() {
    /**
     * If a callback registers another callback while a dispatch is running and that needs a new
     * slot, the list grows; dispatches iterate over a copy, so the new slot waits for the next one.
     */
    private val listeners =  ArrayList<Listener>()

    // Returns the first slot matching the predicate, or appends a new one
    fun findOrCreateSlot(predicate: (Callbacks) -> Boolean): Callbacks {
        // Listeners that are not Callbacks are skipped. For example, calling onError twice fills
        // slot 1's errorCallback first. On the second call that field is no longer null, so a new
        // slot 2 is created holding only the second errorCallback.
        return listeners.firstOrNull {
            it is Callbacks && predicate(it)
        } as? Callbacks ?: Callbacks().also {
            listeners.add(it)
        }
    }

    /**
     * Returns the handler itself, but typed as Any, so chaining further registrations needs a
     * cast.
     */
    fun onConnected(func: () -> Unit): Any {
        findOrCreateSlot { it.connectedCallback == null }.connectedCallback = func
        return this
    }

    fun onConnectedThis(func: (CallbackHandler) -> Unit): Any {
        // The wrapper captures this handler and passes it to func when the slot fires.
        findOrCreateSlot { it.connectedCallback == null }.connectedCallback = { func(this) }
        return this
    }

    fun onCompleted(func: () -> Unit): Any {
        findOrCreateSlot { it.completeCallback == null }.completeCallback = func
        return this
    }

    fun onCompletedThis(func: (CallbackHandler) -> Unit): Any {
        findOrCreateSlot { it.completeCallback == null }.completeCallback = { func(this) }
        return this
    }

    fun onError(func: (Exception) -> Unit): Any {
        findOrCreateSlot { it.errorCallback == null }.errorCallback = func
        return this
    }

    fun onErrorThis(func: (CallbackHandler, Exception) -> Unit): Any {
        findOrCreateSlot { it.errorCallback == null }.errorCallback = { func(this, it) }
        return this
    }

    fun onData(func: (Any?) -> Unit): Any {
        findOrCreateSlot { it.dataCallback == null }.dataCallback = func
        return this
    }

    fun onDataThis(func: (CallbackHandler, Any?) -> Unit): Any {
        findOrCreateSlot { it.dataCallback == null }.dataCallback = { func(this, it) }
        return this
    }

    fun onCancelled(func: () -> Unit): Any {
        findOrCreateSlot { it.cancelCallback == null }.cancelCallback = func
        return this
    }

    fun onCancelledThis(func: (CallbackHandler) -> Unit): Any {
        findOrCreateSlot { it.cancelCallback == null }.cancelCallback = { func(this) }
        return this
    }

    /**
     * Dispatches run on the thread of the Looper this Handler was bound to when it was created.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_START -> dispatchStart()
            MSG_CONNECTED -> dispatchConnected()
            MSG_COMPLETE -> dispatchCompleted()
            // For MSG_ERROR, msg.obj must be an Exception; any other value makes this cast throw.
            MSG_ERROR -> dispatchError(msg.obj as Exception)
            MSG_DATA -> dispatchData(msg.obj)
            // Any what value without a branch here is ignored.
            MSG_CANCELLED -> dispatchCancelled()
        }
    }

    open fun dispatchConnected() {
        listeners.toList().forEach { callback ->
            callback.onConnected()
        }
    }

    /**
     * Does nothing by default, so MSG_START only has an effect when a subclass overrides this.
     */
    open fun dispatchStart() {

    }

    open fun dispatchCompleted() {
        listeners.toList().forEach { callback ->
            callback.onCompleted()
        }
    }

    open fun dispatchError(e: Exception) {
        listeners.toList().forEach { callback ->
            callback.onError(e)
        }
        // Runs after every error listener. Among this class's dispatch methods, only the error
        // path calls onFinished.
        onFinished()
    }

    open fun dispatchData(data: Any?) {
        listeners.toList().forEach { callback ->
            callback.onData(data)
        }
    }

    open fun dispatchCancelled() {
        listeners.toList().forEach { callback ->
            callback.onCancelled()
        }
    }

    /**
     * Subclasses decide what finishing means.
     */
    abstract fun onFinished();

    companion object {
        val MSG_START = 1
        val MSG_CONNECTED = 2
        val MSG_COMPLETE = 4
        val MSG_ERROR = 5
        val MSG_DATA = 6
        val MSG_CANCELLED = 7
    }


    interface Listener {
        fun onCancelled()
        fun onError(exception: Exception)
        fun onData(any: Any?)
        fun onCompleted()
        fun onConnected()
    }

    /**
     * A slot holds at most one function of each kind, and any field left null is skipped when its
     * event fires.
     */
    class Callbacks : Listener {
        var connectedCallback: (() -> Unit)? = null
        var completeCallback: (() -> Unit)? = null
        var dataCallback: ((Any?) -> Unit)? = null
        var cancelCallback: (() -> Unit)? = null
        var errorCallback: ((Exception) -> Unit)? = null

        override fun onCancelled() {
            cancelCallback?.invoke()
        }

        override fun onError(exception: Exception) {
            errorCallback?.invoke(exception)
        }

        override fun onData(data: Any?) {
            dataCallback?.invoke(data)
        }

        override fun onCompleted() {
            completeCallback?.invoke()
        }

        override fun onConnected() {
            connectedCallback?.invoke()
        }
    }
}
