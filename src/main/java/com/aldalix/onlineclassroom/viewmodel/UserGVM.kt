/*
 * Holds the logged-in user and the students under the same phone as LiveData, and mirrors both to
 * app files so they are restored when the view model is built. Login and student-list refresh each
 * run one job at a time: the job field is set on start and cleared by its listener on every
 * outcome. On success, a job stores the returned user and students, then fetches fresh student
 * info. Outcomes are exposed through three JobResult LiveData values, and login, student change
 * and logout are announced through App.broadcaster. The selected student id is kept in
 * SharedPreferences and passed to each job.
 */
package com.aldalix.onlineclassroom.viewmodel

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.aldalix.base.Job
import com.aldalix.base.JobResult
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.job.StudentInfoJob
import com.aldalix.onlineclassroom.job.StudentListUnderPhoneJob
import com.aldalix.onlineclassroom.job.StudentLoginJob
import com.aldalix.onlineclassroom.job.UserInfoJob
import com.aldalix.onlineclassroom.model.UserInfoM
import java.io.FileNotFoundException
import java.io.InputStreamReader

class UserGVM(app_: App) : AndroidViewModel(app_) {

    private var _getStudentListUnderPhoneJob: StudentListUnderPhoneJob? = null

    private var _refreshStudentListUnderPhoneJob: StudentListUnderPhoneJob? = null
    private var _studentLoginJob: StudentLoginJob? = null

    private val logTag: String = "UserGVM"

    val app: App = getApplication()

    private fun sp(name: String = "userGVM"): SharedPreferences {
        return app.getSharedPreferences(name, 0)
    }

    /**
     * This property has no backing field: each read and write goes straight to the userGVM
     * SharedPreferences, and apply() saves in the background.
     */
    private var selectedStudentId: String?
        set(v) {
            sp().edit().putString("selectedStudentId", v).apply()
        }
        get() {
            return sp().getString("selectedStudentId", "")
        }

    /**
     * These initializers read files through app, and property initializers run in declaration
     * order, so app must stay declared above them.
     */
    val user = MutableLiveData<UserInfoM?>(initUser())
    val students = MutableLiveData(initStudents())

    val getStudentInfoResult: MutableLiveData<JobResult?> = MutableLiveData()
    val refreshStudentsListResult: MutableLiveData<JobResult?> = MutableLiveData()
    val loginResult: MutableLiveData<JobResult?> = MutableLiveData()

    /**
     * These are computed on each access, so after setCurrentUser they already give the new user's
     * values; each falls back to an empty string when there is no user.
     */
    val userId get() = user.value?.id ?: ""
    val userName get() = user.value?.name ?: ""
    val token get() = user.value?.token ?: ""

    /**
     * A missing file yields an empty UserInfoM. Any other read or parse Exception is printed and
     * also yields an empty one, so building the view model does not fail here.
     */
    private fun initUser(): UserInfoM {
        return try {
            app.openFileInput("user_info").use { input ->
                UserInfoM.createFromJson(InputStreamReader(input))
            }
        } catch (e: FileNotFoundException) {
            UserInfoM()
        } catch (e: Exception) {
            e.printStackTrace()
            UserInfoM()
        }
    }

    /**
     * The file must hold a JSON array of objects. Any other shape throws in asJsonArray or
     * asJsonObject and lands in the catch, giving an empty list.
     */
    private fun initStudents(): List<UserInfoM> {
        return try {
            val e = app.openFileInput("students").use { input ->
                JsonParser.parseReader(InputStreamReader(input))
            }
            val jArr = e.asJsonArray
            jArr.map { UserInfoM.createFromJson(it.asJsonObject) }
        } catch (e: FileNotFoundException) {
            listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    /**
     * LiveData is updated before the file is written, so observers see the new list even if the
     * write throws.
     */
    private fun setStudents(students_: List<UserInfoM>) {
        students.value = students_
        app.openFileOutput("students", 0).use {
            it.write(
                JsonArray().apply {
                    for (item in students_) {
                        add(item.toJson())
                    }
                }.toString()
                    .toByteArray()
            )
        }
    }

    fun setCurrentUser(userInfo: UserInfoM) {
        user.value = userInfo
        app.openFileOutput("user_info", 0)
            .use { it.write(userInfo.toJsonStr().toByteArray()) }
    }

    /**
     * Only ids already in students can be chosen; an unknown id logs a warning and changes
     * nothing, not even the saved selection.
     */
    fun changeCurrentStudent(studentId: String) {
        val student = students.value?.firstOrNull { it.id == studentId }
        if (student == null) {
            Log.w(logTag, "changeCurrentStudent, student not found! studentId = $studentId")
            return
        }
        // setCurrentUser must run first: getStudentInfo, the token given to UserInfoJob and the
        // broadcast extras all read the new user. The clone keeps the entry in students apart from
        // the current user.
        setCurrentUser(student.clone())
        selectedStudentId = student.id

        getStudentInfo()
        UserInfoJob().apply {
            token = this@UserGVM.token
            userId = student.id
            start()
        }

        Intent("STUDENT_CHANGED").apply {
            putExtra("user_id", userId)
            putExtra("user_name", userName)
            App.broadcaster?.sendBroadcast(this)
        }
    }

    fun getStudentInfo() {
        // With no user, the job starts without a token or studentId. On success, the fetched
        // student replaces the current user and is saved to file.
        val job: StudentInfoJob = StudentInfoJob().apply {
            val user = this@UserGVM.user.value
            if (user != null) {
                token = user.token
                studentId = user.id
            }
        }
        job.setListener(object : Job.Listener {
            override fun onJobResolved() {
                setCurrentUser(job.student.copy())
                getStudentInfoResult.value = JobResult.Resolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                getStudentInfoResult.value = JobResult.Rejected(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                getStudentInfoResult.value = JobResult.Fatal(code, err)
            }
        }).start()
    }

    fun login(username: String, password: String) {
        Log.d(logTag, "login($username)")
        // While a login job is running, later calls do nothing until its listener resets
        // _studentLoginJob. The selected student id is passed to the job.
        if (_studentLoginJob == null) {
            val job = StudentLoginJob().apply {
                phone = username
                this.password = password
                selectedStudentId = this@UserGVM.selectedStudentId
                addListener(_studentLoginJobListener)
            }
            _studentLoginJob = job
            job.start()
        }
    }

    fun refreshStudentsList() {
        Log.d(logTag, "refreshStudentsList()")
        // Like login, this call is ignored while a refresh is running. Token and phone come from
        // the current user, if there is one.
        if (_refreshStudentListUnderPhoneJob == null) {
            val job = StudentListUnderPhoneJob().apply {
                selectedStudentId = this@UserGVM.selectedStudentId
                this@UserGVM.user.value?.let {
                    token = it.token
                    phone = it.phone
                }
                addListener(_refreshStudentListJobListener)
            }
            _refreshStudentListUnderPhoneJob = job
            job.start()
        }
    }

    private val _studentLoginJobListener = object : Job.Listener {
        override fun onJobResolved() {// 登录成功
            // The returned student becomes the current user and the whole list is saved before
            // Resolved is published. Student info is then refreshed and USER_LOGIN is broadcast
            // with the new user's id and name. The field is reset afterwards, so a new login can
            // start.
            _studentLoginJob?.let { job ->
                setCurrentUser(job.getStudent().copy())
                setStudents(job.getUsers())
                loginResult.value = JobResult.Resolved()
                getStudentInfo()

                job.removeListener(this)
                val intent = Intent("USER_LOGIN").apply {
                    putExtra("user_id", userId)
                    putExtra("user_name", userName)
                }
                App.broadcaster?.sendBroadcast(intent)
            }
            _studentLoginJob = null
        }

        override fun onJobRejected(code: Int, msg: String) {
            loginResult.value = JobResult.Rejected(code, msg)
            _studentLoginJob?.removeListener(this)
            _studentLoginJob = null
        }

        override fun onJobFatal(code: Int, err: Exception) {
            loginResult.value = JobResult.Fatal(code, err)
            _studentLoginJob?.removeListener(this)
            _studentLoginJob = null
        }
    }

    private val _refreshStudentListJobListener = object : Job.Listener {
        override fun onJobResolved() {// 刷新成功
            // Mirrors the login listener: it saves the user and the list, publishes Resolved,
            // refreshes student info and resets the field on every outcome, but sends no
            // broadcast.
            _refreshStudentListUnderPhoneJob?.let { job ->
                setCurrentUser(job.user.copy())
                setStudents(job.users)
                refreshStudentsListResult.value = JobResult.Resolved()
                getStudentInfo()
            }
            _refreshStudentListUnderPhoneJob?.removeListener(this)
            _refreshStudentListUnderPhoneJob = null
        }

        override fun onJobRejected(code: Int, msg: String) {
            refreshStudentsListResult.value = JobResult.Rejected(code, msg)
            _refreshStudentListUnderPhoneJob?.removeListener(this)
            _refreshStudentListUnderPhoneJob = null
        }

        override fun onJobFatal(code: Int, err: Exception) {
            refreshStudentsListResult.value = JobResult.Fatal(code, err)
            _refreshStudentListUnderPhoneJob?.removeListener(this)
            _refreshStudentListUnderPhoneJob = null
        }
    }

    fun logout() {
        Log.d(logTag, "logout")
        // Each job loses its listeners and its field is cleared, so login and refresh can be
        // started again after logout.
        _getStudentListUnderPhoneJob?.apply { removeAllListener() }
        _getStudentListUnderPhoneJob = null
        _refreshStudentListUnderPhoneJob?.apply { removeAllListener() }
        _refreshStudentListUnderPhoneJob = null
        _studentLoginJob?.apply { removeAllListener() }
        _studentLoginJob = null
        // The saved files are deleted first, so user and students are rebuilt empty, the same way
        // the constructor builds them.
        app.deleteFile("user_info")
        app.deleteFile("students")
        user.value = initUser()
        students.value = initStudents()
        // Results go back to null, so observers do not see an outcome from the previous session.
        getStudentInfoResult.value = null
        refreshStudentsListResult.value = null
        loginResult.value = null

        App.broadcaster?.sendBroadcast(Intent("USER_LOGOUT"))
    }
}
