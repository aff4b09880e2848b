package app.classroom3

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.account.AreaTreeLoader
import app.account.DeleteAddressTask
import app.account.GradeListLoader
import app.account.MemberInfoJob
import app.account.PopularCityTask
import app.account.ReceivingAddressSaveJob
import app.account.StudentListJob
import app.account.WxUnbinder
import app.animation.IdName
import app.animation.JobState
import app.animation.MutableLiveValue
import app.animation.ResultHub
import app.classroom2.GenderOption
import app.classroom2.UserType
import app.config.AppConfigHolder
import app.model.Area
import app.model.DeliveryAddress
import app.model.EditDeliveryAddress
import app.model.Grade
import app.model.StudentInfo
import app.net.HttpRequester
import com.aldalix.onlineclassroom.App
import com.google.gson.JsonObject

/**
 * The logged-in member and what the main screen shows and edits for them: the profile (kept per
 * member id; without one, the current member's), its edits, grades and cities, the member's
 * students and the one picked, the delivery addresses and WeChat unbinding. It also answers who
 * the current login is (user id, token, user type) for the tabs' calls: the account login of
 * LoginActivity while one is in, else the member with the picked student.
 */
class MemberViewModel(app: App) : AndroidViewModel(app) {

    // ---- who is logged in ----

    /** The account login of LoginActivity (its user and token) while one is in, else null. */
    private fun accountLogin(): app.classroom.data.UserInfo? =
        App.userViewModel.let { if (it.getLoginStatus().value is JobState.Resolved) it.userInfo else null }

    /** The token of the tabs' calls: the account login's, else the member token ("" before a member login). */
    fun getToken(): String = accountLogin()?.token ?: App.loginSession.accessToken

    fun getMemId(): String = App.loginSession.memId

    /** The member's phone, the account they log in with. */
    fun getAccount(): String = (getPhone().value as String?) ?: ""

    /** The user the tabs' calls are made for: the account login's user, else the picked student of the member. */
    fun getUserId(): String = accountLogin()?.id ?: getStudentId()

    fun getStudentId(): String = currentStudent.value!!.userId

    /**
     * The user type of the current login: a member logs in as a student; the account login of
     * LoginActivity sets its own (UserViewModel's, the same object). It is brought up to date on
     * each read.
     */
    private val userTypeData: MutableLiveValue get() = App.userViewModel.userTypeData

    private fun updateUserType() {
        if (getToken().isNotBlank() && userTypeData.value == UserType.INVALID) {
            userTypeData.updateValue(UserType.STUDENT)
        }
    }

    fun getUserType(): MutableLiveValue {
        updateUserType()
        return userTypeData
    }

    /** Forgets the member's data of this run; the login itself is dropped by the login pages. */
    fun clear() {
        students.value = emptyList()
        currentStudent.value = NO_STUDENT
        deliveryAddressList.updateValue(emptyList<DeliveryAddress>())
        fields.clear()
        memberInfo.updateValue(JobState.getStandby())
        userTypeData.updateValue(UserType.INVALID)
    }

    // ---- profile ----

    private val fields = HashMap<String, MutableLiveValue>()

    private fun field(name: String, memId: String?): MutableLiveValue =
        fields.getOrPut(name + "/" + (memId ?: getMemId())) { MutableLiveValue() }

    @JvmOverloads fun getName(memId: String? = null) = field("name", memId)
    @JvmOverloads fun getEnName(memId: String? = null) = field("enName", memId)
    @JvmOverloads fun getNickname(memId: String? = null) = field("nickname", memId)
    @JvmOverloads fun getAvatar(memId: String? = null) = field("avatar", memId)
    @JvmOverloads fun getGender(memId: String? = null) = field("gender", memId)
    @JvmOverloads fun getBirthday(memId: String? = null) = field("birthday", memId)
    @JvmOverloads fun getGrade(memId: String? = null) = field("grade", memId)
    @JvmOverloads fun getSchool(memId: String? = null) = field("school", memId)
    @JvmOverloads fun getProvince(memId: String? = null) = field("province", memId)
    @JvmOverloads fun getCity(memId: String? = null) = field("city", memId)
    @JvmOverloads fun getDistrict(memId: String? = null) = field("district", memId)
    @JvmOverloads fun getHometown(memId: String? = null) = field("hometown", memId)
    @JvmOverloads fun getPhone(memId: String? = null) = field("phone", memId)
    @JvmOverloads fun getIdCard(memId: String? = null) = field("idCard", memId)

    val hasWechatLive = MutableLiveValue(false)
    val hasFaceIdLive = MutableLiveValue(false)

    /** State of the member-info call of the profile page. */
    val memberInfo = MutableLiveValue(JobState.getStandby())

    val memberInfoTask: MemberInfoTask by lazy { MemberInfoTask() }

    /** The member-info call; its state goes to [memberInfo]. */
    inner class MemberInfoTask {
        private var job: MemberInfoJob? = null

        fun start() {
            job?.clearListeners()
            val next = MemberInfoJob()
            next.setAuthorization(getToken())
            job = next
            memberInfo.updateValue(JobState.getProcessing())
            next.observeOnCreate { _, state -> memberInfo.updateValue(state) }
            next.observeAlways { _, state -> memberInfo.updateValue(state) }
            next.activate()
        }

        /** Starts the call unless one is running or has succeeded. */
        fun startIfNeeded() {
            val state = memberInfo.value
            if (state !is JobState.Processing && state !is JobState.Resolved) {
                start()
            }
        }
    }

    /** Sends one profile edit; the field shows the new value once the server took it. */
    private fun update(fill: (ProfileUpdate) -> Unit, apply: () -> Unit): ProfileUpdate {
        val request = ProfileUpdate()
        fill(request)
        request.observeOnCreate { _, _ -> apply() }
        request.activate()
        return request
    }

    // Each edit starts from the value shown, so an unchanged value sends nothing and changes nothing.
    fun setName(name: String) =
        update({ it.setPrevName(getName().value as String?); it.setName(name) }) { getName().setIfChanged(name) }
    fun setEnName(name: String) =
        update({ it.setPrevEnName(getEnName().value as String?); it.setEnName(name) }) { getEnName().setIfChanged(name) }
    fun setSchool(name: String) =
        update({ it.setPrevSchoolName(getSchool().value as String?); it.setSchoolName(name) }) { getSchool().setIfChanged(name) }
    fun setGender(gender: GenderOption) =
        update({ it.setPrevGender(getGender().value as GenderOption?); it.setGender(gender) }) { getGender().setIfChanged(gender) }
    fun setBirthday(date: String) =
        update({ it.setPrevBirthday(getBirthday().value as String?); it.setBirthday(date) }) { getBirthday().setIfChanged(date) }
    fun setAvatar(url: String) =
        update({ it.setPrevAvatar(getAvatar().value as String?); it.setProfilePicUrl(url) }) { getAvatar().setIfChanged(url) }

    // ---- grades ----

    private val gradeListLoader = GradeListLoader()

    fun getSelectedGradeData(): MutableLiveValue = getGrade()

    fun loadGradeList(): GradeListLoader {
        gradeListLoader.clearListeners()
        return gradeListLoader
    }

    fun setSelectedGrade(grade: Grade) =
        update({ it.setPrevGradeId((getGrade().value as Grade?)?.id); it.setGradeId(grade.id) }) { getGrade().setIfChanged(grade) }

    // ---- cities ----

    val popularCitiesTask by lazy { PopularCityTask() }

    val allCitiesTask by lazy { AllCitiesTask() }

    /** The area tree (provinces, cities, districts), loaded once. */
    val areaTree by lazy { AreaTreeLoader() }

    /**
     * The cities (second level of the area tree) grouped by the first letter of their pinyin, in
     * letter order.
     */
    inner class AllCitiesTask : ResultHub() {
        private val tree get() = areaTree

        val cities: Map<String, List<Area>>
            get() = getOutputOrDefault("cities", emptyMap<String, List<Area>>()) as Map<String, List<Area>>

        fun reset() {
            tree.putOutput("areaTree", emptyList<Area>())
        }

        override fun onActivate() {
            tree.addListener(object : Listener() {
                override fun onComplete() {
                    tree.removeListener(this)
                    val groups = sortedMapOf<String, MutableList<Area>>()
                    for (province in tree.areaTree as List<Area>) {
                        for (city in province.children as List<Area>) {
                            groups.getOrPut(city.pinyin.take(1).uppercase()) { mutableListOf() }.add(city)
                        }
                    }
                    putOutput("cities", groups)
                    sendStart()
                }

                override fun onFailure(code: Int, msg: String) {
                    tree.removeListener(this)
                    sendFailure(code, msg)
                }

                override fun onError(code: Int, err: Exception) {
                    tree.removeListener(this)
                    sendError(code, err)
                }
            })
            tree.activate()
        }

        override fun onDeactivate() {
            tree.onDeactivate()
        }
    }

    /** Sets the member's city (with its province, and its first district). */
    fun saveMyCity(city: Area): ProfileUpdate = update({
        it.setPrevCityId((getCity().value as Area?)?.id)
        it.setProvinceId(city.parent?.id)
        it.setCityId(city.id)
        it.setDistrictId((city.children?.firstOrNull() as Area?)?.id)
    }) {
        getCity().updateValue(city)
        city.parent?.let { getProvince().updateValue(it) }
    }

    // ---- students ----

    val students = MutableLiveData<List<StudentInfo>>(emptyList())

    /** The picked student; asks for the member's students when first observed without any. */
    val currentStudent: MutableLiveData<StudentInfo> = object : MutableLiveData<StudentInfo>(NO_STUDENT) {
        override fun onActive() {
            super.onActive()
            if (students.value!!.isEmpty() && getToken().isNotBlank()) {
                refresh()
            }
        }
    }

    val studentListState = MutableLiveValue(JobState.getStandby())

    private val studentListJob = StudentListJob()

    fun getStudentRepository() = this

    /** Reloads the member's students and keeps the picked one (saved in the preferences). */
    fun refresh() {
        studentListJob.clearListeners()
        studentListState.updateValue(JobState.getProcessing())
        studentListJob.observeOnCreate { _, state ->
            val list = studentListJob.students
            students.value = list
            val saved = preferences.getString(KEY_STUDENT, "")
            currentStudent.value = list.firstOrNull { it.userId == saved } ?: list.firstOrNull() ?: NO_STUDENT
            studentListState.updateValue(state)
        }
        studentListJob.observeAlways { _, state -> studentListState.updateValue(state) }
        studentListJob.activate()
    }

    fun switchStudent(student: StudentInfo) {
        preferences.edit().putString(KEY_STUDENT, student.userId).apply()
        currentStudent.value = student
    }

    private val preferences get() = getApplication<App>().getSharedPreferences("MemberViewModel", 0)

    // ---- delivery addresses ----

    val deliveryAddressList = MutableLiveValue(emptyList<DeliveryAddress>())
    val deliveryAddressFetchState = MutableLiveValue(JobState.getStandby())
    val deliveryAddressFetcher = DeliveryAddressFetcher()

    /** Loads the member's addresses into [deliveryAddressList]. */
    inner class DeliveryAddressFetcher {
        private val client = HttpRequester()

        fun fetch() {
            client.cancel()
            client.config.url = AppConfigHolder.getInstance().memberBaseUrl + "mem/receivingInfo/list"
            client.config.method = "GET"
            client.config.headers["Authorization"] = getToken()
            deliveryAddressFetchState.updateValue(JobState.getProcessing())
            client.setCallback(object : ResultHub.Listener() {
                override fun onComplete() {
                    deliveryAddressList.updateValue(client.resultArray.map { DeliveryAddress.Parser2().parse(it.asJsonObject) })
                    deliveryAddressFetchState.updateValue(JobState.getResolved())
                }

                override fun onFailure(code: Int, msg: String) {
                    deliveryAddressFetchState.updateValue(JobState.Rejected(code, msg, null))
                }

                override fun onError(code: Int, err: Exception) {
                    deliveryAddressFetchState.updateValue(JobState.Fatal(code, err, null))
                }
            }).execute()
        }
    }

    /** State of the last address change (save, delete, new default); the list reloads on success. */
    val deliveryAddressChangeState = MutableLiveValue(JobState.getStandby())

    /** State of the last save from the address editor. */
    val editDeliveryAddressJob = MutableLiveValue(JobState.getStandby())

    private fun <T : ResultHub> reportChange(job: T): T {
        job.observeOnCreate { _: Any?, state: Any? -> deliveryAddressChangeState.updateValue(state) }
        return job
    }

    /** A delete of the address, for the caller to start. */
    fun deleteDeliveryAddress(address: DeliveryAddress): DeleteAddressTask {
        val task = DeleteAddressTask()
        task.setAddress(address)
        return reportChange(task)
    }

    /** A save of the address (new, edited or made default), for the caller to start. */
    fun saveDeliveryAddress(address: EditDeliveryAddress): ReceivingAddressSaveJob {
        val job = ReceivingAddressSaveJob()
        job.setAddress(address)
        return reportChange(job)
    }

    /** Saves the editor's address; its state goes to [editDeliveryAddressJob]. */
    fun editDeliveryAddress(address: EditDeliveryAddress) {
        val job = saveDeliveryAddress(address)
        editDeliveryAddressJob.updateValue(JobState.getProcessing())
        job.observeOnCreate { _: Any?, state: Any? -> editDeliveryAddressJob.updateValue(state) }
        job.observeAlways { _: Any?, state: Any? -> editDeliveryAddressJob.updateValue(state) }
        job.activate()
    }

    // ---- WeChat and face ----

    /** State of the last WeChat unbinding. */
    val unbindWechatJob = MutableLiveValue(JobState.getStandby())

    private val wxUnbinder = WxUnbinder()

    fun unbindWechat() {
        wxUnbinder.clearListeners()
        unbindWechatJob.updateValue(JobState.getProcessing())
        wxUnbinder.observeOnCreate { _: Any?, state: Any? ->
            hasWechatLive.updateValue(false)
            unbindWechatJob.updateValue(state)
        }
        wxUnbinder.observeAlways { _: Any?, state: Any? -> unbindWechatJob.updateValue(state) }
        wxUnbinder.activate()
    }

    fun getWechatBound(): MutableLiveValue = hasWechatLive

    fun getFacePassed(): MutableLiveValue = hasFaceIdLive

    fun getPhoneNumber(): MutableLiveValue = getPhone()

    fun logout() = clear()

    companion object {
        private const val KEY_STUDENT = "selectedStudentId"

        val NO_STUDENT = StudentInfo(null, 0.0, null, null, null, null, null, null, 255, null)
    }
}
