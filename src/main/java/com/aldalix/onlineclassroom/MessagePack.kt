/*
 * Holds one framed message, its header fields as read from or written to the TCP stream plus the
 * parsed protobuf body; msgLen is fixed at construction.
 */
package com.aldalix.onlineclassroom

import com.google.protobuf.GeneratedMessage
import com.aldalix.AppConfig

data class MessagePack(
	var header: Int = AppConfig.msgHeader,
	var module: Short = 0,
	var type: Short = 0,
	var code: Int = 0,
	val msgLen: Int = 0,
	var msg: GeneratedMessage? = null
) {
	companion object {
		/**
		 * Size of the inbound header: 4+2+2+4+4 bytes.
		 */
		const val MIN_RECEIVE_SIZE: Int = 16
	}
	override fun toString(): String {
		return super.toString() +
			"{\n"+
			"header=${header}" +
			" module=${module}" +
			" type=${type}" +
			" code=${code}" +
			" msgLen=${msgLen}" + '\n' +
			(if (msg != null) ("msg={\n" + msg?.toString() + "}") else "") +
			"}"
	}
}
