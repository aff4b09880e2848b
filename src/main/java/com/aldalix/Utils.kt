/*
 * Helpers for an Android app: dp/px conversion, screen size checks, error text built from
 * JobResult, soft keyboard and system bar control, choosing save folders, opening a file in
 * another app, and copying a file into Downloads. dp2px and px2dp share the top-level
 * displayMetrics cache, which the first of them to run fills in. The code, suggestion and detail
 * extensions of JobResult all feed into showErrorToast. copyPrivateToDownload picks a MediaStore
 * copy on Q and later or a direct file copy before Q, and both copy through inputToOutput, which
 * closes both streams.
 */
package com.aldalix

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.aldalix.base.JobResult
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.tencent.smtt.sdk.MimeTypeMap

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Filled by the first dp2px or px2dp call and never refreshed, so a later density change is not
 * picked up.
 */
var displayMetrics: DisplayMetrics? = null

fun dp2px(context: Context, value: Float): Int {
    if (displayMetrics == null)
        displayMetrics = context.resources.displayMetrics
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28.
    return (value * displayMetrics!!.density + 0.5f).toInt()

}

/**
 * Falls back to App.instance when the cache is empty; the result is not rounded, e.g. 30px at
 * density 2.0 gives 15.0.
 */
fun px2dp(value: Int): Float {
    if (displayMetrics == null)
        displayMetrics = App.instance.resources.displayMetrics
    return value / (displayMetrics!!.density)
}

fun isPad(context: Context): Boolean {
    // Masks the size bits out of screenLayout, so large and xlarge both count; isPhone returns
    // exactly the opposite.
    return ((context.resources.configuration.screenLayout) and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

fun isPhone(context: Context): Boolean {
    return ((context.resources.configuration.screenLayout) and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE
}

/**
 * Resolved maps to 0, which showErrorToast uses to leave out the bracketed code.
 */
val JobResult.code: Int
    get() = when (this) {
        is JobResult.Resolved -> 0
        is JobResult.Rejected -> code
        is JobResult.Fatal -> code
    }

/**
 * For Fatal, -1 and -2 pick the pls_check_network_then_try_ag string, while -3 and any code in
 * 400..599 pick pls_try_ag_or_call_for_help; every other code falls back to pls_try_ag.
 */
val JobResult.suggestion: String
    get() = when (this) {
        is JobResult.Resolved -> ""
        is JobResult.Rejected -> {
            // A rejection with a blank message gets a generic retry hint; one with a message gets
            // none, because detail shows the message.
            if (msg.isBlank())
                App.instance.getString(R.string.pls_try_ag)
            else
                ""
        }
        is JobResult.Fatal -> when (this.code) {
            -1, -2 -> App.instance.getString(R.string.pls_check_network_then_try_ag)
            -3 -> App.instance.getString(R.string.pls_try_ag_or_call_for_help)
            in 400..499 -> App.instance.getString(R.string.pls_try_ag_or_call_for_help)
            in 500..599 -> App.instance.getString(R.string.pls_try_ag_or_call_for_help)
            else -> App.instance.getString(R.string.pls_try_ag)
        }
    }

/**
 * Fatal codes -1, -2, -3 and 400..599 give no detail, since their suggestion covers them; any
 * other code shows err as a string.
 */
val JobResult.detail: String
    get() = when (this) {
        is JobResult.Resolved -> ""
        is JobResult.Rejected -> msg
        is JobResult.Fatal -> when (code) {
            -1, -2 -> ""
            -3 -> ""
            in 400..499 -> ""
            in 500..599 -> ""
            else -> err.toString()
        }
    }


fun JobResult.showErrorToast(context: Context?, resultDesc: String) {
    val suggestion = this.suggestion
    val detail = this.detail
    val code = this.code
    // Example: code 404 with desc "Load failed", suggestion S and a blank detail gives "Load
    // failed[404],S"; a non-blank detail goes on a new line.
    val codeRes = if (code != 0) "[$code]" else ""
    showToast(
        context, "$resultDesc$codeRes${if (suggestion.isNotBlank()) ",$suggestion" else ""}${
            if (detail.isNotBlank()) {
                "\n" + detail
            } else ""
        }",
        Toast.LENGTH_LONG
    )
}

fun JobResult.showErrorToast(context: Context?, @StringRes resultDescResId: Int) {
    // A null context shows nothing.
    context ?: return
    val resultDesc = try {
        context.resources.getString(resultDescResId)
    } catch (e: Exception) {
        e.printStackTrace()
        // If the resource lookup throws, the toast is still shown with an empty description, so
        // the text starts at the code.
        return showErrorToast(context, "")
    }
    return showErrorToast(context, resultDesc)
}

fun isSoftShowing(activity: Activity): Boolean {
    //获取当前屏幕的高度
    val screenHeight = activity.window.decorView.height
    //获取当前屏幕的可见域
    val rect = Rect()
    // The visible frame's bottom moves up when the keyboard covers part of the window.
    activity.window.decorView.getWindowVisibleDisplayFrame(rect)
    //若屏幕的高度*2/3>当前可见域,说明软件盘被打开了
    if (screenHeight * 2 / 3 > rect.bottom) {
        return true
    }
    return false
}

fun isSoftShowing(fragment: Fragment): Boolean {
    // A fragment that is not attached to an activity returns false.
    val activity = fragment.activity ?: return false
    return isSoftShowing(activity)
}

fun isSoftShowing(view: View): Boolean {
    // Works only when the view's context is an Activity itself; any other context returns false.
    val activity = view.context as? Activity ?: return false
    return isSoftShowing(activity)
}

fun hideSoftInput(view: View): Boolean {
    val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        ?: return false
    // Returns the result the input method manager reports, or false if the service is missing.
    return imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideSoftInput(fragment: Fragment): Boolean {
    val view = fragment.view ?: return false
    return hideSoftInput(view)
}

fun showSoftInput(view: View): Boolean {
    val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        ?: return false
    return imm.showSoftInput(view, 0)
}

fun autoHideNavigationBar(activity: Activity) {
    // Sticky immersive mode: a swipe shows the bars for a moment and they hide again, while the
    // layout flags let content extend under them.
    activity.window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

fun hideNavigationBar(activity: Activity) {
    // Non-sticky immersive mode: a swipe brings the bars back and clears these flags.
    activity.window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
}

fun showNavigationBar(activity: Activity) {
    // Clearing all flags brings the system bars back.
    activity.window.decorView.systemUiVisibility = 0
}

fun getPicturesSaveDir(context: Context): File? {
    if ((Environment.getExternalStorageState()) == Environment.MEDIA_MOUNTED) {
        // When storage is mounted, the first external media dir is preferred; otherwise the app's
        // Pictures dir is used, which may be null.
        return if (context.externalMediaDirs.isNotEmpty()) context.externalMediaDirs[0] else context.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES
        )
    } else {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }
}

fun getFileSaveDir(context: Context): File? {
    // This result is thrown away; the folder returned is the app-specific Downloads dir, which may
    // be null.
    Environment.getExternalStorageDirectory()
    return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
}

fun openFile(file: File) {
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            App.instance,
            App.instance.packageName + ".provider",
            file
        )
    } else {
        Uri.fromFile(file)
    }

    val type =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "text/plain"
    val intent = Intent()
    // NEW_TASK is needed because the activity starts from the application context, and the read
    // grant lets the viewer open the content URI.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.action = Intent.ACTION_VIEW
    intent.setDataAndType(uri, type)
    try {
        App.instance.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure to start, such as no matching app, is reported only by this toast.
        showToast(App.instance, "沒有找到可打开此文件的应用")
    }
}

fun openFile(path: String) {
    return openFile(File(path))
}

@Suppress("BlockingMethodInNonBlockingContext")
private fun inputToOutput(ist: InputStream?, ost: OutputStream?) {
    if (ist != null && ost != null) {
        try {
            val bs = ByteArray(1024 * 4)
            var len: Int
            // apply stores the read count in len, then the same value is compared with -1.
            while (ist.read(bs).apply { len = this } != -1) {
                ost.write(bs, 0, len)
            }
        } catch (e: Exception) {
            // Read or write errors are swallowed, and whatever was already copied stays in place.
            e.printStackTrace()
        }
    }
    // both streams are closed even if only one of them was given
    try {
        ist?.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        ost?.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
fun copyPrivateToDownloadAfterVersionQ(context: Context, srcPath: String, dstName: String): Uri? {


    val values = ContentValues()

    values.put(MediaStore.Downloads.DISPLAY_NAME, dstName)

    values.put(
        MediaStore.Downloads.MIME_TYPE,
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(dstName).extension) ?: ""
    )

    values.put(MediaStore.Downloads.TITLE, dstName)

    // RELATIVE_PATH puts the new entry in the public Downloads folder.
    values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)

    val contentResolver = context.contentResolver
    // insert may return null, in which case the output stream is null and inputToOutput only
    // closes the input.
    val uri = contentResolver.insert(
        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
        values
    )

    try {
        // A missing source makes FileInputStream throw before the copy starts; the outer catch
        // swallows this and the empty entry's URI is still returned.
        inputToOutput(
            FileInputStream(File(srcPath)),
            uri?.let {
                try {
                    contentResolver.openOutputStream(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            })
    } catch (e: Exception) {
        e.printStackTrace()
    }


    return uri
}

fun copyPrivateToDownloadBeforeVersionQ(context: Context, srcPath: String, dstName: String): Uri {


    File(srcPath).apply {
        try {
            val stream = FileInputStream(this)
            // Writes under the external storage root at nsb/download and deletes any file already
            // there with the same name.
            val dir = File(Environment.getExternalStorageDirectory(), "nsb/download/")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val dst = File(dir, dstName)
            if (dst.exists()) {
                dst.delete()
            }
            inputToOutput(stream, try {
                FileOutputStream(dst)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This URI is built whether or not the copy succeeded.
        return Uri.fromFile(File(File(Environment.getExternalStorageDirectory(), "nsb/download/"), dstName))
    }


}

fun copyPrivateToDownload(context: Context, srcPath: String, dstName: String): Uri? {
    // Before Q the file path is returned and is never null; from Q the MediaStore URI may be null.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        return copyPrivateToDownloadBeforeVersionQ(context, srcPath, dstName)
    return copyPrivateToDownloadAfterVersionQ(context, srcPath, dstName)
}
