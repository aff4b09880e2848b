/*
 * Pager data-set observer that only logs change and invalidation events; WatchImagesController
 * registers it on bind and removes it on unbind.
 */
package app.ui;

import android.database.DataSetObserver;
import android.util.Log;

public final class ImageDataObserver extends DataSetObserver {
    @Override
    public void onChanged() {
        Log.d("WatchImagesFragmentI", "_dataSetObserver.onChanged");
    }

    @Override
    public void onInvalidated() {
        Log.d("WatchImagesFragmentI", "_dataSetObserver.onInvalidated");
    }
}
