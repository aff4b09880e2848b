/*
 * Top-bar screen that shows the image viewer through one WatchImagesController it owns. When its
 * view is created, it gives the controller this fragment and the title view, then binds it; when
 * its view is destroyed, it unbinds the controller.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.aldalix.onlineclassroom.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatchImagesFragment extends BaseTopBarFragment {
    public static final Companion Companion = new Companion(null);
    public final WatchImagesController controller = new WatchImagesController();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public WatchImagesFragment() {
        super(R.layout.fragment_watch_images);
    }

    public final WatchImagesController getController() {
        return this.controller;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("CWatchImagesFragment", "onViewCreated");
        super.onViewCreated(view, bundle);
        // The host and title must be set before bind, because bind finds the pager and buttons
        // through this fragment's view.
        this.controller.setFragment(this);
        this.controller.setTitleView(getTitleView());
        this.controller.bind(view, bundle);
    }

    @Override
    public void onDestroyView() {
        Log.d("CWatchImagesFragment", "onDestroyView");
        super.onDestroyView();
        // Runs in the same callback as the base class's teardown, and unbind reaches the pager and
        // adapter through getView.
        this.controller.unbind();
    }
}
