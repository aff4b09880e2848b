/*
 * Returns a fresh RemoteLoader from each build call and keeps no state, so teardown is empty and
 * the multi-model factory argument goes unused.
 */
package app.glide.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class RemoteLoaderFactory implements ModelLoaderFactory {

    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory unused) {
        return (ModelLoader) (new RemoteLoader());
    }
}
