/*
 * Measures round-trip time with heartbeat packets sent through App.classroomGVM as module
 * msgModCanvas, type 101. start() resets the state and schedules startRTT every _reqInterval ms,
 * beginning at once. Each tick sends a new request, or, if the last one is still unanswered,
 * records the elapsed time as duration and advances _newestSeq. receiveAck checks the sequence,
 * echoes the request with isAck set, and records the time once per sequence. All shared state is
 * guarded by this object's monitor, which the timer thread also takes.
 */
package com.aldalix.onlineclassroom

import android.util.Log
import com.aldalix.AppConfig
import com.aldalix.common.module.trail.proto.TrailModule
import java.util.Timer
import java.util.TimerTask

class ClassroomRTT {
	private val _classroomRTTControl = TrailModule.ClassroomRTTControl.newBuilder()

	private var _isWaiting = false
	private var _inputTime: Long = 0

	/**
	 * Example: seq 0 is sent at t=0, no ack by 1000 ms, so duration=1000 and _newestSeq=1; the ack
	 * for 0 at 1300 ms is echoed but not recorded again, because _pendingSeq != _newestSeq.
	 */
	private var _newestSeq = 0
	private var _pendingSeq = 0

	private var _reqTimer: Timer? = null

	private var _packInterval = 5000L
	private var _reqInterval = 1000L

	/**
	 * 往返时间
	 * @property duration 单位毫秒：最新一组RTT
	 */
	var duration = 0

	/**
	 * 设置心跳请求间隔
	 */
	fun setInterval(packUpInterval: Long, reqInterval: Long) {
		// packUpInterval: 打包记录间隔
		_packInterval = packUpInterval
		// reqInterval: 请求间隔
		_reqInterval = reqInterval
	}

	/**
	 * 开始定时发送心跳包
	 */
	fun start() {
		reset()
		_reqTimer = Timer().apply {
			schedule(object : TimerTask() {
				override fun run() {
					synchronized(this@ClassroomRTT) {
						this@ClassroomRTT.startRTT(_newestSeq)
					}
				}
			}, 0, _reqInterval)
		}
	}

	/**
	 * 重置所有请求
	 */
	@Synchronized
	fun reset() {
		// Cancelling the timer stops the ticks; the sequence numbers restart from 0.
		_reqTimer?.cancel()
		_isWaiting = false
		_pendingSeq = 0
		_newestSeq = 0
	}

	/**
	 * 发送心跳请求
	 */
	@Synchronized
	fun startRTT(seq: Int) {
		if (_isWaiting) {
			// 上一个请求尚未应答, 计算最新 RTT:
			val rtt = System.currentTimeMillis() - _inputTime
			commitARTT(_newestSeq, rtt.toInt())
			// 心跳包序号递进:
			_newestSeq++
		} else {
			_pendingSeq = seq
			_newestSeq = seq
			_isWaiting = true

			// 1. 填充数据
			App.classroomGVM.sendMessagePack(
				AppConfig.msgModCanvas,
				101,
				with(_classroomRTTControl) {
					// The builder is reused; clear() drops the previous fields, and receiveAck
					// later rebuilds from the same content.
					clear()
					sequenceNumber = seq
					isAck = false
					build()
				}
			)

			_inputTime =  System.currentTimeMillis()
		}
	}

	/**
	 * 接收 Server 心跳包应答
	 */
	@Synchronized
	fun receiveAck(seq: Int) {
		if (_isWaiting) {
			if (seq != _pendingSeq) {
				// 重新开始定时发送心跳包
				start()
				Log.w(
					this::class.java.simpleName,
					"Server return an unknown ack! I'm waiting '$_newestSeq',But server reply '$seq'"
				)
				return
			}

			// 1. 可回复应答，更换 ack 后返回原数据
			App.classroomGVM.sendMessagePack(
				AppConfig.msgModCanvas,
				101,
				_classroomRTTControl.apply { isAck = true }.build()
			)

			// 2. 处理最后延迟记录。同时请求时，同 seq 只处理一次应答
			if (_pendingSeq == _newestSeq) {
				// need update, 取出最近记录，计算最新延迟:
				val rtt = System.currentTimeMillis() - _inputTime
				commitARTT(_newestSeq, rtt.toInt())
				// 心跳序号递进:
				_newestSeq++
			}

			_isWaiting = false
		} else {
			// 未在等待应答, 重新开始定时发送心跳包
			start()
			Log.w(
				this::class.java.simpleName,
				" I'm not waiting ack. But server reply: $seq"
			)
		}
	}

	// 延迟记录执行，需要处理最近延迟记录时可抽象出来
	fun commitARTT(seq: Int, rtt: Int) {
		duration = rtt
	}
}
