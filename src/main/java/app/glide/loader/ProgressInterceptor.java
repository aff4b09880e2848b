/*
 * Reports download progress of OkHttp responses to listeners chosen by URL. intercept lets the
 * request run, then wraps the response body with ProgressHelper and a ProgressCallback tied to the
 * request's URL string. As the body is read, the callback walks the static listener list and
 * forwards start, progress and finish events to each listener whose getUrl equals that string.
 * Listeners join and leave through the companion registry, which edits the same shared list.
 */
package app.glide.loader;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProgressInterceptor implements Interceptor {

    /**
     * This list is shared by every interceptor instance. A copy-on-write list lets listeners be
     * added or removed while a callback is iterating, because each iterator sees a snapshot.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static final ProgressInterceptor.ProgressListenerRegistry companion = new ProgressInterceptor.ProgressListenerRegistry();

    public static final CopyOnWriteArrayList getListeners() {
        return listeners;
    }

    // Wraps the response body so that download progress reaches the listeners of this URL
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The body is wrapped only after proceed returns, so the events cover reading the response
        // body, not sending the request.
        Response response = chain.proceed(request);
        // The full URL string, query included, is the match key, so a listener must return exactly
        // the same string from getUrl.
        String url = request.url().toString();
        ResponseBody body = ProgressHelper.withProgress(response.body(), new ProgressCallback(url));
        Response result = response.newBuilder().body(body).build();
        return result;
    }

    public interface ProgressListener {

        String getUrl();

        void onFinish();

        void onProgress(long transferred, long total, float progress, float transferSpeed);

        void onLength(long contentLength);

        public abstract static class DefaultImpls {

            /**
             * Empty default that an implementer can call from its own onLength when it has no use
             * for the content length.
             */
            public static void onLength(ProgressListener receiver, long contentLength) {
            }
        }
    }

    public static final class ProgressListenerRegistry {

        public final void addListener(ProgressListener listener) {
            ProgressInterceptor.getListeners().add(listener);
        }

        public final void removeListener(ProgressListener listener) {
            ProgressInterceptor.getListeners().remove(listener);
        }
    }

    public static final class ProgressCallback extends ProgressUIListener {

        public final String url;

        @Override
        public void onUIProgressChanged(long transferred, long total, float progress, float transferSpeed) {
            Iterator iterator = ProgressInterceptor.getListeners().iterator();
            while (iterator.hasNext()) {
                ProgressInterceptor.ProgressListener listener = (ProgressInterceptor.ProgressListener) iterator.next();
                // areEqual is null-safe, so a listener whose getUrl returns null never matches the
                // non-null URL taken from a request.
                if (Intrinsics.areEqual(listener.getUrl(), url)) {
                    listener.onProgress(transferred, total, progress, transferSpeed);
                }
            }
        }

        @Override
        public void onUIProgressFinish() {
            Iterator iterator = ProgressInterceptor.getListeners().iterator();
            while (iterator.hasNext()) {
                ProgressInterceptor.ProgressListener listener = (ProgressInterceptor.ProgressListener) iterator.next();
                if (Intrinsics.areEqual(listener.getUrl(), this.url)) {
                    listener.onFinish();
                }
            }
        }

        @Override
        public void onUIProgressStart(long contentLength) {
            Iterator iterator = ProgressInterceptor.getListeners().iterator();
            while (iterator.hasNext()) {
                ProgressInterceptor.ProgressListener listener = (ProgressInterceptor.ProgressListener) iterator.next();
                if (Intrinsics.areEqual(listener.getUrl(), this.url)) {
                    listener.onLength(contentLength);
                }
            }
        }

        public ProgressCallback(String url) {
            this.url = url;
        }
    }
}
