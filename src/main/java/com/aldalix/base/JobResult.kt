/*
 * A job's outcome: resolved, rejected with code and message, or fatal with an exception.
 */
package com.aldalix.base

sealed class JobResult {
    data class Resolved(val code: Int = 0, val msg: String = ""): JobResult()
    data class Rejected(val code: Int = 0, val msg: String = ""): JobResult()
    data class Fatal(val code: Int = 0, val err: Exception = Exception()): JobResult()
}
