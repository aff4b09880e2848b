/*
 * Supplies a new DataUriLoader on each build call without using the multi-model factory. It holds
 * no state, so teardown has nothing to release.
 */
package app.glide.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class DataUriLoaderFactory implements ModelLoaderFactory {

    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory unused) {
        return (new DataUriLoader());
    }
}
