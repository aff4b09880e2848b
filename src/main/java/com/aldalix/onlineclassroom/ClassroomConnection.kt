/*
 * Defines an abstract connection that reports its events to an Android Handler as messages tagged
 * with the codes in the companion object. Subclasses implement connect, disconnect and send, and
 * call the protected helpers to post timeouts, errors and state changes. Incoming packs are posted
 * through dispatchMsg.
 */
package com.aldalix.onlineclassroom

import android.os.Handler
import android.os.Message
import android.util.Log
import java.lang.ref.WeakReference

abstract class ClassroomConnection {

    enum class State {
        Connected,
        Disconnected
    }

    /**
     * The Handler is held weakly and starts empty, so events are dropped without notice until one
     * is set or after it is collected.
     */
    var handler = WeakReference<Handler>(null)
        set(value) { field = value }

    protected fun readTimeout() {
        Log.e("ClassroomConnection", "readTimeout")
        handler.get()?.obtainMessage(READ_TIMEOUT)?.sendToTarget()
    }
    protected fun errThrown(error: Exception) {
        error.printStackTrace()
        Log.e("ClassroomConnection", "errThrown:" + error)
        // The exception travels as the message's obj for the receiver to inspect.
        handler.get()?.obtainMessage(ERROR_THROWN, error)?.sendToTarget()
    }
    protected fun stateChanged(state: State) {
        handler.get()?.obtainMessage(STATE_CHANGED, state)?.sendToTarget()
    }
    fun dispatchMsg(messagePack: MessagePack) {
        handler.get()?.obtainMessage(MSG_RECEIVED, messagePack)?.sendToTarget()
    }

    abstract fun connectToHost()
    abstract fun disconnectFromHost()
    abstract fun send(messagePack: MessagePack)

    /**
     * Values for Message.what, which the receiving Handler uses to tell the message kinds apart.
     */
    companion object {
        const val STATE_CHANGED = 1
        const val MSG_RECEIVED = 2
        const val ERROR_THROWN = 3
        const val READ_TIMEOUT = 4
    }
}
