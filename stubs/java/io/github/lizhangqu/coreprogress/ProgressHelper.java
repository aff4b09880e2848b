/*
 * Stand-in for coreprogress (not served on Maven Central): wraps an OkHttp 3 request or response
 * body so that its listener hears the progress while the body is written or read.
 */
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static RequestBody withProgress(RequestBody body, ProgressUIListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Progress progress = new Progress(listener, contentLength());
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        progress.add(byteCount);
                    }
                });
                body.writeTo(counting);
                counting.flush();
                progress.finish();
            }
        };
    }

    public static ResponseBody withProgress(ResponseBody body, ProgressUIListener listener) {
        Progress progress = new Progress(listener, body.contentLength());
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                if (read < 0) {
                    progress.finish();
                } else {
                    progress.add(read);
                }
                return read;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }

    /** Counts the bytes of one body and posts the listener's calls to the main thread. */
    private static final class Progress {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ProgressUIListener listener;
        private final long total;
        private long done;
        private long startTime;
        private boolean finished;

        Progress(ProgressUIListener listener, long total) {
            this.listener = listener;
            this.total = total;
        }

        private void start() {
            if (startTime == 0) {
                startTime = SystemClock.elapsedRealtime();
                handler.post(() -> listener.onUIProgressStart(total));
            }
        }

        void add(long bytes) {
            start();
            done += bytes;
            long now = done;
            float percent = total > 0 ? (float) now / total : 0f;
            long millis = Math.max(1, SystemClock.elapsedRealtime() - startTime);
            float speed = now * 1000f / millis;
            handler.post(() -> listener.onUIProgressChanged(now, total, percent, speed));
        }

        void finish() {
            if (!finished) {
                finished = true;
                start();
                handler.post(listener::onUIProgressFinish);
            }
        }
    }
}
