/*
 * Shows the fragment_watch_images layout and hands its view to a WatchImagesController, which does
 * the image viewing. In onViewCreated the controller gets this fragment and the title view before
 * bind is called with the view and saved state, and in onDestroyView it is unbound after the base
 * class runs.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.aldalix.onlineclassroom.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 浏览图片
 */
public final class WatchImagesFragment2 extends ToolbarFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * One controller lives as long as the fragment and is bound again each time a view is created.
     */
    public final WatchImagesController imageViewer = new WatchImagesController();

    public WatchImagesFragment2() {
        super(R.layout.fragment_watch_images);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("MWatchImagesFragment", "onViewCreated");

        super.onViewCreated(view, savedInstanceState);
        // The fragment and title view are set before bind, so they are already in place when bind
        // runs.
        imageViewer.setFragment(this);
        imageViewer.setTitleView(getTitleView());
        imageViewer.bind(view, savedInstanceState);
    }

    public final WatchImagesController getImageViewer() {
        return imageViewer;
    }

    @Override
    public void onDestroyView() {
        Log.d("MWatchImagesFragment", "onDestroyView");
        super.onDestroyView();
        // Pairs with the bind in onViewCreated so each created view is bound once and unbound
        // once.
        imageViewer.unbind();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {}
    }
}
