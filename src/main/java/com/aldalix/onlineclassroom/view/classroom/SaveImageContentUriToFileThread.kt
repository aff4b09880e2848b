/*
 * Reads an image from a content Uri, identifies its format from the bytes, decodes it with
 * optional downsampling, recompresses it and writes it to a temporary file. It then passes the
 * file path to a callback on the Activity's UI thread. Each unsupported format or failure ends
 * with a toast instead of the callback. The Activity is held only weakly, so the work stops if it
 * is gone.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.aldalix.classextend.showToast
import com.aldalix.helper.ImageFormatHelper

import java.lang.ref.WeakReference

import okhttp3.MediaType

/**
 * maxWidth and maxKiloBytes are public and are read inside run, so set them before the Runnable
 * executes.
 */
class SaveImageContentUriToFileThread(context_: Activity?, uri_: Uri, onFinish_: ((String)->Unit)?) : Runnable {
    var maxWidth = 4096
    var maxKiloBytes = 10 * 1024
    private var _onFinish: ((String)->Unit)? = onFinish_
    private var _context = WeakReference<Activity>(context_)
    private var _uri: Uri = uri_

    override fun run() {
        val ctx = _context.get() ?: return
        // The whole stream is read into memory and closed by use; if the resolver returns a null
        // stream, everything is skipped with no toast.
        ctx.contentResolver.openInputStream(_uri)?.use { it.readBytes() }?.also { data ->

            val format = ImageFormatHelper.getFormat(data)

            val compressFormat: Bitmap.CompressFormat
            val mediaType: MediaType?
            when(format) {
                ImageFormatHelper.Format.JPG -> {
                    compressFormat = Bitmap.CompressFormat.JPEG
                    mediaType = MediaType.parse("image/jpeg")
                }
                ImageFormatHelper.Format.PNG -> {
                    compressFormat = Bitmap.CompressFormat.PNG
                    mediaType = MediaType.parse("image/png")
                }
                ImageFormatHelper.Format.WEBP -> {
                    showToast("暂不支持webp！")
                    return
                }
                ImageFormatHelper.Format.GIF -> {
                    showToast("暂不支持gif！")
                    return
                }
                else -> {
                    showToast("未知的图片格式！")
                    return
                }
            }

            if (mediaType == null)
            {
                showToast("未知的图片格式！")
                return
            }

            val opts = BitmapFactory.Options()
            opts.apply {
                inJustDecodeBounds = true
            }

            // This bounds-only pass returns no bitmap but fills outWidth and outHeight, which the
            // sample size below needs.
            BitmapFactory.decodeByteArray(data, 0, data.size, opts)

            opts.inJustDecodeBounds = false

            if (opts.outWidth > maxWidth)
                // Only the width is limited. For example, outWidth 10000 with maxWidth 4096 gives
                // 10000 / 4096 = 2, so the decoder loads an image at half size.
                opts.inSampleSize = (opts.outWidth / maxWidth).let { if (it <= 0) { 1 } else it }

            // 图片失败的可能性不大，除非图片格式没搞对。正常情况都意味着图片数据是完整的，而且是支持解码的图片
            BitmapFactory.decodeByteArray(data, 0, data.size, opts)?.also { bitmap ->
                // 这里压缩可能会解码失败，或抛出异常，要注意处理
                val newData = compressBitmap(maxKiloBytes, bitmap, compressFormat)

                // The callback runs only when a file was produced, and it gets the path on the UI
                // thread.
                saveBitmapToTempFile(ctx, newData, compressFormat)?.also { tempFile ->
                    ctx.runOnUiThread(object : Runnable {
                        override fun run() {
                            _onFinish?.invoke(tempFile.path)
                        }
                    })

                } ?: run {
                    showToast("无法生成临时文件！")
                }

            } ?: run {
                showToast("图片压缩失败！")
            }


        }
    }


    /**
     * ****************************************************************************
     *      辅助
     * ****************************************************************************
     */

    private fun showToast(text: String) {
        _context.get()?.let { activity ->
            activity.runOnUiThread(object : Runnable{
                // With two arguments this call resolves to the imported showToast, not to this
                // one-argument private helper.
                override fun run() { showToast(activity, text) }
            })
        }
    }

}
