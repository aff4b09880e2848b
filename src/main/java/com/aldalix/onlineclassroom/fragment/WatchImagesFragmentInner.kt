/*
 * Runs an image-viewing pager for a host NavFragment: views, resources and the adapter are looked
 * up again through fragment.view on each access, so each one is null until a fragment is set and
 * its view exists. setData may come before the view; the list and index are stored, and
 * onViewCreated later creates the adapter, attaches the page listener and observer, and replays
 * setData. Scroll state hides or shows the origin-image button, and page selection updates the
 * title. onDestroyView detaches what onViewCreated attached.
 */
package com.aldalix.onlineclassroom.fragment

import android.content.res.Resources
import android.database.DataSetObserver
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.view.HackyViewPager
import com.aldalix.onlineclassroom.viewadapter.ImageViewPagerAdapter
import com.tencent.imsdk.v2.V2TIMImageElem

class WatchImagesFragmentInner {
    private var _fragment: NavFragment? = null
    var fragment: NavFragment?
        get() = _fragment
        set(value) { _fragment = value }

    private var _textViewTitle: TextView? = null
    var textViewTitle: TextView?
        get() = _textViewTitle
        set(value) { _textViewTitle = value }

    val view: View? get() = fragment?.view
    val resources: Resources? get() = fragment?.resources
    private val childFragmentManager: FragmentManager? get() = fragment?.childFragmentManager

    /**
     * Not cached, so it always follows the current view and is null while there is none.
     */
    private val pager get() = view?.findViewById<HackyViewPager>(R.id.pager)
    /**
     * Null when there is no pager or its adapter is of another type.
     */
    val adapter: ImageViewPagerAdapter? get() = pager?.adapter as? ImageViewPagerAdapter
    private val btnCheckOriginImage get() = view?.findViewById<Button>(R.id.btn_check_origin_image)

    private fun hideControlPanel() {
        btnCheckOriginImage?.visibility = View.GONE
    }

    /**
     * The button is shown only when the current page has an origin image and is not already
     * showing it.
     */
    private fun showControlPanel() {
        adapter?.primaryFragment?.let {
            btnCheckOriginImage?.visibility = if (it.isOriginImage || it.originImage == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            it.originImage?.let { image ->
                val prefix = resources?.getString(R.string.check_origin_image)
                // Integer division for KB: 1536 bytes gives "1KB". MB keeps one decimal: 3145728
                // bytes gives "3.0MB".
                val size = when {
                    image.size < 1024 -> "${image.size}B"
                    image.size < 1024 * 1024 -> "${image.size / 1024}KB"
                    else -> "%.1f".format(image.size.toFloat() / (1024 * 1024)) + "MB"
                }
                val title = "$prefix(${size})"
                btnCheckOriginImage?.text = title
            }
        }
    }

    private fun onViewPagerPageSelected(position: Int) {
        Log.d(TAG, "_onPageChangeListener, onViewPagerPageSelected, position = $position")
        textViewTitle?.text = adapter?.getPageTitle(position)
    }

    /**
     * Kept so data given before the view exists survives until onViewCreated replays it.
     */
    private var _list: List<V2TIMImageElem> = emptyList()
    /**
     * -1 stands for no index given yet.
     */
    private var _currentItem = -1

    private val _dataSetObserver = object: DataSetObserver() {
        override fun onChanged() {
            Log.d(TAG, "_dataSetObserver.onChanged")
        }
        override fun onInvalidated() {
            Log.d(TAG, "_dataSetObserver.onInvalidated")
        }
    }

    private val _onPageChangeListener = object: ViewPager.OnPageChangeListener {
        // Dragging hides the button, and only settling to idle shows it again for whichever page
        // ended up current.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    hideControlPanel()
                }
                ViewPager.SCROLL_STATE_IDLE -> {
                    showControlPanel()
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            onViewPagerPageSelected(position)
        }
    }

    /**
     * The values are stored before any view lookup, so a call without a view still records them.
     * The title and button are then refreshed directly rather than left to the page listener.
     */
    fun setData(list: List<V2TIMImageElem>, idx: Int) {
        _list = list
        adapter?.let {
            it.setList(list)
            if (adapter == null) {
                _list = list
            }
        } ?: run {
            _list = list
        }
        _currentItem = idx
        pager?.let {
            it.setCurrentItem(idx, false)
            if (pager == null) {
                _currentItem = idx
            }
        } ?: run {
            _currentItem = idx
        }

        onViewPagerPageSelected(idx)
        showControlPanel()
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        pager?.let {
            // The adapter uses the host's child fragment manager, so its pages are children of the
            // host. With no host, the adapter is set to null.
            it.adapter = childFragmentManager?.let {
                ImageViewPagerAdapter(it)
            }

        }
        pager?.addOnPageChangeListener(_onPageChangeListener)
        // The observer only logs.
        adapter?.registerDataSetObserver(_dataSetObserver)
        btnCheckOriginImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter?.primaryFragment?.showOriginImage()
                // Hidden right away because the page now shows its origin image.
                btnCheckOriginImage?.visibility = View.GONE
            }
        })

        // Replays data stored by earlier setData calls now that the pager and adapter exist.
        setData(_list, _currentItem)
    }

    fun onDestroyView() {
        // If the view is already gone, both lookups return null and nothing is removed.
        pager?.removeOnPageChangeListener(_onPageChangeListener)
        adapter?.unregisterDataSetObserver(_dataSetObserver)
    }

    companion object {
        private const val TAG = "WatchImagesFragmentI"
    }
}
