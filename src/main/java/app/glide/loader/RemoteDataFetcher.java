/*
 * Fetches bytes for an HttpConfig model through the app's HttpRequest and passes the outcome to
 * Glide's callback. loadData stores the callback, detaches any earlier request, builds a new one
 * with resolve, reject and fatal handlers, and activates it. The handlers read the request and
 * callback fields when they run instead of capturing them. cleanup and cancel both clear the
 * request's listeners and drop the reference.
 */
package app.glide.loader;

import java.nio.ByteBuffer;

import app.animation.JobState;
import app.animation.ResultHub;
import app.net.HttpConfig;
import app.net.HttpRequest;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import kotlin.Unit;

public final class RemoteDataFetcher implements DataFetcher {

    public final HttpConfig model;
    public HttpRequest request;
    public DataCallback callback;

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public void cleanup() {
        ResultHub current = this.request;
        if (current != null) {
            current.clearListeners();
        }

        this.request = null;
    }

    @Override
    public void cancel() {
        ResultHub current = this.request;
        if (current != null) {
            current.clearListeners();
        }

        this.request = null;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    public RemoteDataFetcher(HttpConfig model) {
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        // The callback is stored before the request is built and activated, so handlers that fire
        // during onActivate already find it set.
        this.callback = callback;
        // A fetcher can be asked to load again, so the request it already holds has its listeners
        // cleared before the field is overwritten.
        if ((ResultHub) this.request != null) {
            ((ResultHub) this.request).clearListeners();
        }

        this.request = this.buildRequest();
        if (this.request != null) {
            this.request.onActivate();
        }
    }

    // Creates a request for the model whose outcome is reported to the current callback
    public final HttpRequest buildRequest() {
        HttpRequest newRequest = new HttpRequest();
        newRequest.setConfig(this.model);
        return (HttpRequest) newRequest.newBuilder()
                .onResolved((source, result) -> {
                    HttpRequest current = this.request;
                    // The reply is read from the fetcher's current request field, not from the
                    // source argument, and is wrapped without copying.
                    ByteBuffer buffer = ByteBuffer.wrap(current != null ? current.getReply() : null);
                    DataCallback currentCallback = this.callback;
                    if (currentCallback != null) {
                        currentCallback.onDataReady(buffer);
                    }
                    return Unit.INSTANCE;
                })
                .onRejected((source, it) -> {
                    DataCallback currentCallback = this.callback;
                    if (currentCallback != null) {
                        currentCallback.onLoadFailed(new Exception("[" + it + ".code]" + it + ".msg"));
                    }
                    return Unit.INSTANCE;
                })
                .onFatal((source, it) -> {
                    DataCallback currentCallback = this.callback;
                    if (currentCallback != null) {
                        // The cast assumes onFatal is only given a JobState.Fatal.
                        currentCallback.onLoadFailed(((JobState.Fatal) it).getError());
                    }
                    return Unit.INSTANCE;
                })
                .build();
    }
}
