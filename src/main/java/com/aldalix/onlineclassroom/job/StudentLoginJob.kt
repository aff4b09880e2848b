/*
 * Runs a student login as a chain of sub-jobs chosen by loginWay. The only way defined maps to a
 * RelateSequenceJob that runs phone-as-password login, then the token job, then the student list
 * lookup. getUsers and getStudent read the students and student outputs under the keys that the
 * lookup writes.
 */
package com.aldalix.onlineclassroom.job

import com.aldalix.base.RelateSequenceJob
import com.aldalix.base.SequenceJob
import com.aldalix.onlineclassroom.model.UserInfoM

class StudentLoginJob : SequenceJob<StudentLoginJob>(){

    enum class LoginWay{
        StudentPhoneAsPassword
    }

    var loginWay : LoginWay
    get() = getOrSetInput("clientLoginWay", LoginWay.StudentPhoneAsPassword)
    set(v) = setInput("clientLoginWay", v)

    var phone: String
    get() = getOrSetInput("phone", "")
    set(v) = setInput("phone", v)

    var password:String
    get() = getOrSetInput("password", "")
    set(v) = setInput("password", v)

    var selectedStudentId: String?
    get() = getInput("selectedStudentId") as String?
    set(v) = setInput("selectedStudentId", v)

    fun getUsers(): List<UserInfoM>
    = getOutputOr("students", emptyList())

    fun getStudent() = getOutputOr("student", UserInfoM())

    private var _phoneAsPasswordJob : StudentPhoneAsPasswordLoginJob
    private var _studentTokenJob : StudentTokenJob
    private var _studentListJob : StudentListUnderPhoneJob
    private val loginJobs : Map<LoginWay, RelateSequenceJob>

    init {
        _phoneAsPasswordJob = StudentPhoneAsPasswordLoginJob()
        _studentTokenJob = StudentTokenJob()
        _studentListJob = StudentListUnderPhoneJob()
        // The sub-jobs are built once here, so every start reuses the same instances.
        loginJobs = mapOf<LoginWay, RelateSequenceJob>(
                Pair(
                        LoginWay.StudentPhoneAsPassword,
                        RelateSequenceJob(
                                _phoneAsPasswordJob,
                                _studentTokenJob,
                                _studentListJob
                        )
                )
        )

        loginWay = LoginWay.StudentPhoneAsPassword
    }

    override fun start(){

        // Clearing first means a repeated start runs one chain instead of adding another copy next
        // to the old one.
        clearSubJobs()

        // The one enum value is mapped, so this lookup succeeds; an unmapped way would throw
        // before any sub-job starts.
        val job = loginJobs[loginWay] ?: throw IllegalStateException("login job not found! login way:$loginWay")
        addSubJob(job)

        super.start()
    }
}
