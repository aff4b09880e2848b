/*
 * Claims String models that begin with data: (the check is case-sensitive) and pairs each with a
 * DataUriFetcher. The key is an ObjectKey of the full string, so identical URIs map to the same
 * cache key.
 */
package app.glide.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

public final class DataUriLoader implements ModelLoader<String, ByteBuffer> {

    @Override
    public boolean handles(String model) {
        return model.startsWith("data:");
    }

    @Override
    public DataUriLoader.LoadData buildLoadData(String model, int width, int height, Options options) {
        return new DataUriLoader.LoadData(new ObjectKey(model), new DataUriFetcher(model));
    }
}
