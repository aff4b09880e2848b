/*
 * Holds the chat screen's state, a teacher list and an IM conversation list, and exposes both as
 * LiveData. A USER_LOGIN or STUDENT_CHANGED broadcast starts an IMSignJob. When that job resolves,
 * its userId and userSig go to V2TIMManager.login, and a successful login starts a TeacherListJob.
 * Separately, the conversation listener reacts when a server sync finishes by paging through
 * getConversationList. It also merges pushed changes into _conversationList, the one backing list
 * that paging, change callbacks and the public start and delete methods all mutate, sort newest
 * first and re-post. The top-level msgPreviewText turns a message into the short preview text
 * shown for it.
 */
package com.aldalix.onlineclassroom.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldalix.base.Job
import com.aldalix.base.JobResult
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.job.IMSignJob
import com.aldalix.onlineclassroom.job.TeacherListJob
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.model.UserInfoM
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.google.gson.JsonParser
import com.aldalix.classextend.getString
import com.aldalix.onlineclassroom.R

/**
 * Construction registers the broadcast receiver and the conversation listener in init, so the IM
 * login chain can only start after this view model exists.
 */
class ChatGVM(app_: App) : AndroidViewModel(app_) {

    companion object{

        //process known constants start//

        private const val DB_CHAT_GVM = "im"

        //process known constants end//
    }

    val app = getApplication<App>()

    private val logTag = "ChatGVM"

    /**
     * The single in-flight signature job, or null when none is running; each outcome handler
     * clears it before doing anything else.
     */
    private var _imSignJob: IMSignJob? = null




    /**
     * Outcome of the job started by getTeachers_2; refreshTeacherListJobResult below carries the
     * outcome of refreshTeachers. Both paths write the same _teachers.
     */
    var getTeacherListJobResult = MutableLiveData<JobResult>()
    var refreshTeacherListJobResult = MutableLiveData<JobResult>()
    private var _teacherListJob : TeacherListJob? = null

    /**
     * Each branch nulls _teacherListJob so a finished job is never detached or reused by the next
     * request.
     */
    private val _getTeacherListJobListener = object : Job.Listener{
        override fun onJobResolved() {
            _teachers.value = _teacherListJob?.teachers ?: emptyList()
            getTeacherListJobResult.value = JobResult.Resolved()
            _teacherListJob = null
        }

        override fun onJobRejected(code: Int, msg: String) {
            getTeacherListJobResult.value = JobResult.Rejected(code, msg)
            _teacherListJob = null
        }

        override fun onJobFatal(code: Int, err: Exception) {
            getTeacherListJobResult.value = JobResult.Fatal(code, err)
            _teacherListJob = null
        }

    }

    /**
     * Mirrors the listener above but reports to refreshTeacherListJobResult, so observers can tell
     * a pull-to-refresh from the initial load.
     */
    private val _refreshTeacherListJobListener = object : Job.Listener{
        override fun onJobResolved() {
            _teachers.value = _teacherListJob?.teachers ?: emptyList()
            refreshTeacherListJobResult.value = JobResult.Resolved()
            _teacherListJob = null
        }

        override fun onJobRejected(code: Int, msg: String) {
            refreshTeacherListJobResult.value = JobResult.Rejected(code, msg)
            _teacherListJob = null
        }

        override fun onJobFatal(code: Int, err: Exception) {
            refreshTeacherListJobResult.value = JobResult.Fatal(code, err)
            _teacherListJob = null
        }

    }

    private val _teachers = MutableLiveData<List<UserInfoM>>()
    val teachers: LiveData<List<UserInfoM>> get() = _teachers


    private val _conversations = MutableLiveData<List<ConversationM>>()
    /**
     * Every post below hands this same list instance to _conversations, so finders reading
     * conversations.value see later in-place edits too.
     */
    private val _conversationList :MutableList<ConversationM> = mutableListOf()
    val conversations: LiveData<List<ConversationM>> get() = _conversations

    private var _imSignJobListener = object : Job.Listener{
        override fun onJobResolved() {
            onIMSignJobResolved()
        }

        override fun onJobRejected(code: Int, msg: String) {
            onIMSignJobRejected(code, msg)
        }

        override fun onJobFatal(code: Int, err: Exception) {
            onIMSignJobFatal(code, err)
        }
    }

    /**
     * Both values are read before the job is dropped; userId is checked first, and only when both
     * are non-blank does the smart cast let them pass to loginIM as non-null Strings.
     */
    private fun onIMSignJobResolved(){
        Log.d(logTag, "onIMSignJobResolved")
        val userId = _imSignJob?.userId
        val userSig = _imSignJob?.userSig
        _imSignJob = null
        when {
            userId.isNullOrBlank() -> {
                Log.e(logTag,"IMSignJob resolved, but userId is $userId!" )
            }
            userSig.isNullOrBlank() -> {
                Log.e(logTag,"IMSignJob resolved, but userSig is $userSig!" )

            }
            else -> {
                loginIM(userId, userSig)
            }
        }
    }

    private fun onIMSignJobRejected(code: Int, msg: String){
        Log.e(logTag, "onIMSignJobRejected($code,$msg)")
        _imSignJob = null
    }

    private fun onIMSignJobFatal(code: Int, err: Exception){
        Log.e(logTag, "onIMSignJobFatal($code,$err)")
        err.printStackTrace()
        _imSignJob = null
    }

    /**
     * Detaching the previous job first means that if two broadcasts arrive close together, only
     * the second job's result reaches _imSignJobListener. The listener is added before start so an
     * immediate result is not missed.
     */
    private fun getIMSign(userId: String, nickName: String){
        Log.d(logTag, "getIMSign($userId,$nickName)")
        _imSignJob?.removeAllListener()
        _imSignJob = IMSignJob().let {j ->
            j.nickName = nickName
            j.userId = userId
            j.addListener(_imSignJobListener)
            j.start()
            j
        }
    }

    private val _loginIMListener = object: V2TIMCallback{
        override fun onSuccess() {
            onLoginIMSuccess()
        }

        override fun onError(code: Int, msg: String?) {
            onLoginIMError(code, msg)
        }
    }
    /**
     * The result arrives at _loginIMListener; success chains straight into getTeachers_2, and
     * failure only shows a toast with the SDK code and message.
     */
    private fun loginIM(userId: String, userSig: String){
        Log.d(logTag, "loginIM($userId,$userSig)")
        V2TIMManager.getInstance().login(userId, userSig, _loginIMListener)
    }
    private fun onLoginIMSuccess(){
        Log.d(logTag, "onLoginIMSuccess")
        getTeachers_2()
    }
    private fun onLoginIMError(code: Int, msg: String?){
        Log.d(logTag,"onLoginIMError($code,$msg)")
        showToast(App.instance,"无法登录IM服务！[$code]$msg", 0)
    }

    private var _isTimConnecting = false

    private var _isTimSynchronizing = false


    private val _setOfflinePushConfigCallback = object : V2TIMCallback{
        override fun onSuccess() {
            Log.d(logTag, "setOfflinePushConfigCallback onSuccess")
        }

        override fun onError(code: Int, msg: String?) {
            Log.d(logTag, "setOfflinePushConfigCallback onError($code,$msg)")
        }

    }

    /**
     * Same one-job-at-a-time pattern as getIMSign; studentId is read from App.userGVM when the job
     * starts, not when it resolves.
     */
    fun getTeachers_2(){
        _teacherListJob?.removeAllListener()
        _teacherListJob = TeacherListJob().let {j ->
            j.addListener(_getTeacherListJobListener)
            j.studentId = App.userGVM.userId
            j.start()
            j
        }
    }





    /**
     * Cursor passed to getConversationList; 0 requests the first page and is also the signal, in
     * onTimGetConversationsSuccess, to rebuild the list rather than append.
     */
    private var _conversationsPageIndex = 0L

    private var _conversationsPageSize = 100

    private val requestConversationsListener = object : V2TIMValueCallback<V2TIMConversationResult>{
        override fun onSuccess(result: V2TIMConversationResult?) {
            onTimGetConversationsSuccess(result)
        }

        override fun onError(code: Int, msg: String?) {
            onTimGetConversationsError(code, msg)
        }

    }

    /**
     * Fetches one page of up to _conversationsPageSize entries from the current cursor; the
     * success handler calls this again until the SDK reports the listing finished.
     */
    private fun requestConversations(){
        Log.d(logTag, "requestConversations")
        V2TIMManager.getConversationManager().getConversationList(_conversationsPageIndex, _conversationsPageSize, requestConversationsListener)
    }

    /**
     * Converts an SDK conversation into the app model. With no last message, the timestamp becomes
     * 0, so that conversation sorts to the bottom of the descending sort, and the preview becomes
     * empty.
     */
    private fun turnTIMConversationToConversationM(item: V2TIMConversation) : ConversationM{
        val conversationId = item.conversationID
        val groupId = item.groupID
        val userId = item.userID
        val faceUrl = item.faceUrl
        val showName = item.showName
        val lastMsgTime = item.lastMessage?.timestamp ?: 0L
        val unreadCount = item.unreadCount
        // Custom messages are delegated to msgPreviewText. The other types use the same labels as
        // msgPreviewText, except that unknown types yield an empty preview here instead of a
        // placeholder.
        val lastMsgText = when(item.lastMessage?.elemType){
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                msgPreviewText(item.lastMessage)
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                item.lastMessage?.textElem?.text ?: ""
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                "[图片]"
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                "[声音]"
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                "[视频]"
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
                "[文件]"
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> {
                "[定位]"
            }
            else -> {
                ""
            }
        }
        return ConversationM(conversationId, userId, groupId, showName, lastMsgTime, unreadCount, lastMsgText, faceUrl)
    }

    /**
     * A null result changes nothing, not even the cursor. Example: the first page returns 100
     * items with isFinished false and nextSeq N. The list is rebuilt and posted, the cursor
     * becomes N, and the next page is appended and the whole list re-sorted. After the last page
     * the cursor returns to 0.
     */
    private fun onTimGetConversationsSuccess(result: V2TIMConversationResult?){
        Log.d(logTag, "onTimGetConversationsSuccess")
        if(result != null){
            val rl = result.conversationList ?: emptyList()
            // Page index 0 means a fresh listing, so the list is rebuilt; any other index appends.
            // The index is reset to 0 when paging ends, and onTIMConnectSuccess also sets it back to 0.
            if(_conversationsPageIndex == 0L){
                _conversationList.clear()
            }
            rl.forEach{
                if(it != null){
                    _conversationList += turnTIMConversationToConversationM(it)
                }
            }
            // sortByDescending is stable, so conversations with equal timestamps keep their
            // current relative order.
            if(_conversationList.size > 1){
                _conversationList.sortByDescending { it.timestamp }
            }
            // Posted after every page, so observers see a partial list while later pages are still
            // loading.
            _conversations.value = _conversationList
            if(!result.isFinished){
                _conversationsPageIndex = result.nextSeq
                requestConversations()
            }else{
                _conversationsPageIndex = 0L
            }
        }
    }

    private fun onTimGetConversationsError(code: Int, msg: String?){
        Log.d(logTag, "onTimGetConversationsError[$code]$msg")
        showToast(app, "无法获取对话列表[$code]$msg")
    }

    private val timListener = object : V2TIMSDKListener{
        override fun onConnecting() {
            onTIMConnecting()
        }

        override fun onConnectSuccess() {
            onTIMConnectSuccess()
        }

        override fun onConnectFailed(code: Int, error: String?) {
            onTIMConnectFailed(code, error)
        }

        override fun onKickedOffline() {
            onTIMKickedOffline()
        }

        override fun onUserSigExpired() {
            onTIMUserSigExpired()
        }

        override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
            onTIMSelfInfoUpdated(info)
        }


    }

    /**
     * Only sets the connecting flag and shows a toast; none of the other methods shown here reads
     * the flag.
     */
    private fun onTIMConnecting(){
        Log.d(logTag, "onTIMConnecting")
        _isTimConnecting = true
        showToast(app, "IM服务连接中...")
    }

    /**
     * Resetting the cursor makes the next listing after a reconnect rebuild the list instead of
     * appending to stale entries.
     */
    private fun onTIMConnectSuccess(){
        Log.d(logTag, "onTIMConnectSuccess")
        _isTimConnecting = false
        _conversationsPageIndex = 0L
        showToast(app, "IM服务连接成功")
    }

    private fun onTIMConnectFailed(code: Int, error: String?){
        Log.d(logTag, "onTIMConnectFailed[$code]$error")
        _isTimConnecting = false
        showToast(app, "无法连接至IM服务[$code]$error")
    }

    private fun onTIMKickedOffline(){
        Log.d(logTag, "onTIMKickedOffline")
    }

    private fun onTIMUserSigExpired(){
        Log.d(logTag, "onTIMUserSigExpired")
    }

    private fun onTIMSelfInfoUpdated(info: V2TIMUserFullInfo?){
        Log.d(logTag, "onTIMSelfInfoUpdated")
    }

    private val conversationListener = object : V2TIMConversationListener{
        override fun onSyncServerStart() {
            onTIMConversationsSyncServerStart()
        }

        override fun onSyncServerFinish() {
            onTIMConversationsSyncServerFinish()
        }

        override fun onSyncServerFailed() {
            onTIMConversationsSyncServerFailed()
        }

        override fun onNewConversation(conversationList: List<V2TIMConversation>?) {
            onTIMNewConversation(conversationList)
        }

        override fun onConversationChanged(conversationList: List<V2TIMConversation>?) {
            onTIMConversationChanged(conversationList)
        }

    }

    /**
     * _isTimSynchronizing is true between the start callback and the finish or failure callback.
     */
    private fun onTIMConversationsSyncServerStart(){
        Log.d(logTag, "onTIMConversationsSyncServerStart")
        _isTimSynchronizing = true
    }

    /**
     * A finished server sync triggers a fresh listing from the current cursor, which is normally 0
     * here.
     */
    private fun onTIMConversationsSyncServerFinish(){
        Log.d(logTag, "onTIMConversationsSyncServerFinish")
        _isTimSynchronizing = false
        requestConversations()
    }

    private fun onTIMConversationsSyncServerFailed(){
        Log.d(logTag, "onTIMConversationsSyncServerFailed")
        _isTimSynchronizing = false
        showToast(app, "无法同步IM会话")
    }

    /**
     * New conversations use the same merge path as changed ones, so a brand-new conversation is
     * simply one that matches no existing entry.
     */
    private fun onTIMNewConversation(conversationList: List<V2TIMConversation>?){
        Log.d(logTag, "onTIMNewConversation")
        onTIMConversationChanged(conversationList)
    }

    /**
     * Merges pushed conversations into the backing list. An entry matches when any of
     * conversationId, userId or groupId is non-null and equal. Because of this, a placeholder made
     * by startConversationByUserId or startConversationByGroupId, which has a null conversationId,
     * is replaced by the server entry through its userId or groupId. Unmatched entries are
     * inserted at the front and then placed by the timestamp sort.
     */
    private fun onTIMConversationChanged(conversationList: List<V2TIMConversation>?){
        Log.d(logTag, "onTIMConversationChanged")
        conversationList?.forEach { c ->
            if(c == null){
                return@forEach
            }
            val i = _conversationList.indexOfFirst { mc ->
                (mc.conversationId != null && mc.conversationId == c.conversationID)
                        || (mc.userId != null && mc.userId == c.userID)
                        || (mc.groupId != null && mc.groupId == c.groupID)
            }
            val c2 = turnTIMConversationToConversationM(c)
            if(i < 0){
                _conversationList.add(0, c2)
            }else{
                _conversationList[i] = c2
            }
        }
        // Runs even when conversationList is null, in which case the list is only re-sorted and
        // re-posted.
        if(_conversationList.size > 1){
            _conversationList.sortByDescending { it.timestamp }
        }
        _conversations.value = _conversationList
    }



    private val _broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onReceiveBroadcast(context, intent)
        }
    }

    init {
        // The login broadcasts of UserGVM start the IM login below.
        App.broadcaster.registerReceiver(_broadcastReceiver, IntentFilter().apply {
            addAction("USER_LOGIN")
            addAction("STUDENT_CHANGED")
        })
        V2TIMManager.getConversationManager().setConversationListener(conversationListener)
    }

    /**
     * Null contexts or intents are logged and ignored. Both accepted actions lead to the same
     * step, a new signature job for the user named in the extras.
     */
    private fun onReceiveBroadcast(context: Context?, intent: Intent?){
        if(context == null){
            Log.e(logTag, "receive broadcast with null context, ignore it.")
            return
        }
        if(intent == null){
            Log.e(logTag, "receive broadcast with null intent, ignore it.")
            return
        }
        when(intent.action){
            "USER_LOGIN", "STUDENT_CHANGED" -> {
                // The lambda is invoked at once, so a missing extra is logged and replaced with an
                // empty string. getIMSign still runs with that value.
                val userId = intent.getStringExtra("user_id") ?: {
                    Log.e(logTag, "user_id not found in intent's extra")
                    ""
                }()
                val userName = intent.getStringExtra("user_name") ?: {
                    Log.e(logTag, "user_name not found in intent's extra")
                    ""
                }()
                getIMSign(userId, userName)
            }
        }
    }


    //public methods start//

    fun startConversationByGroupId(groupId: String, groupName: String): ConversationM{
        // Reuses an existing conversation for the group or builds a placeholder with null
        // conversation and user ids. Either way the timestamp is set to now, in seconds, so later
        // timestamp sorts keep the entry at the top.
        val m = _conversationList.find { it.groupId == groupId } ?: let {
            ConversationM(null, null, groupId, groupName, System.currentTimeMillis()/1000, 0,"", "")
        }
        m.timestamp = System.currentTimeMillis()/1000
        // remove followed by add(0) moves an existing entry to the front; for a new placeholder
        // the remove does nothing.
        _conversationList.remove(m)
        _conversationList.add(0, m)
        _conversations.value = _conversationList
        return m
    }

    /**
     * Returns null when userId is not in the current teacher list, which includes the case where
     * teachers have not loaded yet.
     */
    fun startConversationByUserId(userId: String) : ConversationM?{
        val t = (teachers.value)?.find { it.id == userId } ?: return null
        // Matches by the teacher's id against userId. The placeholder takes the teacher's name and
        // avatar URL, and its empty preview text and zero unread count hold until the IM change
        // callback replaces it.
        val m = _conversationList.find { it.userId == t.id } ?: let {
            ConversationM(null, t.id, null, t.name, System.currentTimeMillis()/1000, 0,"", t.avatarUrl)
        }
        m.timestamp = System.currentTimeMillis()/1000
        _conversationList.remove(m)
        _conversationList.add(0, m)
        _conversations.value = _conversationList
        return m
    }

    /**
     * Searches the posted list; a null id, no posted list or no match gives null. The same holds
     * for the two finders below.
     */
    fun findConversationByConversationId(conversationId: String?) : ConversationM?{
        if(conversationId == null){
            return null
        }
        return conversations.value?.find {
            it.conversationId != null && it.conversationId == conversationId
        }
    }

    fun findConversationByUserId(userId: String?) : ConversationM?{
        if(userId == null){
            return null
        }
        return conversations.value?.find {
            it.userId != null && it.userId == userId
        }
    }

    fun findConversationByGroupId(groupId: String?) : ConversationM?{
        if(groupId == null){
            return null
        }
        return conversations.value?.find {
            it.groupId != null && it.groupId == groupId
        }
    }

    /**
     * The IM delete request is sent by conversationId, but the local removal and re-post happen at
     * once without waiting for its callback. A null conversation only re-posts the list.
     */
    fun deleteConversation(conversation: ConversationM?){
        if(conversation != null){
            V2TIMManager.getConversationManager().deleteConversation(conversation.conversationId, object: V2TIMCallback{
                override fun onSuccess() {
                }

                override fun onError(code: Int, msg: String?) {
                }

            })
        }
        _conversationList.remove(conversation)
        _conversations.value = _conversationList
    }

    /**
     * The job started by getTeachers_2 is detached by the removeAllListener on the next line and
     * replaced, so only this job's outcome is reported, through refreshTeacherListJobResult.
     */
    fun refreshTeachers(){
        getTeachers_2()
        _teacherListJob?.removeAllListener()
        _teacherListJob = TeacherListJob().let {j ->
            j.addListener(_refreshTeacherListJobListener)
            j.studentId = App.userGVM.userId
            j.start()
            j
        }
    }

    //public methods end//

}

/**
 * Returns an empty string for a null message and a bracketed label for media types. Custom
 * messages are read as UTF-8 JSON and labelled by their "type" field.
 */
fun msgPreviewText(msg: V2TIMMessage?): String {
    if (msg == null) return ""
    return when (msg.elemType) {
        // The text element's text is returned as the SDK gives it, with no fallback.
        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> msg.textElem.text
        V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
        V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "[声音]"
        V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> "[视频]"
        V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> "[文件]"
        V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> "[定位]"
        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
            // Any failure to parse the payload as a JSON object returns the unsupported-type
            // string directly from the function through the catch.
            val json = try {
                JsonParser.parseString(String(msg.customElem.data, Charsets.UTF_8)).asJsonObject
            } catch (e: Exception) {
                e.printStackTrace()
                return App.instance.getString(R.string.msg_type_not_support_yet)
            }
            // A missing "type" reads as "unknown". For example, {"type":"temp_class"} maps to the
            // msg_temp_classroom string resource, while any other value is echoed inside the
            // fallback label.
            when (val type = json.getString("type", "unknown")) {
                "cloud_drive_file" -> App.instance.getString(R.string.msg_cloud_file)
                "temp_class" -> App.instance.getString(R.string.msg_temp_classroom)
                else -> "[暂不支持的自定义消息:${type}]"
            }
        }
        else -> "[未支持消息]"
    }
}
