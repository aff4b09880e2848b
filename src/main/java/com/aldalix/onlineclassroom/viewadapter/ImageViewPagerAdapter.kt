package com.aldalix.onlineclassroom.viewadapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.aldalix.onlineclassroom.fragment.ImageFragment
import com.tencent.imsdk.v2.V2TIMImageElem

/**
 * The pages of the image viewer, one ImageFragment per image element; primaryFragment is the page
 * on screen.
 */
class ImageViewPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var list: List<V2TIMImageElem> = emptyList()

    var primaryFragment: ImageFragment? = null
        private set

    fun setList(list: List<V2TIMImageElem>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount() = list.size

    override fun getItem(position: Int): Fragment = ImageFragment()

    // A page kept by the manager is reused, so its element is set on every instantiation.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position)
        (page as? ImageFragment)?.elem = list[position]
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as? ImageFragment)?.clearImageView()
        super.destroyItem(container, position, `object`)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        primaryFragment = `object` as? ImageFragment
    }

    // "2/5" for the second of five images.
    override fun getPageTitle(position: Int): CharSequence =
        if (list.isEmpty()) "" else "${position + 1}/${list.size}"
}
