/*
 * Accepts every HttpConfig model and builds load data that keys the result by RequestConfigKey and
 * fetches it with RemoteDataFetcher. The requested size and options are not used.
 */
package app.glide.loader;

import app.net.HttpConfig;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.nio.ByteBuffer;

public final class RemoteLoader implements ModelLoader<HttpConfig, ByteBuffer> {

    @Override
    public LoadData buildLoadData(HttpConfig model, int width, int height, Options options) {
        return new LoadData(new RequestConfigKey(model), new RemoteDataFetcher(model));
    }

    @Override
    public boolean handles(HttpConfig model) {
        return true;
    }
}
