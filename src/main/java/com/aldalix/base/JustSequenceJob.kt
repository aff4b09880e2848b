/*
 * Runs sub-jobs one after another, starting the next only when the current one resolves, and
 * merges each one's outputs into this job's outputs in order. Only the first sub-job is handed
 * this job's inputs. A rejection or fatal error from any sub-job ends this job with the same code,
 * and the rest never start.
 */
package com.aldalix.base

open class JustSequenceJob: Job<JustSequenceJob> {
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

    private fun addSubJob(subJob: Job<*>) {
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
        // The first resolution of a run clears outputs left from an earlier run before merging.
        if (_current == 0) clearOutputs()
        _current++
        addOutputs(job.outputs)
        // With three sub-jobs, _current is 3 after the last one resolves, so this job resolves.
        // Otherwise the sub-job at _current starts.
        if (_current == _subJobs.size) {
            resolve()
        } else {
            _subJobs[_current].start()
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
