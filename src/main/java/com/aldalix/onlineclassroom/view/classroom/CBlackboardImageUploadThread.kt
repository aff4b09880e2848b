/*
 * Background job that turns either a supplied bitmap or an image content Uri into a size-limited
 * image and posts it as multipart form data to the image-upload API. run() gets the blackboard
 * through a weak reference and quits silently if it is gone. It then prepares a bitmap, scaled or
 * sample-decoded toward maxWidth, and passes it through compressBitmap and saveBitmapToTempFile.
 * The temp file is read back and deleted, and the request body is wrapped by ProgressHelper so the
 * same listener receives progress events. The call is enqueued with that listener as its OkHttp
 * callback.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.aldalix.AppConfig
import com.aldalix.classextend.showToast
import com.aldalix.classextend.toFormat
import com.aldalix.helper.ImageFormatHelper
import com.aldalix.onlineclassroom.App
import io.github.lizhangqu.coreprogress.ProgressHelper
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.io.readBytes
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class CBlackboardImageUploadThread: Runnable {

  /**
   * Wider images are reduced: the bitmap path scales exactly to this width, while the Uri path
   * only uses an integer sample size.
   */
  var maxWidth = 1920
  var maxKiloBytes = 400 //限制图片最大为400K字节

  private val _blackboard: WeakReference<CBlackboard>
  private val _listener: CBlackboardUploadProgressListener

  private var _bitmap: Bitmap? = null
  private var _uri: Uri? = null

  /**
   * Only one of _bitmap and _uri is set, depending on which constructor is used; run() checks the
   * bitmap first.
   */
  constructor(listener_: CBlackboardUploadProgressListener, blackboard_: CBlackboard, bitmap_: Bitmap) {
    _bitmap = bitmap_
    _blackboard = WeakReference(blackboard_)
    _listener = listener_
  }

  constructor(listener_: CBlackboardUploadProgressListener, blackboard_: CBlackboard, uri_: Uri) {
    _uri = uri_
    _blackboard = WeakReference(blackboard_)
    _listener = listener_
  }

  override fun run() {
    val blackboard = _blackboard.get()
    if (blackboard == null) {
      return
    }
    val context = blackboard.context
    if (context == null) {
      return
    }
    var url: Uri? = _uri
    var bitmap: Bitmap? = _bitmap
    // These defaults serve the bitmap path, which always uploads as JPEG; the Uri path overwrites
    // them from the detected format.
    var imageFormat = ImageFormatHelper.Format.JPG
    var fmt = Bitmap.CompressFormat.JPEG
    var type: MediaType? = MediaType.parse("image/jpeg")
    if (bitmap != null) {
      //对图片的大小进行处理，提前获取尺寸
      val options = BitmapFactory.Options()
      options.inJustDecodeBounds = true
      options.outWidth = bitmap.width
      options.outHeight = bitmap.height
      if (bitmap.width > maxWidth) {
        // Example: 3840x2160 gives scale 2.0 and a 1920x1080 copy; the original is recycled and
        // only the copy goes on to compression.
        val scale = bitmap.width.toFloat() / maxWidth
        val bitmap_tmp =
          Bitmap.createScaledBitmap(bitmap, (bitmap.width / scale).toInt(), (bitmap.height / scale).toInt(), true)
        //回收之前的
        bitmap.recycle()
        bitmap = bitmap_tmp
      }

    } else if (url != null) {
      // Reading all bytes lets the same data serve format detection and both decode passes. A null
      // stream ends run() through the trailing ?: return, and each return inside these inline
      // lambdas leaves run() itself.
      context.contentResolver.openInputStream(url)?.use { inputStream ->
        inputStream.readBytes().let { bytes ->
          imageFormat = ImageFormatHelper.getFormat(bytes)
          when (imageFormat) {
            ImageFormatHelper.Format.JPG -> {
              fmt = Bitmap.CompressFormat.JPEG
              type = MediaType.parse("image/jpeg")
            }

            ImageFormatHelper.Format.PNG -> {
              fmt = Bitmap.CompressFormat.PNG
              type = MediaType.parse("image/png")
            }

            ImageFormatHelper.Format.WEBP -> {
              showToast(context, "无法上传图片！暂不支持webp！")
              return
            }

            ImageFormatHelper.Format.GIF -> {
              showToast(context, "无法上传图片！暂不支持gif！")
              return
            }

            else -> {
              showToast(context, "无法上传图片！未知的图片格式！")
              return
            }
          }
          if (type == null) {
            showToast(context, "无法上传图片！未知的图片格式！")
            return
          }

          //对图片的大小进行处理，提前获取尺寸
          val options = BitmapFactory.Options()
          options.inJustDecodeBounds = true

          // This first pass only fills outWidth and outHeight; it does not allocate pixels.
          BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

          options.inJustDecodeBounds = false
          //宽度超出maxWidth时按宽度比例降采样
          if (options.outWidth > maxWidth) {
            // Integer division: a width of 4000 gives inSampleSize 2, but a width of 2500 gives 1,
            // so that image is decoded at full size.
            val scale = options.outWidth / maxWidth
            options.inSampleSize = if (scale > 0) scale else 1
          }

          bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }
      } ?: return
    }
    if (bitmap == null) {
      showToast(context, "无法上传图片！图片压缩失败！")
      return
    }

    //压缩图片
    val bitmap_compressed = compressBitmap(maxKiloBytes, bitmap!!, fmt)
    //压缩后的图片回存到暂存文件
    val file = saveBitmapToTempFile(blackboard.context, bitmap_compressed, fmt)
    if (file == null) {
      showToast(context, "无法上传图片！无法生成临时文件！")
      return
    }
    // The bytes are held in memory so the temp file can be deleted before the network call.
    val fileBytes = file.readBytes()
    //删除暂存的压缩过的文件
    file.delete()
    val serverUrl = "${AppConfig.httpApiUrl}live/upload/imageUpload"
    val client = OkHttpClient()
    val time = Calendar.getInstance().toFormat("yyyyMMdd_HHmmss")

    // The bitmap path keeps the JPG default, so its extension comes from JPG.
    val filename = "img_${time}.${imageFormat.extension}"


    val requestFile = RequestBody.create(type, fileBytes)
    // userId falls back to an empty string when no user is loaded.
    val body =
      MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("userId", (App.userGVM.user.value?.id ?: ""))
        .addFormDataPart("file", filename, requestFile).build()

    val requestBody: RequestBody = ProgressHelper.withProgress(body, _listener)

    val request: Request = Request.Builder().url(serverUrl).post(requestBody).build()

    client.newCall(request).enqueue(_listener)
  }
}
