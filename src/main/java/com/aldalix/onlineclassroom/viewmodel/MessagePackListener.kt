/*
 * Lets a class receive MessagePacks by registering itself in ClassroomGVM's listener list. Start
 * and stop only touch that list once App.inited is true, but log the call either way. Returning
 * true from handleMessagePack keeps the packet from later listeners.
 */
package com.aldalix.onlineclassroom.viewmodel

import android.util.Log
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.MessagePack

interface MessagePackListener {

    /**
     * 返回是否需要拦截(true:不往下传递该事件)
     */
    fun handleMessagePack(messagePack: MessagePack): Boolean

    fun startListenMessagePack() {
        if (App.inited) {
            App.classroomGVM.addMessagePackListener(this)
        }


        val tag = this@MessagePackListener.javaClass.name
        Log.d(tag, "startListenMessagePack $this")
    }

    fun stopListenMessagePack() {
        if (App.inited) {
            App.classroomGVM.removeMessagePackListener(this)
        }

        val tag = this@MessagePackListener.javaClass.name
        Log.d(tag, "stopListenMessagePack $this")
    }
}
