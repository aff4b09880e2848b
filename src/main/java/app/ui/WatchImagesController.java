/*
 * Drives a paged full-screen image viewer inside a host nav fragment. Apart from the title view,
 * no view is cached: the pager, adapter, buttons and resources are looked up through the host's
 * current view on each call, so they are null before a host is set or while it has no view. bind
 * installs an ImagePagerAdapter, the page listener, the data observer and the button clicks, then
 * replays the images and position stored by setImages; unbind removes the listener and the
 * observer. Each time a scroll settles, onPageSelected runs and updates the title and both buttons
 * for that page.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.widget.ImagePagerAdapter;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.HackyViewPager;
import com.tencent.imsdk.v2.V2TIMImageElem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager.widget.PagerAdapter;
import kotlin.collections.CollectionsKt;

public final class WatchImagesController {
    public static final Companion Companion = new Companion(null);
    /**
     * Index of the page that the origin and save buttons act on; both the pager listener and
     * onPageSelected update it.
     */
    public int currentPosition;
    public final ImageDataObserver dataSetObserver = new ImageDataObserver();
    public BaseNavFragment fragment;
    /**
     * Last list given to setImages; it starts empty, so a bind before any setImages shows no
     * pages.
     */
    public List images = CollectionsKt.emptyList();

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 0: scrolling settled, 1: user started dragging
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state != 0) {
                if (state == 1) {
                    hideButtons();
                }
            } else {
                // Title and button updates wait until the scroll settles, because the listener's
                // own onPageSelected only records the index, and a drag hides both buttons in the
                // meantime.
                WatchImagesController.this.onPageSelected(currentPosition);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }
    };
    /**
     * Stays -1 until setImages is called; bind passes whatever is stored here on to setImages.
     */
    public int pendingPosition = -1;
    /**
     * Set by the host fragment; this is the only view reference the controller keeps.
     */
    public TextView titleView;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Resolved through the host's current view on every call, so a recreated view is picked up
     * without any extra step.
     */
    public final HackyViewPager getPager() {
        View rootView = getRootView();
        if (rootView == null) {
            return null;
        }
        return (HackyViewPager) rootView.findViewById(R.id.pager);
    }

    /**
     * Null when there is no pager or when its adapter is a different PagerAdapter type.
     */
    public final ImagePagerAdapter getPagerAdapter() {
        ViewPager pager = getPager();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        return adapter instanceof ImagePagerAdapter ? (ImagePagerAdapter) adapter : null;
    }

    public final Resources getResources() {
        BaseNavFragment baseNavFragment = this.fragment;
        if (baseNavFragment == null) {
            return null;
        }
        return baseNavFragment.getResources();
    }

    public final View getRootView() {
        BaseNavFragment baseNavFragment = this.fragment;
        if (baseNavFragment == null) {
            return null;
        }
        return baseNavFragment.getView();
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Both lookups go through the host's view, so this has to run while the host still returns it;
     * with no view, nothing is removed.
     */
    public final void unbind() {
        ViewPager pager = getPager();
        if (pager != null) {
            pager.removeOnPageChangeListener(this.pageChangeListener);
        }
        PagerAdapter pagerAdapter = getPagerAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(this.dataSetObserver);
        }
    }

    public final void bind(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("WatchImagesFragmentI", "onViewCreated");
        ViewPager pager = getPager();
        if (pager != null) {
            // The adapter uses the host's child fragment manager, so the image pages are nested
            // fragments; without a host, the pager gets a null adapter.
            FragmentManager fragmentManager = getFragmentManager();
            pager.setAdapter(fragmentManager == null ? null : new ImagePagerAdapter(fragmentManager));
        }
        ViewPager pager2 = getPager();
        if (pager2 != null) {
            pager2.addOnPageChangeListener(this.pageChangeListener);
        }
        PagerAdapter pagerAdapter = getPagerAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(this.dataSetObserver);
        }
        View originButton = getOriginButton();
        if (originButton != null) {
            originButton.setOnClickListener(clicked -> onOriginClicked(this, clicked));
        }
        View saveButton = getSaveButton();
        if (saveButton != null) {
            saveButton.setOnClickListener(clicked -> onSaveClicked(this, clicked));
        }
        // Replays a setImages call made before the view existed, now that the adapter and pager
        // can receive it.
        setImages(this.images, this.pendingPosition);
    }

    // The list and position are kept and applied again on bind, also when the pager exists.
    public final void setImages(List list, int position) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.images = list;
        this.pendingPosition = position;
        ImagePagerAdapter pagerAdapter = getPagerAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.setImages(list);
        } else {
            this.images = list;
        }
        ViewPager pager = getPager();
        if (pager != null) {
            pager.setCurrentItem(position, false);
        } else {
            this.pendingPosition = position;
        }
        // Runs even when there is no pager, so currentPosition always follows the requested index.
        // Example: setImages(list, 2) before bind stores 2; bind then moves the pager to item 2
        // without animation and updates the title and buttons for page 2.
        onPageSelected(position);
    }

    /**
     * Starts the original download for the current page and hides the button; updateOriginButton
     * keeps it hidden while that page reports it is downloading.
     */
    public static final void onOriginClicked(WatchImagesController watchImagesController, View view) {
        Intrinsics.checkNotNullParameter(watchImagesController, "this$0");
        ImagePagerAdapter pagerAdapter = watchImagesController.getPagerAdapter();
        if (pagerAdapter != null) {
            ImageFragment pageAt = pagerAdapter.getPageAt(watchImagesController.currentPosition);
            if (pageAt != null) {
                pageAt.downloadOriginal();
            }
        }
        View originButton = watchImagesController.getOriginButton();
        if (originButton != null) {
            originButton.setVisibility(8);
        }
    }

    /**
     * Saves the current page's original to the album; nothing happens when the adapter or that
     * page fragment is absent.
     */
    public static final void onSaveClicked(WatchImagesController watchImagesController, View view) {
        Intrinsics.checkNotNullParameter(watchImagesController, "this$0");
        ImagePagerAdapter pagerAdapter = watchImagesController.getPagerAdapter();
        if (pagerAdapter != null) {
            ImageFragment pageAt = pagerAdapter.getPageAt(watchImagesController.currentPosition);
            if (pageAt != null) {
                pageAt.saveOriginalToAlbum();
            }
        }
    }

    /**
     * Shared by the scroll-settle path and setImages. It records the index, sets the title from
     * the adapter's page title, then refreshes the buttons.
     */
    public final void onPageSelected(int position) {
        Log.d("WatchImagesFragmentI", "_onPageChangeListener, onViewPagerPageSelected, position = " + position);
        this.currentPosition = position;
        TextView title = getTitleView();
        if (title != null) {
            ImagePagerAdapter pagerAdapter = getPagerAdapter();
            // Without an adapter, the title gets null text and shows empty.
            title.setText(pagerAdapter == null ? null : pagerAdapter.getPageTitle(position));
        }
        updateOriginButton(position);
    }

    public final void updateOriginButton(int position) {
        ImagePagerAdapter pagerAdapter = getPagerAdapter();
        ImageFragment pageAt = pagerAdapter == null ? null : pagerAdapter.getPageAt(position);
        // Returns before touching either button when the page fragment doesn't exist, so the
        // buttons keep their last state, which is hidden after a drag.
        if (pageAt == null) {
            Log.d("WatchImagesFragmentI", "fragment not set!");
            return;
        }
        View originButton = getOriginButton();
        if (originButton != null) {
            // 8 is GONE and 0 is VISIBLE: the button shows only when the page has an original
            // image and is not downloading it.
            originButton.setVisibility(pageAt.isDownloading() || pageAt.findOriginalImage() == null ? 8 : 0);
        }
        V2TIMImageElem.V2TIMImage image = pageAt.findOriginalImage();
        Resources resources = getResources();
        String string = resources == null ? null : resources.getString(R.string.check_origin_image);
        // Integer division truncates the size. Examples: 1023 gives 1023B, 1500 gives 1KB, and
        // 3,000,000 gives 2MB.
        if (image != null) {
            // label shows the original image size in B, KB or MB
            String str = string + "(" + (image.getSize() < 1024 ? image.getSize() + "B"
                    : image.getSize() < 1048576 ? image.getSize() / 1024 + "KB" : image.getSize() / 1048576 + "MB") + ")";
            View saveButton = getSaveButton();
            if (saveButton != null) {
                // Save is shown whenever an original exists, even while a download runs and the
                // origin button stays hidden.
                saveButton.setVisibility(0);
            }
            TextView originLabel = getOriginButton();
            if (originLabel != null) {
                originLabel.setText(str);
            }
        }
    }

    public final Button getOriginButton() {
        View rootView = getRootView();
        if (rootView == null) {
            return null;
        }
        return (Button) rootView.findViewById(R.id.btn_check_origin_image);
    }

    public final Button getSaveButton() {
        View rootView = getRootView();
        if (rootView == null) {
            return null;
        }
        return (Button) rootView.findViewById(R.id.btn_save_to_gallery);
    }

    /**
     * The host's child fragment manager, or null before setFragment has been called.
     */
    public final FragmentManager getFragmentManager() {
        BaseNavFragment baseNavFragment = this.fragment;
        if (baseNavFragment == null) {
            return null;
        }
        return baseNavFragment.getChildFragmentManager();
    }

    /**
     * Called when a drag starts; onPageSelected shows the buttons again once the scroll settles,
     * if the page allows it.
     */
    public final void hideButtons() {
        View originButton = getOriginButton();
        if (originButton != null) {
            originButton.setVisibility(8);
        }
        View saveButton = getSaveButton();
        if (saveButton != null) {
            saveButton.setVisibility(8);
        }
    }

    /**
     * Must be called before bind, since every view lookup goes through this host.
     */
    public final void setFragment(BaseNavFragment baseNavFragment) {
        this.fragment = baseNavFragment;
    }

    public final void setTitleView(TextView textView) {
        this.titleView = textView;
    }
}
