/*
 * Shows one chat image element in a zoomable PhotoView, picking the best local copy or downloading
 * one into the pictures save directory. Setting elem triggers showImage, which tries the element's
 * own path, then a cached original, then a cached or downloaded large image (or thumbnail).
 * Downloads report progress into txtProgress and, on success, load the saved file through Glide,
 * whose listener hides or updates that text. The file field remembers the last shown local file so
 * a recreated view can reload it without deciding again.
 */
package com.aldalix.onlineclassroom.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.aldalix.getPicturesSaveDir
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.tencent.imsdk.TIMImageType
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMImageElem.V2TIMImage
import java.io.File

class ImageFragment : NavFragment(R.layout.fragment_image) {
    private val logTag get() = "ImageFragment_${navId}"

    /**
     * Assigning this re-runs image selection immediately, even before the view exists; in that
     * case photoView is null, so only the file field and any download take effect.
     */
    var elem: V2TIMImageElem? = null
        set(v) {
            field = v
            showImage()
        }

    var originImage: V2TIMImage? = null
        private set

    private var largeImage: V2TIMImage? = null

    var isOriginImage = false
        private set

    private var photoView: PhotoView? = null
    private var txtProgress: TextView? = null
    private var file: File? = null

    /**
     * Returns false only when no save file can be named (no uuid or no pictures directory); it
     * returns true as soon as a download starts, before the image is actually shown.
     */
    fun showOriginImage(): Boolean {
        isOriginImage = true
        val file = getImageFile(originImage) ?: return false
        val path = file.path ?: return false
        if (!showLocalImage(file)) {
            imageDownloadCallback.path = path
            originImage?.downloadImage(path, imageDownloadCallback)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(logTag, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(logTag, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        photoView = view.findViewById(R.id.image)

        txtProgress = view.findViewById(R.id.txt_progress)

        // The file field survives view recreation, so a previously shown image is reloaded
        // directly; otherwise selection runs again with the new views.
        if (!showLocalImage(file)) {
            showImage()
        }
    }

    override fun onDestroyView() {
        Log.d(logTag, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Log.d(logTag, "onDestroy")
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.d(logTag, "onSaveInstanceState")
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Log.d(logTag, "onSaveInstanceState")
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * The cache file is named after the image uuid inside the pictures directory, so the same
     * image maps to the same file across calls.
     */
    private fun getImageFile(image: V2TIMImage?) =
        image?.uuid?.let { getPicturesSaveDir(App.instance)?.let { dir -> File(dir, it) } }

    private fun showLocalImage(file: File?): Boolean {
        if (file?.exists() == true) {
            this.file = file
            photoView?.let {
                // Using the current drawable as placeholder keeps the previous picture visible
                // while the new file loads.
                Glide.with(it).load(file).placeholder(it.drawable).listener(glideListener).into(it)
            }
            return true
        }
        return false
    }

    private fun showLocalImage(path: String?) = path?.let { showLocalImage(File(it)) } == true

    private fun showImage(): Boolean {
        val elem = elem ?: return false
        val imageList = elem.imageList ?: return false

        val originImage = imageList.find { it.type == TIMImageType.Original.value() }
            .also { this@ImageFragment.originImage = it }
        // the thumbnail is only used when there is no large image
        val largeImage = imageList.find { it.type == TIMImageType.Large.value() }
            ?: imageList.find { it.type == TIMImageType.Thumb.value() }
                .also { this@ImageFragment.largeImage = it }

        val path = elem.path

        // A non-blank local path on the element, when the file exists, is treated as the original.
        if (!path.isNullOrBlank() && showLocalImage(path)) {
            isOriginImage = true
            return true
        }
        if (originImage == null && largeImage == null) {
            Log.d(logTag, "image data not found from V2TIMImageElem")
            context?.let { showToast(it, "无法呈现图片，无大图信息也无原图信息！") }
            return false
        }
        // A cached original beats the large image, so once downloaded it is reused without network
        // access.
        if (showLocalImage(getImageFile(originImage))) {
            isOriginImage = true
            return true
        }

        // From here on the large image or thumbnail is shown, falling back to a download when its
        // cache file is missing.
        isOriginImage = false
        return getImageFile(largeImage)?.let { file ->
            if (!showLocalImage(file)) {
                val path = file.path
                imageDownloadCallback.path = path
                largeImage?.downloadImage(path, imageDownloadCallback)
            }
            true
        } ?: false
    }

    private val imageDownloadCallback = object : V2TIMDownloadCallback {
        // Holds the target of the most recent download; starting another download overwrites it,
        // and onSuccess loads whatever path is set then.
        var path = ""
        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
            progressInfo?.let {
                txtProgress?.apply {
                    visibility = View.VISIBLE
                    // Integer percentage, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25%.
                    text = "${it.currentSize * 100L / it.totalSize}%"
                }
            }
        }

        override fun onError(code: Int, msg: String?) {
            // A failed download means the original is not being shown, so callers reading
            // isOriginImage see false.
            if (isOriginImage) {
                isOriginImage = false
            }
            Log.w(logTag, "failed to download image, [$code]$msg.")
        }

        override fun onSuccess() {
            Log.d(logTag, "success to download image.")
            showLocalImage(path)
        }
    }

    private val glideListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            (e ?: Exception()).printStackTrace()
            txtProgress?.apply {
                visibility = View.VISIBLE
                text = "获取图片失败"
            }
            // Returning false lets Glide still apply its own failure handling to the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            Log.d(logTag, "GlideListener onResourceReady")
            txtProgress?.apply {
                visibility = View.GONE
            }
            // Returning false lets Glide put the drawable into the PhotoView itself.
            return false
        }
    }

    /**
     * Replaces whatever is shown with the not-selected placeholder drawable; the stored element
     * and file are left unchanged.
     */
    fun clearImageView() {
        photoView?.let {
            it.setImageDrawable(it.context.getDrawable(R.drawable.img_not_selected_yet))
        }
    }
}
