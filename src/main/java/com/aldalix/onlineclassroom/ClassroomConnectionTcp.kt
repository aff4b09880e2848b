/*
 * Opens a TCP socket to the configured classroom host on a background thread, then runs one reader
 * thread and one writer thread on its streams. The reader polls available bytes every 50 ms, reads
 * a 16-byte little-endian header and then the body, parses it with MsgParser by type, and passes
 * each finished MessagePack to dispatchMsg. The writer drains a queue that send() fills, framing
 * each pack as a prefix plus the protobuf bytes. Both threads end when stopped, when the owner is
 * collected, or once the socket is null or closed; errors go to errThrown and stalls to
 * readTimeout.
 */
package com.aldalix.onlineclassroom

import android.util.Log
import com.aldalix.AppConfig
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread

class ClassroomConnectionTcp :
	ClassroomConnection() {
	companion object {
		const val logDebug = false
	}

	private var _reader: Reader? = null
	private var _writer: Writer? = null
	private var _socket: Socket? = null

	private class Reader(
		owner_: ClassroomConnectionTcp,
		stream_: InputStream
	) : Runnable {
		/**
		 * A weak reference, so the thread does not keep the connection reachable; the loop ends
		 * once it is collected.
		 */
		private val _owner = WeakReference(owner_)
		private var _stream = stream_
		private var _stopped = false
		/**
		 * Time of the last progress; if no full header or body arrives within _waitTime ms,
		 * readTimeout is called and the loop ends.
		 */
		private var _time = System.currentTimeMillis()
		// _step: 0=读取包头; 1=读取包体;
		private var _step = 0
		private var _messagePack: MessagePack? = null
		private val _parser = MsgParser()
		// 超时保护(millisecond):
		private var _waitTime = 10000
		fun stop() {
			_stopped = true
		}
		override fun run() {
			_time = System.currentTimeMillis()
			while (!_stopped) {
				val owner = _owner.get() ?: break
				val socket = owner._socket
				// A null socket counts as closed, because null != false.
				if (socket?.isClosed != false || socket.isInputShutdown) break
				if (_step == 0) {
					val available = try {
						_stream.available()
					} catch (e: Exception) {
						e.printStackTrace()
						owner.errThrown(e)
						break
					}
					// Waits until the whole header is buffered, so the read loop below does not
					// block.
					if (MessagePack.MIN_RECEIVE_SIZE > available) {
						if (System.currentTimeMillis() - _time > _waitTime) {
							owner.readTimeout()
							break
						}
						Thread.sleep(50)
						continue
					}
					_time = System.currentTimeMillis()
					val buffer = ByteArray(MessagePack.MIN_RECEIVE_SIZE)
					var offset = 0
					// read can return fewer bytes than asked, so it loops until the buffer is
					// full.
					while (offset < MessagePack.MIN_RECEIVE_SIZE)
						offset += _stream.read(buffer, offset, MessagePack.MIN_RECEIVE_SIZE - offset)
					// Layout is int header, short module, short type, int code, int length:
					// 4+2+2+4+4 = 16 bytes.
					val b = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN)
					val msg_header = b.int
					val msg_module = b.short
					val msg_type = b.short
					val msg_code = b.int
					val msg_len = b.int
					// Rejected before a negative size reaches ByteArray.
					if (msg_len < 0) {
						owner.errThrown(IOException("Invalid message length: $msg_len"))
						break
					}
					// Kept across iterations so the body can wait over several polls.
					_messagePack = MessagePack(msg_header, msg_module, msg_type, msg_code, msg_len)
					_step = 1
				}
				if (_step == 1) {
					val msg_len = _messagePack!!.msgLen
					val available = try {
						_stream.available()
					} catch (e: Exception) {
						e.printStackTrace()
						owner.errThrown(e)
						break
					}
					// The body is read only once it is fully buffered; a zero length dispatches at
					// once with msg left null.
					if (msg_len <= available) {
						if (msg_len > 0) {
							_time = System.currentTimeMillis()
							val buffer = ByteArray(msg_len)

							try {
								var offset = 0
								while (offset < msg_len)
									offset += _stream.read(buffer, offset, msg_len - offset)
								_messagePack!!.msg = _parser.parse(_messagePack!!.type, buffer)
							} catch (e: Exception) {
								e.printStackTrace()
								owner.errThrown(e)
								break
							}
						}
						owner.dispatchMsg(_messagePack!!)
						_step = 0
						_messagePack = null
						continue
					}
					// The timeout counts from when the header was read.
					if (System.currentTimeMillis() - _time > _waitTime) {
						owner.readTimeout()
						break
					}
					Thread.sleep(50)
					continue
				}
			}
		}
	}

	// 写线程
	private class Writer(
		owner_: ClassroomConnectionTcp,
		stream_: OutputStream
	) : Runnable {
		private val _owner = WeakReference(owner_)
		private var _stream = stream_
		/**
		 * Volatile because stop() is called from another thread.
		 */
		@Volatile
		private var _stopped = false
		@Volatile
		private var _msgList = mutableListOf<MessagePack>()

		fun stop() {
			_stopped = true
		}

		/**
		 * May be called from any thread; the pack is only queued, and the writer thread sends it.
		 */
		fun write(messagePack: MessagePack) {
			synchronized(_msgList) {
				_msgList.add(messagePack)
			}
		}

		override fun run() {
			while (!_stopped) {
				val owner = _owner.get() ?: break
				val socket = _owner.get()?._socket
				if (socket?.isClosed != false || socket.isOutputShutdown) break
				// The queue is swapped out under the lock, so callers of write are not blocked
				// during socket writes.
				val newList = synchronized(_msgList) {
					val copy = _msgList.toList()
					_msgList.clear()
					copy
				}
				if (newList.isEmpty()) {
					Thread.sleep(50)
					continue
				}
				for (e in newList) {
					val body = e.msg?.toByteArray()
					val bodyLength = body?.size ?: 0

					// 发送包头: header(4) + module(2) + type(2) + length(4)
					val sendBuffer = ByteArray(bodyLength + 12)

					ByteBuffer.wrap(sendBuffer).order(ByteOrder.LITTLE_ENDIAN)
						.putInt(AppConfig.msgHeader)
						.putShort(e.module)
						.putShort(e.type)
						.putInt(bodyLength)
						.apply {
							if (body != null) put(body)
						}
					try {
						val stream = _stream
						stream.write(sendBuffer)
						stream.flush()
					} catch (e: Exception) {
						// A failed write is reported, and the loop goes on with the remaining
						// packs.
						owner.errThrown(e)
					}
				}
			}
		}
	}

	/**
	 * Runs on a new thread because the Socket constructor blocks while connecting.
	 */
	override fun connectToHost() {
		thread(start = true) {
			// 关闭可能存在的旧Socket:
			try {
				_socket?.close()
			} catch (e: Exception) {
				Log.e(javaClass.name, "无法关闭现有socket，${e.message}")
				e.printStackTrace()
			}
			// 创建新的连接:
			val socket = try {
				Socket(AppConfig.classroomTcpServerHost, AppConfig.classroomTcpServerPort)
			} catch (e: Exception) {
				errThrown(e)
				return@thread
			}
			socket.tcpNoDelay = true
			socket.keepAlive = true
			if (socket.isConnected) stateChanged(State.Connected)
			// Set before the threads start, since their loops exit when owner._socket is null.
			_socket = socket
			try {
				// Old threads are flagged to stop before they are replaced.
				_reader?.stop()
				_reader = Reader(owner_ = this, stream_ = socket.getInputStream())
				Thread(_reader).start()

				_writer?.stop()
				_writer = Writer(owner_ = this, stream_ = socket.getOutputStream())
				Thread(_writer).start()
			} catch (e: Exception) {
				errThrown(e)
				return@thread
			}
		}
	}

	override fun disconnectFromHost() {
		thread(start = true) {
			_reader?.stop()
			_writer?.stop()
			_reader = null
			_writer = null
			val socket = _socket
			// Disconnected is reported only when the socket was connected.
			if (socket?.isConnected == true) {
				socket.close()
				stateChanged(State.Disconnected)
			}
		}
	}

	/**
	 * Does nothing when no writer exists, before connecting or after disconnecting.
	 */
	override fun send(messagePack: MessagePack) {
		_writer?.write(messagePack)
	}
}
