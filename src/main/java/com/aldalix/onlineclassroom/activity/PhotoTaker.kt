/*
 * Lets an Activity that implements this interface run photo capture and photo picking as jobs
 * keyed by request codes. The create methods give each new TakePhotoComponent or
 * PickPhotoComponent a fresh code. They also set its denial and finish callbacks to remove it,
 * then register it through the add methods. The Activity must forward its activity results and
 * permission results to the two handle methods, which find the job by request code and pass the
 * result on. Code generation and job storage are left to the implementer.
 */
package com.aldalix.onlineclassroom.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.aldalix.component.PickPhotoComponent
import com.aldalix.component.TakePhotoComponent
import com.aldalix.onlineclassroom.R

/**
 * 照片获取器
 * 启动拍照/从本地获取照片
 */
interface PhotoTaker {

    /**
     * 创建请求码
     */
    fun createRequestCode(): Int

    /**
     * 查找拍照任务
     */
    fun findTakePhotoJob(requestCode: Int): TakePhotoComponent?

    /**
     * 查找照片获取任务
     */
    fun findPickPhotoJob(requestCode: Int): PickPhotoComponent?

    /**
     * 添加拍照任务
     */
    fun addTakePhotoJob(job: TakePhotoComponent): Boolean

    /**
     * 添加照片获取任务
     */
    fun addPickPhotoJob(job: PickPhotoComponent): Boolean

    /**
     * 移除拍照任务
     */
    fun removeTakePhotoJob(job: TakePhotoComponent): Boolean

    /**
     * 移除照片获取任务
     */
    fun removePickPhotoJob(job: PickPhotoComponent): Boolean

    /**
     * 启动APP设置
     */
    fun startAppSettingsActivity(title_: String, content_: String) {
        // Dialogs, string lookup and startActivity need an Activity, so on any other implementer
        // this returns without showing anything.
        if(this !is Activity)
            return
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title_)
        builder.setMessage(content_)
        builder.setPositiveButton(getString(R.string.goto_settings)) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Targets this app's own details page through a package-scheme URI built from
            // packageName.
            intent.data = Uri.fromParts("package", packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // Cancel only closes the dialog and takes no further action.
        builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
        builder.show()
    }

    /**
     * 启动APP设置
     */
    fun startAppSettingsActivity(title_: Int, content_: Int) {
        // Resolves both string resources, then delegates to the String overload, which repeats the
        // Activity check.
        if(this !is Activity)
            return
        val title = getString(title_)
        val content = getString(content_)
        startAppSettingsActivity(title, content)
    }

    /**
     * 创建拍照任务
     */
    fun createTakePhotoJob(): TakePhotoComponent? {
        // Returns null when the implementer is not an Activity, so callers must handle a missing
        // job.
        if(this !is Activity)
            return null
        val requestCode = createRequestCode() // 生成请求码
        val job = TakePhotoComponent(this, requestCode) // 和当前活动一起
        // 拒绝时处理方式
        job.onPermissionsDenied = { deniedNeverAskAgain ->
            if(deniedNeverAskAgain) {
                // Only a permanent denial offers the settings shortcut, but the job is removed in
                // both cases.
                startAppSettingsActivity(
                    R.string.fail_to_take_photo,
                    R.string.pls_access_take_photo_permission_strong_denied_student
                )
            }
            removeTakePhotoJob(job)
        }
        job.onFinish = { removeTakePhotoJob(job) }
        // Registered only after both callbacks are set, so a job that can be found is already
        // fully wired.
        addTakePhotoJob(job)
        return job
    }

    /**
     * 创建照片获取任务
     */
    fun createPickPhotoJob(): PickPhotoComponent? {
        if(this !is Activity)
            return null
        val requestCode = createRequestCode() // 生成请求码
        val job = PickPhotoComponent(this, requestCode) // 和当前活动一起
        // 拒绝时处理方式
        job.onPermissionsDenied = { deniedNeverAskAgain ->
            if(deniedNeverAskAgain) {
                startAppSettingsActivity(
                    R.string.fail_to_pick_photo,
                    R.string.pls_access_pick_photo_permission_strong_denied_student
                )
            }
            removePickPhotoJob(job)
        }
        job.onFinish = { removePickPhotoJob(job) }
        addPickPhotoJob(job)
        return job
    }

    /**
     * 处理活动结果
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Both lookups always run, so a code matching jobs of both kinds reaches each of them. The
        // pick job also receives the intent, while the take job receives only the result code.
        val pickPhotoJob = findPickPhotoJob(requestCode)
        pickPhotoJob?.onActivityResult(resultCode, intent)
        val takePhotoJob = findTakePhotoJob(requestCode)
        takePhotoJob?.onActivityResult(resultCode)
    }

    /**
     * 处理权限请求结果
     */
    fun handleRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val pickPhotoJob = findPickPhotoJob(requestCode)
        // A permission result resumes the matching job through start with the grant results. The
        // permissions array is not read here.
        pickPhotoJob?.start(grantResults)
        val takePhotoJob = findTakePhotoJob(requestCode)
        takePhotoJob?.start(grantResults)
    }
}
