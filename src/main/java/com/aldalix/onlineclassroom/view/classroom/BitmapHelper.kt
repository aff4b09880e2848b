/*
 * Helpers for the image upload path: detect the format of a content Uri, shrink a bitmap by
 * lowering JPEG quality until it fits a size limit, and write a bitmap to a timestamped temporary
 * file in the pictures save directory. compressBitmap (JPEG case only) and saveBitmapToTempFile
 * both recycle the bitmap they are given, so callers must not use it afterward.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.aldalix.classextend.toFormat
import com.aldalix.getPicturesSaveDir
import com.aldalix.helper.ImageFormatHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlin.io.readBytes

/**
 * Returns UNKNOWN when context or uri is null or the stream cannot be opened; otherwise the whole
 * stream is read into memory before the format is detected.
 */
fun getImageFromContentResolverUri(context: Context?, uri: Uri?): ImageFormatHelper.Format {
  var format = ImageFormatHelper.Format.UNKNOWN

  if (context != null && uri != null) {
    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }?.let { bytes ->
      format = ImageFormatHelper.getFormat(bytes)
    }
  }

  return format
}

fun compressBitmap(maxKiloBytes: Int, bitmap: Bitmap, format: Bitmap.CompressFormat): Bitmap {
  var bitmap_tmp = bitmap
  if (format == Bitmap.CompressFormat.JPEG) {
    val baos = ByteArrayOutputStream()
    var options = 100
    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
    // Quality steps through 100, 90, and so on down to 0, and stops once the size in whole
    // kilobytes is within maxKiloBytes; integer division means 409,000 bytes counts as 399 KB and
    // passes a 400 limit.
    while (baos.toByteArray().size / 1024 > maxKiloBytes && options > 0) {
      baos.reset()
      options -= 10
      bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
    }

    val bytes = baos.toByteArray()
    //回收之前的
    bitmap.recycle()
    // For PNG the input is returned untouched; for JPEG the caller gets this newly decoded bitmap,
    // because the original was recycled.
    bitmap_tmp = bytes.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
  }

  return bitmap_tmp
}

fun saveBitmapToTempFile(context: Context?, bitmap: Bitmap?, format: Bitmap.CompressFormat): File? {
  if (context != null && bitmap != null) {
    val dir = getPicturesSaveDir(context)
    val time = Calendar.getInstance().toFormat("yyyyMMdd_HHmmss")

    val file = File(dir, "img_${time}_temp.jpg")

    try {
      FileOutputStream(file).use { fos ->
        val baos = ByteArrayOutputStream()
        bitmap.compress(format, 100, baos)

        fos.write(baos.toByteArray())
        fos.flush()
      }
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }

    // Write errors are only printed, so a non-null File is returned whenever both context and
    // bitmap are non-null.
    bitmap.recycle()
    return file
  }
  return null
}
