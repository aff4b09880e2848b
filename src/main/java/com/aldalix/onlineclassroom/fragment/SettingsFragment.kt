/*
 * Settings page with logout, contact-us, clear-cache and cancel-account buttons. Logout clears the
 * user and classroom state and restarts at the login screen. Clearing the cache runs on a
 * background thread: getTotalCacheSize measures the directories first, clearAllCache then deletes
 * the same set, and toasts posted back to the view report the measured size through getFormatSize.
 * deleteDir and getDirSize do the recursive file work for both passes.
 */
package com.aldalix.onlineclassroom.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.LoginActivity
import java.io.File
import java.math.BigDecimal

class SettingsFragment : SecondNavFragment() {

    private val logTag: String = "SettingsFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(logTag, "onCreateView")
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(logTag, "onViewCreated")
        val isPortrait =
            this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // The page can be popped only in portrait; the flag is set before the superclass's
        // onViewCreated runs.
        this.canBePop = isPortrait

        super.onViewCreated(view, savedInstanceState)

        // Each button is optional in the layout; a missing id just leaves that action unwired.
        view.findViewById<Button>(R.id.btn_logout)?.let {
            it.setOnClickListener {
                onClickLogout()
            }
        }

        view.findViewById<Button>(R.id.btn_contact_us)?.let {
            it.setOnClickListener { onClickContactUs() }
        }

        view.findViewById<Button>(R.id.btn_cancel_the_account)?.let {
            it.setOnClickListener { onClickCancelTheAccount() }
        }

        view.findViewById<Button>(R.id.btn_clear_cache)?.let {
            it.setOnClickListener { onClickClearCache() }
        }
    }

    /**
     * Reuses a ContactUsFragment already held by the navigator's fragment manager, so repeated
     * taps don't build new instances; with no navigator or no match it returns a fresh one.
     */
    private fun getContactUsFragment() : ContactUsFragment {
        val navigator = this.navigator
        return navigator?.fragmentManager?.fragments?.firstOrNull {
            it is ContactUsFragment
        } as? ContactUsFragment ?: ContactUsFragment()
    }

    private fun onClickContactUs() {
        Log.d(logTag, "onClickContactUs")
        val navigator = this.navigator
        navigator?.push(this.getContactUsFragment())
    }

    private fun onClickCancelTheAccount() {
        Log.d(logTag, "onClickCancelTheAccount")
    }

    /**
     * Both global view models are logged out before navigating. CLEAR_TASK with NEW_TASK empties
     * the back stack so Back cannot return to the signed-in screens.
     */
    private fun onClickLogout() {
        Log.d(logTag, "onClickLogout")
        App.userGVM.logout()
        App.classroomGVM.logout()
        val act = this.requireActivity()
        showToast(act, "你已退出登录")
        val intent = Intent(act, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        act.startActivity(intent)
        act.finish()
    }

    private fun onClickClearCache() {
        Log.d(logTag, "onClickClearCache")
        // File walking and deletion run off the main thread. UI work goes through view.post, which
        // is skipped when the view is already gone.
        val thread = Thread(Runnable {
            val context = this.requireContext()
            // The size is measured before deleting so both toasts can report how much was removed;
            // with 0 bytes they omit the size.
            val totalCacheSize = this.getTotalCacheSize()
            this.view?.post {
                if(totalCacheSize > 0) {
                    showToast(context, "开始清理缓存，共" + getFormatSize(totalCacheSize))
                } else {
                    showToast(context, "开始清理缓存")
                }
            }
            this.clearAllCache()
            this.view?.post {
                if(totalCacheSize > 0) {
                    showToast(context, "清理成功，共" + getFormatSize(totalCacheSize))
                } else {
                    showToast(context, "清理成功")
                }
            }
        })
        thread.start()
    }

    /**
     * Sums the internal cache, then the external cache and media dirs only when external storage
     * is mounted, and always the external Downloads files dir when it exists. Returns 0 if the
     * fragment has no context.
     */
    internal fun getTotalCacheSize() : Long {
        val context = this.getContext() ?: return 0
        var cacheSize = this.getDirSize(context.cacheDir)
        if(Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += this.getDirSize(context.externalCacheDir)
            context.externalMediaDirs.forEach { cacheSize += this.getDirSize(it) }
        }
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
            cacheSize += this.getDirSize(it)
        }
        return cacheSize
    }

    /**
     * Deletes the same directory set that getTotalCacheSize measures, plus the two WebView
     * database files.
     */
    internal fun clearAllCache() {
        val context = this.getContext() ?: return
        this.deleteDir(context.cacheDir)
        if(Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            this.deleteDir(context.externalCacheDir)
            context.externalMediaDirs.forEach { this.deleteDir(it) }
        }
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let {
            this.deleteDir(it)
        }

        context.deleteDatabase("webview.db")
        context.deleteDatabase("webviewCache.db")
    }

    /**
     * Depth-first: it empties child folders, deletes files, then removes the directory itself. It
     * returns false for null, a non-directory or an unlistable directory. Only the top-level
     * result is returned; nested results are dropped.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children: Array<String>? = dir.list()
            if(children != null) {
                for (i in children.indices) {
                    val file = File(dir, children[i])
                    if (file.isDirectory) {
                        deleteDir(file)
                    } else {
                        file.delete()
                    }
                }
                return dir.delete()
            }
        }
        return false
    }

    /**
     * Recursive byte total of all regular files below dir; null or unlistable directories count as
     * 0.
     */
    private fun getDirSize(dir: File?): Long {
        var size: Long = 0
        if (dir != null) {
            val files = dir.listFiles()
            if(files != null) {
                for (file in files) {
                    size += if (file.isDirectory) { getDirSize(file) } else { file.length() }
                }
            }
        }
        return size
    }

    /**
     * Picks the largest unit whose value is at least 1 and rounds half-up to two decimals. For
     * example, 1536 bytes gives kiloByte 1.5 and "1.50KB", and 5242880 bytes gives "5.00MB". Sizes
     * under 1 KB still show as KB, such as 512 bytes as "0.50KB".
     */
    internal fun getFormatSize(size: Long): String {
        val kiloByte = size / 1024.0
        val megaByte = kiloByte / 1024.0
        val gigaByte = megaByte / 1024.0
        val teraBytes = gigaByte / 1024.0
        if (megaByte < 1) {
            // Going through toString keeps the double's short decimal form, so rounding works on
            // that rather than the exact binary value.
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }

        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }

        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }

        val result4 = BigDecimal(teraBytes.toString())
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
