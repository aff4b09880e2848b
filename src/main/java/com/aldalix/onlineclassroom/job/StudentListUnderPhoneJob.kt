/*
 * Looks up the students registered under a phone number using an access token, and publishes them
 * as users plus one chosen user. Outcome callbacks from the requester come back into this job.
 * There, onRequesterResolved validates the reply and builds a UserInfoM for each entry, copying
 * the job's phone and token into every one. The chosen user is the entry whose id equals
 * selectedStudentId, or the first entry when none matches.
 */
package com.aldalix.onlineclassroom.job

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.aldalix.AppConfig
import com.aldalix.base.Job
import com.aldalix.classextend.getString
import com.aldalix.network.http.JsonRequester
import com.aldalix.onlineclassroom.model.UserInfoM

class StudentListUnderPhoneJob : Job<StudentListUnderPhoneJob>() {

    private val _requester = JsonRequester()

    init {
        _requester.listener = object : Job.Listener {
            override fun onJobResolved() {
                onRequesterResolved()
            }

            override fun onJobRejected(code: Int, msg: String) {
                reject(code, msg)
            }

            override fun onJobFatal(code: Int, err: Exception) {
                fatal(code, err)
            }
        }
    }

    //region Input Output
    var selectedStudentId : String?
    get()= getInput("selectedStudentId") as String?
    set(v) = setInput("selectedStudentId", v)

    var phone : String
    get() = getOrSetInput("phone", "")
    set(v) = setInput("phone", v)

    var token : String
    get() = getOrSetInput("token", "")
    set(v) = setInput("token", v)


    /**
     * The output keys student and students are the same ones that StudentLoginJob reads through
     * getStudent and getUsers.
     */
    var user : UserInfoM
        get() = getOutputOr("student", UserInfoM())
        private set(v) = setOutput("student", v)

    var users: List<UserInfoM>
        get() = getOutputOr("students", emptyList())
        private set(v) = setOutput("students", v)
    //endregion

    override fun start() {

        _requester.config.url = "${AppConfig.httpApiUrl}qidicloud/api/v1/user/studentInfos"
        _requester.config.method = "GET"

        _requester.config.params["mobile"] = phone
        _requester.config.params["access_token"] = token

        _requester.start()
    }


    private fun onRequesterResolved(){
        var json: JsonObject
        try {
            json = _requester.jsonObject?: throw NullPointerException()
        }
        catch (e:Exception){
            fatal(-5, e)
            return
        }

        var code: Int
        try {
            code = json["code"].asInt
        }
        catch (e: Exception){
            fatal(-5, e)
            return
        }

        var msg = json.getString("msg")

        if(code != 0){
            reject(code, msg)
            return
        }

        var studentlist : JsonArray
        try {
            studentlist = json["data"].asJsonArray
        }
        catch (e:Exception){
            fatal(-5, e)
            return
        }

        // An empty list is treated as fatal rather than resolved, which also guarantees that
        // users[0] exists below.
        if(studentlist.size() == 0){
            fatal(-5, Exception("student list is empty!"))
            return
        }

        var manual = false

        var users = studentlist.map {
            try {
                val student = it.asJsonObject

                val id = student["studentId"].asString
                val name = student["studentName"].asString

                var u = UserInfoM(id = id, name = name, phone = phone, token = token)

                // If several entries share the selected id, the last one wins, because each match
                // overwrites user.
                if(selectedStudentId == u.id) {
                    user = u.clone()
                    manual = true
                }

                return@map u
            }
            catch (e:Exception){
                // Because map is inline, this bare return exits onRequesterResolved itself. One
                // bad entry therefore fails the whole job: users is not stored and resolve is not
                // called.
                fatal(-5, e)
                return
            }
        }

        this.users = users
        // When nothing matches, including when no id was selected, the first student is chosen.
        if(!manual) {
            user = users[0].clone()
        }
        resolve()
    }

}
