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

/**
 * Pages of ImageFragment, one per image element. pageRefs holds weak references so lookups do not
 * keep pages alive.
 */
public final class ImagePagerAdapter extends androidx.fragment.app.n_2 {
    public static final Companion Companion = new Companion(null);
    public List images = CollectionsKt.emptyList();

    public Map pageRefs = new LinkedHashMap<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ImagePagerAdapter(androidx.fragment.app.j_2 fragment) {
        super(fragment, 1);
    }

    // Called when a page is destroyed
    @Override
    public void a(ViewGroup container, int position, Object obj) {
        Log.d("ImageViewPagerAdapter", "destroyItem, position = " + position);

        ImageFragment imageFragment = obj instanceof ImageFragment ? (ImageFragment) obj : null;

        // The placeholder is shown before the superclass tears the page down.
        if (imageFragment != null) {
            imageFragment.showPlaceholder();
        }
        super.a(container, position, obj);
    }

    // Page count
    @Override
    public int c() {
        return this.images.size();
    }

    // Called when a page is instantiated
    @Override
    public Object g(ViewGroup viewGroup, int position) {
        Log.d("ImageViewPagerAdapter", "instantiateItem, position = " + position);
        // The superclass may return an existing fragment, so the image is set every time a page is
        // instantiated, not only when one is created.
        Object instantiateItem = super.g(viewGroup, position);

        ImageFragment imageFragment = instantiateItem instanceof ImageFragment ? (ImageFragment) instantiateItem : null;

        if (imageFragment != null) {
            imageFragment.setImageElem((V2TIMImageElem) this.images.get(position));
        }
        return instantiateItem;
    }

    @Override
    public void m(ViewGroup viewGroup, int position, Object obj) {
        super.m(viewGroup, position, obj);

        ImageFragment imageFragment = obj instanceof ImageFragment ? (ImageFragment) obj : null;

        // Entries for pages that are not ImageFragment are removed; others are refreshed with the
        // current object.
        if (imageFragment == null) {
            this.pageRefs.remove(position);
        } else {
            this.pageRefs.put(position, new WeakReference<>(imageFragment));
        }
    }

    // Creates the fragment for a page
    @Override
    public Fragment q(int i) {
        Log.d("ImageViewPagerAdapter", "getItem, position = " + i);
        ImageFragment imageFragment = new ImageFragment();
        // Recorded at creation so getPageAt can find the page before it is next refreshed in m.
        this.pageRefs.put(i, new WeakReference<>(imageFragment));
        return imageFragment;
    }

    public final ImageFragment getPageAt(int i) {
        WeakReference weakReference = (WeakReference) this.pageRefs.get(i);
        // Null if the page was never created or has been collected.
        return weakReference != null ? (ImageFragment) weakReference.get() : null;
    }

    public final void setImages(List<V2TIMImageElem> list) {
        this.images = list;
        i();
    }

    // Page title in the form "position/count"
    @Override
    public CharSequence e(int i) {
        // Example: position 0 of 5 images gives "1/5"; with no images the title is empty.
        if (this.images.isEmpty()) {
            return "";
        }
        return (i + 1) + "/" + this.images.size();
    }

}
