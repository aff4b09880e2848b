/*
 * Throttles a job: start runs it at once, then ignores further start calls until a one-shot Timer
 * clears the flag after limited milliseconds (default 1000).
 */
package com.aldalix.base

import java.util.Timer
import java.util.TimerTask

class IntervalLimited(private val job: () -> Unit, private val limited: Long = 1 * 1000) {

    private var _invoked: Boolean = false

    fun start() {
        if (_invoked) return
        _invoked = true
        job.invoke()
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                _invoked = false
                timer.cancel()
            }
        }
        timer.schedule(timerTask, limited)
    }
}
