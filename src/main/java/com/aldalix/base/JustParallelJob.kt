/*
 * Runs all sub-jobs side by side and reports one combined outcome. Each sub-job gets a listener
 * bound to its position, so results land in a map keyed by index as they arrive. Once every
 * position has reported, the results and each sub-job's outputs are published in sub-job order,
 * and this job resolves, rejects or fails from the worst result. start passes this job's inputs to
 * every sub-job and clears earlier results, so the same instance can run again.
 */
package com.aldalix.base

open class JustParallelJob: Job<JustParallelJob> {
    private var _subJobs: MutableList<Job<*>> = mutableListOf()
    /**
     * Keyed by sub-job position. Its size reaching the sub-job count is the only completion test.
     * A second report from the same sub-job overwrites its entry rather than adding one.
     */
    private var _subJobResults: MutableMap<Int, JobResult> = LinkedHashMap()

    var subJobResults: List<JobResult>
        get() = getOutputOr("jobResults", listOf())
        private set(v) { setOutput("jobResults", v) }

    var subJobOutputs: List<Map<String, Any?>>
        get() = getOutputOr("jobOutputs", listOf())
        private set(v) { setOutput("jobOutputs", v) }

    constructor(
        vararg subJobs: Job<*>
    ): super() {
        subJobs.forEachIndexed { index, job -> addSubJob(index, job) }
    }

    constructor(
        subJobs: List<Job<*>>
    ): super() {
        subJobs.forEachIndexed { index, job -> addSubJob(index, job) }
    }

    override fun start() {
        _subJobResults.clear()
        _subJobs.forEach {
            it.inputs = inputs
            it.start()
        }
        // With no sub-jobs no listener ever fires, so this rejection with code -1 is the only way
        // such a job finishes.
        if (_subJobs.isEmpty()) {
            reject(
                -1,
                "subJobs is empty."
            )
        }
    }

    private fun addSubJob(index: Int, subJob: Job<*>) {
        subJob.listener = object : Job.Listener {
            override fun onJobResolved() {
                onSubJobResolved(index)
            }

            override fun onJobRejected(code: Int, msg: String) {
                onSubJobRejected(index, code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                onSubJobFatal(index, code, err)
            }
        }
        _subJobs.add(subJob)
    }

    private fun onSubJobResolved(index: Int) {
        _subJobResults[index] = JobResult.Resolved()
        checkJobResults()
    }

    private fun onSubJobRejected(index: Int, code: Int, msg: String) {
        _subJobResults[index] = JobResult.Rejected(code, msg)
        checkJobResults()
    }

    private fun onSubJobFatal(index: Int, code: Int, error: Exception) {
        _subJobResults[index] = JobResult.Fatal(code, error)
        checkJobResults()
    }

    private fun checkJobResults() {
        if (_subJobResults.size != _subJobs.size) return

        var status: JobResult = JobResult.Resolved()
        val jobResults: MutableList<JobResult> = mutableListOf()
        val jobOutputs: MutableList<Map<String, Any?>> = mutableListOf()
        _subJobs.forEachIndexed { index, job ->
            val result = _subJobResults[index]!!
            // Fatal outranks Rejected, which outranks Resolved, and within a rank the earliest
            // position wins. For [Resolved, Rejected(2), Fatal(3), Rejected(4)], status becomes
            // Rejected(2), then Fatal(3), and stays there.
            if (status is JobResult.Resolved && result is JobResult.Rejected
                || status !is JobResult.Fatal && result is JobResult.Fatal
            ) {
                status = result
            }
            jobResults += result
            jobOutputs += job.outputs
        }
        subJobResults = jobResults
        subJobOutputs = jobOutputs

        when (val status = status) {
            is JobResult.Resolved -> {
                resolve()
            }
            is JobResult.Rejected -> {
                status as JobResult.Rejected
                reject(
                    status.code,
                    status.msg
                )
            }
            is JobResult.Fatal -> {
                status as JobResult.Fatal
                fatal(
                    status.code,
                    status.err
                )
            }
        }
    }
}
