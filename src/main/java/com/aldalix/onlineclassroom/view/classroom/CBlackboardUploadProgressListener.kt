/*
 * Abstract receiver for one image upload. As a ProgressUIListener it shows toasts for start,
 * progress and finish; as an OkHttp Callback it parses the server's JSON reply and passes a
 * successful image address to onFinish. The blackboard is held weakly, so once it is gone the
 * callbacks only log. Network results are shown through the blackboard's post, because OkHttp runs
 * enqueue callbacks on a background thread.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.util.Log
import android.widget.Toast
import com.google.gson.JsonParser
import com.aldalix.classextend.getInt
import com.aldalix.classextend.getString
import com.aldalix.classextend.showToast
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class CBlackboardUploadProgressListener(blackboard_: CBlackboard) : ProgressUIListener(), Callback {

  protected val _tag: String = javaClass.name
  protected val _blackboard: WeakReference<CBlackboard> = WeakReference(blackboard_)
  /**
   * Progress updates create a new toast only after this reference has been cleared, which limits
   * how often one appears.
   */
  protected var _toast: WeakReference<Toast?> = WeakReference(null)


  override fun onUIProgressStart(totalBytes: Long) {
    var _totalBytes_ = totalBytes
    var _unit_ = "byte"
    // The comparisons are strict and use integer division: 3,500,000 bytes becomes 3417 kb and
    // then 3 mb, while exactly 1024 stays "1024byte".
    if (_totalBytes_ > 1024L) {
      _totalBytes_ = _totalBytes_ / 1024L
      _unit_ = "kb"
    }
    if (_totalBytes_ > 1024L) {
      _totalBytes_ = _totalBytes_ / 1024L
      _unit_ = "mb"
    }

    Log.e(_tag, "onProgressStart: " + totalBytes + "bytes")

    _blackboard.get()?.let { blackboard ->
      showToast(blackboard.context, "开始上传图片，总大小：${_totalBytes_}${_unit_}.")?.let { toast ->
        _toast = WeakReference(toast)
      }
    }
  }

  override fun onUIProgressChanged(
    numBytes: Long, totalBytes: Long, percent: Float, speed: Float
  ) {
    Log.d(_tag, "=============start===============")
    Log.d(_tag, "numBytes:$numBytes")
    Log.d(_tag, "totalBytes:$totalBytes")
    Log.d(_tag, "percent:$percent")
    Log.d(_tag, "speed:$speed")
    Log.d(_tag, "============= end ===============")

    _blackboard.get()?.let { blackboard ->
      if (_toast.get() == null) {
        // percent is multiplied by 100 and truncated, so 0.375 shows as 37%.
        showToast(blackboard.context, "图片上传中：${(percent * 100).toInt()}%")?.let { toast ->
          _toast = WeakReference(toast)
        }
      }
    }
  }

  override fun onUIProgressFinish() {
    Log.e(_tag, "onUIProgressFinish:")

    _blackboard.get()?.let { blackboard ->
      Toast.makeText(blackboard.context, "上传完毕", Toast.LENGTH_SHORT).show()
    }
  }

  override fun onFailure(call: Call, e: IOException) {
    e.printStackTrace()

    _blackboard.get()?.let { blackboard ->
      blackboard.post { Toast.makeText(blackboard.context, "图片上传失败", Toast.LENGTH_SHORT).show() }
    }
  }
  /**
   * Posts the toast to the blackboard so it can be called from the OkHttp callback thread; if the
   * blackboard is gone, it only logs.
   */
  fun showToast(str: String) {
    _blackboard.get()?.let { blackboard ->
      blackboard.post { Toast.makeText(blackboard.context, str, Toast.LENGTH_LONG).show() }
    } ?: run {
      Log.d(_tag, "黑板已销毁。")
    }
  }

  override fun onResponse(call: Call, response: Response) {
    _blackboard.get()?.let { blackboard ->
      response.body()?.let { responseBody ->
        val str: String
        try {
          // string() reads the whole body; a failure here or in the JSON parsing shows the
          // exception text and stops.
          str = responseBody.string()
        } catch (e: Exception) {
          Log.w(_tag, "responseBody.string() exception thrown!")
          e.printStackTrace()
          showToast("图片上传失败,${e}")
          return
        }
        val `object` =
          try {
            JsonParser.parseString(str).asJsonObject
          } catch (e: Exception) {
            Log.w(_tag, "json解析失败！")
            e.printStackTrace()
            showToast("图片上传失败,${e}")
            return
          }
        val code = `object`.getInt("code")
        val msg = `object`.getString("msg")
        //成功
        val data: String = `object`.getString("data")
        // Only code 0 with a non-blank data string counts as success, and data is passed to
        // onFinish as the image address.
        if (code == 0) {
          if (data.isBlank()) {
            showToast("图片上传失败,返回的图片地址为空")
            return
          }

          onFinish(data)
        } else {

          showToast("图片上传失败,[${code}]$msg")
        }
      } ?: run {

        Log.w(_tag, "上传完毕，但response.body()为空！")
        showToast("图片上传失败，response.body()为空！")
      }
    } ?: run {
      // Closes the response, since no one will read its body.
      response.close()
      Log.d(_tag, "黑板已销毁。")
    }
  }

  /**
   * Called on the OkHttp callback thread with the uploaded image's address.
   */
  abstract fun onFinish(url: String)
}
