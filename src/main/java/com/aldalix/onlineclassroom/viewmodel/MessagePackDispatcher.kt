/*
 * Turns Handler messages about the classroom connection into actions. On connect it sends a member
 * registration request built from the current lesson and user. On disconnect it clears the
 * connection's handler, and on errors or read timeouts it calls into ClassroomGVM. Incoming
 * packets go to the listener list kept in ClassroomGVM, and the first listener that returns true
 * stops delivery to the rest. Lesson, user and connection are read through App on every access, so
 * each event sees the latest values.
 */
package com.aldalix.onlineclassroom.viewmodel

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.protobuf.GeneratedMessage
import com.aldalix.AppConfig
import com.aldalix.classextend.showToast
import com.aldalix.common.module.member.proto.MemberModule
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.ClassroomConnection
import com.aldalix.onlineclassroom.MessagePack
import com.aldalix.onlineclassroom.model.LessonInfoM
import com.aldalix.onlineclassroom.model.UserInfoM

/**
 * 消息分发器
 * 用于处理连接相关的消息以及其它的消息分发
 */
class MessagePackDispatcher : Handler() {

    private val classroomGVM: ClassroomGVM
        get() = App.classroomGVM

    private val user: UserInfoM?
        get() = App.userGVM.user.value


    private val lessonInfo: LessonInfoM?
        get() = classroomGVM.lessonInfo.value

    private val connection: MutableLiveData<ClassroomConnection> get() = classroomGVM.connection

    /**
     * 成功连接到服务器
     */
    private fun onConnected() {
        // Lesson id, token and user id are all required: if any is null, a toast is shown and no
        // registration is sent, while a missing name does not stop it. With no connection object,
        // it returns quietly after the progress toast.
        val lessonId = lessonInfo?.lessonId ?: run {
            showToast(App.instance, "无法登入课室服务！课室ID为null！请重新登陆。")
            return
        }
        val user = user
        val memName = user?.name ?: ""
        val token = user?.token ?: run {
            showToast(App.instance, "无法登入课室服务！用户token为null！请重新登陆。")
            return
        }
        val uId = user?.id ?: run {
            showToast(App.instance, "无法登入课室服务！用户ID为null！请重新登陆。")
            return
        }

        showToast(App.instance, "正在登入课室。")

        // 发送注册消息
        val conn = connection.value ?: return
        val type = 1L.toShort()
        val payload = MemberModule.MemRegisterRequest.newBuilder().apply {
            setClassId(lessonId)
            setMemType(1)
            setMemName(memName)
            setToken(token)
            setUId(uId)
        }.build()
        conn.send(MessagePack(mod = AppConfig.msgModMember, type = type, msg = payload))
    }

    /**
     * 断开连接
     */
    private fun onDisconnected() {
        connection.value?.handler?.clear()
    }

    /**
     * 消息分拨到所有 MessagePackListener 上发送消息
     */
    fun dispatch(messagePack: MessagePack) {
        val listeners = classroomGVM.messagePackListeners
        var handled = false
        for (listener in listeners) {
            if (listener == null) continue // 跳过null，稍后统一移除
            // Once handled is true, the && short-circuits, so later listeners are not asked at
            // all. Null entries are only skipped here and removed after the loop, so the list is
            // not changed while it is being iterated.
            if (!handled && listener.handleMessagePack(messagePack)) {
                handled = true
            }
        }

        // 执行后，如果有null，说明有listener是无效了的，移除它们
        listeners.removeAll {
            if (it == null) {
                val tag = this@MessagePackDispatcher.javaClass.name
                Log.d(tag, "Found null listener, remove it.")
            }
            // Any null left by a listener that is gone is dropped here, once per dispatch, with a
            // debug log for each.
            it == null
        }
    }

    /**
     * The type is narrowed with toShort, so values outside the Short range wrap; for example 65537
     * becomes 1.
     */
    fun dispatch(mod: Short, type: Int, msg: GeneratedMessage) {
        dispatch(MessagePack(mod = mod, type = type.toShort(), msg = msg))
    }

    /**
     * msg.obj carries the payload: a connection state for what 1, an Exception for 3 and a
     * MessagePack for 2; any other what value is ignored.
     */
    override fun handleMessage(msg: Message) {
        val arg1 = msg.obj
        when (msg.what) {
            // 连接状态变化
            1 -> when (arg1) {
                ClassroomConnection.State.Connected -> {
                    onConnected()
                }
                ClassroomConnection.State.Disconnected -> {
                    onDisconnected()
                }
            }
            // 连接错误
            3 -> classroomGVM.connectionError((arg1 as Exception))
            // 收到消息
            2 -> {
                // An obj that is not a MessagePack is dropped without dispatch.
                val p = arg1 as? MessagePack ?: return
                dispatch(p)
            }
            // 读取超时
            4 -> {
                classroomGVM.connectionReadTimeout()
            }
        }
    }

}
