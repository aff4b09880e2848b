package com.aldalix.onlineclassroom

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.content.Context
import android.content.SharedPreferences
import app.classroom.NotificationChannels
import app.config.ShortWeekdayNamesSupplier
import app.config.WeekdayNamesSupplier
import com.aldalix.AppConfig

/**
 * The Application. Screens reach the app-wide objects through its companion: `App.x` in Kotlin,
 * `App.Companion.getX()` in Java, whose callers also hold the companion as an [AppCompanion].
 * Each object is created once, on first use; where callers name one object several ways, the
 * names point at the same instance.
 */
class App : Application() {

    /** The activity in front, for toasts and dialogs that need one; null when none is resumed. */
    var activity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The settings of the older code (com.aldalix.AppConfig), from res/values/config.xml.
        AppConfig.channelId = getString(R.string.CONFIG_CHANNEL_ID)
        AppConfig.httpApiUrl = getString(R.string.CONFIG_HTTP_API_URL)
        AppConfig.coursewareImageUrl = getString(R.string.CONFIG_COURSEWARE_IMAGE_URL)
        AppConfig.courseReportUrl = getString(R.string.CONFIG_COURSE_REPORT_URL)
        AppConfig.yunqidiWebUrl = getString(R.string.CONFIG_YUNQIDI_WEB_URL)
        AppConfig.pptServerUrl = getString(R.string.CONFIG_PPT_SERVER_URL)
        AppConfig.versionInfoUrl = getString(R.string.CONFIG_VERSION_INFO_URL)
        AppConfig.classroomTcpServerHost = getString(R.string.CONFIG_CLASSROOM_TCP_SERVER_HOST)
        AppConfig.classroomTcpServerPort = getString(R.string.CONFIG_CLASSROOM_TCP_SERVER_PORT).toInt()
        AppConfig.staticsticsCollectionTcpServerHost = getString(R.string.CONFIG_STATISTICS_COLLECTION_TCP_SERVER_HOST)
        AppConfig.staticsticsCollectionTcpServerPort = getString(R.string.CONFIG_STATISTICS_COLLECTION_TCP_SERVER_PORT)
        @Suppress("UNCHECKED_CAST")
        AppConfig.weekDayNames = WeekdayNamesSupplier.INSTANCE.invoke() as List<String>
        @Suppress("UNCHECKED_CAST")
        AppConfig.shortWeekDayNames = ShortWeekdayNamesSupplier.INSTANCE.invoke() as List<String>
        // The channel that the IM's message notifications are posted on (ChatViewModel); channels exist from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannels.createChannel("im", "消息", NotificationManager.IMPORTANCE_HIGH))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) { activity = a }
            override fun onActivityPaused(a: Activity) { if (activity === a) activity = null }
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
    }

    // ---- login and account ----

    /** The member token of the login, sent as Authorization on the member calls; "" before one. */
    fun getAuthToken(): String = loginSession.accessToken

    fun getAuthorization(): String = getAuthToken()

    /** The screen's size in pixels, "<width>x<height>", as the device reports send it. */
    fun getScreenResolution(): String =
        app.display.AppUtilsKt.getDisplayMetrics().let { "${it.widthPixels}x${it.heightPixels}" }

    // ---- main screen ----

    // One set of the main screen's objects per App.
    internal val cacheCleaner by lazy { app.imagecache.CacheCleaner(this) }
    internal val oss by lazy { app.classroom3.OssViewModel(this) }
    internal val timetable by lazy { app.classroom3.TimetableViewModel(this) }

    /** The current login's user type and user (the member's picked student), from the member view model. */
    fun userTypeLive(): app.animation.MutableLiveValue = memberViewModel.getUserType()

    @Suppress("UNCHECKED_CAST")
    val stateLiveData: androidx.lifecycle.LiveData<app.classroom2.UserType>
        get() = userTypeLive() as androidx.lifecycle.LiveData<app.classroom2.UserType>

    fun currentUserId(): String = memberViewModel.getUserId()

    fun studentId(): String = memberViewModel.getStudentId()

    fun studentInfo(): androidx.lifecycle.LiveData<app.model.StudentInfo> = memberViewModel.currentStudent

    /** The cities of the city page and the one picked. */
    fun allCitiesTask() = memberViewModel.allCitiesTask

    fun popularCitiesTask() = memberViewModel.popularCitiesTask

    fun saveMyCity(city: app.model.Area) = memberViewModel.saveMyCity(city)

    @Suppress("UNCHECKED_CAST")
    fun currentArea(): androidx.lifecycle.LiveData<Any?> = memberViewModel.getCity() as androidx.lifecycle.LiveData<Any?>

    /** The grade picker's grades and the picked one. */
    fun getSelectedGradeData() = memberViewModel.getSelectedGradeData()

    fun loadGradeList() = memberViewModel.loadGradeList()

    fun setSelectedGrade(grade: app.model.Grade) = memberViewModel.setSelectedGrade(grade)

    // ---- chat ----

    /** The C2C conversation with a contact (listed first), or null when the user is no contact. */
    fun findConversation(userId: String): app.classroom.data.ConversationM? =
        conversationManager.openC2CConversation(userId)

    fun selectConversation(conversation: app.classroom.data.ConversationM?) =
        conversationManager.setCurrentConversation(conversation)

    /** A class's detail and members, fetched on first use and kept by the class list. */
    fun getClassDetailViewModel(classId: String): app.classroom3.ClassDetailViewModel =
        classManager.requireClass(classId)

    // ---- classroom ----

    /** The user in the classroom (the member's current student): id and name, as the board, mic and register messages send them. */
    val uid: String get() = session.getUserId()
    val userName: String get() = session.currentStudent.value?.name ?: ""

    /** The classroom server connection, where the dev panel's raw messages go (null while not connected). */
    val messenger: app.callbacks.ProtocolConnection? get() = classroomViewModel.classroomConnection

    /** The classroom's message router, where windows and boards listen for their message types. */
    val msgDispatcher: app.classroom3.ListenerDispatcher get() = classroomViewModel.messageRouter

    open class AppCompanion {
        lateinit var instance: App

        fun instance(): App = instance

        /** A value made once per App (each Robolectric test creates its own App). */
        protected fun <T> perApp(make: (App) -> T) = object : kotlin.properties.ReadOnlyProperty<Any?, T> {
            private var owner: App? = null
            private var value: T? = null

            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T {
                if (owner !== instance) { value = make(instance); owner = instance }
                return value as T
            }
        }

        val context: Context get() = instance

        val appContext: Context get() = instance.applicationContext

        /** The app's own settings (window sizes per JSON section, app/config). */
        val preferences: SharedPreferences get() = instance.getSharedPreferences("App", Context.MODE_PRIVATE)

        // ---- login and account ----

        /** The member's login (token, member id) and the calls made for the logged-in member. */
        val loginSession: app.account.LoginSession by perApp { app.account.LoginSession() }
        val loginStore: app.account.LoginSession get() = loginSession
        val services: app.account.LoginSession get() = loginSession
        val bindRepository: app.account.LoginSession get() = loginSession

        val wechat: app.account.Wechat by perApp { app.account.Wechat(it) }

        /** The login pages' inputs, codes, countdowns and login, sign-up, reset and bind calls. */
        val loginViewModel: app.classroom3.LoginViewModel by perApp { app.classroom3.LoginViewModel(it) }
        val account: app.classroom3.LoginViewModel get() = loginViewModel
        val viewModel: app.classroom3.LoginViewModel get() = loginViewModel
        val repository: app.classroom3.LoginViewModel get() = loginViewModel
        val settings: app.classroom3.LoginViewModel get() = loginViewModel
        val loginRepository: app.classroom3.LoginViewModel get() = loginViewModel

        /** The member's profile (the main screen's), filled by the member info call after each login. */
        val memberViewModel: app.classroom3.MemberViewModel by perApp { app.classroom3.MemberViewModel(it) }
        val userStore: app.classroom3.MemberViewModel get() = memberViewModel

        /** The older login (LoginActivity, student phone or user type) and the user and students it holds. */
        val userGVM: com.aldalix.onlineclassroom.viewmodel.UserGVM by perApp { com.aldalix.onlineclassroom.viewmodel.UserGVM(it) }
        val memberGVM: app.classroom3.MemberViewModel get() = memberViewModel
        val userViewModel: app.classroom3.UserViewModel by perApp { app.classroom3.UserViewModel(it) }
        fun p(): app.classroom3.UserViewModel = userViewModel

        /** In-app broadcasts of login, logout and student changes (USER_LOGIN, STUDENT_CHANGED, USER_LOGOUT). */
        val broadcaster: androidx.localbroadcastmanager.content.LocalBroadcastManager
            get() = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(instance)

        // ---- main screen ----

        /** The App itself, for its members of the current login (user type, user id). */
        fun getApp(): App = instance

        fun app(): App = instance

        val cacheManager: app.imagecache.CacheCleaner get() = instance.cacheCleaner

        val ossViewModel: app.classroom3.OssViewModel get() = instance.oss
        val ossClient: app.classroom3.OssViewModel get() = ossViewModel

        /** The lessons by day and the busy days of the picked student. */
        fun timetableViewModel(): app.classroom3.TimetableViewModel = instance.timetable

        /** The older lesson list's lessons, coursewares and replay addresses (its list items read them). */
        val lessonListGVM: com.aldalix.onlineclassroom.viewmodel.LessonListGVM by perApp { com.aldalix.onlineclassroom.viewmodel.LessonListGVM(it) }

        /** The entry jobs of lessons and invite codes: the classroom's view model makes them. */
        fun jobFactory(): app.classroom3.ClassroomViewModel = classroomViewModel
        val resultHubs: app.classroom3.ClassroomViewModel get() = classroomViewModel
        val roomManager: app.classroom3.ClassroomViewModel get() = classroomViewModel

        /** The member's account pages (phone, WeChat, face, logout). */
        val userManager: app.classroom3.MemberViewModel get() = memberViewModel

        /** True once the App has been created (views built before it keep their inflated texts). */
        val isReady: Boolean
            get() = try { instance; true } catch (e: UninitializedPropertyAccessException) { false }

        /** When eye-care mode came on: it is on from the start of the app. */
        val eyeCareStartTime: Long = System.currentTimeMillis()

        // ---- chat ----

        /** Conversations and the IM login (the IM SDK's listeners, unread counts, selection). */
        val conversationManager: app.classroom3.ChatViewModel by perApp { app.classroom3.ChatViewModel(it) }
        val imManager: app.classroom3.ChatViewModel get() = conversationManager

        /** The teachers of the current student (contacts) and the users' infos fetched by id. */
        val contactManager: app.classroom3.TeacherListViewModel by perApp { app.classroom3.TeacherListViewModel(it) }
        val userInfoStore: app.classroom3.TeacherListViewModel get() = contactManager
        val userRepository: app.classroom3.TeacherListViewModel get() = contactManager

        /** The older chat's view model (the Kotlin pages): teachers, conversations and the IM login that follows USER_LOGIN. */
        val chatGVM: com.aldalix.onlineclassroom.viewmodel.ChatGVM by perApp { com.aldalix.onlineclassroom.viewmodel.ChatGVM(it) }

        /** The current student's classes, 100 a page, and their details. */
        val classManager: app.classroom3.ClassListPresenter by perApp { app.classroom3.ClassListPresenter(it) }

        /**
         * The member's login and current student (the main screen's MemberViewModel), as the
         * chat's view models read them: the user id, the token and the student changes.
         */
        val session: app.classroom3.MemberViewModel get() = memberViewModel
        val studentManager: app.classroom3.MemberViewModel get() = memberViewModel

        /** The current student, whose id the chat sends as and compares senders with. */
        val currentUser: app.model.StudentInfo get() = memberViewModel.currentStudent.value!!

        // ---- classroom ----

        /**
         * The classroom's session: its connection, RTC room, room state, windows and mic queue.
         * Callers name it several ways; every name is this one object.
         */
        val classroomViewModel: app.classroom3.ClassroomViewModel by perApp { app.classroom3.ClassroomViewModel(it) }
        val classroom: app.classroom3.ClassroomViewModel get() = classroomViewModel
        val controller: app.classroom3.ClassroomViewModel get() = classroomViewModel
        val classroomManager: app.classroom3.ClassroomViewModel get() = classroomViewModel
        val classroomConnection: app.classroom3.ClassroomViewModel get() = classroomViewModel
        val appState: app.classroom3.ClassroomViewModel get() = classroomViewModel
        val state: app.classroom3.ClassroomViewModel get() = classroomViewModel
        val store: app.classroom3.ClassroomViewModel get() = classroomViewModel
        fun api(): app.classroom3.ClassroomViewModel = classroomViewModel
        fun roomClient(): app.classroom3.ClassroomViewModel = classroomViewModel
        fun connection(): app.classroom3.ClassroomViewModel = classroomViewModel
        fun ID(): app.classroom3.ClassroomViewModel = classroomViewModel

        /** The member's login and current student as the classroom reads them (user id, token, student id). */
        val accountInfo get() = memberViewModel; val profile get() = memberViewModel
        /** The classroom's user (id, student id, nickname) as the device stats, uploads and windows read it. */
        val userInfo get() = memberViewModel

        /** The classroom's messages go out through the view model (homework answers and controls). */
        val messageClient: app.classroom3.ClassroomViewModel get() = classroomViewModel

        /** The cloud disc's pages and buttons are on. */
        fun isFeatureEnabled(): Boolean = true

        /** The Agora uids of the room's members, kept to find a member's user id from a uid. */
        val userDb: app.classroom.monitor.AgoraUserDb by perApp { app.classroom.monitor.AgoraUserDb(it) }

        /** True once the App has been created (views built without it, as in a layout preview, skip the room). */
        val inited: Boolean
            get() = try { instance; true } catch (e: UninitializedPropertyAccessException) { false }
        val isOnline: Boolean get() = inited
        val isActive: Boolean get() = inited

        /** The App as the holder of the classroom user's id and name (uid, userName). */
        val user: App get() = instance
        val appInstance: App get() = instance
        val self: App get() = instance

        /** Boards keep their contents in files, so a board reopened in the lesson shows them again. */
        fun shouldPersistBlackboard(): Boolean = true
    }

    companion object : AppCompanion()
}
