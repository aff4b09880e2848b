/*
 * Generic sequence where sub-jobs run in order, each later one starting with this job's inputs
 * plus the outputs merged from those already resolved. This job resolves after the last sub-job.
 * Null constructor arguments are skipped, and sub-jobs can be added, removed or cleared after
 * construction. Any sub-job rejection or fatal error ends this job with the same code.
 */
package com.aldalix.base

open class SequenceJob<T>(vararg subJobs: Job<*>?) : Job<T>() {
    private var _current = 0
    private var _subJobs: MutableList<Job<*>> = mutableListOf()

    init {
        subJobs.forEach {
            if (it != null) addSubJob(it)
        }
    }

    override fun start() {
        // Resetting the position lets the same instance run again.
        _current = 0
        if (_subJobs.isNotEmpty()) {
            val subJob = _subJobs[0]
            subJob.inputs = inputs
            subJob.start()
        } else {
            reject(
                -1,
                "subJobs is empty."
            )
        }
    }

    fun clearSubJobs() {
        _subJobs.clear()
    }

    fun addSubJob(subJob: Job<*>) {
        subJob.listener = object : Job.Listener {
            override fun onJobResolved() {
                onSubJobResolved(subJob)
            }

            override fun onJobRejected(code: Int, msg: String) {
                onSubJobRejected(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                onSubJobFatal(code, err)
            }
        }
        _subJobs += subJob
    }

    fun removeSubJob(subJob: Job<*>) {
        _subJobs.remove(subJob)
    }

    private fun onSubJobResolved(job: Job<*>) {
        if (_current == 0) clearOutputs()
        _current++
        addOutputs(job.outputs)
        // The >= test means that if the list shrank below _current mid-run, the job resolves
        // instead of indexing past the end.
        if (_current >= _subJobs.size) {
            resolve()
        } else {
            with(_subJobs[_current]) {
                clearInputs()
                addInputs(this@SequenceJob.inputs)
                addInputs(this@SequenceJob.outputs)
                start()
            }
        }
    }

    private fun onSubJobRejected(code: Int, msg: String) {
        reject(
            code,
            msg
        )
    }

    private fun onSubJobFatal(code: Int, error: Exception) {
        fatal(
            code,
            error
        )
    }
}
