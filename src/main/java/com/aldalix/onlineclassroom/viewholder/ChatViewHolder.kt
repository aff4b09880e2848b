/*
 * Binds one chat message, wrapped in the adapter's ItemData, to a RecyclerView row. setItemData
 * stores the data and shows send progress or failure, then showMessage fills the shared row parts
 * (sender name, time label, status, direction, avatar, bubble background) and picks a handler by
 * element type. Each handler shows one of the mutually exclusive content views or falls back to a
 * text placeholder. Image and file downloads run through the IM SDK into app save directories.
 * Their callbacks compare the msgId they captured with the holder's current msgId, because the
 * holder may have been rebound to another message meanwhile.
 */
package com.aldalix.onlineclassroom.viewholder

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.aldalix.AppConfig
import com.aldalix.copyPrivateToDownload
import com.aldalix.getFileSaveDir
import com.aldalix.getPicturesSaveDir
import com.aldalix.openFile
import com.aldalix.classextend.getInt
import com.aldalix.classextend.getObject
import com.aldalix.classextend.getString
import com.aldalix.classextend.isThisWeek
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.WebViewActivity
import com.aldalix.onlineclassroom.viewadapter.ChatViewAdapter
import com.aldalix.onlineclassroom.viewadapter.EmoticonTabViewAdapter
import com.tencent.imsdk.TIMImageType
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage

import java.io.File
import java.util.Calendar
import java.util.TimeZone

import kotlin.text.Charsets

/**
 * parent is used only to measure the list width for bubble limits. view is the row root that every
 * child view is looked up from.
 */
class ChatViewHolder(val parent: ViewGroup, val view: View): RecyclerView.ViewHolder(view) {
    companion object{
        const val TAG = "ChatRecyclerViewHolder"

        /**
         * Keys are extensions with a leading dot. Both file handlers look them up case-sensitively
         * and fall back to file_icon_unkown for any key not listed.
         */
        val FILE_ICON_MAP = mapOf(
            ".nsbcw" to R.drawable.file_icon_nsbcw,
            ".mp3" to R.drawable.file_icon_mp3,
            ".ai.mp3" to R.drawable.file_icon_mp3,
            ".mp4" to R.drawable.file_icon_mp3,
            ".ai.mp4" to R.drawable.file_icon_mp3,
            ".pdf" to R.drawable.file_icon_pdf,
            ".ppt" to R.drawable.file_icon_nsbcw,
            ".pptx" to R.drawable.file_icon_nsbcw,
        )
    }

    private val root: ViewGroup = view.findViewById(R.id.chat_item_root)
    private val bubble: FrameLayout = view.findViewById(R.id.bubble)

    private val textView: TextView = view.findViewById(R.id.text)
    private val timeTextView: TextView = view.findViewById(R.id.time)

    val imageView: ImageView = view.findViewById(R.id.img)
    /**
     * Set when the download button is clicked and cleared by the file callback's error or success
     * for the same message, or by setItemData when the row gets a different msgId. While true, a
     * rebind of the same message keeps the download button disabled and leaves its percentage text
     * untouched.
     */
    private var downloading:Boolean = false

    private val fileView: View = view.findViewById(R.id.layout_file)
    private val fileIcon: ImageView = view.findViewById(R.id.img_file_icon)
    private val fileSize: TextView = view.findViewById(R.id.txt_file_size)
    private val fileName: TextView = view.findViewById(R.id.txt_file_name)
    private val fileOpen: Button = view.findViewById(R.id.btn_file_open)
    private val fileDownload: Button = view.findViewById(R.id.btn_file_download)
    private val filePreview: Button = view.findViewById(R.id.btn_file_preview)

    private val tempClassroomView: View = view.findViewById(R.id.layout_temp_classroom)
    private val tempClassroomIntro: TextView = view.findViewById(R.id.txt_temp_classroom_intro)
    private val tempClassroomTime: TextView = view.findViewById(R.id.txt_temp_classroom_time)
    /**
     * Written only by handleTempClassroom. Binding another message type leaves the last code in
     * place.
     */
    private var _inviteCode: String = ""
    val inviteCode: String get() = this._inviteCode

    private val progressBar: View = view.findViewById(R.id.progress_bar)
    private val progressText: TextView = view.findViewById(R.id.txt_progress)

    val headView: ImageButton = view.findViewById(R.id.img_head)
    val failedIcon: View = view.findViewById(R.id.failed)

    val btnEnterTempClassroom:View = view.findViewById(R.id.btn_enter_temp_classroom)

    /**
     * showMutexView keeps exactly one of these visible, so every handler must end by calling it,
     * directly or through handleUnsupportedMsg.
     */
    private val mutexViews: Array<View> = arrayOf(
        textView, fileView, tempClassroomView, imageView
    )

    private var _data: ChatViewAdapter.Companion.ItemData? = null


    val data: ChatViewAdapter.Companion.ItemData? get() = _data
    val msg: V2TIMMessage? get() = data?.msg
    /**
     * Falls back to an empty string before any data is bound. The download callbacks compare
     * against this value to detect a rebound holder.
     */
    val msgId:String get() = data?.msgId ?: ""
    val userId:String? get() = msg?.userID



    private var _selfTextColor: Int? = null
    /**
     * Resolves the theme attribute once and caches it for the holder's lifetime. The resolved data
     * word is used directly as the colour.
     */
    private fun getSelfTextColor(): Int{
        if(this._selfTextColor == null) {
            val typedValue = TypedValue()
            this.view.context.theme.resolveAttribute(R.attr.color_txt_chat_bubble_my_text, typedValue, true)
            this._selfTextColor = typedValue.data
        }
        return this._selfTextColor!!
    }

    private var _otherTextColor: Int? = null
    /**
     * Same lazy caching as getSelfTextColor, for messages from other users.
     */
    private fun getOtherTextColor(): Int{
        if(this._otherTextColor == null) {
            val typedValue = TypedValue()
            this.view.context.theme.resolveAttribute(R.attr.color_txt_chat_bubble_other_text, typedValue, true)
            this._otherTextColor = typedValue.data
        }
        return this._otherTextColor!!
    }

    // bubbles take at most half of the list width
    private fun getMaxBubbleWidth():Int{
        // For example, a 1080 px wide list gives 540. Before the parent is laid out its width is
        // 0, so this returns 0.
        return (this.parent.width * 0.5).toInt()
    }

    private fun getMaxBubbleHeight():Int{
        // Height limit equals width limit, so the limit box is square and its aspect ratio in
        // setImageSize is always 1.0.
        return getMaxBubbleWidth()
    }

    /**
     * Common fallback for every unsupported or malformed case. It reuses the text view with the
     * sender-dependent colour and hides every other content view.
     */
    private fun handleUnsupportedMsg(msg: V2TIMMessage, text: String) {
        this.textView.text = text
        this.textView.setTextColor(if(msg.isSelf) getSelfTextColor() else getOtherTextColor())
        this.showMutexView(this.textView)
    }

    private fun showMutexView(view: View) {
        // Compares by reference, so the argument must be one of the mutexViews entries.
        this.mutexViews.forEach { it.visibility = if(it == view) View.VISIBLE else View.GONE }
    }

    private fun dateText(timestamp: Long): String {
        // Days are counted as local-time milliseconds / 86,400,000, which gives local day numbers.
        // Hour and minute come from the local Calendar.
        val ms1Day = (1000 * 60 * 60 * 24).toLong()
        // For example, with an offset of 28,800,000 ms, a message at local 23:30 and a current
        // local time of 00:10 get day numbers one apart, so the message shows as yesterday.
        val day = (timestamp + TimeZone.getDefault().getOffset(timestamp)) / ms1Day
        val now = System.currentTimeMillis()
        val today = (now + TimeZone.getDefault().getOffset(now)) / ms1Day
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = timestamp
        val text: String =
            if (today - day == 0L) String.format(
                "%02d:%02d",
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
            else if (today - day == 1L) String.format(
                view.resources.getString(R.string.yesterday) + " %02d:%02d",
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
            else if (calendar.isThisWeek()) {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 and is used unchanged as the index into
                // weekDayNames.
                String.format(
                    AppConfig.weekDayNames[calendar[Calendar.DAY_OF_WEEK]] + " %02d:%02d",
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE]
                )
            } else String.format(
                "%02d-%02d-%02d %02d:%02d",
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE]
            )
        return text
    }

    private fun updateTimeText(msg: V2TIMMessage, lastMsg: V2TIMMessage?) {
        // no time label when the previous message is at most 5 minutes older
        if (lastMsg != null && msg.timestamp - lastMsg.timestamp <= 300) {
            this.timeTextView.visibility = View.GONE
        } else {
            this.timeTextView.visibility = View.VISIBLE
            // dateText expects milliseconds, hence the factor of 1000.
            this.timeTextView.text = dateText(1000 * msg.timestamp)
        }
    }

    private fun updateMsgStatus(msg: V2TIMMessage) {
        // Sending shows the spinner and percentage, a failed send shows the failed icon, and every
        // other status hides all three.
        when (msg.status) {
            V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                this.progressBar.visibility = View.VISIBLE
                this.progressText.visibility = View.VISIBLE
                failedIcon.visibility = View.GONE
            }
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                this.progressBar.visibility = View.GONE
                this.progressText.visibility = View.GONE
                failedIcon.visibility = View.VISIBLE
            }
            else -> {
                this.progressBar.visibility = View.GONE
                this.progressText.visibility = View.GONE
                failedIcon.visibility = View.GONE
            }
        }
    }

    private fun updateDirection(msg: V2TIMMessage) {
        // Own messages are mirrored to right-to-left, which flips the avatar and bubble to the
        // opposite side without separate layouts.
        if (msg.isSelf) root.layoutDirection = View.LAYOUT_DIRECTION_RTL else root.layoutDirection =
            View.LAYOUT_DIRECTION_LTR
    }

    private fun updateFaceImg(msg: V2TIMMessage) {
        // A blank or missing face URL loads the bundled default avatar. Otherwise the URL loads
        // with the default as placeholder, both cropped to a circle.
        if (msg.faceUrl.isNullOrBlank()) {
            Glide.with(this.headView)
                .load(R.drawable.default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(this.headView)
        } else {
            Glide.with(this.headView)
                .load(msg.faceUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_avatar)
                .into(this.headView)
        }
    }

    private fun updateBackground(msg: V2TIMMessage) {
        // Face messages get no bubble at all. Own text, own non-text and all messages from others
        // each get their own drawable.
        val bg = when {
            msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                null
            }
            msg.isSelf && msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                view.resources.getDrawable(R.drawable.bg_chat_bubble_my_text, view.context.theme)
            }
            msg.isSelf -> {
                view.resources.getDrawable(R.drawable.bg_chat_bubble_my_not_text, view.context.theme)
            }
            else -> {
                view.resources.getDrawable(R.drawable.bg_chat_bubble_other, view.context.theme)
            }
        }
        bubble.background = bg
    }

    private fun handleTextMsg(msg: V2TIMMessage){
        // Caps text at half the list width so long lines wrap inside the bubble.
        this.textView.maxWidth = this.getMaxBubbleWidth()

        val elem = msg.textElem
        this.textView.text = elem.text
        this.textView.setTextColor(if(msg.isSelf) getSelfTextColor() else getOtherTextColor())
        this.showMutexView(this.textView)
    }

    private fun setImageSize(width: Int, height: Int) {
        // Example with 540 px limits: a 1080x540 image (ratio 2.0) becomes 540x270, a 400x900
        // image (ratio 0.44) becomes 240x540, and a 300x200 image keeps its own size.
        val imgRect = width * 1.0f / height
        val screenRect = getMaxBubbleWidth() * 1.0f / getMaxBubbleHeight()
        if (imgRect > screenRect && width > getMaxBubbleWidth()) {
            val layoutParams = imageView.layoutParams

            layoutParams.width = getMaxBubbleWidth()
            layoutParams.height = (layoutParams.width / imgRect).toInt()
            imageView.layoutParams = layoutParams
        } else if (imgRect < screenRect && height > getMaxBubbleHeight()) {
            val layoutParams = imageView.layoutParams
            layoutParams.height = getMaxBubbleHeight()
            layoutParams.width = (layoutParams.height * imgRect).toInt()
            imageView.layoutParams = layoutParams
        } else {
            val layoutParams = imageView.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            imageView.layoutParams = layoutParams
        }
    }

    private fun childFileOf(dir: File, name: String): File? {
        val file = File(dir, name)
        // Accepts the name only if its canonical path lies strictly inside dir. A name with ".."
        // segments or an absolute path that resolves elsewhere gives null. An empty name resolves
        // to dir itself, lacks the trailing separator and also gives null.
        return if (file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) file else null
    }

    private fun showLocalImage(path: String?): Boolean {
        // Returns true only when a local file existed and was handed to Glide. False tells the
        // caller to fall back or download.
        if(path != null) return this.showLocalImage(File(path))
        return false
    }

    private fun showLocalImage(file: File?): Boolean {
        if(file == null) return false
        if(!file.exists()) return false
        Glide.with(view).load(file).into(imageView)
        return true
    }

    /**
     * The image's uuid becomes the file name inside the pictures directory. A cached file is shown
     * directly. Otherwise the Glide target is cleared, so a recycled row does not keep showing
     * another message's picture, and the SDK downloads to that path. Both of these outcomes return
     * true. False means there was no uuid, no directory, or the name escaped the directory.
     */
    private fun showTimImage(msgId: String, image: V2TIMImageElem.V2TIMImage?):Boolean {
        if(image == null) return false
        if (image.uuid != null) {
            val dir = getPicturesSaveDir(this.view.context)
            if (dir != null) {
                val file = childFileOf(dir, image.uuid) ?: return false
                val path = file.path
                this.setImageSize(image.width, image.height)
                if(this.showLocalImage(file)) return true
                Glide.with(view).clear(imageView)
                image.downloadImage(path, TimImgDownloadCallback(this, msgId, path))
                return true
            }
        }
        return false
    }

    private fun handleImageMsg(msg: V2TIMMessage){
        // Shown first so that the asynchronous image load below lands in a visible view. Later
        // fallbacks switch to text instead.
        this.showMutexView(this.imageView)

        val imageElem = msg.imageElem
        if(imageElem == null){
            this.handleUnsupportedMsg(msg, "[无效的图片消息]")
            return
        }

        // A readable local path, such as the sender's own copy, wins. Otherwise a server image is
        // chosen, preferring the thumbnail, then the original, then the large version.
        if (imageElem.path == null || !File(imageElem.path).exists()) {
            var imgObj:V2TIMImageElem.V2TIMImage? = imageElem.imageList?.let{ imgList: List<V2TIMImageElem.V2TIMImage> ->
                if(imgList.isEmpty()) return@let null
                return@let imgList.firstOrNull { img ->
                    img.type == TIMImageType.Thumb.value()
                } ?: imgList.firstOrNull { img ->
                    img.type == TIMImageType.Original.value()
                } ?: imgList.firstOrNull { img ->
                    img.type == TIMImageType.Large.value()
                }
            }
            if(imgObj == null){
                this.handleUnsupportedMsg(msg, "[无效的图片消息]")
                return
            }
            this.setImageSize(imgObj.width, imgObj.height)
            this.showTimImage(this.msgId, imgObj)
            return
        }

        val bitmapOption = BitmapFactory.Options()
        // Decodes only the header to read outWidth and outHeight without allocating the bitmap, so
        // the view can be sized before Glide loads the file.
        bitmapOption.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageElem.path, bitmapOption)
        this.setImageSize(bitmapOption.outWidth, bitmapOption.outHeight)
        this.showLocalImage(imageElem.path)
    }

    private fun handleCustomMsg(msg: V2TIMMessage){
        // Any failure in reading the custom data as UTF-8 JSON, or a top-level value that is not
        // an object, shows a text placeholder and returns here.
        val customJsonObj = try {
            val elem = msg.customElem
            val customStr = elem.data.toString(Charsets.UTF_8)
            val jsonElement = JsonParser.parseString(customStr)
            jsonElement.asJsonObject
        }catch (e:Exception){
            e.printStackTrace()
            this.handleUnsupportedMsg(msg, "[无效的自定义消息]")
            return
        }

        // The type is lowercased only for matching, so the placeholder below shows it as sent.
        val type = customJsonObj.getString("type", "unknown")
        val data = customJsonObj.getObject("data")
        when(type.lowercase()){
            "cloud_drive_file" -> {
                this.handleCloudDriveFile(msg, data)
                return
            }
            "temp_class" -> {
                this.handleTempClassroom(msg, data)
                return
            }
        }
        this.handleUnsupportedMsg(msg, "[暂不支持此类型的自定义消息:$type]")
    }

    /**
     * Builds the classroom card: the invite code goes into a public getter for outside use, and
     * the intro is the resource text followed by the code. The card always shows a full timestamp,
     * whatever the five-minute rule did to the row's time label.
     */
    private fun handleTempClassroom(msg: V2TIMMessage, data: JsonObject){
        this.showMutexView(this.tempClassroomView)
        this._inviteCode = data.getString("invite_code")
        this.tempClassroomTime.text = this.dateText(1000 * msg.timestamp)
        var introText = this.view.resources.getString(R.string.pls_enter_my_temp_classroom)
        introText += "邀请码:${this._inviteCode}"
        this.tempClassroomIntro.text = introText
        this.tempClassroomIntro.maxWidth = this.getMaxBubbleWidth()
    }

    /**
     * Picks a preview action by the lowercased type. Media opens its URI directly, documents go
     * through the PPT server, and the named courseware type is routed by coursewareType. Every
     * other type, and courseware with an unsupported coursewareType, returns through a placeholder
     * before the file card is shown. The icon lookup uses the type as sent, not lowercased.
     */
    private fun handleCloudDriveFile(msg: V2TIMMessage, data: JsonObject){
        val type = data.getString("type", "unknown")
        val iconId = FILE_ICON_MAP[type] ?: R.drawable.file_icon_unkown
        val icon = this.view.resources.getDrawable(iconId, null)
        val fileName = data.getString("name")

        var previewUrl = ""
        var previewBtnListener: View.OnClickListener?

        when(type.lowercase()){
            ".mp3",".mp4",".ai.mp3",".ai.mp4" -> {
                previewUrl = data.getString("uri")
                previewBtnListener = View.OnClickListener {
                    val intent = Intent(view.context, WebViewActivity::class.java)
                    intent.putExtra("url" , previewUrl)
                    intent.putExtra("title", fileName)
                    view.context.startActivity(intent)
                }
            }
            ".ppt",".pptx",".pdf" -> {
                val filePreviewUrl = data.getString("uri")
                // The flag is 1 only for a URI starting with lowercase "https". Uri.encode
                // percent-encodes the whole file URL so it travels as a single furl query value.
                val ssl = if (filePreviewUrl.startsWith("https")) 1 else 0
                previewUrl = AppConfig.pptServerUrl + "?syn=true&displaytype=normal&ssl=" + ssl + "&furl=" + Uri.encode(filePreviewUrl)
                previewBtnListener = View.OnClickListener {
                    val intent = Intent(view.context, WebViewActivity::class.java)
                    intent.putExtra("url" , previewUrl)
                    intent.putExtra("title", fileName)
                    view.context.startActivity(intent)
                }
            }
            ".nsbcw" -> {
                // A missing coursewareType reads as -1 and falls to the null branch, which ends in
                // the placeholder showing that number.
                previewBtnListener = when(data.getInt("coursewareType", -1)){
                    0 -> {
                        // The URL, including the current token and System.currentTimeMillis(), is
                        // built at bind time, not at click time.
                        previewUrl = AppConfig.yunqidiWebUrl + "teacherplatform/lecture/lecture/online/view_lecture?onlinePrint=1&ipadPreview=1&type=2&coursewareOnlineId=" + data.getString("id") + "&token=" + App.userGVM.token + "&timestamp=" + System.currentTimeMillis()
                        View.OnClickListener {
                            val intent = Intent(view.context, WebViewActivity::class.java)
                            intent.putExtra("url" , previewUrl)
                            intent.putExtra("title" , fileName)
                            view.context.startActivity(intent)
                        }
                    }
                    2,3 -> {
                        previewUrl = AppConfig.yunqidiWebUrl + "print?paperId=" + data.getString("id") +"&isShowHeaderFooter=0&token=" + App.userGVM.token+ "&token_expire=4100731932000&isShowAnswer=0"
                        View.OnClickListener {
                            val intent = Intent(view.context, WebViewActivity::class.java)
                            intent.putExtra("url" , previewUrl)
                            intent.putExtra("title" , fileName)
                            view.context.startActivity(intent)
                        }
                    }
                    else -> {
                        null
                    }
                }
                if(previewBtnListener == null){
                    this.handleUnsupportedMsg(msg, "[暂不支持此类型的导学案，类型编号：${data.getInt("coursewareType", -1)}]")
                    return
                }
            }
            ".diag.report" -> {
                this.handleUnsupportedMsg(msg, "[暂不支持查看诊断课报告]")
                return
            }
            ".diag.subject" -> {
                this.handleUnsupportedMsg(msg, "[暂不支持查看诊断课作答情况]")
                return
            }
            ".hw" -> {
                this.handleUnsupportedMsg(msg, "[暂不支持查看自主学习/课前小测]")
                return
            }
            else -> {
                this.handleUnsupportedMsg(msg, "[暂不支持此类型的云盘文件消息 ${data.getString("type", "unknown")}]")
                return
            }
        }

        // Shared card setup for every supported cloud type: this card only previews, so the
        // download and open buttons are hidden and the chosen listener goes on the preview button.
        this.fileName.maxWidth = this.getMaxBubbleWidth()
        this.showMutexView(this.fileView)
        this.fileSize.text = this.view.resources.getString(R.string.file_from_cloud_disc)
        this.fileName.text = fileName
        this.fileIcon.setImageDrawable(icon)
        this.fileDownload.visibility = View.GONE
        this.fileOpen.visibility = View.GONE
        this.filePreview.visibility = View.VISIBLE
        this.filePreview.setOnClickListener(previewBtnListener)
    }

    private fun handleFaceMsg(msg: V2TIMMessage){
        val faceElem = msg.faceElem
        // Index and package name, decoded from the element's bytes as UTF-8, together identify a
        // bundled emoticon. A pair the emoticon adapter cannot resolve ends in a placeholder.
        val imgIndex = faceElem.index.toString()
        val imgPackage = faceElem.data.toString(Charsets.UTF_8)
        val assetPath = EmoticonTabViewAdapter.getInstance().findEmoticon(imgIndex, imgPackage)

        if(assetPath == null){
            this.handleUnsupportedMsg(msg, "[暂不支持此表情:$imgIndex.$imgPackage]")
            return
        }

        val imageUrl = Uri.parse("file:///android_asset/$assetPath")
        // Emoticons use a fixed 240x240 px size instead of measured bounds.
        this.setImageSize(240, 240)
        Glide.with(this.view).load(imageUrl).into(this.imageView)
        this.showMutexView(this.imageView)
    }

    private fun handleFileMsg(msg: V2TIMMessage){
        val fileElem = msg.fileElem
        if(fileElem == null){
            this.handleUnsupportedMsg(msg, "[异常的文件消息]")
            return
        }

        // Takes the text after the last dot, so "report.final.pdf" gives ".pdf". A name with no
        // dot, such as "README", gives ".README" and therefore the unknown icon.
        val ext = ".${fileElem.fileName.split(".").lastOrNull() ?: "unknown"}"
        val icon = view.resources.getDrawable(FILE_ICON_MAP[ext] ?: R.drawable.file_icon_unkown, null)
        // Uses integer division with strict comparisons: 3,500,000 bytes shows "3MB", 2048 shows
        // "2KB", and exactly 1024 shows "1024B".
        val fileSize = if(fileElem.fileSize > (1 shl 20)) "${fileElem.fileSize / (1 shl 20)}MB" else
            if(fileElem.fileSize > (1 shl 10)) "${fileElem.fileSize / (1 shl 10)}KB" else "${fileElem.fileSize}B"

        // The file's own path is opened while it exists, and downloads go to the save directory.
        // Otherwise the target is the file name inside the file save directory, and a name
        // escaping that directory ends as an unsupported message.
        val file = if(fileElem.path != null && File(fileElem.path).exists()) File(fileElem.path)
        else getFileSaveDir(view.context)?.let { childFileOf(it, fileElem.fileName) }

        if(file == null){
            this.handleUnsupportedMsg(msg, "[异常的文件消息]")
            return
        }

        this.fileName.maxWidth = this.getMaxBubbleWidth()
        this.showMutexView(this.fileView)
        this.fileName.text = fileElem.fileName
        this.fileSize.text = fileSize
        this.fileIcon.setImageDrawable(icon)
        this.filePreview.visibility = View.GONE
        this.fileDownload.visibility = View.VISIBLE
        // Open is offered only if the chosen file already exists on disk.
        this.fileOpen.visibility = if(file.exists()) View.VISIBLE else View.GONE
        this.fileDownload.isEnabled = !downloading
        // During a download the button keeps its percentage text from the progress callback
        // instead of being reset to the label.
        if(!downloading) this.fileDownload.text = this.fileDownload.resources.getString(R.string.download)

        val savePath = file.path
        this.fileDownload.setOnClickListener {
            // Downloads always go into the file save directory under the message's file name, even
            // when the bind used the sender's own path. An existing file there is deleted first so
            // the SDK writes a fresh copy. The callback carries msgId so it can tell whether the
            // row still shows this message.
            val target = getFileSaveDir(view.context)?.let { childFileOf(it, fileElem.fileName) } ?: return@setOnClickListener
            this.downloading = true
            this.fileDownload.text = "0%"
            this.fileDownload.isEnabled = false
            this.fileOpen.visibility = View.GONE
            if(target.exists()) target.delete()
            fileElem.downloadFile(target.path, TimFileDownloadCallback(this, this.msgId, target.path, fileElem.fileName))
        }
        this.fileOpen.setOnClickListener {
            // savePath is fixed at bind time, and existence is rechecked on each click. A missing
            // file shows a toast and hides the open button, and in both cases the download button
            // is enabled again.
            val f = File(savePath)
            if(f.exists()) openFile(f) else showToast(view.context, "文件似乎被清除了,请重新下载。")
            this.fileOpen.visibility = if(f.exists()) View.VISIBLE else View.GONE
            this.fileDownload.isEnabled = true
        }
    }

    /**
     * progress only updates the percentage text, code toggles the failed icon, and error affects
     * only the return value, which is true when any of the three is set.
     */
    fun showOthers(progress: Int?, code: Int?, error: String?):Boolean{
        if(progress != null) progressText.text = "$progress%"
        failedIcon.visibility = if(code != null) View.VISIBLE else View.GONE
        return progress != null || code != null || error != null
    }

    private fun showMessage(msg: V2TIMMessage?, lastMsg: V2TIMMessage?):Boolean{
        if (msg == null) return false
        val txtName = view.findViewById<TextView>(R.id.name)
        // A sender name is shown only for group messages, because one-to-one chats have no
        // groupID.
        if (msg.groupID == null) txtName.visibility = View.GONE
        else {
            txtName.visibility = View.VISIBLE
            txtName.text = msg.nickName ?: ""
        }

        // Shared row parts are set before the content handler runs, so each handler only deals
        // with its own view and may override the text colour.
        this.updateTimeText(msg, lastMsg)
        this.updateMsgStatus(msg)
        this.updateDirection(msg)
        this.updateFaceImg(msg)
        this.updateBackground(msg)

        when(msg.elemType){
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> this.handleTextMsg(msg)
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> this.handleImageMsg(msg)
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> this.handleFileMsg(msg)
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> this.handleCustomMsg(msg)
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> this.handleFaceMsg(msg)
            else -> this.handleUnsupportedMsg(msg, "[暂不支持此类型的消息 ${msg.elemType}]")
        }

        return true
    }

    /**
     * prev is the item above, used only to decide whether this row shows a time label. A null data
     * returns false and leaves the previous content on screen. Changing msgId clears downloading
     * so a new message never inherits another row's disabled button.
     */
    fun setItemData(data: ChatViewAdapter.Companion.ItemData?, prev: ChatViewAdapter.Companion.ItemData?):Boolean{
        if(data == null) return false
        if(this._data?.msgId != data.msgId) this.downloading = false
        this._data = data
        this.showOthers(data.progress, data.code, data.error)
        this.showMessage(data.msg, prev?.msg)
        return true
    }


    /**
     * Failures are only logged. On success the image is shown only if the holder still carries the
     * same msgId. Otherwise the file stays in the pictures directory and is picked up by
     * showLocalImage on the next bind.
     */
    private class TimImgDownloadCallback(val viewHolder: ChatViewHolder, var msgId: String, var path: String):V2TIMDownloadCallback{
        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {}

        override fun onError(code: Int, msg: String?) {
            Log.w("TimImgDownloadCallback", "failed to download image, [$code]$msg.")
        }

        override fun onSuccess() {
            Log.d("TimImgDownloadCallback", "success to download image.")
            if(this.viewHolder.msgId != this.msgId) return
            this.viewHolder.showLocalImage(path)
        }

    }

    /**
     * Reports download progress, failure and success to the file card, but only while the holder
     * still shows the message that started the download.
     */
    private class TimFileDownloadCallback(val viewHolder: ChatViewHolder, var msgId: String, var path:String, var name:String):V2TIMDownloadCallback{
        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
            if(progressInfo == null) return
            if(this.viewHolder.msgId != this.msgId) return
            // Integer percentage, for example 512 of 2048 bytes shows "25%".
            viewHolder.fileDownload.text = "${100 * progressInfo.currentSize / progressInfo.totalSize}%"
        }

        override fun onError(code: Int, msg: String?) {
            Log.w("TimFileDownloadCallback", "failed to download image, [$code]$msg.")
            // If the holder was rebound, setItemData has already cleared downloading, so only the
            // log remains.
            if(this.viewHolder.msgId != this.msgId) return
            showToast(viewHolder.view.context, "${name}下载失败。")
            viewHolder.downloading = false
            viewHolder.fileDownload.text = viewHolder.fileDownload.resources.getString(R.string.download)
            viewHolder.fileDownload.isEnabled = true
        }

        override fun onSuccess() {
            Log.d("TimFileDownloadCallback", "success to download image.")
            // The copy to the public downloads folder runs before the msgId check, so it happens
            // even if the row now shows another message.
            copyPrivateToDownload(App.instance, path, this.name)
            if(this.viewHolder.msgId != this.msgId) return
            viewHolder.fileDownload.text = viewHolder.fileDownload.resources.getString(R.string.download)
            viewHolder.fileDownload.isEnabled = true
            viewHolder.fileOpen.visibility = View.VISIBLE
            viewHolder.downloading = false
        }

    }
}
