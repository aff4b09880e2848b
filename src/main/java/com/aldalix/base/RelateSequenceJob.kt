/*
 * Runs sub-jobs one after another, feeding each later sub-job this job's inputs plus all outputs
 * merged from the sub-jobs already resolved, so data flows down the chain. The first sub-job gets
 * only this job's inputs. Any rejection or fatal error passes straight up and stops the chain.
 */
package com.aldalix.base

open class RelateSequenceJob: Job<RelateSequenceJob> {
    private var _current = 0
    private var _subJobs: MutableList<Job<*>> = mutableListOf()

    constructor(
        vararg subJobs: Job<*>
    ): super() {
        subJobs.forEach { addSubJob(it) }
    }

    constructor(
        subJobs: List<Job<*>>
    ): super() {
        subJobs.forEach { addSubJob(it) }
    }

    override fun start() {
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

    /**
     * This is public, and the sub-job count is read at each resolution, so a sub-job added mid-run
     * is started in its turn.
     */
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

    private fun onSubJobResolved(job: Job<*>) {
        if (_current == 0) clearOutputs()
        _current++
        addOutputs(job.outputs)
        if (_current == _subJobs.size) {
            resolve()
        } else {
            with(_subJobs[_current]) {
                // Inputs are rebuilt every time: cleared, then this job's inputs, then the outputs
                // gathered so far. When the third sub-job starts, these are the outputs of the
                // first two.
                clearInputs()
                addInputs(this@RelateSequenceJob.inputs)
                addInputs(this@RelateSequenceJob.outputs)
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
