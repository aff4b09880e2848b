/*
 * Turns a data URI string into bytes by decoding the Base64 text after its first comma. The result
 * goes to Glide as a ByteBuffer, delivered synchronously inside loadData.
 */
package app.glide.loader;

import android.util.Base64;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.nio.ByteBuffer;

public final class DataUriFetcher implements DataFetcher {

    public final String model;

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public void cleanup() {
    }

    // Base64 payload that follows the first comma of the data URI
    public final String getData() {
        // With no comma, indexOf gives -1, so the start index is 0 and the whole string is treated
        // as the payload.
        int startIndex = this.model.indexOf(',') + 1;
        return this.model.substring(startIndex);
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public DataUriFetcher(String model) {
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        // Flag 0 selects Android's default Base64 decoding, and the decoded array is wrapped
        // without copying.
        callback.onDataReady(ByteBuffer.wrap(Base64.decode(getData(), 0)));
    }
}
