/*
 * Pages through a list of instant-messaging image elements on top of FragmentStatePagerAdapter,
 * with one ImageFragment per page. getItem only creates empty fragments; instantiateItem gives
 * each fragment the image for its position, including fragments the base class restores from saved
 * state. pageRefs maps positions to weak references of their fragments and is kept current by
 * getItem and setPrimaryItem. getPageAt uses it to return a live page or null. destroyItem resets
 * a page to its placeholder before the base class removes it.
 */
package app.ui.widget;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMImageElem;

import app.ui.ImageFragment;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.fragment.app.FragmentManager;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public static final Companion Companion = new Companion(null);
    public List images = CollectionsKt.emptyList();

    /**
     * Weak references let destroyed fragments be garbage collected even while their positions stay
     * in the map.
     */
    public Map pageRefs = new LinkedHashMap<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ImagePagerAdapter(FragmentManager fragment) {
        // Behavior flag 1 is the library's resume-only-current-fragment mode, so only the primary
        // page reaches the resumed state.
        super(fragment, 1);
    }

    // Called when a page is destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        Log.d("ImageViewPagerAdapter", "destroyItem, position = " + position);

        ImageFragment imageFragment = obj instanceof ImageFragment ? (ImageFragment) obj : null;

        if (imageFragment != null) {
            imageFragment.showPlaceholder();
        }
        super.destroyItem(container, position, obj);
    }

    // Page count
    @Override
    public int getCount() {
        return this.images.size();
    }

    // Called when a page is instantiated
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Log.d("ImageViewPagerAdapter", "instantiateItem, position = " + position);
        // The base class may return a restored fragment without calling getItem, so the image is
        // assigned here to cover both cases.
        Object instantiateItem = super.instantiateItem(viewGroup, position);

        ImageFragment imageFragment = instantiateItem instanceof ImageFragment ? (ImageFragment) instantiateItem : null;

        if (imageFragment != null) {
            // Each call reassigns the element for its position, e.g. position 2 receives
            // images.get(2).
            imageFragment.setImageElem((V2TIMImageElem) this.images.get(position));
        }
        return instantiateItem;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        super.setPrimaryItem(viewGroup, position, obj);

        ImageFragment imageFragment = obj instanceof ImageFragment ? (ImageFragment) obj : null;

        if (imageFragment == null) {
            // A primary item that is not an ImageFragment drops any reference stored for that
            // position.
            this.pageRefs.remove(position);
        } else {
            this.pageRefs.put(position, new WeakReference<>(imageFragment));
        }
    }

    // Creates the fragment for a page
    @Override
    public Fragment getItem(int i) {
        Log.d("ImageViewPagerAdapter", "getItem, position = " + i);
        ImageFragment imageFragment = new ImageFragment();
        // The reference is recorded at creation so getPageAt works before the page first becomes
        // primary.
        this.pageRefs.put(i, new WeakReference<>(imageFragment));
        return imageFragment;
    }

    public final ImageFragment getPageAt(int i) {
        WeakReference weakReference = (WeakReference) this.pageRefs.get(i);
        // Returns null when no page was recorded for the position or its fragment has already been
        // collected.
        return weakReference != null ? (ImageFragment) weakReference.get() : null;
    }

    public final void setImages(List<V2TIMImageElem> list) {
        // The list is stored without copying; notifyDataSetChanged makes the pager recount its
        // pages.
        this.images = list;
        notifyDataSetChanged();
    }

    // Page title in the form "position/count"
    @Override
    public CharSequence getPageTitle(int i) {
        if (this.images.isEmpty()) {
            return "";
        }
        // Positions are shown 1-based, so position 0 of three images reads "1/3".
        return (i + 1) + "/" + this.images.size();
    }

}
