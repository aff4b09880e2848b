/*
 * Runs the chat screen for one conversation for a hosting NavFragment, which forwards its
 * lifecycle calls here. The current conversation is looked up in App.chatGVM by conversation, user
 * or group id. Setting it gets a ChatViewAdapter from ChatViewAdapterManager and attaches it to
 * the recycler view, and an observer on App.chatGVM.conversations keeps it up to date. Text,
 * image, face and temporary-classroom messages are built with the V2TIM message manager and passed
 * to the adapter together with offline push info. All widget lookups go through the `view`
 * property, so it must be assigned before onViewCreated runs.
 */
package com.aldalix.onlineclassroom.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.aldalix.base.ChatRecyclerViewLayoutManager
import com.aldalix.base.Job
import com.aldalix.base.JobResult
import com.aldalix.classextend.showToast
import com.aldalix.component.SoftKeyboardRaisedBottomViewComponent
import com.aldalix.hideSoftInput
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.PhotoTaker
import com.aldalix.onlineclassroom.job.CreateTempClassroomJob
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.viewadapter.ChatViewAdapter
import com.aldalix.onlineclassroom.viewadapter.ChatViewAdapterListener
import com.aldalix.onlineclassroom.viewadapter.ChatViewAdapterManager
import com.aldalix.onlineclassroom.viewadapter.EmoticonContentViewAdapter
import com.aldalix.onlineclassroom.viewadapter.EmoticonTabViewAdapter
import com.aldalix.onlineclassroom.viewholder.ChatViewHolder
import com.aldalix.onlineclassroom.view.classroom.SaveImageContentUriToFileThread
import com.aldalix.showErrorToast
import com.aldalix.showSoftInput
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo

/**
 * Listens to two sources: chat adapter events arrive in onEventHappen, and emoticon taps from the
 * shared EmoticonContentViewAdapter arrive in onClicked.
 */
class ChatFragmentInner
    : ChatViewAdapterListener
    , EmoticonContentViewAdapter.Companion.EmoticonContentViewListener
{
    // Stays null until a conversation is set whose ids differ from the current ones; while it is
    // null, sendMessage drops messages.
    private var _adapter:ChatViewAdapter? = null
    
    private var _conversation: ConversationM? = null
    
    private var _fragment:NavFragment? = null
    
    private var _inputRowRaiser:SoftKeyboardRaisedBottomViewComponent? = null
    
    // Set when event 4 arrives just before an update and read when event 5 arrives after it.
    private var _shouldScrollToBottom = false
    
    private var _textViewTitle:TextView? = null
    
    private var _view:View? = null
    
    // When true, tapping a temporary-classroom message shows a toast instead of entering the
    // classroom.
    var isInsideClassroom: Boolean = false
    
    var onClickHead: ((ChatViewAdapter?, ChatViewHolder?) -> Unit)? = null
    
    var onClickImage: ((ChatViewAdapter?, ChatViewHolder?) -> Unit)? = null
    
    // Each check is null-guarded, so a null current id never matches list entries whose id is also
    // null; with no current conversation nothing matches.
    private val _conversationsObserver = Observer<List<ConversationM>> {
        // 找到与当前会话conversationId、userId或groupId相同的第一个会话并显示
        val m = it.firstOrNull() {
            (it.conversationId != null && it.conversationId == conversationId)
                    ||
                    (it.userId != null && it.userId == userId)
                    ||
                    (it.groupId != null && it.groupId == groupId)
        }
        // When no entry matches, the current conversation is kept.
        if (m != null)
            conversation = m
    }
    
    var conversation : ConversationM?
        get() = _conversation
        set(v) {
            // A null value is ignored, so setting an id property to null or to an unknown id
            // leaves the current conversation in place.
            if (v != null)
            {
                // The title is rewritten only when the display name changed.
                if (v.showName != _conversation?.showName)
                    textViewTitle?.text = v.showName
                
                // Rebinds only when the user or group id differs from the current conversation. An
                // update for the same peer replaces the object and title but keeps the adapter and
                // scroll position.
                if (!(v.userId == userId && v.groupId == groupId)) {
                    _conversation = v
                    
                    // Adapters come from the manager keyed by conversation, so returning to the
                    // same peer can reuse an existing adapter.
                    _adapter = ChatViewAdapterManager.getInstance().findOrCreate(v)
                    _adapter?.listener = this
                    
                    chatRecyclerView?.adapter = _adapter
                    
                    // 预先把消息滚到底
                    chatRecyclerView?.post {
                        chatRecyclerView?.scrollToPosition(0)
                    }
                } else {
                    _conversation = v
                }
            }
        }
    
    var conversationId: String?
        get() = conversation?.conversationId
        set(v) {
            // Each id setter resolves a whole conversation through App.chatGVM and hands it to the
            // conversation setter, so its null rules apply.
            conversation = if (v != null) App.chatGVM.findConversationByConversationId(v) else null
        }
    
    var userId: String?
        get() = conversation?.userId
        set(v) {
            conversation = if (v != null) App.chatGVM.findConversationByUserId(v) else null
        }
    
    var groupId: String?
        get() = conversation?.groupId
        set(v) {
            conversation = if (v != null) App.chatGVM.findConversationByGroupId(v) else null
        }
    
    var textViewTitle: TextView?
        get() = _textViewTitle
        set(v) {_textViewTitle = v}
    
    var fragment: NavFragment?
        get() = _fragment
        set(v) {_fragment = v}
    
    var view: View?
        get() = _view
        set(v) {_view = v}
    
    // These getters search the `view` property on every access and return null until it is set.
    private val inputRow: View?
        get() = view?.findViewById(R.id.layout_input_row)
    
    private val btnSendMsg:View?
        get() = view?.findViewById(R.id.btn_send_message)
    
    private val btnEmoticon:View?
        get() = view?.findViewById(R.id.btn_emoticon)
    
    private val bottomViewFlipper:ViewFlipper?
        get() = view?.findViewById(R.id.bottom_view_flipper)
    
    private val btnOtherMsg:View?
        get() = view?.findViewById(R.id.btn_other_message)
    
    private val edtMsg:EditText?
        get() = view?.findViewById(R.id.edt_input_message)
    
    private val chatRecyclerView: RecyclerView?
        get() = _view?.findViewById(R.id.chat_recycler_view)
    
    // False when no fragment is attached.
    val isVisible: Boolean
        get() = fragment?.isVisible ?: false
    
    val navigator: FragmentNavigator?
        get() = fragment?.navigator
    
    val viewLifecycleOwner: LifecycleOwner?
        get() = fragment?.viewLifecycleOwner
    
    val context:Context?
        get() = view?.context
    
    // Null when the view's context is not an Activity instance, which disables the photo actions.
    val activity: Activity?
        get() = context as? Activity
    
    //region 消息已读
    private val _markC2CMessageAsReadCallback = object : V2TIMCallback
    {
        // Both read-report callbacks only log the outcome.
        override fun onSuccess()
        {
            Log.d(TAG, "markC2CMessageAsRead onSuccess")
        }
        
        override fun onError(code:Int, msg:String?)
        {
            Log.d(TAG, "markC2CMessageAsRead onError($code,$msg)")
        }
    }
    
    private val _markGroupMessageAsReadCallback = object : V2TIMCallback
    {
        override fun onSuccess()
        {
            Log.d(TAG, "markGroupMessageAsRead onSuccess")
        }
        
        override fun onError(code:Int, msg:String?)
        {
            Log.d(TAG, "markGroupMessageAsRead onError($code,$msg)")
        }
    }
    
    private fun markAsRead()
    {
        val conversation = conversation ?: return
        
        // Nothing is reported when there are no unread messages.
        if (conversation.unread <= 0)
            return
        
        val imMessageManager = V2TIMManager.getMessageManager() ?: return
        
        val userId = conversation.userId
        val groupId = conversation.groupId
        
        // User and group ids are checked separately, so a conversation with both set reports read
        // status twice.
        if (!userId.isNullOrBlank())
            imMessageManager.markC2CMessageAsRead(userId, _markC2CMessageAsReadCallback)
        if (!groupId.isNullOrBlank())
            imMessageManager.markGroupMessageAsRead(groupId, _markGroupMessageAsReadCallback)
    }
    //endregion
    
    //region 表情Tab / 其它Tab
    // 表情Tab切换
    private fun onClickEmoticon()
    {
        // Toggles the bottom flipper between child 1 and the input child 0. Opening it hides the
        // keyboard and passes 40% of the view height (a 1000 px view gives 400). Tapping again
        // refocuses the input and shows the keyboard.
        Log.d(TAG, "onClickEmoticon")
        
        val view = view ?: return
        val bottomViewFlipper = bottomViewFlipper ?: return
        
        if (bottomViewFlipper.displayedChild != 1)
        {
            _inputRowRaiser?.hideSoftKeyboard((view.height * 0.4).toInt())
            bottomViewFlipper.displayedChild = 1
        }
        else
        {
            edtMsg?.requestFocus()
            edtMsg?.let { showSoftInput(it) }
            bottomViewFlipper.displayedChild = 0
        }
    }
    
    // 其它Tab切换
    private fun onClickOtherMsg()
    {
        // Works like onClickEmoticon with child 2; tapping it while child 1 is shown switches
        // straight from 1 to 2 without going back through 0.
        Log.d(TAG, "onClickOtherMsg")
        
        val view = view ?: return
        val bottomViewFlipper = bottomViewFlipper ?: return
        
        if (bottomViewFlipper.displayedChild != 2)
        {
            _inputRowRaiser?.hideSoftKeyboard((view.height * 0.4).toInt())
            bottomViewFlipper.displayedChild = 2
        }
        else
        {
            edtMsg?.requestFocus()
            edtMsg?.let { showSoftInput(it) }
            bottomViewFlipper.displayedChild = 0
        }
    }
    //endregion
    
    //region 功能项点击：临时课室 / 云盘 / 从相册选择并发送 / 拍照并发送
    //region 临时课室
    private fun onClickCreateTempClassroom()
    {
        Log.d(TAG, "onClickCreateTempClassroom")
        
        // The classroom is created asynchronously; the message is sent only when the job resolves
        // and uses the invite code the job produced.
        val job = CreateTempClassroomJob()
        job.addListener(object : Job.Listener
        {
            override fun onJobResolved()
            {
                val mgr = V2TIMManager.getMessageManager() ?: return
                
                // The payload is {"type":"temp_class","data":{"invite_code":…}}, UTF-8 encoded
                // into a custom message.
                val jobj = JsonObject()
                jobj.addProperty("type", "temp_class")
                val jdata = JsonObject()
                jdata.addProperty("invite_code", job.inviteCode)
                jobj.add("data", jdata)
                
                val bytes = jobj.toString().toByteArray(Charsets.UTF_8)
                val data = mgr.createCustomMessage(bytes)
                
                val pushInfo = V2TIMOfflinePushInfo()
                pushInfo.desc = "[临时课室]"
                pushInfo.title = "收到一条消息"
                
                sendMessage(data, pushInfo)
            }
            
            override fun onJobRejected(code:Int, msg:String)
            {
                // Error toasts appear only while the view still has a context, so a failure after
                // the view is gone stays silent.
                context?.apply {
                    val r = JobResult.Rejected(code, msg)
                    r.showErrorToast(this, getString(R.string.cannot_create_temp_classroom))
                }
            }
            
            override fun onJobFatal(code:Int, err:Exception)
            {
                context?.apply {
                    val r = JobResult.Fatal(code, err)
                    r.showErrorToast(this, getString(R.string.cannot_create_temp_classroom))
                }
            }
        })
        
        job.start()
    }
    //endregion
    
    //region 云盘
    private fun onClickCloudDisc()
    {
        Log.d(TAG, "onClickCloudDisc")
    }
    //endregion
    
    //region 从相册选择并发送
    private fun onClickPickPhotoAndSend()
    {
        Log.d(TAG, "onClickPickPhotoAndSend")
        
        // Returns silently unless the hosting activity implements PhotoTaker and can supply a job.
        val taker = activity as? PhotoTaker ?: return
        
        val job = taker.createPickPhotoJob() ?: return
        
        // The picked content URI is copied to a file on a new thread, and the callback sends that
        // file's path through sendImage.
        job.onPickPhotoOk = {uri->
            
            val thread = SaveImageContentUriToFileThread(activity, uri) {
                
                sendImage(it)
            }
            
            Thread(thread).start()
        }
        
        job.onPickPhotoFailed = {code->
            Log.w(TAG, "onPickPhotoFailed($code)")
        }
        
        job.start()
    }
    //endregion
    
    //region 拍照并发送
    private fun onClickTakePhotoAndSend()
    {
        Log.d(TAG, "onClickTakePhotoAndSend")
        
        val taker = activity as? PhotoTaker ?: return
        
        val job = taker.createTakePhotoJob() ?: return
        
        // Same flow as picking: the captured URI is saved to a file on a separate thread before
        // sending.
        job.onTakePhotoOk = {uri->
            
            val thread = SaveImageContentUriToFileThread(activity, uri) {
                
                sendImage(it)
            }
            
            Thread(thread).start()
        }
        
        job.onTakePhotoFailed = {code->
            Log.w(TAG, "onPickPhotoFailed($code)")
        }
        
        job.start()
    }
    //endregion
    //endregion
    
    //region 发送
    // 发送文字消息
    private fun onClickSendMsg()
    {
        val mgr = V2TIMManager.getMessageManager() ?: return
        
        // The text is read and then cleared before sending; clearing fires the TextWatcher, which
        // swaps the send button back for the other-message button.
        val str = edtMsg?.text.toString()
        edtMsg?.text?.clear()
        
        val data = mgr.createTextMessage(str)
        val pushInfo = V2TIMOfflinePushInfo()
        // The push description carries the full message text.
        pushInfo.desc = str
        pushInfo.title = "收到一条消息"
        
        sendMessage(data, pushInfo)
    }
    
    // 发送图片消息
    internal fun sendImage(path:String)
    {
        // Internal so the photo-saving callbacks can call it with the path of the saved file.
        val mgr = V2TIMManager.getMessageManager() ?: return
        
        val data = mgr.createImageMessage(path)
        val pushInfo = V2TIMOfflinePushInfo()
        pushInfo.desc = "[图片]"
        pushInfo.title = "收到一条消息"
        
        sendMessage(data, pushInfo)
    }
    
    private fun sendMessage(msg:V2TIMMessage, pushInfo:V2TIMOfflinePushInfo)
    {
        // With no adapter the message is dropped, but the list still scrolls.
        _adapter?.sendMessage(msg, pushInfo)
        
        // Scrolls to the newest message so the user sees their own send.
        chatRecyclerView?.smoothScrollToPosition(0)
    }
    //endregion
    
    
    
    fun onBackPress():Boolean {
        
        // Returns whatever hideSoftInput reports for the fragment; with no fragment it returns
        // true.
        return fragment?.let { hideSoftInput(it) } ?: true
    }
    
    fun onResume() {
        Log.d(TAG, "onResume")

        // 每次回来查看的时候 标记为已读
        markAsRead()
    }

    fun onHiddenChanged(hidden: Boolean) {
        Log.d(TAG, "onHiddenChanged($hidden)")

        // The emoticon adapter is a shared instance with a single listener, taken by whichever
        // chat last ran onViewCreated or became visible. Becoming visible takes it back here;
        // hiding only dismisses the keyboard.
        if (!hidden)
        {
            // 每次回来查看的时候 标记为已读
            markAsRead()
            
            // 接收表情点击
            EmoticonContentViewAdapter.getInstance().listener = this
        }
        else
            _inputRowRaiser?.hideSoftKeyboard()
    }

    fun onDestroy() {
        Log.d(TAG, "onDestroy")

        // Stops updates that would otherwise keep reaching this instance after destruction.
        App.chatGVM.conversations.removeObserver(_conversationsObserver)

        val emoticonContentViewAdapter = EmoticonContentViewAdapter.getInstance()
        // Listeners are cleared only if they still point here, so a newer chat that took them over
        // stays connected.
        if (emoticonContentViewAdapter.listener === this)
            emoticonContentViewAdapter.listener = null
        if (_adapter?.listener === this)
            _adapter?.listener = null
    }


    fun onSaveInstanceState(savedInstanceState: Bundle) {
        Log.d(TAG, "onSaveInstanceState")

        // Saved under "draft" and restored in onViewCreated.
        val draft = edtMsg?.text?.toString()?:""
        savedInstanceState.putString("draft", draft)
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        
        // The raiser uses the passed view as its root and the input row as the view it moves.
        inputRow?.apply { _inputRowRaiser = SoftKeyboardRaisedBottomViewComponent(view, this) }
        
        // 监听“发送文字消息”按钮
        btnSendMsg?.apply {setOnClickListener { onClickSendMsg() }}
        
        // 监听“表情Tab”按钮
        btnEmoticon?.apply {setOnClickListener { onClickEmoticon() }}
        
        // 监听“其它Tab”按钮
        btnOtherMsg?.apply {setOnClickListener { onClickOtherMsg() }}
        
        // 监听“云盘”按钮
        view.findViewById<Button>(R.id.btn_chat_cloud_disc)?.setOnClickListener { onClickCloudDisc() }
    
        // 监听“临时课室”按钮
        view.findViewById<Button>(R.id.btn_chat_create_temp_classroom)?.setOnClickListener { onClickCreateTempClassroom() }
        
        // 监听“图册”按钮
        view.findViewById<Button>(R.id.btn_chat_pick_photo_and_send)?.setOnClickListener { onClickPickPhotoAndSend() }
    
        // 监听“拍照”按钮
        view.findViewById<Button>(R.id.btn_chat_take_photo_and_send)?.setOnClickListener { onClickTakePhotoAndSend() }
    
        // 恢复草稿
        savedInstanceState?.apply { edtMsg?.setText(getString("draft","")) }
        
        // Fills the title for a conversation that was set before the view existed.
        textViewTitle?.text = conversation?.showName
        
        edtMsg?.addTextChangedListener(object:TextWatcher
        {
            override fun afterTextChanged(s:Editable?)
            {
                // An empty input shows the other-message button, and any text shows the send
                // button.
                if (edtMsg?.text.isNullOrEmpty()) {
                    btnSendMsg?.visibility = View.GONE
                    btnOtherMsg?.visibility = View.VISIBLE
                } else {
                    btnSendMsg?.visibility = View.VISIBLE
                    btnOtherMsg?.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s:CharSequence?, start:Int, count:Int, after:Int){}
            
            override fun onTextChanged(s:CharSequence?, start:Int, before:Int, count:Int){}
        })
    
        chatRecyclerView?.apply {
            
            addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView:RecyclerView, dx:Int, dy:Int)
                {
                    super.onScrolled(recyclerView, dx, dy)
                    // Loads history when the list is within 50 px of its scroll start and the
                    // gesture moves toward it (negative dy).
                    if (recyclerView.computeVerticalScrollOffset() < 50 && dy < 0) {
                        _adapter?.getHistory()
                    }
                }
            })
            
            // 设置Adapter
            adapter = _adapter
            
            // 布局用自定义的LayoutManager
            val ctx = this@ChatFragmentInner.context
            // Without a context no layout manager is set, and the list will not display.
            layoutManager = if (ctx != null) ChatRecyclerViewLayoutManager(ctx) else null
    
            // 预先把消息滚到底
            chatRecyclerView?.post {
                // Posted so the first scroll happens after the adapter's initial layout.
                chatRecyclerView?.scrollToPosition(0)
            }
            
        }
    
        // Removing first keeps a recreated view from registering the same observer twice.
        // Observing with the view lifecycle owner ends delivery when the view is destroyed; with
        // no fragment nothing is registered.
        App.chatGVM.conversations.removeObserver(_conversationsObserver)
        viewLifecycleOwner?.let{App.chatGVM.conversations.observe(it, _conversationsObserver)}
        
        // 设置EmoticonTabViewAdapter
        view.findViewById<RecyclerView>(R.id.emoticon_tab_recyclerview).adapter = EmoticonTabViewAdapter.getInstance()
    
        // 设置EmoticonContentViewAdapter
        val emoticonContentViewAdapter = EmoticonContentViewAdapter.getInstance()
        // Claims the shared emoticon listener so taps reach onClicked for this chat.
        emoticonContentViewAdapter.listener = this
        view.findViewById<RecyclerView>(R.id.emoticon_content_recyclerview).adapter = emoticonContentViewAdapter
    }
    
    override fun onEventHappen(event:Int, adapter: ChatViewAdapter?, viewHolder:ChatViewHolder?) {
        
        // Event codes handled: 4 comes before a conversation update and 5 after it, 1 is a
        // temporary-classroom message tap, 2 an image tap and 6 an avatar tap. Other codes are
        // ignored.
        when (event) {
            // 会话已更新
            5 -> {
                // Follows new messages only if the list was already at the bottom, so reading
                // older history is not interrupted.
                if (_shouldScrollToBottom) {
                    chatRecyclerView?.smoothScrollToPosition(0)
                }
    
                // 看到 -> 标记为已读（已读状态上报）
                if (isVisible)
                    // Reports read status only while the fragment is visible.
                    markAsRead()
            }
            // 点击临时课室消息：按邀请码进入课室
            1 -> {
                if (viewHolder != null) {
                    if (isInsideClassroom) {
                        showToast(context, R.string.cant_enter_temp_class_in_class)
                    } else {
                        // Nothing happens if no classroom entry matches the invite code.
                        App.classroomViewModel.getClassroomEntry(viewHolder.inviteCode)?.activate()
                    }
                }
            }
            // 点击图片
            2 -> {
                onClickImage?.invoke(adapter, viewHolder)
            }
            // 点击头像
            6 -> {
                onClickHead?.invoke(adapter, viewHolder)
            }
            // 会话即将更新：记录当前是否在底部
            4 -> {
                // At the bottom when the list cannot scroll further in the positive direction; a
                // missing list counts as scrollable, so the flag becomes false.
                _shouldScrollToBottom = !(chatRecyclerView?.canScrollVertically(1) ?: true)
            }
        }
    }
    
    companion object {
        const val TAG = "ChatFragment"
    }
    
    override fun onClicked(pack:EmoticonPack, name:String)
    {
        // An emoticon pack without an id sends nothing.
        val id = pack.id ?: return
    
        val mgr = V2TIMManager.getMessageManager() ?: return
    
        // The face message carries the pack id as its index and the emoticon name as UTF-8 bytes;
        // the push text shows the name in brackets, e.g. "[smile]".
        val data = mgr.createFaceMessage(id.toInt(), name.toByteArray(Charsets.UTF_8))
        val pushInfo = V2TIMOfflinePushInfo()
        pushInfo.desc = "[$name]"
        pushInfo.title = "收到一条消息"
    
        sendMessage(data, pushInfo)
    }
}
